/*
 * Dismisses the bottom sheet when the view is clicked; a null sheet makes the click do nothing.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

private class DismissSheetClickListener(private val sheet: BottomSheetDialog?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        sheet?.dismiss()
    }
}
