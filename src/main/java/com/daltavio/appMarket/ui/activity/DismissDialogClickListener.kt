package com.daltavio.appMarket.ui.activity

import android.app.Dialog
import android.view.View
import com.daltavio.base.utils.DialogUtils

/**
 * Closes the given dialog, whichever view was clicked.
 */
internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.dismissDialog(dialog)
    }
}
