/*
 * Reuses the parent's binding for a single-column list and changes only the row layout and the
 * click classes. Platform goods get the *GoodsClickListener classes and own goods
 * GoodsDetailClickListener in place of the parent's ones, while ads keep TaokeAdClickListener. The
 * holder is still the parent's GoodsHolder, so the linear layout must contain the same view ids.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.View
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeAdEntity
import com.daltavio.base.entity.base.WphListEntity
import kotlin.jvm.internal.Ref

/**
 * 返利商品单列列表：与 TaokeRecommendAdapter 同样的行，图片在左、信息在右。
 */
open class TaokeRecommendLinearAdapter(context: Context?) : TaokeRecommendAdapter(context) {

    /**
     * Read when the parent's onCreateViewHolder inflates each row.
     */
    override val itemLayout: Int = R.layout.item_taoke_recommend_linear

    /**
     * Data of any type not listed, null included, gets a click that does nothing.
     */
    override fun clickListener(data: Any?, platform: String?, transform: RoundedBitmapTransform,
                               position: Int, holder: GoodsHolder): (View?) -> Unit = when (data) {
        is TaobaoListEntity -> TaobaoGoodsClickListener(data, this, position, holder)
        is JdListEntity -> JdGoodsClickListener(data, this, position, holder)
        is PddListEntity -> PddGoodsClickListener(data, this, position, holder)
        is WphListEntity -> WphGoodsClickListener(data, this, position, holder)
        is GoodsDetail -> GoodsDetailClickListener(data, Ref.ObjectRef(), Ref.ObjectRef(), this, position, holder)
        is TaokeAdEntity -> TaokeAdClickListener(data, transform, this, position, holder)
        else -> { _ -> }
    }
}
