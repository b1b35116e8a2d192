package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: told (on the main thread) whenever the logged-in user's
 * conversations change: login, logout, a message sent or received, a conversation read or deleted.
 * Registered with TIMManager.addRefreshListener; used by the TUIKit stand-in.
 */
public interface TIMRefreshListener {

    void onRefresh();
}
