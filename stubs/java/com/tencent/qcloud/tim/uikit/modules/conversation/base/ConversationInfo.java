package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/**
 * Stand-in for TUIKit (not served): one row of the conversation list.
 */
public class ConversationInfo {

    private String id;
    private String title;
    private boolean group;
    /**
     * Plain text here; TUIKit keeps the last message as a MessageInfo.
     */
    private String lastMessage;
    // seconds
    private long lastMessageTime;
    private int unRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
