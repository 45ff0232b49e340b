/*
 * After the watched view first lays out with nonzero width and height, this listener passes the
 * activity's title bar height to a static setter and unregisters itself, so it fires only once.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoRelativeLayout

class TitleBarHeightListener(private val view: View, private val activity: TaokeGoodDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            TaokeGoodDetailActivity.setTitleBarHeight(activity, (activity.findViewById(R.id.titleBar) as AutoRelativeLayout).height)
        }
    }
}
