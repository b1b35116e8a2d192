package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;

/**
 * Stand-in for the Tencent IM SDK: read receipt for the messages of one conversation up to a time.
 */
public class TIMMessageReceipt {

    private final TIMConversation conversation;
    private final long timestamp;

    public TIMMessageReceipt(TIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
