/*
 * Reuses the single-column rebate list, but supplies its own holder type and its own click
 * handlers.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.View
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeAdEntity
import com.daltavio.base.entity.base.WphListEntity
import kotlin.jvm.internal.Ref

/**
 * 商城“今日必推”列表：单列返利商品，点击时另记一次必推统计。
 */
class MallJRBTItemAdapter(context: Context?) : TaokeRecommendLinearAdapter(context) {

    /**
     * Gives a read-only view of the inherited dataList, read again on each access.
     */
    val list: List<Any>
        get() = dataList

    /**
     * Every holder this adapter creates is an ItemHolder, and the cast in clickListener depends on
     * that.
     */
    override fun createHolder(view: View) = ItemHolder(view)

    override fun clickListener(data: Any?, platform: String?, transform: RoundedBitmapTransform,
                               position: Int, holder: GoodsHolder): (View?) -> Unit {
        holder as ItemHolder
        // The handler is chosen by the runtime class of the data item, with one handler per entity
        // type. Any other type gets a listener that does nothing. The GoodsDetail branch passes
        // two new, empty ObjectRef holders.
        return when (data) {
            is TaobaoListEntity -> TaobaoGoodsClick(data, this, position, holder)
            is JdListEntity -> JdGoodsClick(data, this, position, holder)
            is PddListEntity -> PddGoodsClick(data, this, position, holder)
            is WphListEntity -> WphGoodsClick(data, this, position, holder)
            is GoodsDetail -> GoodsDetailClick(data, Ref.ObjectRef(), Ref.ObjectRef(), this, position, holder)
            is TaokeAdEntity -> TaokeAdClickListener(data, transform, this, position, holder)
            else -> { _ -> }
        }
    }

    class ItemHolder(itemView: View) : GoodsHolder(itemView)
}
