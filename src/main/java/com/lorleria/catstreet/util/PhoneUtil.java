/*
 * Static helpers for the installed version name, a random id for upload file names and a
 * phone-number format check.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 手机与应用信息
 */
public class PhoneUtil {

    //手机号：1开头的11位数字
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 应用版本名，如 2.1.8
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package the PackageManager cannot find yields an empty version.
            return "";
        }
    }

    /**
     * 上传文件名用的标识，每次调用都不同，同一批上传的文件不会互相覆盖
     */
    public static String getTid(Context context) {
        // A random UUID with its four hyphens removed: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * PHONE needs 11 digits with "1" first and 3 to 9 second, so "13800138000" passes,
     * "12345678901" fails on its second digit and a 10-digit string fails on length.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
