/*
 * Binds mixed rebate rows in one view type: each item is either a TaokeRecommendProductBean or, in
 * own-goods lists, a bare GoodsDetail that is wrapped as FZS. TaokeGoodsDisplay.of turns the row
 * into texts, the picture loads with rounded corners, and clickListener picks a listener class by
 * the type of the parsed data. Subclasses change the row layout through itemLayout and
 * createHolder, and the click routing through clickListener. setData replaces dataList's contents
 * and redraws.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.common.TaokeType
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeAdEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.utils.ApiUrls
import com.zhy.autolayout.utils.AutoUtils
import kotlin.jvm.internal.Ref

/**
 * 返利商品（淘宝、京东、拼多多、唯品会、自营、广告）两列瀑布流。每行是一个 TaokeRecommendProductBean（自营列表也可直接给 GoodsDetail）；
 * 点击平台商品进入返利详情，自营商品进入商品详情，广告按其导航参数跳转。
 */
open class TaokeRecommendAdapter(var context: Context?) : RecyclerView.Adapter<TaokeRecommendAdapter.GoodsHolder>() {

    /**
     * Holds beans or bare goods; any item that is not a bean is wrapped as FZS and parsed as
     * GoodsDetail.
     */
    val dataList: MutableList<Any> = ArrayList()

    /**
     * Read in onCreateViewHolder, so an override changes the layout of every row.
     */
    protected open val itemLayout: Int = R.layout.item_taoke_recommend

    /**
     * The items are copied into dataList; a null list clears it.
     */
    fun setData(data: List<Any>?) {
        dataList.clear()
        data?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    /**
     * Inflates from parent.context rather than the stored context, so a null context still works
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder =
        createHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    protected open fun createHolder(view: View) = GoodsHolder(view)

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        // Own goods lists hand in GoodsDetail rows directly.
        val item = dataList[position]
        // E.g. a GoodsDetail item becomes a bean with FZS_CODE, then goes through JSON back to a
        // GoodsDetail.
        val bean = item as? TaokeRecommendProductBean ?: TaokeRecommendProductBean(TaokeType.FZS_CODE, item)
        // The JSON round trip runs again on every bind of the row.
        val display = TaokeGoodsDisplay.of(bean)
        // A new transform is made on each bind, with a radius of 12 scaled to the screen width;
        // the same transform is also handed to the ad click listener.
        val transform = RoundedBitmapTransform(holder.itemView.context, AutoUtils.getPercentWidthSize(12).toFloat())
        Glide.with(holder.itemView.context).load(ApiUrls.toXFolderUrl(display.pic))
            .bitmapTransform(transform)
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.ivIcon)
        // Ad rows hide the info block and show only the picture, though their texts are still set.
        val isAd = display.data is TaokeAdEntity
        holder.goodsInfo.visibility = if (isAd) View.GONE else View.VISIBLE
        holder.tvName.text = display.title
        // Own goods and ads carry icon 0, so their badge is hidden.
        if (display.platformIcon != 0) {
            holder.ivPlatform.visibility = View.VISIBLE
            holder.ivPlatform.setImageResource(display.platformIcon)
        } else {
            holder.ivPlatform.visibility = View.GONE
        }
        holder.tvPrice.text = display.price
        holder.tvMarketPrice.text = display.marketPrice
        // Replaces all paint flags with anti-alias plus strike-through, so the platform price
        // shows crossed out.
        holder.tvMarketPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        // A null or empty commission hides the view; e.g. "3.5" shows "返3.5元".
        if (display.commission.isNullOrEmpty()) {
            holder.tvCommission.visibility = View.GONE
        } else {
            holder.tvCommission.visibility = View.VISIBLE
            holder.tvCommission.text = "返${display.commission}元"
        }
        // Built at bind with this row's position and holder.
        val click = clickListener(display.data, bean.platform, transform, position, holder)
        holder.itemView.setOnClickListener { click(it) }
    }

    /**
     * The click of one row: the listener class that belongs to this adapter for the goods' type.
     */
    protected open fun clickListener(data: Any?, platform: String?, transform: RoundedBitmapTransform,
                                     position: Int, holder: GoodsHolder): (View?) -> Unit = when (data) {
        is TaobaoListEntity -> TaobaoDetailClickListener(data, this, position, holder)
        is JdListEntity -> JdDetailClickListener(data, this, position, holder)
        is PddListEntity -> PddDetailClickListener(data, this, position, holder)
        is WphListEntity -> WphDetailClickListener(data, this, position, holder)
        is GoodsDetail -> GoodsDetailRouteClickListener(data, Ref.ObjectRef(), Ref.ObjectRef(), this, position, holder)
        is TaokeAdEntity -> TaokeAdClickListener(data, transform, this, position, holder)
        else -> { _ -> }
    }

    /**
     * Every layout used with this holder must contain all seven ids, since each field is non-null.
     */
    open class GoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val ivPlatform: ImageView = itemView.findViewById(R.id.ivPlatform)
        val goodsInfo: View = itemView.findViewById(R.id.llytGoodsInfo)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvMarketPrice: TextView = itemView.findViewById(R.id.tvMarketPrice)
        val tvCommission: TextView = itemView.findViewById(R.id.tvCommission)

        init {
            AutoUtils.autoSize(itemView)
        }
    }

    /**
     * wrap gives an empty list for null and pairs each element with the same platform code; e.g.
     * wrap(JD_CODE, [a, b]) gives two JD beans.
     */
    companion object {
        /**
         * Wraps the goods of one platform list into rows of this adapter.
         */
        fun wrap(platform: String, list: List<Any>?): List<TaokeRecommendProductBean> =
            list?.map { TaokeRecommendProductBean(platform, it) } ?: listOf()

    }
}
