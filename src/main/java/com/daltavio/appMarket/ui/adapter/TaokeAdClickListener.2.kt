package com.daltavio.appMarket.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.base.TaokeAdEntity
import com.daltavio.base.utils.NavExtendParameterUtil

internal class TaokeAdClickListener(
		private val data: TaokeAdEntity,
		private val transform: RoundedBitmapTransform,
		private val adapter: TaokeRecommendLinearAdapter,
		private val position: Int,
		private val holder: RecyclerView.ViewHolder
) : (View?) -> Unit {
	override fun invoke(view: View?) {
		// With no context or an empty adUrl, the click is ignored. This check is what keeps the
		// two !! below from throwing.
		if (adapter.context == null || data.adUrl.isNullOrEmpty())
			return
		NavExtendParameterUtil.navigateByNative(adapter.context!!, data.adUrl!!)
	}
}
