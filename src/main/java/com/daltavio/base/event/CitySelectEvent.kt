package com.daltavio.base.event

/**
 * city 选择事件
 */
class CitySelectEvent(val city: String = "广州市")
