/*
 * Click handler for a Taobao row that opens TaokeGoodDetailActivity, passing a TaokeConvertEntity
 * of the row's platform and the Taobao entity under the "taokeDetail" extra.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean

internal class TaobaoDetailClickListener(
    private val data: TaobaoListEntity,
    private val adapter: TaokeRecommendAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // No activity starts when the adapter has no context. The platform comes from dataList at
        // the captured position, which must hold a TaokeRecommendProductBean, or the cast throws.
        adapter.context?.startActivity(
            Intent(adapter.context, TaokeGoodDetailActivity::class.java)
                .putExtra("taokeDetail", TaokeConvertEntity((adapter.dataList[position] as TaokeRecommendProductBean).platform, data))
        )
    }
}
