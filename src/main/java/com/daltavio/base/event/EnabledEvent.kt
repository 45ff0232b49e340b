package com.daltavio.base.event

/**
 * enable 事件
 */
class EnabledEvent(val enabled: Boolean = false)
