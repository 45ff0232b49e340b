package com.daltavio.base.data

import android.text.TextUtils

/**
 * One entry of the in-app debug log kept by LogManger and listed by LogActivity. Entries with the
 * same logId belong to one request; reqTime is its duration in ms, 0 when unknown.
 */
class LogItem {
    var logId: Long = 0
    var content: String? = null
    var truncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.END
    var bgClr: Int = 0
    var expand: Boolean = false
    var time: String? = null
    var reqTime: Long = 0
}
