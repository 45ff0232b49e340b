package com.daltavio.appMarket.ui.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.zhy.autolayout.AutoRelativeLayout

class ProductHomeFragment {
    // Invokes the callback once the view has been laid out with a non-zero size
    class MeasuredViewCallback(private val view: View, private val callback: (View) -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Zero-size passes are ignored, and the listener stays registered until both sides are
            // positive.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed before the callback so it fires once, even if the callback triggers
                // another layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback(view)
            }
        }

    }

    // Passes the record panel's height to the fragment once the view has been measured
    inner class RecordHeightUpdater(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Throws ClassCastException unless the view is an AutoRelativeLayout.
                val record :AutoRelativeLayout = view   as AutoRelativeLayout
                setDefaultNum(frgRecord.height)
            }
        }
    }
}
