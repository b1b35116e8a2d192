/*
 * Passes tag and message straight to android.util.Log at info, error or debug level;
 * String.valueOf turns a null message into the text "null", and the Class overload tags with the
 * simple class name.
 */
package com.lorleria.catstreet.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    //以类名作为tag
    public static void d(Class<?> clazz, String msg) {
        Log.d(clazz.getSimpleName(), String.valueOf(msg));
    }
}
