/*
 * After the watched view first lays out with nonzero width and height, this listener unregisters
 * itself and passes the height of the activity's confirm layout to a static setter on that
 * activity.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View
import android.view.ViewTreeObserver
import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoLinearLayout

class ConfirmLayoutHeightListener(private val view: View, private val activity: TaokeGoodDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The height is read from the layout looked up by id, not from the watched view.
            TaokeGoodDetailActivity.setConfirmLayoutHeight(activity, (activity.findViewById(R.id.layoutConfirm) as AutoLinearLayout).height)
        }
    }
}
