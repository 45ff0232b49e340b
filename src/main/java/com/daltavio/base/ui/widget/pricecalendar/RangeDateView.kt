/*
 * Builds a vertical calendar widget: a fixed Sunday-first weekday header row above a seven-column
 * RecyclerView grid of days. initDate fills the shared dayList, which the DayAdapter reads.
 * getDateList lays out the months, with blank cells and availability and price data from
 * GetPriceDateResult, and adds a header entry before each month. When a previous selection is
 * passed, calculationCurPosition marks the selected days and yields a row position, which a posted
 * ScrollTask scrolls to. Tapping a day sends its time and price to the listener registered with
 * setOnFinishSelectListener; onDestroy drops the adapter and the listener.
 */
package com.daltavio.base.ui.widget.pricecalendar

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.entity.base.GetPriceDateResult
import com.daltavio.base.ui.widget.pricecalendar.model.DayInfo
import com.daltavio.base.ui.widget.pricecalendar.model.MonthInfo
import com.daltavio.base.ui.widget.pricecalendar.model.SelectDateInfo
import com.daltavio.base.utils.DateUtils
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import java.util.ArrayList
import java.util.Calendar

class RangeDateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AutoLinearLayout(context, attrs, defStyleAttr) {

    private var dateRecyclerView: RecyclerView? = null
    private var mAdapter: DayAdapter? = null
    /**
     * The same list instance is handed to DayAdapter and read by the span lookup, so initDate
     * clears and refills it in place, then relies on notifyDataSetChanged.
     */
    private val dayList: ArrayList<DayInfo> = ArrayList()
    private val mHandler = Handler()
    private var mListener: OnFinishSelectListener? = null

    /**
     * The header is added before the grid so the vertical layout stacks the weekday row on top.
     */
    init {
        orientation = LinearLayout.VERTICAL
        removeAllViews()
        addHeadView()
        addCalendarView()
    }

    private fun addHeadView() {
        //头部周
        val linearLayout = LinearLayout(context)
        val lParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RangeDateUtils.dpToPx(context, 50).toInt())
        linearLayout.layoutParams = lParams
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.setBackgroundColor(Color.WHITE)
        // Labels start on Sunday, matching getDateList, which pads each month with DAY_OF_WEEK - 1
        // leading blanks.
        val headList = listOf("日", "一", "二", "三", "四", "五", "六")

        // One weighted LayoutParams is shared by all seven labels so they split the width equally
        // and line up with the grid's seven spans.
        val dayNameParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        dayNameParams.weight = 1.0f

