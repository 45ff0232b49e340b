package com.daltavio.appMarket.ui.activity

import android.app.Dialog
import android.view.View
import com.daltavio.base.utils.DialogUtils

/**
 * Closes the given dialog (a bottom sheet too), whichever view was clicked. A null dialog makes the
 * click do nothing.
 */
internal class DismissDialogClickListener(private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.dismissDialog(dialog)
    }
}
