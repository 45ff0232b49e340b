/*
 * Passes its dialog to DialogUtils.dismissDialog when a coupon is selected, whatever the position,
 * so choosing a coupon ends the dialog.
 */
package com.daltavio.appMarket.ui.fragment

import android.app.Dialog
import com.daltavio.appMarket.ui.adapter.SelectableCouponAdapter
import com.daltavio.base.utils.DialogUtils

/**
 * 选中列表项时关闭对话框
 */
internal class DialogDismissCallback(private val dialog: Dialog) : SelectableCouponAdapter.OnCouponSelectListener {

    override fun onCouponSelected(position: Int) {
        DialogUtils.dismissDialog(dialog)
    }
}
