package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: user status listener set on TIMUserConfig. The in-process IM
 * replacement has no second device and no signature expiry, so it never calls these.
 */
public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
