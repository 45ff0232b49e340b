/*
 * Calls a callback once, on the first layout pass in which the view has a positive width and
 * height, and then removes itself from the tree observer.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver

class VirtualProductMeasuredCallback(
    private val view: View,
    private val onMeasured: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onMeasured(view)
    }
}
