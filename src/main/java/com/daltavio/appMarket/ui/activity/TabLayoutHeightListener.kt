/*
 * Waits for the first layout pass in which the observed view has a nonzero size, then unregisters
 * and stores the height of the tab layout on the activity.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R

class TabLayoutHeightListener(
    private val view: View,
    private val activity: VirtualProductActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view as TabLayout
        // Reads the height through the activity's R.id.tabLayout, not through the observed view.
        activity.tabLayoutHeight = activity.findViewById<TabLayout>(R.id.tabLayout).height
    }
}
