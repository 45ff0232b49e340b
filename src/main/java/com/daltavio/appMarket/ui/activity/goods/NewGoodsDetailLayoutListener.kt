/*
 * Runs a caller-supplied block once, passing it the view, on the first global layout pass in which
 * that view has a nonzero width and height.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.view.View
import android.view.ViewTreeObserver

private class NewGoodsDetailLayoutListener(
    val view: View,
    val block: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregistering before the block runs limits it to one call; a pass where either size
            // is 0 leaves the listener registered.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            block(view)
        }
    }
}
