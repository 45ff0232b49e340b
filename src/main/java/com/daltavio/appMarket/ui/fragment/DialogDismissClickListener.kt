/*
 * Dismisses the held dialog on any click of the view it is attached to; the clicked view is
 * unused.
 */
package com.daltavio.appMarket.ui.fragment

import android.app.Dialog
import android.view.View
import com.daltavio.base.utils.DialogUtils

/**
 * 点击解除对话框的监听
 */
internal class DialogDismissClickListener(private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        DialogUtils.dismissDialog(dialog)
    }
}
