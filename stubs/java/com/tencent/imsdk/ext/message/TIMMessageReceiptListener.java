package com.tencent.imsdk.ext.message;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK: told when the peer has read the user's messages. The in-process
 * IM replacement has one logged-in user at a time, so the reader is never online together with
 * the sender and no receipt is delivered.
 */
public interface TIMMessageReceiptListener {

    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
