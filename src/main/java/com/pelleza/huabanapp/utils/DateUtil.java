/*
 * Static date and time helpers using the China locale: millisecond durations as hours, minutes and
 * seconds, formatting and parsing by pattern, weekday names and a today check.
 */
package com.pelleza.huabanapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 毫秒转 时:分:秒
     */
    public static String getFormatHMS(long ms) {
        long seconds = ms / 1000;
        // Hours are not wrapped: 3725000 ms is 3725 s, which gives 01:02:05, while 100 hours
        // prints as 100:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    /**
     * 当前时间
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * 日期字符串转毫秒，解析失败返回0
     */
    public static long getTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * yyyy-MM-dd 是星期几
     */
    public static String getDayOfWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTime(date, "yyyy-MM-dd"));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEK from 周日.
        // An unparseable date gives time 0, so the result is the weekday of that instant.
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * yyyy-MM-dd 是否是今天
     */
    public static boolean isToday(String date) {
        return format(getTime(), "yyyy-MM-dd").equals(date);
    }
}
