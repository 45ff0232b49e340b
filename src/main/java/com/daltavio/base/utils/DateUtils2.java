package com.daltavio.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times with a pattern, for "now" and for dates counted back from now.
 */
public class DateUtils2 {

    private DateUtils2() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The epoch milliseconds in the pattern, or "" for no value.
     */
    public static String formatMillis(String pattern, Long millis) {
        return millis == null ? "" : format(pattern, new Date(millis));
    }

    public static String formatDate(Long millis, String pattern) {
        return formatMillis(pattern, millis);
    }

    public static String formatNow(String pattern) {
        return format(pattern, new Date());
    }

    public static String formatLast30Days(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -30);
        return format(pattern, c.getTime());
    }

    public static String formatLastYear(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        return format(pattern, c.getTime());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDateStr() {
        return formatNow("yyyy-MM-dd");
    }
}
