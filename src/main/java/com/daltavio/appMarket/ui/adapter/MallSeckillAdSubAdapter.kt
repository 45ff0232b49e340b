/*
 * Shows one card per navigation entity with its name and picture. When a promotion with the same
 * schemeNo exists, the card also shows that promotion's first SKU name and sale price. Entities
 * and promotions are set together through setPromotionsData. A tap hands the entity to
 * NavExtendParameterUtil.navigateByEntity.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * 商城营销活动（秒杀）的两张卡片：活动名和图，有推广信息时再显示活动的首个商品和活动价；点击按活动的导航参数跳转。
 */
class MallSeckillAdSubAdapter(private val context: Context?) : RecyclerView.Adapter<MallSeckillAdSubAdapter.ItemHolder>() {

    private var datas: List<NavChildsEntity> = listOf()
    /**
     * Null means there is no promotion data, and every card then hides its SKU and price.
     */
    private var promotions: List<PromotionsResult.DatasBean>? = null

    fun setPromotionsData(datas: List<NavChildsEntity>?, promotions: List<PromotionsResult.DatasBean>?) {
        // A null entity list becomes empty, which gives zero cards.
        this.datas = datas ?: listOf()
        this.promotions = promotions
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mall_seckill_ad, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val entity = datas[position]
        holder.tvName.text = entity.navName
        Glide.with(holder.itemView.context).load(ApiUrls.toXFolderUrl(entity.navPictureUri))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.ivPic)
        // Finds the first promotion whose schemeNo equals the entity's, then takes that
        // promotion's first SKU. Example: entity A with promotions [B, A(s1, s2)] shows s1. No
        // match, null promotions or an empty skuList leave sku null.
        val sku = promotions?.firstOrNull { it.schemeNo == entity.schemeNo }?.skuList?.firstOrNull()
        if (sku == null) {
            holder.tvSku.visibility = View.GONE
            holder.tvPrice.visibility = View.GONE
        } else {
            // Visibility is reset on every bind because a recycled holder may still be hidden from
            // an earlier card.
            holder.tvSku.visibility = View.VISIBLE
            holder.tvPrice.visibility = View.VISIBLE
            holder.tvSku.text = sku.skuName
            // A missing sale price leaves the price view visible but empty.
            holder.tvPrice.text = sku.salePrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) }
        }
        holder.itemView.setOnClickListener { context?.let { NavExtendParameterUtil.navigateByEntity(it, entity) } }
    }

    override fun getItemCount() = datas.size

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.ivPic)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvSku: TextView = itemView.findViewById(R.id.tvSku)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
