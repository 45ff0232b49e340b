package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoRelativeLayout

class TitleBarHeightListener(
    private val view: View,
    private val activity: TravelDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Skip layout passes that report a zero size; the listener stays registered until a real
        // one.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Throws ClassCastException unless the watched view is an AutoRelativeLayout.
        view as AutoRelativeLayout
        activity.titleBarHeight = activity.findViewById<RelativeLayout>(R.id.titleBar).height
    }
}
