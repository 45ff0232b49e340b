/*
 * Launches TaokeGoodDetailActivity when a row is clicked, passing the row's WphListEntity wrapped
 * in a TaokeConvertEntity under the "taokeDetail" extra.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.WphListEntity

internal class WphGoodsClickListener(
		private val data: WphListEntity,
		private val adapter: TaokeRecommendLinearAdapter,
		private val position: Int,
		private val holder: RecyclerView.ViewHolder
) : (View?) -> Unit {
	override fun invoke(view: View?) {
		// The platform is fixed to PlatformType.WPH.value instead of read from adapter.dataList,
		// so no cast happens; a null context skips the launch.
		adapter.context?.startActivity(Intent(adapter.context, TaokeGoodDetailActivity::class.java)
				.putExtra("taokeDetail", TaokeConvertEntity(PlatformType.WPH.value, data)))
	}
}
