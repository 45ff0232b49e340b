/*
 * Binds each goods item to a card showing its picture, its name, the lowest SKU selling price and
 * that SKU's market price. A tap opens the goods detail route with the product id.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * 电票福利（DPFL）页签的商品：图、名称和最低售价，点击进入商品详情。
 */
class DPFLServiceNavAdapter(private val mContext: Context, private var mData: List<GoodsDetail>) :
    RecyclerView.Adapter<DPFLServiceNavAdapter.GoodsHolder>() {

    /**
     * Replaces the list and redraws all cards.
     */
    fun setData(data: List<GoodsDetail>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mt_detail_list, parent, false))

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        val goods = mData[position]
        holder.tvTitle.text = goods.productName
        // Picks the cheapest SKU by selling price. A SKU with no selling price counts as
        // Double.MAX_VALUE, so it wins only when no SKU has a price. Example: prices 30, null and
        // 25 select the 25 SKU. Null or empty skus give no SKU, and both price texts become null.
        val sku = goods.skus?.minByOrNull { it.sellingPrice ?: Double.MAX_VALUE }
        holder.tvPrice.text = sku?.sellingPrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) }
        // The market price comes from the same cheapest SKU, not from the lowest market price
        // among all SKUs.
        holder.tvMarketPrice.text = sku?.let { "¥" + StringUtils.formatDoubleTrimmed(it.marketPrice) }
        Glide.with(mContext).load(ApiUrls.toXFolderUrl(goods.productPic))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.ivPic)
        holder.itemView.setOnClickListener {
            // Routes by name through Router, with the product id in a Bundle under "productId".
            Router.build("NewGoodsDetailActivity").with(Bundle().apply { putString("productId", goods.productId) }).go(mContext)
        }
    }

    override fun getItemCount() = mData.size

    class GoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.ivPic)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvMarketPrice: TextView = itemView.findViewById(R.id.tvMarketPrice)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
