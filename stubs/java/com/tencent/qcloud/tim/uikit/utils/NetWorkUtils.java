package com.tencent.qcloud.tim.uikit.utils;

/**
 * Stand-in for TUIKit (not served): IM connection flag, kept by the app's TIMConnListener.
 */
public class NetWorkUtils {

    public static boolean sIMSDKConnected = false;
}
