package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: connection listener set on TIMUserConfig. The in-process IM
 * replacement reports onConnected when a login completes and onDisconnected on logout.
 */
public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
