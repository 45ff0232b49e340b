/*
 * Click listener that dismisses the dialog given at construction, through DialogUtils, on each
 * click.
 */
package com.daltavio.appMarket.ui.widget

import android.app.Dialog
import android.view.View
import com.daltavio.base.utils.DialogUtils

class DismissDialogOnClick(private val dialog: Dialog): View.OnClickListener {

    override fun onClick(view: View?) {
        DialogUtils.dismissDialog(dialog)
    }

}
