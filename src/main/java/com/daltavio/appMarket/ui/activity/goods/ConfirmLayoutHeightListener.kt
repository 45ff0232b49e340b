/*
 * Waits for the first global layout pass in which the watched view has a nonzero width and height.
 * It then stores the layoutConfirm view's height on GoodsDetailActivity and unregisters itself, so
 * the value is written once.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.view.ViewTreeObserver

import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoLinearLayout

private class ConfirmLayoutHeightListener(
    private val view: AutoLinearLayout,
    private val activity: GoodsDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Before measuring, both sizes are 0, so an early pass is skipped and the listener stays
        // registered for the next one.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removed first, so that later layout passes do not run this again and overwrite the
            // stored height.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.confirmLayoutHeight = activity.findViewById<AutoLinearLayout>(R.id.layoutConfirm).height
        }
    }
}
