/*
 * Wraps the preferences file named by StaticVariable.SP_NAME in a lazily created singleton with
 * string and int access, removal of one key and clearing of the whole file.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorleria.catstreet.config.StaticVariable;

/**
 * 偏好设置缓存类（用户信息等）
 */
public class SharedPrefsUtil {

    private static SharedPrefsUtil mInstance;
    private SharedPreferences mPreferences;

    private SharedPrefsUtil(Context context) {
        // Bound to the application context, so an Activity passed in is not retained; only the
        // first call's context is used.
        mPreferences = context.getApplicationContext().getSharedPreferences(StaticVariable.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot both create an instance.
     */
    public static synchronized SharedPrefsUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefsUtil(context);
        }
        return mInstance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void removeByKey(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * Empties only this file; other preferences files keep their values.
     */
    public void clearAll() {
        mPreferences.edit().clear().apply();
    }
}
