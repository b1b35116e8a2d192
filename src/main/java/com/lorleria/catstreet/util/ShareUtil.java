/*
 * Keeps boolean settings in the private "setting" preferences file through one lazily created
 * instance.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置开关的本地保存（消息设置等），退出登录时不清除
 */
public class ShareUtil {

    private static final String SP_NAME = "setting";
    private static ShareUtil mInstance;
    private SharedPreferences mPreferences;

    private ShareUtil(Context context) {
        // Holds the application context, so an Activity passed in is not retained; contexts from
        // later getInstance calls are ignored.
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ShareUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareUtil(context);
        }
        return mInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
