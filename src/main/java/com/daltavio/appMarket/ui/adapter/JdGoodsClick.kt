/*
 * Handles a click on a JdListEntity row: it records an analytics event with the SKU name, then
 * opens TaokeGoodDetailActivity with a TaokeConvertEntity that pairs the row's platform with the
 * item.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent

internal class JdGoodsClick(private val data:JdListEntity, private val adapter: MallJRBTItemAdapter,private val position:Int, private val holder: MallJRBTItemAdapter.ItemHolder): (View?) -> Unit {
    override fun invoke(v: View?) {
        // A null skuName skips only the event; the screen still opens.
        data.skuName?.let {
            val event = hashMapOf(
                UmengId.BUSINESS_NAME to it
            )
            MobclickAgent.onEvent(adapter.context, UmengId.V770_JINRIBITUI, event)
        }
        // Nothing starts when the adapter has no context. The item at position must be a
        // TaokeRecommendProductBean, or the cast throws ClassCastException.
        adapter.context?.startActivity(
            Intent(
                adapter.context,
                TaokeGoodDetailActivity::class.java
            ).putExtra(
                "taokeDetail",
                TaokeConvertEntity((adapter.list[position] as TaokeRecommendProductBean).platform,data)
            )
        )
    }
}
