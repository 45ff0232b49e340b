/*
 * Runs the callback once with the view, on the first layout pass where the view has nonzero width
 * and height, then unregisters.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver

class MeasuredViewListener(private val view: View, private val callback: (View) -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback(view)
        }
    }
}
