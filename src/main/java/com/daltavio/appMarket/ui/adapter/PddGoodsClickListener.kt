/*
 * Launches TaokeGoodDetailActivity when a row is clicked. The row's PddListEntity goes into the
 * intent inside a TaokeConvertEntity, tagged with the platform value of the adapter item at the
 * bound position.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean

internal class PddGoodsClickListener(
		private val data: PddListEntity,
		private val adapter: TaokeRecommendLinearAdapter,
		private val position: Int,
		private val holder: RecyclerView.ViewHolder
) : (View?) -> Unit {
	override fun invoke(view: View?) {
		// The adapter item at position must be a TaokeRecommendProductBean, or the cast throws
		// ClassCastException; a null context skips the launch entirely.
		adapter.context?.startActivity(Intent(adapter.context, TaokeGoodDetailActivity::class.java)
				.putExtra("taokeDetail", TaokeConvertEntity((adapter.dataList[position] as TaokeRecommendProductBean).platform, data)))
	}
}
