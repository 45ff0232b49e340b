/*
 * Handles a click on a WphListEntity row: it records an analytics event with the goods name, then
 * opens TaokeGoodDetailActivity with a TaokeConvertEntity built from the item.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.View
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.ui.activity.TaokeGoodDetailActivity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent

internal class WphGoodsClick(private val data:WphListEntity, private val adapter: MallJRBTItemAdapter,private val position:Int, private val holder: MallJRBTItemAdapter.ItemHolder): (View?) -> Unit {
    override fun invoke(v: View?) {
        // A null goodsName skips only the event; the screen still opens.
        data.goodsName?.let {
            val event = hashMapOf(
                UmengId.BUSINESS_NAME to it
            )
            MobclickAgent.onEvent(adapter.context, UmengId.V770_JINRIBITUI, event)
        }
        // Nothing starts when the adapter has no context. The platform is the fixed WPH value, so
        // the adapter list item is not read or cast.
        adapter.context?.startActivity(
            Intent(
                adapter.context,
                TaokeGoodDetailActivity::class.java
            ).putExtra(
                "taokeDetail",
                TaokeConvertEntity(PlatformType.WPH.value,data)
            )
        )
    }
}
