/*
 * Coupon-selection listener that dismisses the given dialog through DialogUtils whenever a coupon
 * is selected; the position is ignored.
 */
package com.daltavio.appMarket.ui.widget

import android.app.Dialog
import com.daltavio.appMarket.ui.adapter.SelectableCouponAdapter
import com.daltavio.base.utils.DialogUtils

class DismissDialogOnItemClick(private val dialog: Dialog): SelectableCouponAdapter.OnCouponSelectListener {

    override fun onCouponSelected(position: Int) {
        DialogUtils.dismissDialog(dialog)
    }

}
