/*
 * Dismisses the given CustomViewDialog through DialogUtils when its "no" button is clicked.
 */
package com.daltavio.appMarket.ui.adapter

import com.daltavio.base.ui.widget.CustomViewDialog
import com.daltavio.base.utils.DialogUtils

internal class NoClickListener(private val dialog: CustomViewDialog) : CustomViewDialog.OnNoClickListener {

    override fun onNoClick() {
        DialogUtils.dismissDialog(dialog)
    }
}
