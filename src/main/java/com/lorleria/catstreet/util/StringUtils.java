/*
 * Null-tolerant checks for empty or blank strings, and two-digit padding.
 */
package com.lorleria.catstreet.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    //null或空字符串
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //null、空字符串或只含空白字符
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 补足两位，如 "5" -> "05"，用于日期时间的各段
     */
    public static String strFormat2(String str) {
        // Only a single character gets a leading zero: "12", "" and null come back unchanged.
        if (str != null && str.length() == 1) {
            return "0" + str;
        }
        return str;
    }
}
