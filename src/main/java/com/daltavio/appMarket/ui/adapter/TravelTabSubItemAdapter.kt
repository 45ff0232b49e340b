/*
 * Binds a list of GoodsDetail items into travel product cards in a RecyclerView. Each card shows a
 * rounded product image, the name, optional tags, the cheapest SKU's price with a smaller decimal
 * part, and a struck-through market price when it differs. setData replaces the list and refreshes
 * every row, while the category ID from setCategoryId is only read when a card is clicked to open
 * TravelDetailActivity.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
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
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.UmengId
import com.daltavio.base.utils.clickWithTrigger
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

import java.util.HashMap

/**
 * mContext is used for inflating, image loading and starting the detail screen, but only the click
 * path checks it for null.
 */
class TravelTabSubItemAdapter(var mContext: Context?) : RecyclerView.Adapter<TravelTabSubItemAdapter.ItemHolder>() {

    /**
     * A null list counts as empty, so getItemCount returns 0 until setData supplies data.
     */
    private var datas: List<GoodsDetail>? = null

    override fun getItemCount(): Int {
        return if (datas != null) datas!!.size else 0
    }

    /**
     * The click listener reads this field at click time, not at bind time, so a later
     * setCategoryId also affects rows that are already bound.
     */
    private var categoryId: String? = null

    /**
     * 保存商品列表的分类ID， 跳转到详情页面时使用
     */
    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    fun setData(data: List<GoodsDetail>?) {
        datas = data
        // Every visible row is rebound, because no finer change information is kept.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_tab_sub, parent, false)
        return ItemHolder(view)

    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Any exception during binding is logged and swallowed, which can leave a recycled row
        // partly showing the previous item.
        try {
            if (datas != null) {
                val detail = datas!![position]
                // The corner radius is 20 design units scaled by AutoUtils to the screen width,
                // and a new transform is built on each bind.
                val transformation = RoundedBitmapTransform(mContext, AutoUtils.getPercentWidthSize(20).toFloat())
                transformation.setSquareCorners(true, true, false, false)
                Glide.with(mContext).load(ApiUrls.toXFolderUrl(detail.productPic)).bitmapTransform(transformation)
                        .placeholder(R.mipmap.ic_travel_sku_nopic)
                        .error(R.mipmap.ic_travel_sku_nopic)
                        .into(holder.icon)
                holder.name.text = detail.productName
                // Every visibility is set in both branches because recycled holders keep the
                // previous item's state. The tag row is hidden only when both tags are empty. For
                // example, tag "x" with a null detailsTag shows the row with only tagLabel.
                if (detail.tag.isNullOrEmpty() && detail.detailsTag.isNullOrEmpty()) {
                    holder.tagsLayout.visibility = View.GONE
                } else {
                    holder.tagsLayout.visibility = View.VISIBLE
                    if (detail.tag.isNullOrEmpty()) holder.tagLabel.visibility = View.GONE
                    else {
                        holder.tagLabel.visibility = View.VISIBLE
                        holder.tagLabel.text = detail.tag
                    }
                    if (detail.detailsTag.isNullOrEmpty()) holder.detailsTag.visibility = View.GONE
                    else {
                        holder.detailsTag.visibility = View.VISIBLE
                        holder.detailsTag.text = detail.detailsTag
                    }
                }
                if (detail.skus != null && detail.skus!!.size > 0) {
                    // cheapest SKU first
                    val sku = detail.skus!!.sortedBy { it.sellingPrice }[0]
                    val fullPrice = StringUtils.formatDoubleTrimmed(sku.sellingPrice)
                    var price = "" + fullPrice
                    if (TextUtils.isEmpty(price)) {
                        holder.priceUnit.visibility = View.GONE
                    } else {
                        holder.priceUnit.visibility = View.VISIBLE
                    }
                    // The span covers the text from the decimal point to the end. For "88.5",
                    // index is 2, so ".5" is drawn at 0.647 of the normal size. Whole numbers have
                    // no point and are set as plain text.
                    var index = price.indexOf(".")
                    if (index >= 0) {
                        val span = SpannableString(price)
                        span.setSpan(RelativeSizeSpan(0.647f), index, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.price.text = span
                    } else {
                        holder.price.text = price
                    }
                    // The values are compared with exact equality, so the market price appears
                    // whenever the two differ at all.
                    if (sku.sellingPrice == sku.marketPrice) {
                        holder.tvMarkPrice.visibility = View.GONE
                    } else {
                        holder.tvMarkPrice.visibility = View.VISIBLE
                        holder.tvMarkPrice.text = "¥" + StringUtils.formatNullableDoubleTrimmed(sku.marketPrice)
                        // Assigning flags replaces the paint's existing flags with strike-through
                        // plus anti-aliasing.
                        holder.tvMarkPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    }
                } else {
                    // Without SKUs the currency unit and market price are hidden and the price is
                    // cleared.
                    holder.priceUnit.visibility = View.GONE
                    holder.price.text = ""
                    holder.tvMarkPrice.visibility = View.GONE
                }

                // The listener is reassigned on every bind, so it captures the item currently at
                // this position. If mContext is null, a click does nothing.
                holder.itemView.clickWithTrigger {
                    val params = HashMap<String, String>()
                    params.put(UmengId.BUSINESS_NAME, detail.productName)


                    mContext?.let { TravelDetailActivity.start(it, detail.productId, categoryId) }
                }

            }

        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Views are looked up once per holder. AutoUtils.autoSize then scales the item's dimensions
     * for the screen before any binding happens.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AutoImage
        val name: TextView
        val priceUnit: TextView
        val tvMarkPrice: TextView
        val price: TextView
        val detailsTag: TextView
        val tagLabel: TextView
        val tagsLayout: AutoLinearLayout

        init {
            icon = itemView.findViewById(R.id.ivIcon)
            name = itemView.findViewById(R.id.tvName)
            priceUnit = itemView.findViewById(R.id.tvPriceUnit)
            tvMarkPrice = itemView.findViewById(R.id.tvMarkPrice)
            price = itemView.findViewById(R.id.tvPrice)
            detailsTag = itemView.findViewById(R.id.tvDetailsTag)
            tagLabel = itemView.findViewById(R.id.tvTag)
            tagsLayout = itemView.findViewById(R.id.llytTags)
            AutoUtils.autoSize(itemView)
        }
    }
}
