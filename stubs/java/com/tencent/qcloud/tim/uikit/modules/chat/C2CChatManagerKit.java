package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.List;

/**
 * Stand-in for TUIKit (not served): knows the open one-to-one chat and redraws it when the peer's
 * read receipts arrive.
 */
public class C2CChatManagerKit {

    private static final C2CChatManagerKit instance = new C2CChatManagerKit();

    private ChatLayout mCurrentChat;

    private C2CChatManagerKit() {
    }

    public static C2CChatManagerKit getInstance() {
        return instance;
    }

    void setCurrentChat(ChatLayout chat) {
        mCurrentChat = chat;
    }

    ChatLayout getCurrentChat() {
        return mCurrentChat;
    }

    public void onReadReport(List<TIMMessageReceipt> receipts) {
        if (mCurrentChat == null || mCurrentChat.getChatInfo() == null) {
            return;
        }
        for (TIMMessageReceipt receipt : receipts) {
            if (mCurrentChat.getChatInfo().getId().equals(receipt.getConversation().getPeer())) {
                mCurrentChat.refreshMessages();
                return;
            }
        }
    }
}
