package com.daltavio.base.event

import android.view.View

/**
 * view bounds 事件
 */
class ViewBoundsEvent(
    val view: View? = null,
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 0,
    val height: Int = 0
)
