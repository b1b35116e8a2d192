package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

/**
 * Stand-in for the Tencent IM SDK: the listeners TIMManager calls for the logged-in user.
 */
public class TIMUserConfig {

    /**
     * TIMManager only ever calls connectionListener; unlike the Tencent SDK, the status and
     * read-receipt listeners set here never fire.
     */
    TIMUserStatusListener userStatusListener;
    TIMConnListener connectionListener;
    boolean readReceiptEnabled;
    TIMMessageReceiptListener messageReceiptListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connectionListener = listener;
        return this;
    }

    public TIMUserConfig enableReadReceipt(boolean enable) {
        this.readReceiptEnabled = enable;
        return this;
    }

    public TIMUserConfig setMessageReceiptListener(TIMMessageReceiptListener listener) {
        this.messageReceiptListener = listener;
        return this;
    }
}
