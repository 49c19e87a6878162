// Stand-in for the private library com.lemon.utils, written from the app's calls: date formatting and parsing.
package com.lemon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /** Returns null when the text does not match the pattern. */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getNowString() {
        return date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
