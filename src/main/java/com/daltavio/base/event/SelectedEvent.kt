package com.daltavio.base.event

/**
 * 选中状态
 */
class SelectedEvent(val selected: Boolean = false)
