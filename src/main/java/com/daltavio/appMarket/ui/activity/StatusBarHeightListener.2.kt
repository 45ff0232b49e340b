package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import com.daltavio.appMarket.R
import com.daltavio.base.ui.widget.CustomStatusBar

class StatusBarHeightListener(
    private val view: View,
    private val activity: TravelDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Zero-size layout passes are ignored, so the height is read at most once.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Throws ClassCastException unless the watched view is a CustomStatusBar.
        view as CustomStatusBar
        activity.statusBarHeight = activity.findViewById<View>(R.id.statusBar).height
    }
}
