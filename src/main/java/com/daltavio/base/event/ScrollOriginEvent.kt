package com.daltavio.base.event

/**
 * 滑动事件
 */
class ScrollOriginEvent(var scrollState: Int = 0, //滑动状态
                        var origin: String? = null) //事件源
