package com.daltavio.base.event

/**
 * 通用超时事件
 */
class TimeoutEvent(val timeoutMillis: Long = 3000L)
