/*
 * Turns server time strings into display forms and milliseconds, and formats the current time.
 */
package com.cc.lenovo.mylibray.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: the server writes times as yyyy-MM-ddTHH:mm:ss or yyyy-MM-dd HH:mm:ss.
 */
public class DateUtil {

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    //yyyy-MM-dd HH:mm:ss
    public static String getYMDHMS(String time) {
        if (time == null) {
            return "";
        }
        time = time.replace('T', ' ');
        // A value with fractions of a second, 23 characters long, is cut to its first 19, ending
        // at the seconds; null gives an empty string.
        return time.length() > 19 ? time.substring(0, 19) : time;
    }

    //yyyy-MM-dd
    public static String getYMD(String time) {
        String ymdhms = getYMDHMS(time);
        return ymdhms.length() > 10 ? ymdhms.substring(0, 10) : ymdhms;
    }

    //yyyy-MM-dd HH:mm:ss 转毫秒
    public static long getLongByFormat(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            // An unparsable string gives 0. The pattern needs a space between date and time, so a
            // T form must pass through getYMDHMS first.
            return 0;
        }
    }
}
