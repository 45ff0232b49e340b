package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoLinearLayout

class ConfirmLayoutHeightListener(
    private val view: View,
    private val activity: TravelDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Wait for a positive size; removing the listener afterwards means the height is recorded
        // only once.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Throws ClassCastException unless the watched view is an AutoLinearLayout.
        view as AutoLinearLayout
        activity.layoutConfirmHeight = activity.findViewById<LinearLayout>(R.id.layoutConfirm).height
    }
}
