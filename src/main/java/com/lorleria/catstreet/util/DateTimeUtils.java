/*
 * Static helpers that parse, format and shift dates with SimpleDateFormat and Calendar in the
 * default time zone and locale, and that build relative descriptions such as minutes ago. Most
 * methods catch exceptions and return null, or -1 for millisecond results, instead of throwing.
 * The difference helpers build on one another: getOffectDay counts calendar days, getOffectHour
 * adds days times 24 to the gap in hour of day, and getOffectMinutes adds hours times 60 to the
 * gap in minutes. getTimeOfDay anchors an HH:mm:ss string to today so that two such times can be
 * compared.
 */
package com.lorleria.catstreet.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Returned by getTimeQuantum: PM for hours 12 to 23, AM for hours 0 to 11.
     */
    public static final String AM = "AM";
    public static final String PM = "PM";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatHMS = "HH:mm:ss";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatMD = "MM月dd日";

    /**
     * 获得指定类型的时间
     */
    public static Date getDateByFormat(String date, String myFormat) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. A failed parse returns null, and callers that chain getTime then throw
        // NullPointerException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFormat);
        java.util.Date currentTime_2 = null;
        try {
            currentTime_2 = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            currentTime_2 = null;
        }
        return currentTime_2;
    }

    /**
     * 根据偏移量获取时间
     *
     * @param date
     *            时间
     * @param type
     *            field of Calendar
     * @param offset
     *            偏移量
     * @return Date对象
     */
    public Date getDateByOffset(Date date, int type, int offset) {
        // This method is not static, so it needs an instance. A null date makes setTime throw; the
        // exception is swallowed and the current time is returned without the offset.
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(date);
            calendar.add(type, offset);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return calendar.getTime();
    }


    /**
     * 根据偏移量获取时间
     *
     * @param date
     *            时间
     * @param myFormat
     *            格式化形式
     * @param type
     *            field of Calendar
     * @param offset
     *            偏移量
     * @return 字符串时间
     */
    public static String getStringByOffset(String date, String myFormat, int type, int offset) {
        String ret = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            // The same pattern parses the input and formats the result. Calendar.add clamps the
            // day to the new month's length, so Jan 31 plus one MONTH gives the last day of
            // February. Only ParseException is caught, so an invalid pattern still throws
            // IllegalArgumentException to the caller.
            calendar.setTime(sdf.parse(date));
            calendar.add(type, offset);
            ret = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 根据偏移量获取时间
     *
     * @param date
     *            时间
     * @param myFormat
     *            格式化形式
     * @param type
     *            field of Calendar
     * @param offset
     *            偏移量
     * @return 字符串时间
     */
    public static String getStringByOffset(Date date, String myFormat, int type, int offset) {
        String ret = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            calendar.setTime(date);
            calendar.add(type, offset);
            ret = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 获取当前设置的时间
     *
     * @param date
     * @param myFormat
     * @return
     */
    public static String getStringByFormat(Date date, String myFormat) {
        String ret = null;
        // The formatter is built outside the try, so an invalid pattern throws to the caller; only
        // formatting errors give null.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        try {
            ret = sdf.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }



    /**
     * 从日期字符串获取时间
     *
     *            如 Jul 16, 2013 11:20:00 AM
     * @param myFormat
     *            格式化字符串
     */
    public static String getStringByDateFormat(String date, String myFormat) {
        String ret = null;
        try {
            Calendar calendar = new GregorianCalendar();
            // Parses with English month names and an AM/PM marker whatever the device locale is,
            // then reformats with myFormat in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm:ss aa", Locale.ENGLISH);
            calendar.setTime(sdf.parse(date));
            SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat);
            ret = sdf2.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 从传入的时间获取其他格式的时间
     *
     * @param time
     *            被格式化时间
     * @param myFormat
     *            格式
     * @return 字符串时间
     */
    public static String getStringByFormat(String time, String myFormat) {
        String ret = null;
        try {
            Calendar calendar = new GregorianCalendar();
            // The input must follow yyyy-MM-dd HH:mm:ss; a mismatch makes the method return null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 会抛异常
            calendar.setTime(sdf.parse(time));
            sdf = new SimpleDateFormat(myFormat);
            ret = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 默认格式化时间
     *
     * @param time
     *            传入默认格式时间
     * @return
     */
    public static String getStringByFormat(String time) {
        String ret = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatYMDHMS);
            // Parsing and re-formatting with the same pattern normalizes the text, so single-digit
            // fields come back padded to two digits.
            ret = sdf.format(sdf.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 长整型转成类型
     *
     * @param time
     *            传入时间
     * @param format
     *            转换类型
     * @return
     */
    public static String getStringByFormat(long time, String format) {
        // 加上判空
        if (time == 0) {
            // Zero is treated as no time, so this overload never formats the epoch instant itself.
            return "";
        }
        String ret = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // A long passed to format is boxed and read as epoch milliseconds.
            ret = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 默认格式化long型时间
     *
     * @param time
     *            传入默认格式时间
     * @return
     */
    public static String getStringByFormat(long time) {
        String ret = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatYMDHMS);
            // Unlike the overload that takes a pattern, zero is formatted here and not mapped to
            // an empty string.
            ret = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 获取指定格式当前日期的String
     *
     * @param myFormat
     *            格式化字符串
     * @return 日期
     */
    public static String getCurrentDate(String myFormat) {
        LogUtils.d(DateTimeUtils.class, "getCurrentDate:" + myFormat);
        String ret = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            ret = sdf.format(new GregorianCalendar().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 获取当前日期经过偏移后的日期
     *
     * @param myFormat
     *            日期的格式
     * @param type
     *            偏移类型
     * @param offset
     *            日期偏移量
     * @return 日期String
     */
    public static String getCurrentDateByOffset(String myFormat, int type, int offset) {
        String ret = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            Calendar calendar = new GregorianCalendar();
            // The offset is applied to the current moment, so the time of day is kept.
            calendar.add(type, offset);
            ret = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 两个时间相差的天数
     *
     * @param oneDay
     * @param theOtherDay
     */
    public static int getOffectDay(long oneDay, long theOtherDay) {
        // Counts calendar days, not 24-hour spans. The result is positive when oneDay is later.
        // Across year boundaries the length of each earlier year is added. Example: day 2 against
        // day 364 of a 365-day year gives 2 - 364 + 365 = 3.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(oneDay);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(theOtherDay);
        int y1 = c1.get(Calendar.YEAR);
        int y2 = c2.get(Calendar.YEAR);
        int d1 = c1.get(Calendar.DAY_OF_YEAR);
        int d2 = c2.get(Calendar.DAY_OF_YEAR);
        int maxDays = 0;
        int day = 0;
        if (y1 - y2 > 0) {
            Calendar c = (Calendar) c2.clone();
            // Adds the actual length of each year, from the earlier year up to but not including
            // the later one, so leap years count 366 days.
            for (int y = y2; y < y1; y++) {
                maxDays += c.getActualMaximum(Calendar.DAY_OF_YEAR);
                c.add(Calendar.YEAR, 1);
            }
            day = d1 - d2 + maxDays;
        } else if (y1 - y2 < 0) {
            Calendar c = (Calendar) c1.clone();
            for (int y = y1; y < y2; y++) {
                maxDays += c.getActualMaximum(Calendar.DAY_OF_YEAR);
                c.add(Calendar.YEAR, 1);
            }
            // When oneDay falls in an earlier year, the years between are subtracted, which makes
            // the result negative.
            day = d1 - d2 - maxDays;
        } else {
            day = d1 - d2;
        }
        return day;
    }

    /**
     * 相差小时数
     *
     * @param oneDay
     * @param theOtherDay
     * @return 相差小时数
     */
    public static int getOffectHour(long oneDay, long theOtherDay) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(oneDay);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(theOtherDay);
        int h1 = c1.get(Calendar.HOUR_OF_DAY);
        int h2 = c2.get(Calendar.HOUR_OF_DAY);
        // Example: 01:00 today against 23:00 yesterday gives a day offset of 1, so 1 - 23 + 24 = 2
        // hours.
        return h1 - h2 + getOffectDay(oneDay, theOtherDay) * 24;
    }

    /**
     * @param oneDay
     * @param theOtherDay
     * @return 相差分钟数
     */
    public static int getOffectMinutes(long oneDay, long theOtherDay) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(oneDay);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(theOtherDay);
        int m1 = c1.get(Calendar.MINUTE);
        int m2 = c2.get(Calendar.MINUTE);
        // Example: 10:05 against 09:55 the same day gives an hour offset of 1, so 5 - 55 + 60 = 10
        // minutes.
        return m1 - m2 + (getOffectHour(oneDay, theOtherDay) * 60);
    }
    public static int getOffectMinutes(String time1, String time2) {
        // Both times are anchored to today's date. If either string fails to parse, getTimeOfDay
        // yields -1, which is then read as a millisecond instant.
        long temp1 = getTimeOfDay(time1);
        long temp2 = getTimeOfDay(time2);
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(temp1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(temp2);
        int m1 = c1.get(Calendar.MINUTE);
        int m2 = c2.get(Calendar.MINUTE);
        return m1 - m2 + (getOffectHour(temp1, temp2) * 60);
    }
    /**
     * @param time1
     * @param time2
     * @return 当天两个时间相差的毫秒数
     */
    public static long getOffectTimeScape(String time1, String time2) {
        long temp1 = getTimeOfDay(time1);
        long temp2 = getTimeOfDay(time2);
        // Example: "10:00:00" minus "09:30:00" gives 1,800,000 milliseconds.
        return temp1 - temp2;
    }

    /**
     * 获取这个类型的时间的第一天
     *
     * @param type
     *            the format of date
     * @return String
     */
    public static String getFirstDayOfWeek(String type) {
        // Weeks run from Monday to Sunday here: the Monday result is on or before today, and the
        // Sunday result is on or after it.
        return getDayOfWeek(type, GregorianCalendar.MONDAY);
    }

    /**
     * 获取这个类型的时间的最后一天
     *
     * @param type
     *            the format of date
     * @return String
     */
    public static String getLastDayOfWeek(String type) {
        return getDayOfWeek(type, GregorianCalendar.SUNDAY);
    }

    private static String getDayOfWeek(String type, int i) {
        String ret = null;
        try {
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            int s = cal.get(Calendar.DAY_OF_WEEK);
            if (s == i) {
                ret = sdf.format(cal.getTime());
            } else {
                // For MONDAY (2) this steps back to this week's Monday, and on Sunday (1)
                // it steps back six days.
                int temp = i - s;
                if (i == 1) { // 目标为周日时
                    // For a Sunday target, i - s is never positive, so this moves forward to the
                    // coming Sunday; on Wednesday (4), 1 - 4 = -3 gives 7 - 3 = 4 days ahead.
                    temp = 7 - Math.abs(temp);
                } else if (temp > 0) {
                    temp -= 7;
                }
                cal.add(Calendar.DATE, temp);
                ret = sdf.format(cal.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 获取这个类型的时间的某月的第一天
     *
     * @param type
     *            the format of date
     * @return String
     */
    public static String getFirstDayOfMonth(String type) {
        String ret = null;
        try {
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(type);

            // Only the day of the month changes, so the result keeps the current time of day.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            ret = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 获取这个类型的时间的某月的最后一天
     *
     * @param type
     *            the format of date
     * @return String
     */
    public static String getLastDayOfMonth(String type) {
        String ret = null;
        try {
            Calendar cal = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(type);

            cal.set(Calendar.DAY_OF_MONTH, 1);
            // Roll wraps within the month without changing it, so going back one day from day 1
            // lands on the month's last day; add would move into the previous month.
            cal.roll(Calendar.DATE, -1);
            ret = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    public static long getFirstTimeOfDay() {
        try {
            // Midnight at the start of today in milliseconds; a null from getDateByFormat throws
            // inside the try and gives -1.
            return getDateByFormat(getCurrentDate("yyyy-MM-dd") + " 00:00:00",
                    "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * time must be HH:mm:ss, for example "08:30:00"; a parse failure gives -1.
     */
    public static long getTimeOfDay(String time) {
        try {
            return getDateByFormat(getCurrentDate("yyyy-MM-dd") + " " + time,
                    "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {
            return -1;
        }
    }
    public static long getLastTimeOfDay() {
        try {
            // With the default lenient parsing, hour 24 rolls over to 00:00 of the next day, which
            // is the end of today.
            return getDateByFormat(getCurrentDate("yyyy-MM-dd") + " 24:00:00",
                    "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 判断是否为闰年
     *
     * @param year
     *            年
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: 1900 is not a leap year and 2000 is.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            return true;
        }
        return false;
    }
    /**
     * 动态将数据库时间格式化层某天某时, 今天
     *
     * @param timeString
     *        数据库服务器时间
     * @return
     */
    public static String formatDateStr2Desc(String timeString, String myFormat) {
        String dbFormat = "yyyy-MM-dd HH:mm:ss";
        DateFormat df = new SimpleDateFormat(dbFormat);
        Calendar today = Calendar.getInstance();
        Calendar oldTime = Calendar.getInstance();
        try {
            // timeString must follow yyyy-MM-dd HH:mm:ss; any exception falls through to returning
            // timeString unchanged.
            oldTime.setTime(df.parse(timeString));
            today.setTime(new Date());

            int dayOffect = getOffectDay(today.getTimeInMillis(), oldTime.getTimeInMillis());
            if (dayOffect == 0) {
                int hourOffect = getOffectHour(today.getTimeInMillis(), oldTime.getTimeInMillis());
                // Same calendar day and at least one hour earlier gives "今天" followed by the HH:mm
                // time.
                if (hourOffect > 0) {
                    return "今天" + getStringByFormat(timeString, "HH:mm");
                } else if (hourOffect >= 0) {
                    if (hourOffect == 0) {
                        int miniteOffect = getOffectMinutes(today.getTimeInMillis(),
                                oldTime.getTimeInMillis());
                        // A positive minute gap within the same hour gives "N分钟前"; zero gives
                        // "刚刚"; a negative gap falls through to the formatted date.
                        if (miniteOffect > 0) {
                            return miniteOffect + "分钟前";
                        } else if (miniteOffect >= 0) {
                            return "刚刚";
                        }
                    }
                }
            }
            // Other days, and any case not handled above, are formatted with myFormat; if that
            // fails, the original string is returned.
            String date = getStringByFormat(timeString, myFormat);
            if (!StringUtils.isEmpty(date)) {
                return date;
            }
        } catch (Exception ex) {
        }
        return timeString;
    }

    /**
     * 获取日期对应的周数
     *
     * @param date
     * @param myFormat
     * @return
     */
    public static String getWeekNumber(String date, String myFormat) {
        Calendar c = new GregorianCalendar();
        DateFormat dfs = new SimpleDateFormat(myFormat);
        Date d;
        try {
            d = dfs.parse(date);
            c.setTime(d);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after subtracting 1, Sunday
            // is 0 and takes the default branch.
            int week = c.get(Calendar.DAY_OF_WEEK) - 1;
            switch (week) {
                case 1:
                    return "星期一";

                case 2:
                    return "星期二";

                case 3:
                    return "星期三";

                case 4:
                    return "星期四";

                case 5:
                    return "星期五";

                case 6:
                    return "星期六";

                default:
                    return "星期日";

            }
        } catch (Exception e) {
            return "错误";
        }
    }

    /**
     * 获取时间段 PM||AM
     *
     * @param date
     *        时间
     * @param myFormat
     *        格式
     * @return
     */
    public static String getTimeQuantum(String date, String myFormat) {
        // A string that fails to parse makes getDateByFormat return null, and the next line then
        // throws NullPointerException.
        Date time = DateTimeUtils.getDateByFormat(date, myFormat);
        if (time.getHours() >= 12) {
            return PM;
        }
        return AM;
    }

    /**
     * 获去时间描述
     *
     * @param time
     *        传入毫秒时间单位
     * @return
     */
    public static String getTimeDescription(long time) {
        // Example: 125000 ms gives s = 125 and min = 2, so "2分5秒"; 90000 ms gives min = 1, which
        // is not above 1, so "90秒"; exactly 1000 ms gives "1000毫秒".
        if (time > 1000) {
            long s = time / 1000;
            long min = s / 60;
            if (min > 1) {
                s = s % 60;
                return min + "分" + s + "秒";
            } else {
                return s + "秒";
            }
        } else {
            return time + "毫秒";
        }
    }

    /**
     * Prints one sample conversion by formatDateStr2Desc to standard output.
     */
    public static void main(String[] args) {
        System.out.println(formatDateStr2Desc("2012-3-2 12:2:20", "MM月dd日  HH:mm"));
    }

    /**
     * 获取时长
     *
     * @param time
     * @return
     */
    public static String getTimeDiff(long time) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A time on an earlier calendar day is shown as a full timestamp; otherwise hours are
        // shown if the gap is above zero, and minutes if not.
        if (getOffectDay(currentTime, time) > 0) {
            return getStringByFormat(time);
        }

        if (getOffectHour(currentTime, time) > 0) {
            return getOffectHour(currentTime, time) + "小时前";
        } else {
            return getOffectMinutes(currentTime, time) + "分钟前";
        }
    }

    /**
     * 返回时间
     *
     * @param dateTime
     *            日期字符串
     * @return 各段经格式化后的日期时间字符串
     */
    public static String dateTimeFormat(String dateTime) {
        StringBuilder builder = new StringBuilder();
        try {
            if (StringUtils.isEmpty(dateTime)) {
                return null;
            } else {
                // Splits on spaces: a part containing '-' is treated as a date and a part
                // containing ':' as a time, which gets a leading space. Each field is passed
                // through StringUtils.strFormat2, and a part with neither separator is dropped.
                String dateTimeS[] = dateTime.split(" ");
                if (dateTimeS.length > 0) {
                    for (String s : dateTimeS) {
                        if (s.indexOf("-") != -1) {
                            String date[] = s.split("-");
                            for (int i = 0; i < date.length; i++) {
                                builder.append(StringUtils.strFormat2(date[i]));
                                if (i < date.length - 1) {
                                    builder.append("-");
                                }
                            }
                        } else if (s.indexOf(":") != -1) {
                            builder.append(" ");
                            String date[] = s.split(":");
                            for (int i = 0; i < date.length; i++) {
                                builder.append(StringUtils.strFormat2(date[i]));
                                if (i < date.length - 1) {
                                    builder.append(":");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }
    /**
     * 时间转时间戳(秒)
     *
     * @param timeFormat
     *            时间格式
     * @param time
     *            要格式的时间
     * @return 时间时间戳
     */
    public static long convertTimeToTimeStamp(String time,  String timeFormat) {
        if (StringUtils.isEmpty(time)) {
            return -1;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        Date time_date = null;
        try {
            time_date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (time_date == null) {
            return -1;
        }
        // Dividing by 1000 gives whole seconds and drops the milliseconds; empty input or a failed
        // parse gives -1.
        return time_date.getTime() / 1000;
    }

    /**
     * 时间按照30分钟一格计算
     *
     * @param time
     *            时间分钟
     * @return 小时数
     */
    public static String getHalfHourByMinutes(int time) {
        // Counts whole half hours, rounding down. Example: 90 gives 3, which is odd, so "1.5"; 120
        // gives 4, so "2"; 29 gives "0".
        int minutesCount = time / 30;// 计算系数
        if (minutesCount == 0) {
            return "0";
        } else {
            if (minutesCount % 2 == 0) {
                return (minutesCount / 2 + "");
            } else {
                return (minutesCount * 0.5 + "");
            }
        }
    }

    /**
     * 日期格式转换
     *
     * @param date
     * @return
     */
    public static String stringConvertFormater(String date) {
        // Replaces 年 and 月 with '-' and drops 日, so "3月5日" becomes "3-5"; a null date throws
        // NullPointerException.
        String str = date.replace("年", "-").replace("月", "-").replace("日", "");
        return str;
    }

    /**
     * 判断是否满18岁
     *
     * @param PubDate1
     *            出生日期
     * @return true 满18岁
     */
    public static boolean checkAdult(Date PubDate1) {
        Calendar pubDate = Calendar.getInstance();// 新建一个日期
        Calendar bothDate = Calendar.getInstance();
        bothDate.setTime(PubDate1);
        // 获取相差年月日
        Integer year = pubDate.get(Calendar.YEAR) - bothDate.get(Calendar.YEAR);
        // MONTH is zero-based in both calendars, so the difference is unaffected.
        Integer Month = pubDate.get(Calendar.MONTH) - bothDate.get(Calendar.MONTH);
        Integer DateNum = pubDate.get(Calendar.DAY_OF_MONTH)
                - bothDate.get(Calendar.DAY_OF_MONTH);
        // Compares the year gap, then the month gap, then the day gap, so the 18th birthday itself
        // counts as adult.
        if (year > 18) {
            return true;
        } else if (year < 18) {
            return false;
        }
        if (Month > 0) {
            return true;
        } else if (Month < 0) {
            return false;
        }
        if (DateNum < 0) {
            return false;
        }
        return true;
    }
    /**
     * 根据发布时间与当前时间的年、月、日差值进行判断
     *
     * @param PubDate1
     *            发布时间
     */
    public static boolean shakyNews(Date PubDate1) {
        Calendar pubDate = Calendar.getInstance();// 新建一个日期
        Calendar bothDate = Calendar.getInstance();
        bothDate.setTime(PubDate1);
        // 获取相差年月日
        Integer year = pubDate.get(Calendar.YEAR) - bothDate.get(Calendar.YEAR);
        Integer Month = pubDate.get(Calendar.MONTH) - bothDate.get(Calendar.MONTH);
        Integer DateNum = pubDate.get(Calendar.DAY_OF_MONTH)
                - bothDate.get(Calendar.DAY_OF_MONTH);
        // A year gap above one returns false, and a gap below one returns true, including dates in
        // the future; a gap of exactly one falls through to the same month and day checks as
        // checkAdult.
        if (year > 1) {
            return false;
        } else if (year < 1) {
            return true;
        }
        if (Month > 0) {
            return true;
        } else if (Month < 0) {
            return false;
        }
        if (DateNum < 0) {
            return false;
        }
        return true;
    }



}
