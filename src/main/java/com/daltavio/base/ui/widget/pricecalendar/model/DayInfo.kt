package com.daltavio.base.ui.widget.pricecalendar.model

/**
 * 日期实体类: one cell of the price calendar.
 */
data class DayInfo(
    //年份
    var year: Int = 0,
    //月份(1-12)
    var month: Int = 0,
    //日(0 为空白格)
    var day: Int = 0,
    //是否显示价格
    var showPrice: Boolean = false,
    //价格
    var price: Double? = null,
    //0 空白格, 1 月份标题, 2 日期
    var type: Int = 2
) {
    //月份标题, 如 "2020年03月"
    var groupName: String? = null
    var today: Boolean = false
    var weekend: Boolean = false
    //是否可选
    var enableDay: Boolean = false
    var select: Boolean = false
}
