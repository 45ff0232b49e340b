/*
 * Dismisses the given dialog directly when the view it is set on is clicked.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.app.Dialog
import android.view.View

private class DismissDialogOnClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
