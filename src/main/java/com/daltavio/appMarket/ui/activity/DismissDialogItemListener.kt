/*
 * Dismisses the given dialog whenever a coupon is selected, whichever position was chosen.
 */
package com.daltavio.appMarket.ui.activity

import android.app.Dialog
import com.daltavio.appMarket.ui.adapter.SelectableCouponAdapter
import com.daltavio.base.utils.DialogUtils

internal class DismissDialogItemListener(private val dialog: Dialog) : SelectableCouponAdapter.OnCouponSelectListener {
    override fun onCouponSelected(position: Int) {
        DialogUtils.dismissDialog(dialog)
    }

}
