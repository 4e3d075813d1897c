/*
 * Converts between Date and text with SimpleDateFormat in Locale.US, plus a strict before check.
 */
package com.norrolin.englishdistionary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String convertDateToString(Date date, String format) {
        // A new formatter is made on each call, so none is shared between threads.
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Returns null for null or unparsable text.
     */
    public static Date convertStringToDate(String text, String format) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean day1BeforeDay2(Date day1, Date day2) {
        // Strict: equal dates give false, and a null day1 throws NullPointerException.
        return day1.before(day2);
    }
}
