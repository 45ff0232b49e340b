/*
 * Provides static date and size helpers for the price calendar: comparing DayInfo dates field by
 * field, converting between DayInfo and epoch milliseconds at local midnight, checking a date
 * against the device clock (today, weekend, bookable window), and converting sp or dp to pixels.
 * DayInfo months are 1-based, so every Calendar read adds 1 and every Calendar write subtracts 1.
 * The comparison helpers return false when given null, and isBetween and isInRange build on
 * isBeforeOrSame. The two formatters in the companion are shared by all calls.
 */
package com.daltavio.base.ui.widget.pricecalendar

import android.content.Context
import com.daltavio.base.ui.widget.pricecalendar.model.DayInfo
import com.daltavio.base.ui.widget.pricecalendar.model.SelectDateInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RangeDateUtils {

    companion object {
        /**
         * Parses the strings that toMillis builds; lenient parsing accepts unpadded fields such as
         * "2024-3-5" and yields local midnight of that day.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        private val monthDayFormat = SimpleDateFormat("MM月dd号", Locale.CHINESE)

        /**
         * 是否是相同日期
         */
        fun isSameDay(dayOne: DayInfo?, dayTwo: DayInfo?): Boolean {
            return dayOne != null && dayTwo != null
                    && dayOne.year == dayTwo.year
                    && dayOne.month == dayTwo.month
                    && dayOne.day == dayTwo.day
        }

        fun toMillis(day: DayInfo): Long {
            // The month is already 1-based here, matching the pattern's MM field.
            val date = dateFormat.parse("${day.year}-${day.month}-${day.day}")
            return date.time
        }

        fun fromMillis(millis: Long): DayInfo {
            val calendar = Calendar.getInstance()
            calendar.time = Date(millis)
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so January comes back as 0 and becomes 1 to match
            // DayInfo.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            return DayInfo(year, month, day)
        }

        /**
         * dayOne是否在dayTwo之前
         */
        fun isBefore(dayOne: DayInfo?, dayTwo: DayInfo?): Boolean {
            if (dayOne == null || dayTwo == null) {
                return false
            }

            // Fields are compared in the order year, month, day, and the first nonzero difference
            // decides. For example, 2024-12-31 is before 2025-01-01 because the year difference of
            // 1 wins over the month difference of -11. Equal dates fall through to false.
            val year = dayTwo.year - dayOne.year

            val month = dayTwo.month - dayOne.month

            val day = dayTwo.day - dayOne.day

            if (year != 0) {
                return year > 0
            } else if (month != 0) {
                return month > 0
            } else if (day != 0) {
                return day > 0
            }
            return false
        }

        /**
         * dayOne与dayTwo是相同日期或dayOne在dayTwo之前
         */
        fun isBeforeOrSame(dayOne: DayInfo?, dayTwo: DayInfo?): Boolean {
            if (dayOne == null || dayTwo == null) {
                return false
            }

            val year = dayTwo.year - dayOne.year

            val month = dayTwo.month - dayOne.month

            val day = dayTwo.day - dayOne.day

            // Equal dates return true here; otherwise the same year-month-day ordering as isBefore
            // applies.
            if (year == 0 && month == 0 && day == 0) {
                return true
            }

            if (year != 0) {
                return year > 0
            } else if (month != 0) {
                return month > 0
            } else if (day != 0) {
                return day > 0
            }
            return false
        }

        /**
         * 指定日期是否在范围之内(左闭右闭)
         */
        fun isBetween(middle: DayInfo?, start: DayInfo?, end: DayInfo?): Boolean {
            // Both ends are inclusive, and a null argument gives false because isBeforeOrSame
            // rejects null.
            return isBeforeOrSame(start, middle) && isBeforeOrSame(middle, end)
        }

        fun spToPx(context: Context, sp: Float): Int {
            val scale = context.resources.displayMetrics.scaledDensity
            // Adding 0.5 before truncation rounds to the nearest pixel: 14sp at scale 2.75 gives
            // 38.5 + 0.5 = 39.
            return (sp * scale + 0.5f).toInt()
        }

        fun dpToPx(context: Context?, dp: Int): Float {
            // Without a context, or when dp is zero, the dp value is returned unscaled.
            if (context == null || dp == 0) return dp.toFloat()
            val density = context.resources.displayMetrics.density

            // The result stays a Float with 0.5 added and is not truncated, so 10dp at density 3
            // gives 30.5.
            return density * dp + 0.5f
        }

        /**
         * 是否是今天
         */
        fun isToday(year: Int, month: Int, day: Int): Boolean {
            Calendar.getInstance().let {
                return it.get(Calendar.YEAR) == year && it.get(Calendar.MONTH) + 1 == month && it.get(Calendar.DAY_OF_MONTH) == day
            }
        }

        /**
         * 判断是否是周末
         */
        fun isWeekend(year: Int, month: Int, day: Int): Boolean {
            // Non-positive fields are rejected here; other out-of-range values are normalized by
            // the lenient Calendar, so day 32 rolls into the next month.
            if (year <= 0 || month <= 0 || day <= 0) {
                return false
            }
            Calendar.getInstance().let {
                // Converts the 1-based month back to Calendar's zero-based month.
                it.set(year, month - 1, day)
                val week = it.get(Calendar.DAY_OF_WEEK)
                return week == Calendar.SATURDAY || week == Calendar.SUNDAY
            }

        }

        /**
         * 获取当日SelectDateInfo
         */
        fun getTodaySelectDateInfo(): SelectDateInfo {
            Calendar.getInstance().let {
                val year = it.get(Calendar.YEAR)
                val month = it.get(Calendar.MONTH) + 1
                val day = it.get(Calendar.DAY_OF_MONTH)
                val dayInfo = DayInfo(
                    year, month, day
                )
                // The stored millis are local midnight of today, taken from toMillis, and no price
                // is set.
                val millis = toMillis(dayInfo)
                return SelectDateInfo(millis)
            }

        }

        /**
         * 当前日期是否在可预定范围内
         */
        fun isInBookableRange(dayInfo: DayInfo): Boolean {
            val today: DayInfo = Calendar.getInstance().run {
                val year = get(Calendar.YEAR)
                val month = get(Calendar.MONTH) + 1
                val day = get(Calendar.DAY_OF_MONTH)
                DayInfo(year, month, day)
            }
            Calendar.getInstance().run {
                //一年后的今天
                add(Calendar.DAY_OF_YEAR, 365)
                val year = get(Calendar.YEAR)
                val month = get(Calendar.MONTH) + 1
                val day = get(Calendar.DAY_OF_MONTH)
                val oneYearAfter = DayInfo(year, month, day)
                // Both ends are inclusive: the check accepts today, the end date, or any date
                // strictly between them.
                return (isSameDay(dayInfo, today)
                        || isSameDay(dayInfo, oneYearAfter)
                        || (isBefore(today, dayInfo)) && (isBefore(dayInfo, oneYearAfter)))
            }

        }

        /**
         * 年月日都有值
         */
        fun isValidDay(dayInfo: DayInfo?): Boolean {
            return dayInfo != null && dayInfo.year > 0 && dayInfo.month > 0 && dayInfo.day > 0
        }

        /**
         * day是否是从今天到选中日期之间(左闭右闭)的可选日期
         */
        fun isInRange(selectDay: DayInfo?, day: DayInfo?): Boolean {
            // Only days with type 2 and enableDay count. The window runs from today, read from the
            // current clock, to selectDay inclusive, so a null selectDay gives false.
            return day != null && day.type == 2 && day.enableDay
                    && isBetween(day, fromMillis(System.currentTimeMillis()), selectDay)
        }

        fun formatMonthDay(hourDate: Long): String {
            // Formats in the default time zone using monthDayFormat's month-day pattern.
            return monthDayFormat.format(Date(hourDate))
        }

    }
}
