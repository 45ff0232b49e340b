/*
 * Waits for the first layout pass in which the observed view has a size, then stops listening and
 * stores the header banner's height on the activity.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.daltavio.appMarket.R
import com.daltavio.base.ui.widget.CommonBanner

class BannerHeightListener(private val view: View, private val activity: VirtualProductActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Passes before measuring report zero sizes, so they are skipped and the listener stays
        // registered.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view as CommonBanner
        activity.headerBannerHeight = activity.findViewById<RelativeLayout>(R.id.header_banner).height
    }
}
