/*
 * Prefixes relative paths with a fixed host; empty, null or http-prefixed values return unchanged.
 */
package com.lorleria.catstreet.util;

import android.text.TextUtils;

    public class UrlUtil {

    public static String combUrl(String headUrl) {
        if (TextUtils.isEmpty(headUrl) || headUrl.startsWith("http")) {
            return headUrl;
        }
        return "http://app.example/" + headUrl;
    }
}
