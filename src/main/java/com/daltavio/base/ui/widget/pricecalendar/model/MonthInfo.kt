package com.daltavio.base.ui.widget.pricecalendar.model

import java.util.ArrayList

/**
 * 年月实体类
 */
data class MonthInfo(
    //年份
    var year: Int = 0,
    //月份
    var month: Int = 0,
    var dayList: ArrayList<DayInfo> = arrayListOf()
)
