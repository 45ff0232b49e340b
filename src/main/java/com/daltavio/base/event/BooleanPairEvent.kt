package com.daltavio.base.event

/**
 * 通用 Boolean 类型对象
 */
class BooleanPairEvent(val first: Boolean = false, val second: Boolean = false)
