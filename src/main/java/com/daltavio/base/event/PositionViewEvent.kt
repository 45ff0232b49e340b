package com.daltavio.base.event

import android.view.View

/**
 * 位置事件
 */
class PositionViewEvent(val visible: Boolean, val position: Int = -1, val view: View? = null, val origin: String = "")
