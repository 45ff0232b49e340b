/*
 * Waits for the first global layout pass in which the watched title bar has a nonzero width and
 * height. It then stores the titleBar view's height on GoodsDetailActivity and unregisters itself,
 * so the value is written once.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.view.ViewTreeObserver

import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoRelativeLayout

private class TitleBarHeightListener(
    private val view: AutoRelativeLayout,
    private val activity: GoodsDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Before measuring, both sizes are 0, so an early pass is skipped and the listener stays
        // registered for the next one.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.titleBarHeight = activity.findViewById<AutoRelativeLayout>(R.id.titleBar).height
        }
    }
}
