/*
 * Waits for the first global layout pass in which the watched TabLayout has a nonzero width and
 * height. It then stores the tabLayout view's height on NewGoodsDetailActivity and unregisters
 * itself, so the value is written once.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.view.ViewTreeObserver

import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R

private class NewTabLayoutHeightListener(
    private val view: TabLayout,
    private val activity: NewGoodsDetailActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Before measuring, both sizes are 0, so an early pass is skipped and the listener stays
        // registered for the next one.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.tabLayoutHeight = activity.findViewById<TabLayout>(R.id.tabLayout).height
        }
    }
}
