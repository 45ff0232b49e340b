package com.daltavio.base.event

/**
 * city 事件
 */
class CityEvent(val city: String = "广州市")
