package com.daltavio.base.event

/**
 * 顶部事件
 */
class TopOriginEvent(var top: Boolean, //是否在顶部
                     var origin: String? = null) //事件源
