package com.daltavio.appMarket.ui.fragment

import android.app.Dialog
import android.view.View

/**
 * 点击时关闭对话框
 */
internal class DialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    /**
     * Dismisses directly, not through DialogUtils.dismissDialog.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
