/*
 * Waits for the watched view to lay out with nonzero size, then passes the height of the
 * activity's status bar to a static setter. It unregisters first, so this runs only once.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import com.daltavio.appMarket.R
import com.daltavio.base.ui.widget.CustomStatusBar

class StatusBarHeightListener(private val view: View, private val activity: TaokeGoodDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            TaokeGoodDetailActivity.setStatusBarHeight(activity, (activity.findViewById(R.id.statusBar) as CustomStatusBar).height)
        }
    }
}
