/*
 * Converts between date-time strings, Date objects and epoch milliseconds, and renders millisecond
 * differences as unit-labelled durations. Most string-based methods default to the full pattern
 * from getDefaultFormat and parse through parseMillis or parseDate, then format through
 * formatMillis or formatDate. The durationBetween overloads reduce both inputs to milliseconds,
 * subtract the second from the first, and hand the difference to formatDuration. formatDuration
 * splits that difference greedily into the largest units first.
 */
package com.daltavio.base.utils

import android.text.TextUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {

    private val formatCache = ThreadLocal<SimpleDateFormat>()

    /**
     * Parses time with the default full pattern, then re-renders it, by default keeping only the
     * hour and minute.
     */
    fun reformatTime(time: String, format: DateFormat = getShortTimeFormat()) = format.format(Date(parseMillis(time, getDefaultFormat())))

    /**
     * Each format getter builds a fresh SimpleDateFormat in the default locale, so no instance is
     * ever shared between callers or threads.
     */
    private fun getDefaultFormat() : SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    fun getMonthFormat() : SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM", Locale.getDefault())
    }


    fun currentDate() = Date()

    fun currentMillis() = System.currentTimeMillis()

    fun formatNow() = formatMillis(System.currentTimeMillis(), getDefaultFormat())
    fun formatNow(format: DateFormat) = formatMillis(System.currentTimeMillis(), format)

    /**
     * A null input gives an empty string instead of a formatted time.
     */
    fun formatMillisDefault(millis: Long?) = if (millis == null) { "" } else { formatMillis(millis, getDefaultFormat()) }

    fun formatMillis(millis: Long, format: DateFormat) = format.format(Date(millis))

    /**
     * A null input maps to 0L, while text that fails to parse maps to -1L through parseMillis.
     */
    fun parseMillisDefault(millis: String?) =
            if (millis == null) { 0L } else { parseMillis(millis, getDefaultFormat()) }

    /**
     * Prints the stack trace and returns -1L when the text does not match the format.
     */
    fun parseMillis(time: String, format: DateFormat) : Long {
        try {
            return format.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return -1L
    }

    fun getDateFormat() : SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    fun getTimeFormat() : SimpleDateFormat {
        return SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    }

    fun getShortTimeFormat() : SimpleDateFormat {
        return SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    fun formatDate(date: Date) = formatDate(date, getDefaultFormat())

    fun formatDate(date: Date, format: DateFormat): String {
        return format.format(date)
    }

    fun toMillis(date: Date) = date.time

    fun toDate(millis: Long) = Date(millis)

    /**
     * Null or empty text returns null without parsing, which is what makes the non-null assertion
     * below hold.
     */
    fun parseDate(dateTime: String?) : Date? {
        if (TextUtils.isEmpty(dateTime)) {
            return null
        }
        return parseDate(dateTime!!, getDefaultFormat())
    }

    /**
     * Handles parse failures the same way as parseMillis, but signals them with null instead of
     * -1L.
     */
    fun parseDate(time: String, format: DateFormat): Date? {
        try {
            return format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    private fun divide(numerator: Long, denominator: Int): Long {
        return numerator / denominator
    }

    /**
     * The difference is the first value minus the second, so an earlier first time yields a
     * negative duration with a leading minus.
     */
    fun durationBetween(mills1: Long, mills2: Long, maxLength: Int) = formatDuration(mills1 - mills2, maxLength)

    fun durationBetween(date1: Date, date2: Date, maxLength: Int) = formatDuration(toMillis(date1) - toMillis(date2), maxLength)

    fun durationBetween(time1: String, time2: String, maxLength: Int) = formatDuration(parseMillis(time1, getDefaultFormat()) - parseMillis(time2, getDefaultFormat()), maxLength)

    fun durationBetween(time1: String, time2: String, format: DateFormat, maxLength: Int) = formatDuration(parseMillis(time1, format) - parseMillis(time2, format), maxLength)

    // same as formatDuration, but without the day unit
    fun formatShortDuration(duration: Long, maxLength: Int, showPlaceholder: Boolean = true): String? {
        // Hours are the largest unit here and are never folded into days: 90,000,000 ms with
        // maxLength 1 gives 25 in the hour unit.
        if (maxLength <= 0) return null
        val units = arrayOf("小时","分钟","秒","毫秒")
        val length = minOf(maxLength, units.size)
        val divisor = intArrayOf(3600000, 60000, 1000, 1)
        if (duration > -divisor[length - 1] && duration < divisor[length - 1]) return if (showPlaceholder) "0" + units[length - 1] else null
        val d = StringBuilder()
        var rd = duration
        if (rd < 0) {
            d.append("-")
            rd = -rd
        }
        for (i in 0 until length) {
            if (rd >= divisor[i]) {
                val dw = rd / divisor[i]
                rd -= divisor[i] * dw
                d.append(dw).append(units[i])
            }
        }
        if (d.isEmpty())
            d.append("0" + units[length - 1])
        return d.toString()
    }

    /**
     * maxLength sets how many units from days downward are kept, capped at five; a value of zero
     * or less returns null.
     */
    fun formatDuration(duration: Long, maxLength: Int, showPlaceholder: Boolean = true): String? {
        if (maxLength <= 0) return null
        val length = minOf(maxLength, 5)
        val units = arrayOf("天","小时","分钟","秒","毫秒")
        val divisor = intArrayOf(86400000, 3600000, 60000, 1000, 1)
        // Durations shorter than one smallest kept unit, in either direction, give "0" plus
        // that unit, or null when showPlaceholder is false.
        if (duration > -divisor[length - 1] && duration < divisor[length - 1]) return if (showPlaceholder) "0" + units[length - 1] else null
        val d = StringBuilder()
        var rd = duration
        // A negative duration is written as a minus sign followed by the breakdown of its
        // magnitude.
        if (rd < 0) {
            d.append("-")
            rd = -rd
        }
        // Example: 3,723,000 ms with maxLength 3 keeps day, hour and minute. Days are skipped,
        // hours take 1 and leave 123,000, and minutes take 2 and leave 3,000, which is dropped.
        // Units with a zero count are omitted from the text.
        for (i in 0 until length) {
            if (rd >= divisor[i]) {
                val dw = rd / divisor[i]
                rd -= divisor[i] * dw
                d.append(dw).append(units[i])
            }
        }
        if (d.isEmpty())
            d.append("0" + units[length - 1])
        return d.toString()
    }

}
