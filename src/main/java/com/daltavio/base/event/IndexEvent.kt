package com.daltavio.base.event

/**
 * 索引事件
 */
class IndexEvent(val index: Int = -1)
