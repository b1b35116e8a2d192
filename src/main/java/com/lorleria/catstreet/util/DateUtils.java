/*
 * Shortcuts that format the current date, or a given Date, with DateTimeUtils.dateFormatYMD.
 */
package com.lorleria.catstreet.util;

import java.util.Date;

/**
 * 日期工具类，格式化交给 DateTimeUtils
 */
public class DateUtils {

    //当前日期，如 2020-01-01
    public static String getCurrentDate() {
        return DateTimeUtils.getCurrentDate(DateTimeUtils.dateFormatYMD);
    }

    //日期转为 yyyy-MM-dd
    public static String getTime(Date date) {
        return DateTimeUtils.getStringByFormat(date, DateTimeUtils.dateFormatYMD);
    }
}
