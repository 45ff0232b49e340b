/*
 * Callback contract that receives the date picked from the price calendar.
 */
package com.daltavio.base.ui.widget.pricecalendar

import com.daltavio.base.ui.widget.pricecalendar.model.SelectDateInfo

interface OnFinishSelectListener {
    fun onFinishSelect(info: SelectDateInfo?)
}
