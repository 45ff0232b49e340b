/*
 * Closes the held dialog whenever a coupon is selected; the selected position is ignored, so every
 * choice dismisses it.
 */
package com.daltavio.appMarket.ui.fragment

import android.app.Dialog
import com.daltavio.appMarket.ui.adapter.SelectableCouponAdapter
import com.daltavio.base.utils.DialogUtils

/**
 * 选择选项后关闭对话框的监听
 */
internal class DialogDismissChoiceListener(private val dialog: Dialog?) : SelectableCouponAdapter.OnCouponSelectListener {
    override fun onCouponSelected(position: Int) {
        DialogUtils.dismissDialog(dialog)
    }
}
