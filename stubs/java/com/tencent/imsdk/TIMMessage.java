package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: a text message held by the in-process IM replacement.
 */
public class TIMMessage {

    private final long seq;
    private final String sender;
    private final String receiver;
    private final String text;
    private final long timestamp;
    // read by the receiver
    volatile boolean read;

    TIMMessage(long seq, String sender, String receiver, String text, long timestamp) {
        this.seq = seq;
        this.sender = sender;
        this.receiver = receiver;
        this.text = text;
        this.timestamp = timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getText() {
        return text;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return timestamp;
    }

    /** Sent by the logged-in user. */
    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** The receiver has read it (for the user's own messages: the peer has read it). */
    public boolean isRead() {
        return read;
    }
}
