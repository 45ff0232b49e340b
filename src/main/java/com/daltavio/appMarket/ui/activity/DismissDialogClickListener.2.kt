package com.daltavio.appMarket.ui.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dismisses the given dialog on click. A null dialog makes the click do nothing.
 */
internal class DismissDialogClickListener(private val dialog: BottomSheetDialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.apply { dismiss() }
    }
}
