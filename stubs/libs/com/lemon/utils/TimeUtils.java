// Stand-in for the private library com.lemon.utils, written from the app's calls: date formatting and parsing.
package com.lemon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /** The date the text gives; the present moment when the text does not match the pattern (callers use it as is). */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getNowString() {
        return date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
