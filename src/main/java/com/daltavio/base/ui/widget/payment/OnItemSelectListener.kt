/*
 * Callback through which the payment adapter reports a tapped row's selection.
 */
package com.daltavio.base.ui.widget.payment

interface OnItemSelectListener {
    fun onItemSelect(obj: Any?, pos: Int? = -1)
}
