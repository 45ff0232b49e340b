/*
 * Opens the goods detail screen through the Router by route name when a recommended row is
 * clicked. It passes the product id, plus commission and coupon amount when they are set.
 */
package com.daltavio.appMarket.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.Router
import com.daltavio.base.entity.appMarket.GoodsDetail
import kotlin.jvm.internal.Ref

internal class GoodsDetailClickListener(
		private val data: GoodsDetail,
		private val commission: Ref.ObjectRef<String?>,
		private val couponAmount: Ref.ObjectRef<Double?>,
		private val adapter: TaokeRecommendLinearAdapter,
		private val position: Int,
		private val holder: RecyclerView.ViewHolder
) : (View?) -> Unit {
	override fun invoke(view: View?) {
		val bundle = Bundle()
		bundle.putString("productId", data.productId)
		// The Ref holders are read at click time rather than at construction, so later updates are
		// seen; a null value leaves its key out of the bundle.
		commission.element?.let { bundle.putString("commission", it) }
		couponAmount.element?.let { bundle.putDouble("couponAmount", it) }
		Router.build("NewGoodsDetailActivity")
				.with(bundle).go(adapter.context)
	}

}
