/*
 * Handles a click on a GoodsDetail row by opening the goods detail screen through the router,
 * passing the product id and any known commission and coupon amount, then recording an analytics
 * event named with the product name.
 */
package com.daltavio.appMarket.ui.adapter

import android.os.Bundle
import android.view.View
import com.chenenyu.router.Router
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref

internal class GoodsDetailClick(private val data:GoodsDetail, private val commission:Ref.ObjectRef<String?>,private val couponAmount:Ref.ObjectRef<Double?>, private val adapter: MallJRBTItemAdapter,private val position:Int, private val holder: MallJRBTItemAdapter.ItemHolder): (View?) -> Unit {
    override fun invoke(v: View?) {
        Router.build("NewGoodsDetailActivity").with(Bundle().apply {
            putString("productId", data.productId)
            // Both holders are read when the click happens, not when this handler is built, so
            // values set later are still sent; a null value leaves its key out.
            commission.element?.let { putString("commission", it) }
            couponAmount.element?.let { putDouble("couponAmount", it) }
        }).go(adapter.context)
        data.productName?.let {
            val event = hashMapOf(
                UmengId.BUSINESS_NAME to it
            )
            MobclickAgent.onEvent(adapter.context, UmengId.V770_JINRIBITUI, event)
        }
    }
}
