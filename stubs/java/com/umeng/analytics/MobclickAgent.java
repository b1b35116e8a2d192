package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (not served): analytics only report to a server, so these do nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