        for (item in headList) {
            val textView = TextView(context)
            textView.text = item
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val color = when (item) {
                "日", "六" -> "#ffa800"
                else -> "#999999"
            }
            textView.setTextColor(Color.parseColor(color))
            textView.layoutParams = dayNameParams
            AutoUtils.autoTextSize(textView)
            linearLayout.addView(textView)
        }
        AutoUtils.autoSize(linearLayout)
        addView(linearLayout)
    }

    private fun refreshData() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The getter builds a new object on each read; every tap is forwarded to finishSelect with the
     * tapped DayInfo.
     */
    private val onClickDayListener: OnClickDayListener
        get() = object : OnClickDayListener {
            override fun onDayClick(view: View, day: DayInfo) {
                finishSelect(day)
            }
        }

    /**
     * After this call, refreshData and finishSelect do nothing, because they reach the adapter and
     * listener only through safe calls.
     */
    fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mAdapter = null
        mListener = null
    }

    fun setOnFinishSelectListener(listener: OnFinishSelectListener) {
        this.mListener = listener
    }

    private fun addCalendarView() {
        dateRecyclerView = RecyclerView(context)
        dateRecyclerView?.setBackgroundColor(Color.WHITE)
        val recyclerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dateRecyclerView?.layoutParams = recyclerParams
        val layoutManager = GridLayoutManager(context, 7)
        dateRecyclerView?.layoutManager = layoutManager
        mAdapter = DayAdapter(dayList, onClickDayListener)
        dateRecyclerView?.adapter = mAdapter
        // Month headers take a full row and every other cell one column, so each month's days
        // start on a fresh row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // type 1 is a month header and fills the whole row
                return when (dayList[position].type) {
                    1 -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
        AutoUtils.autoSize(dateRecyclerView)
        addView(dateRecyclerView)
    }

    /**
     * startDate and endDate must be non-null strings whose year, month and day are separated by
     * '-', because getDateList splits them and parses the parts with toInt.
     */
    fun initDate(startDate: String?, endDate: String?, info: SelectDateInfo?, priceDate: GetPriceDateResult.PriceResult?) {
        val monthInfoList = getDateList(startDate, endDate, priceDate)
        dayList.clear()
        for (monthInfo: MonthInfo in monthInfoList) {
            // A header entry has day 0 and type 1, and its label uses a zero-padded month, so
            // month 3 gives "03".
            dayList.add(DayInfo(monthInfo.year, monthInfo.month, 0, false, null, 1))
            val monthStr = if (monthInfo.month < 10) "0" + monthInfo.month else monthInfo.month.toString()
            dayList.last().groupName = "${monthInfo.year}年${monthStr}月"
            dayList.addAll(monthInfo.dayList)
        }
        if (info != null) {
            val startData = calculationCurPosition(monthInfoList, info)
            refreshData()
            val currentMonth = startData.first
            val weeks = startData.second
            var weekSize = 0
            // This counts the rows used by each month before the target month, rounding up: 35
            // cells give 5 rows and 36 give 6. getDateList pads every month to whole weeks.
            for (i in 0 until currentMonth) {
                val monthItem = monthInfoList[i]
                val size = monthItem.dayList.size
                weekSize += when (size % 7) {
                    0 -> size / 7
                    else -> (size / 7) + 1
                }
            }
            // Every step is one 104-unit row height. For a selection in row 2 of the second month,
            // after a 35-cell first month, the offset is 1 + 5 + 2 = 8 row heights.
            val monthOffset = if (currentMonth > 0) currentMonth * AutoUtils.getPercentHeightSize(104) else 0
            val weekOffset = AutoUtils.getPercentHeightSize(104) * weekSize
            val weekInsideOffset = AutoUtils.getPercentHeightSize(104) * weeks
            // The task is posted to the RecyclerView so the relative scrollBy runs after the
            // layout that follows the refresh.
            dateRecyclerView?.post(ScrollTask(monthOffset, weekOffset, weekInsideOffset, this, monthInfoList))
        } else {
            refreshData()
        }
    }

    /**
     * This scrolls the grid down by the sum of the three offsets. It reads dateRecyclerView when
     * it runs and does nothing if that is null.
     */
    private class ScrollTask(val monthOffset: Int, val weekOffset: Int, val weekInsideOffset: Int, val view: RangeDateView, private val list: ArrayList<MonthInfo>) : Runnable {

        override fun run() {
            view.dateRecyclerView?.scrollBy(0, (monthOffset + weekOffset + weekInsideOffset))
        }
    }

    private fun isNormalDay(day: DayInfo): Boolean {
        return day.type == 2
    }

    /**
     * Months are counted from the current date, not from startDate. There is one month when the
     * month fields of startDate and endDate are equal, even if their years differ. Otherwise, or
     * when either date is null, there are two.
     */
    private fun getDateList(startDate: String?, endDate: String?, priceDate: GetPriceDateResult.PriceResult?): ArrayList<MonthInfo> {
        val monthInfoList = ArrayList<MonthInfo>()
        val monthCount = if (startDate != null && endDate != null) {
            val startSplit = startDate.split("-")
            val endSplit = endDate.split("-")
            if (startSplit[1] == endSplit[1]) 1 else 2
        } else {
            2
        }

        // Calendar.MONTH is zero-based, so one is added to store 1 to 12. calendar.add moves into
        // the next year after December.
        val calendar = Calendar.getInstance()
        for (i in 0 until monthCount) {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            monthInfoList.add(MonthInfo(year, month))
            calendar.add(Calendar.MONTH, 1)
        }

        val monthCalendar = Calendar.getInstance()
        for (monthInfo: MonthInfo in monthInfoList) {
            // This moves to day 1 of the month. A month that starts on a Wednesday (DAY_OF_WEEK 4)
            // gets 3 leading blank cells.
            monthCalendar.set(monthInfo.year, monthInfo.month - 1, 1)
            val year = monthCalendar.get(Calendar.YEAR)
            val month = monthCalendar.get(Calendar.MONTH)
            val weekDay = monthCalendar.get(Calendar.DAY_OF_WEEK) - 1
            // Going forward one month and back one day lands on the last day, so DAY_OF_MONTH
            // gives the month's length, for example 29 for a leap-year February.
            monthCalendar.add(Calendar.MONTH, 1)
            monthCalendar.add(Calendar.DATE, -1)
            val day = monthCalendar.get(Calendar.DAY_OF_MONTH)

            for (i in 0 until weekDay) {
                monthInfo.dayList.add(DayInfo(year, month + 1, 0, false, null, 0))
            }
            // The two loops differ only in the fourth DayInfo argument, which is true only when
            // priceDate is present.
            if (priceDate != null) {
                for (i in 1..day) {
                    monthInfo.dayList.add(DayInfo(year, month + 1, i, true, null, 2))
                }
            } else {
                for (i in 1..day) {
                    monthInfo.dayList.add(DayInfo(year, month + 1, i, false, null, 2))
                }
            }

            // monthCalendar is still on the last day. Blanks fill the row up to Saturday: a Thursday
            // (5) end adds 2.
            val weekEnd = 7 - monthCalendar.get(Calendar.DAY_OF_WEEK)
            for (i in 0 until weekEnd) {
                // Trailing blank cells pass 0.0 as the price, while leading blanks pass null.
                monthInfo.dayList.add(DayInfo(year, month + 1, 0, false, 0.0, 0))
            }
        }

        //有效区间
        val startInfoArr = startDate?.split("-")
        val endInfoArr = endDate?.split("-")
        // These entries hold the start and end of the allowed range. A date part that is not
        // numeric makes toInt throw NumberFormatException.
        val startLimitDay = DayInfo(startInfoArr!![0].toInt(), startInfoArr[1].toInt(), startInfoArr[2].toInt(), false, null, 2)
        val endLimitDay = DayInfo(endInfoArr!![0].toInt(), endInfoArr[1].toInt(), endInfoArr[2].toInt(), false, null, 2)
        // The second pass labels every cell. Only real days (type 2) get the today, weekend and
        // enableDay flags; blank cells keep their defaults.
        for (monthInfo: MonthInfo in monthInfoList) {
            for (day: DayInfo in monthInfo.dayList) {
                val monthStr = if (day.month < 10) "0" + day.month else day.month.toString()
                day.groupName = "${day.year}年${monthStr}月"
                if (isNormalDay(day)) {
                    day.today = RangeDateUtils.isToday(day.year, day.month, day.day)
                    day.weekend = RangeDateUtils.isWeekend(day.year, day.month, day.day)
                    day.enableDay = RangeDateUtils.isBetween(day, startLimitDay, endLimitDay)
                    // The day's "yyyy-MM-dd" text is compared with each sale entry. Every entry is
                    // checked, so a later entry with the same date overwrites the price. Any
                    // matching entry with stock 0 disables the day.
                    if (day.enableDay == true && priceDate != null && priceDate.saleInfos != null) {
                        for (infos: GetPriceDateResult.SaleInfos in priceDate.saleInfos!!) {
                            val calendarData = RangeDateUtils.toMillis(day)
                            val time = DateUtils.formatDate(calendarData, "yyyy-MM-dd")
                            if (time == infos.date) {
                                day.price = infos.price
                                if (infos.stock == 0) {
                                    day.enableDay = false
                                }
                            }
                        }
                    }
                }
            }

        }
        return monthInfoList
    }

    /**
     * The selection's hourDate is converted to a DayInfo, then months are scanned in order. Days
     * inside the range are marked, and so is the exact day. The row is count / 7, with leading
     * blanks included, so cell 10 gives row 1. The result is (0, 0) if the day is invalid or not
     * found, but days already marked in range stay selected.
     */
    private fun calculationCurPosition(list: ArrayList<MonthInfo>, info: SelectDateInfo): Pair<Int, Int> {
        val dayInfo = RangeDateUtils.fromMillis(info.hourDate)
        var currentMonth = 0
        var weeks = 0
        var find = false
        if (RangeDateUtils.isValidDay(dayInfo)) {
            for (item in list) {
                var count = 0
                for (day in item.dayList) {
                    if (RangeDateUtils.isSameDay(dayInfo, day)) {
                        day.select = true
                        find = true
                        weeks = count / 7
                        break
                    }
                    if (RangeDateUtils.isInRange(dayInfo, day)) {
                        day.select = true
                    }
                    count++
                }
                if (find) {
                    break
                }
                // The index grows only for months without a match, so it ends as the index of the
                // month that holds the day.
                currentMonth++
            }
        }
        return Pair(if (find) currentMonth else 0, weeks)
    }

    private fun finishSelect(day: DayInfo) {
        val  calendar = RangeDateUtils.toMillis(day)
        // The tapped day is sent as milliseconds from RangeDateUtils.toMillis together with its
        // price; nothing is sent once onDestroy has cleared the listener.
        mListener?.onFinishSelect(SelectDateInfo(calendar, day.price))
    }

}
