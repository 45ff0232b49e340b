/*
 * Click handler for a goods row. It fills a Bundle with the product id, and with the commission
 * and coupon amount when they are present, then routes to NewGoodsDetailActivity from the
 * adapter's context.
 */
package com.daltavio.appMarket.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.Router
import com.daltavio.base.entity.appMarket.GoodsDetail
import kotlin.jvm.internal.Ref

internal class GoodsDetailRouteClickListener(
    private val data: GoodsDetail,
    private val commission: Ref.ObjectRef<String?>,
    private val couponAmount: Ref.ObjectRef<Double?>,
    private val adapter: TaokeRecommendAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        val bundle = Bundle()
        bundle.putString("productId", data.productId)
        // The Ref holders are read at click time, so values written after construction are sent. A
        // null element leaves its key out of the bundle.
        commission.element?.let { bundle.putString("commission", it) }
        couponAmount.element?.let { bundle.putDouble("couponAmount", it) }
        Router.build("NewGoodsDetailActivity").with(bundle).go(adapter.context)
    }
}
