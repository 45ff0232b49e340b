/*
 * Converts between date strings, Date objects and epoch milliseconds, and builds strings for now,
 * for the month bounds and for dates counted back from now. Every method makes its own
 * SimpleDateFormat, so no formatter is shared between threads. Most patterns use the default
 * locale, while the private format helper behind the later methods fixes Locale.CHINA. Parse
 * failures are handled three ways: some methods throw ParseException, some log and return the
 * input unchanged, and parseDateTimeMillis returns 0.
 */
package com.daltavio.base.utils;

import android.annotation.SuppressLint;

import com.daltavio.base.log.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Propagates ParseException from parseDate when the text doesn't match the pattern.
     */
    public static long parseToMillis(String dateString, String pattern)
            throws ParseException {
        Date date = parseDate(dateString, pattern);
        if (date != null) return toMillis(date);
        return 0;
    }

    /**
     * Reads a yyyy-MM-dd value and rewrites it with year, month and day suffix characters. When
     * parsing fails, the message is logged and the original string comes back.
     */
    public static String formatChineseDate(String dateString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = parseDate(dateString, "yyyy-MM-dd");
            dateString = sdf.format(date);
        } catch (ParseException e) {
            LogUtils.print(e.getMessage());
        }
        return dateString;
    }

    /**
     * Calendar.add clamps the day, so a date on the 31st taken one month back becomes the last day
     * of a shorter month.
     */
    public static  String getBefore1MonthDate() {
       SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
       Date date = new Date();
       Calendar cal = Calendar.getInstance();
       cal.setTime(date);
       cal.add(Calendar.MONTH, -1);
       return dft.format(cal.getTime());
    }

    public static  String getBefore1YearDate() {
       SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
       Date date = new Date();
       Calendar cal = Calendar.getInstance();
       cal.setTime(date);
       cal.add(Calendar.YEAR, -1);
       return dft.format(cal.getTime());
    }

    
    public static  String getBefore3MonthDate() {
       SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
       Date date = new Date();
       Calendar cal = Calendar.getInstance();
       cal.setTime(date);
       cal.add(Calendar.MONTH, -3);
       return dft.format(cal.getTime());
    }
    
	public static String getCurDate() {//获取当前日期字符串
        Date date = new Date();   
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd");
        return dateFormat.format(date);
    }

	public static String getCurMonth() {//获取当前月字符串
        Date date = new Date();   
        SimpleDateFormat monthFormat = new SimpleDateFormat(
                "yyyyMM");
        return monthFormat.format(date);
    }
	
	public static String getCurTime() {//获取当前时间戳的字符串
        Date date = new Date();
        SimpleDateFormat curtime=new SimpleDateFormat("yyyyMMddHHmmss");
        return curtime.format(date);
    }

	public static String getCurrentDate() {//获取当前日期字符串
	    return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String getFirstDayOfMonth() {//获取本月第一天
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

	public static String getLastDayOfMonth() {//获取本月最后一天
        Calendar cal = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 depending on the current month and year, so the day set
        // here is never out of range.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }
	
	/**
	 * Returns raw epoch milliseconds; getTimeStamp below gives the wall-clock time as a 17-digit
	 * yyyyMMddHHmmssSSS string instead.
	 */
	public static long getTimeStame() {//获取当前时间戳
        return System.currentTimeMillis();
    }
	
	public static String getTimeStamp() {//获取当前时间戳的字符串
        Date date = new Date();
        SimpleDateFormat timestamp=new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return timestamp.format(date);
    }

    /**
     * Splits a positive duration into day, hour, minute, second and millisecond counts, looking
     * only at the first levels units from the largest down. Units worth zero are skipped and
     * anything below the last unit looked at is dropped. For example, 90061001 ms with levels 5
     * gives "1天1小时1分钟1秒1毫秒" and with levels 2 gives "1天1小时", while 3600000 ms with levels 1 gives
     * an empty string because the day count is zero. A non-positive argument returns null.
     */
    @SuppressLint("DefaultLocale")
	public static String formatDuration(long duration, int levels) {
        if (duration <= 0 || levels <= 0) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String[] levelText = new String[]{"天", "小时", "分钟", "秒", "毫秒"};
        int[] levelValue = new int[]{86400000, 3600000, 60000, 1000, 1};

        // Caps levels at the five known units so the loop can't index past the arrays.
        levels = Math.min(levels, levelValue.length);

        for (int i = 0; i < levels; ++i) {
            if (duration >= levelValue[i]) {
                long temp = duration / levelValue[i];
                // levelValue[i] * temp is computed in long because temp is long, so large
                // durations don't overflow int.
                duration -= levelValue[i] * temp;
                stringBuilder.append(temp).append(levelText[i]);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps only the date part of a yyyy-MM-dd HH:mm:ss value, with dots between year, month and
     * day; an unparseable value is logged and returned unchanged.
     */
    public static String formatDotDate(String dateString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd",
                    Locale.getDefault());
            Date date = parseDate(dateString, "yyyy-MM-dd HH:mm:ss");
            dateString = sdf.format(date);
        } catch (ParseException e) {
            LogUtils.print(e.getMessage());
        }
        return dateString;
    }

    public static Date parseDate(String dateString, String pattern)
            throws ParseException {
        SimpleDateFormat formatter = null;
        Date date = null;
        formatter = new SimpleDateFormat(pattern);
        date = formatter.parse(dateString);
        return date;
    }

    public static String formatDateTime(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Any failure, including text that doesn't match the pattern, yields 0L rather than an
     * exception.
     */
    public static long parseDateTimeMillis(String dataTimeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(dataTimeString).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String convertDateFormat(final String inputStr,
                                           final String inputFormat, final String outputFormat)
            throws ParseException {
        SimpleDateFormat inputSdf = new SimpleDateFormat(inputFormat);
        Date date = inputSdf.parse(inputStr);
        SimpleDateFormat outputSdf = new SimpleDateFormat(outputFormat);
        return outputSdf.format(date);
    }

    // Formats times with a pattern, for "now" and for dates counted back from now.

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The epoch milliseconds in the pattern, or "" for no value.
     */
    public static String formatMillis(String pattern, Long millis) {
        return millis == null ? "" : format(pattern, new Date(millis));
    }

    /**
     * Same as formatMillis with the arguments swapped; a null millis still gives an empty string.
     */
    public static String formatDate(Long millis, String pattern) {
        return formatMillis(pattern, millis);
    }

    public static String formatNow(String pattern) {
        return format(pattern, new Date());
    }

    /**
     * Counts back exactly 30 days, unlike getBefore1MonthDate, which goes back one calendar month.
     */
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
