/*
 * Click handler for a JD row that opens TaokeGoodDetailActivity, passing a TaokeConvertEntity of
 * the row's platform and the JD entity under the "taokeDetail" extra.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean

internal class JdDetailClickListener(
    private val data: JdListEntity,
    private val adapter: TaokeRecommendAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // No activity starts when the adapter has no context. The dataList item at the captured
        // position must be a TaokeRecommendProductBean, or the cast throws.
        adapter.context?.startActivity(
            Intent(adapter.context, TaokeGoodDetailActivity::class.java)
                .putExtra("taokeDetail", TaokeConvertEntity((adapter.dataList[position] as TaokeRecommendProductBean).platform, data))
        )
    }
}
