/*
 * Callback contract for reacting to a tap on one calendar day.
 */
package com.daltavio.base.ui.widget.pricecalendar

import android.view.View
import com.daltavio.base.ui.widget.pricecalendar.model.DayInfo

interface OnClickDayListener {
    fun onDayClick(v: View, day: DayInfo)
}
