/*
 * Stores and reads single values in the "data" preferences file, choosing the typed
 * SharedPreferences call from the runtime class of the value or of the default.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型存取基本数据类型
 */
public class SharedPreferencesUtils {

    private static final String SP_NAME = "data";

    public static void setBasicDataType(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        // Integer, Boolean, Long and Float keep their type; anything else, such as a Double 1.5,
        // is stored as the string "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value becomes putString(key, null), which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 返回值的类型与 defValue 的类型相同
     */
    public static Object getBasicDataType(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            // A read must use the type the key was written with; SharedPreferences throws
            // ClassCastException when, say, an int is read through getString.
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any default that is not one of the four boxed types, including null, reads the string
        // form.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
