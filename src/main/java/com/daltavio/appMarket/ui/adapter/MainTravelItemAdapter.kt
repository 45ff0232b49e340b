/*
 * Binds a list of GoodsDetail products into travel item cards, each with a top-rounded image, a
 * name with an optional description tag, up to two tag labels and a price line. setData replaces
 * the whole list and rebinds every row. setCategoryId only stores a value that is passed to
 * TravelDetailActivity when a card is tapped. onBindViewHolder resets every view it may hide or
 * change in both branches, because holders are recycled between products. It logs any exception
 * from binding instead of throwing it, so a failing row can stay partly bound.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.TravelDetailActivity
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.CommTagTextView
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewClickUtils
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

class MainTravelItemAdapter(var mContext: Context?) : RecyclerView.Adapter<MainTravelItemAdapter.ItemHolder>() {

    /**
     * The click handler reads this when a card is tapped, not when it is bound, so a later
     * setCategoryId also affects rows already on screen.
     */
    private var categoryId: String? = null

    /**
     * A null list counts as empty in getItemCount.
     */
    private var datas: List<GoodsDetail>? = null

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds all rows.
     */
    fun setData(goodsList: List<GoodsDetail>?) {
        this.datas = goodsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_travel_main, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        try {
            datas?.let {
                val data = it[position]
                // The corner radius is 20 design units, scaled to the current screen width by
                // AutoUtils.
                val trans = RoundedBitmapTransform(mContext, AutoUtils.getPercentWidthSize(20).toFloat())
                trans.setSquareCorners(true, true, false, false)
                Glide.with(mContext)
                    .load(ApiUrls.toXFolderUrl(data.productPic))
                    .bitmapTransform(trans)
                    .placeholder(R.mipmap.ic_travel_sku_nopic)
                    .error(R.mipmap.ic_travel_sku_nopic)
                    .into(holder.icon)
                holder.name.text = data.productName
                // Padding is set in both branches, so a recycled holder never keeps the top
                // padding of 10 scaled units from an earlier product that had no description.
                if (data.productDesc.isNullOrEmpty()) {
                    holder.name.text = data.productName
                    holder.nameLayout.setPadding(0, AutoUtils.getPercentWidthSize(10), 0, 0)
                } else {
                    //填充文本和角标
                    holder.name.setGradientTextTag(data.productName, data.productDesc, 33)
                    holder.nameLayout.setPadding(0, 0, 0, 0)
                }
                // The whole tag row is hidden only when both tags are empty. Otherwise each tag
                // view gets its own visibility, so a stale tag from a recycled row is not shown.
                if (data.tag.isNullOrEmpty() && data.detailsTag.isNullOrEmpty()) {
                    holder.tagsLayout.visibility = View.GONE
                } else {
                    holder.tagsLayout.visibility = View.VISIBLE
                    if (data.tag.isNullOrEmpty()) {
                        holder.tag.visibility = View.GONE
                    } else {
                        holder.tag.visibility = View.VISIBLE
                        holder.tag.text = data.tag
                    }

                    if (data.detailsTag.isNullOrEmpty()) {
                        holder.detailsTag.visibility = View.GONE
                    } else {
                        holder.detailsTag.visibility = View.VISIBLE
                        holder.detailsTag.text = data.detailsTag

                    }
                }
                // These resets run before the SKU check, so a product with no SKUs, or no priced
                // SKU, shows an empty price and no market price.
                holder.price.text = ""
                holder.markPrice.visibility = View.GONE
                data.skus?.let { skuItems ->
                    val pricedItems = skuItems.filter { it.sellingPrice != null }
                    if (pricedItems.size > 0) {
                        // show the sku with the lowest selling price
                        val skuItem = pricedItems.sortedWith(SkusPriceComparator())[0]
                        val priceStr = skuItem.sellingPrice
                        holder.price.text = StringUtils.formatPrice("¥" + StringUtils.formatDoubleTrimmed(priceStr!!))
                        // If the market price equals the selling price, it is hidden. For 99.5
                        // against 129.0, it shows "¥" plus the trimmed 129.0 with a strikethrough.
                        if (skuItem.sellingPrice == skuItem.marketPrice) {
                            holder.markPrice.visibility = View.GONE
                        } else {
                            holder.markPrice.visibility = View.VISIBLE
                            holder.markPrice.text = "¥" + StringUtils.formatDoubleTrimmed(skuItem.marketPrice)
                            // Assigning the flags replaces any paint flags already set, keeping
                            // only anti-aliasing and strikethrough.
                            holder.markPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }
                }
                // The listener captures this row's product. Tapping starts the detail screen with
                // its productId, and does nothing when mContext is null.
                ViewClickUtils.setOnClick(holder.itemView) {
                    mContext?.let { context ->
                        TravelDetailActivity.start(context, data.productId, categoryId)
                    }
                }
            }
        } catch (e: Exception){
            // Only the stack trace is logged, and the row keeps whatever was bound before the
            // failure.
            LogUtils.error(Log.getStackTraceString(e))
        }
    }

    private class SkusPriceComparator : Comparator<Skus> {
        override fun compare(skusItem1: Skus, skusItem2: Skus): Int {
            // compareValues puts nulls before non-null values, but nulls are already filtered out
            // before this comparator is used.
            return compareValues(skusItem1.sellingPrice, skusItem2.sellingPrice)
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AutoImage = itemView.findViewById(R.id.ivIcon)
        val name: CommTagTextView = itemView.findViewById(R.id.tvName)
        val markPrice: TextView = itemView.findViewById(R.id.tvMarkPrice)
        val price: TextView = itemView.findViewById(R.id.tvPrice)
        val detailsTag: TextView = itemView.findViewById(R.id.tvDetailsTag)
        val tag: TextView = itemView.findViewById(R.id.tvTag)
        val tagsLayout: AutoLinearLayout = itemView.findViewById(R.id.llytTags)
        val nameLayout: AutoLinearLayout = itemView.findViewById(R.id.llytName)
        init {
            // This scales the inflated item layout once per holder, when the holder is created.
            AutoUtils.autoSize(itemView)
        }
    }
}
