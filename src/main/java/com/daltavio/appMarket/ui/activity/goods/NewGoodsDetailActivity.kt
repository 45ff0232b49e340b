/*
 * Reuses the goods detail flow and, through the onGoodsShown hook that runs after each successful
 * load, shows or hides the rebate and coupon badges based on extras from the list.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.view.View
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.utils.StringUtils

/**
 * 新版自营商品详情（从返利推荐列表进入）：在商品详情之外显示列表带来的返利 "commission" 和券额 "couponAmount"。
 */
@Route(value = ["NewGoodsDetailActivity"])
class NewGoodsDetailActivity : GoodsDetailActivity() {

    override fun onGoodsShown(detail: GoodsDetail) {
        val commission = intent.getStringExtra("commission")
        val tvCommission = findViewById<TextView>(R.id.tvCommission)
        // Both a missing and an empty "commission" hide the rebate badge.
        if (commission.isNullOrEmpty()) {
            tvCommission.visibility = View.GONE
        } else {
            tvCommission.visibility = View.VISIBLE
            tvCommission.text = "返${StringUtils.formatDoubleTrimmed(commission)}元"
        }
        val tvCoupon = findViewById<TextView>(R.id.tvCoupon)
        // The badge depends on whether the extra is present, not on its value, so a couponAmount
        // of 0.0 is still shown.
        if (intent.hasExtra("couponAmount")) {
            tvCoupon.visibility = View.VISIBLE
            tvCoupon.text = "券${StringUtils.formatDoubleTrimmed(intent.getDoubleExtra("couponAmount", 0.0))}元"
        } else {
            tvCoupon.visibility = View.GONE
        }
    }
}
