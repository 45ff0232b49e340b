/*
 * Closes the given dialog when the view is clicked, by passing it to DialogUtils.dismissDialog,
 * whichever view it is.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.app.Dialog
import android.view.View

import com.daltavio.base.utils.DialogUtils

private class NewCloseDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtils.dismissDialog(dialog)
    }
}
