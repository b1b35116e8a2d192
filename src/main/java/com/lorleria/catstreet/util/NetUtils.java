/*
 * Reports whether the device has a connected active network, asking ConnectivityManager through
 * the given context or the MMApplication instance.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorleria.catstreet.config.MMApplication;

/**
 * 网络状态工具类
 */
public class NetUtils {

    /**
     * 是否有可用网络，context 为空时使用 Application
     */
    public static boolean isNetworkAvailable(Context context) {
        Context ctx = context != null ? context : MMApplication.getApp();
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives false.
        return info != null && info.isConnected();
    }
}
