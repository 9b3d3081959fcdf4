/*
 * Converts between second-based timestamps and date text: the public formatters pass a pattern and
 * a seconds string to format, which multiplies by 1000 for Date. getStringToDate goes the other
 * way, and getTimeDate gives the current second. Each call builds a new SimpleDateFormat in the
 * default time zone.
 */
package com.ixdano.separationsystem.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换, 时间戳都是秒 (字符串)
 */
public class MyTime {

    //秒 -> yyyy-MM-dd
    public static String totime(String time) {
        return format("yyyy-MM-dd", time);
    }

    //秒 -> yyyy-MM-dd HH:mm (列表时间)
    public static String Totime(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    //秒 -> yyyy年MM月
    public static String getTimeM(String time) {
        return format("yyyy年MM月", time);
    }

    //秒 -> yyyy
    public static String getTimeY(String time) {
        return format("yyyy", time);
    }

    //一年的第一天
    public static String getYearFirst(int year) {
        return year + "-01-01";
    }

    //一年的最后一天
    public static String getYearLast(int year) {
        return year + "-12-31";
    }

    //当前时间戳(秒)
    public static String getTimeDate() {
        // Integer division drops the milliseconds, so 1500 ms gives 1.
        return System.currentTimeMillis() / 1000 + "";
    }

    //当前时间 yyyy-MM-dd HH:mm:ss
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    //yyyy-MM-dd HH:mm:ss -> 秒, 解析失败返回0
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static String format(String pattern, String time) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text; for example
        // "86400" becomes 86400000 ms, one day after the epoch.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000));
    }
}
