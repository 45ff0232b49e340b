package com.daltavio.base.event

/**
 * 激活状态
 */
class ActiveEvent(val active: Boolean = false)
