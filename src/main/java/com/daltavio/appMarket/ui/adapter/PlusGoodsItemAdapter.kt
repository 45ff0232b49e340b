/*
 * Binds PLUS goods cells from a list of GoodsDetail: each cell shows its cheapest priced SKU and,
 * on tap, opens the goods detail route through Router with the product id and the block's
 * category. The list is kept by reference and setData redraws everything. setCategoryId does not
 * redraw but is read at tap time. The family page subclasses it to recolour the price.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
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
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.UmengId
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

/**
 * Cells of the PLUS goods grid (PlusGoodsAdapter): picture, name, the lowest selling price of the
 * goods' SKUs and, when it differs, the struck market price of that SKU. A tap opens the goods
 * detail ("NewGoodsDetailActivity") with the product and the category of the block.
 */
open class PlusGoodsItemAdapter(var mContext: Context?) : RecyclerView.Adapter<PlusGoodsItemAdapter.GoodsHolder>() {

    private var datas: List<GoodsDetail>? = null
    private var categoryId: String? = null

    /**
     * No redraw needed: the click handler reads this field when tapped, so a later value also
     * applies to cells already bound.
     */
    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    fun setData(datas: List<GoodsDetail>?) {
        this.datas = datas
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = datas?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder =
        GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plus_goods, parent, false))

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        // A position outside the list returns early and leaves the holder unchanged.
        val goods = datas?.getOrNull(position) ?: return
        try {
            mContext?.let { Glide.with(it).load(ApiUrls.toXFolderUrl(goods.productPic)).into(holder.icon) }
            holder.name.text = goods.productName
            // SKUs without a selling price are ignored: prices 99.0, null and 79.5 pick the 79.5
            // SKU, and with no priced SKU the price is blanked.
            val sku = goods.skus?.filter { it.sellingPrice != null }?.minByOrNull { it.sellingPrice!! }
            if (sku == null) {
                holder.price.text = ""
                holder.markPrice.visibility = View.GONE
            } else {
                holder.price.text = "¥" + StringUtils.formatDoubleTrimmed(sku.sellingPrice!!)
                // A market price of 99.0 against a selling price of 79.5 shows the struck market
                // price; an equal or lower one hides it.
                if (sku.marketPrice > sku.sellingPrice!!) {
                    holder.markPrice.visibility = View.VISIBLE
                    holder.markPrice.text = "¥" + StringUtils.formatDoubleTrimmed(sku.marketPrice)
                    // The flags are assigned rather than added, so the paint ends with exactly
                    // anti-aliasing plus strike-through.
                    holder.markPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    holder.markPrice.visibility = View.GONE
                }
            }
            // The analytics event with the product name is sent before navigating; with a null
            // context only the event call is made.
            ViewClickUtils.setOnClick(holder.itemView) {
                val map = HashMap<String, String>()
                map[UmengId.BUSINESS_NAME] = goods.productName ?: ""
                MobclickAgent.onEvent(mContext, UmengId.v720Pluszstj, map)
                mContext?.let { context ->
                    Router.build("NewGoodsDetailActivity").with(Bundle().apply {
                        putString("productId", goods.productId)
                        putString("categoryId", categoryId)
                    }).go(context)
                }
            }
        } catch (e: Exception) {
            // Any failure while binding is logged and the remaining steps are skipped, so the cell
            // can keep what its recycled holder showed.
            LogUtils.logError(Log.getStackTraceString(e))
        }
    }

    class GoodsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val name: TextView = view.findViewById(R.id.tvName)
        val price: TextView = view.findViewById(R.id.tvPrice)
        val markPrice: TextView = view.findViewById(R.id.tvMarkPrice)

        init {
            AutoUtils.autoSize(view)
        }
    }
}
