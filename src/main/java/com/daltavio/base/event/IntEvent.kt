package com.daltavio.base.event

/**
 * 通用 Int 类型对象
 */
class IntEvent(val value: Int = 0)
