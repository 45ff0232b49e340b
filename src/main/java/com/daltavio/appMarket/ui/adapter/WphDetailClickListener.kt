/*
 * Click handler for a WPH row that opens TaokeGoodDetailActivity with a TaokeConvertEntity of the
 * WPH platform value and the entity, under the "taokeDetail" extra.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.WphListEntity

internal class WphDetailClickListener(
    private val data: WphListEntity,
    private val adapter: TaokeRecommendAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // The platform is fixed as PlatformType.WPH instead of being read from dataList, so no
        // cast on the adapter's rows takes place. A null context starts nothing.
        adapter.context?.startActivity(
            Intent(adapter.context, TaokeGoodDetailActivity::class.java)
                .putExtra("taokeDetail", TaokeConvertEntity(PlatformType.WPH.value, data))
        )
    }
}
