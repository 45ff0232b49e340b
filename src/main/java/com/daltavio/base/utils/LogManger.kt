/*
 * Collects log entries in memory while isStart is set and keeps them ordered by descending log id.
 * After each change it posts a copy of the list over EventBus so subscribers can render it. The
 * list is read and changed under the instance lock, and every event carries a snapshot rather than
 * the stored list. export writes a snapshot of the same entries to a text file, grouped by log id.
 */
package com.daltavio.base.utils

import android.graphics.Color
import android.text.TextUtils
import com.daltavio.base.data.LogItem
import com.daltavio.base.event.LogListEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class LogManger private constructor() {

    companion object {
        /**
         * A single shared instance, created on first access under a lock.
         */
        val logManger: LogManger by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LogManger()
        }
    }

    var isStart: Boolean = false
    var isAllExpand: Boolean = false

    private val logList = ArrayList<LogItem>()

    // background colours alternate by log id
    private var clrs = ArrayList<String>().apply {
        add("#f5f5f5")
        add("#dddddd")
    }

    private var autoIncrementId = AtomicInteger(0)

    /**
     * This shared formatter is only used inside the synchronized addLogItem, so one thread at a
     * time uses it.
     */
    private val timeFormatter = SimpleDateFormat("MM-dd HH:mm:ss.SSS")

    fun expand() {
        val l = synchronized(this) { ArrayList<LogItem>(logList) }
        // The copied list still holds the stored item objects, so setting expand below changes the
        // stored entries too.
        isAllExpand = !isAllExpand
        l.forEach {
            it.expand = isAllExpand
        }
        EventBus.getDefault().post(LogListEvent(l))
    }

    fun export() {
        val l = synchronized(this) { ArrayList<LogItem>(logList) }
        val buf = StringBuffer()
        var lastLogId = -1L
        // Consecutive entries with the same log id are separated by a dashed line, and a change of
        // id by a line of equals signs. No separator comes before the first entry.
        l.forEach {
            if (lastLogId == -1L) {
                lastLogId = it.logId
            } else {
                if (lastLogId != it.logId) {
                    lastLogId = it.logId
                    buf.append("==================================================\n")
                } else {
                    buf.append("--------------------------------------------------\n")
                }
            }
            buf.append(it.time + " " + it.content + "\n")
        }
        val filePath = StorageUtils.getAppDirectory(AppManager.getAppManager().context) + "/log.txt"
        // Any earlier file is removed before writing, and the toast text differs when there were
        // no entries.
        File(filePath).delete()
        FileAndBitmapUtils.writeText(buf.toString(), filePath, false)
        if (l.size == 0) {
            ToastHelper.getInstance().showShortToast("已删除：" + filePath)
        } else {
            ToastHelper.getInstance().showShortToast("已导出到：" + filePath)
        }
    }

    /**
     * Ids start at 0, and each call atomically returns the next value.
     */
    fun getAutoIncrementId() = autoIncrementId
            .getAndIncrement()
            .toLong()

    @Synchronized
    fun getLogList(): ArrayList<LogItem> {
        return ArrayList<LogItem>(logList)
    }

    @Synchronized
    fun clear() {
        logList.clear()
        EventBus.getDefault().post(LogListEvent(ArrayList<LogItem>()))
    }

    @Synchronized
    fun addLogItem(lodId: Long, content: String, truncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.END, reqTime:Long = 0) {
        if (!isStart) return
        val logItem = LogItem()
        logItem.logId = lodId
        logItem.content = content
        logItem.truncateAt = truncateAt
        // The colour index is logId modulo the palette size, so id 5 picks index 1 and adjacent
        // ids alternate.
        logItem.bgClr = Color.parseColor(clrs[(lodId % clrs.size).toInt()])
        logItem.expand = isAllExpand
        logItem.time = timeFormatter.format(Date())
        logItem.reqTime = reqTime
        // contains uses LogItem's equals, so what counts as a duplicate is decided there.
        if (!logList.contains(logItem)) {
            logList.add(logItem)
        }
        // newest log id first
        if (logList.size > 1) {
            // sortWith is stable, so entries that share a log id keep their insertion order.
            logList.sortWith(compareByDescending<LogItem> { it.logId })
        }
        val l = ArrayList<LogItem>(logList)
        EventBus.getDefault().post(LogListEvent(l))
    }
}
