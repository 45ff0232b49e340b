/*
 * Passes the dialog given at construction to DialogUtils.dismissDialog on every click, whichever
 * view was clicked.
 */
package com.daltavio.appMarket.ui.fragment

import android.app.Dialog
import android.view.View
import com.daltavio.base.utils.DialogUtils

/**
 * 点击时关闭对话框
 */
internal class DialogCloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.dismissDialog(dialog)
    }


}
