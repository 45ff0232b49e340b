/*
 * Adapter for a RecyclerView list that shows navigation ad entries first, followed by SKU cards.
 * Positions below skuAdList.size are ads, and every later position maps into mSkuList after
 * subtracting that count. setData and resetSkuAd swap the ad entries and redraw the whole list.
 * Binding restyles each SKU card from its checked flag and the global membership flags. Ad clicks
 * navigate directly, while SKU clicks go to the listener.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.Interface.ItemViewOnClickListener
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * The adapter never reassigns mSkuList. The checked, price and tag values used in binding are read
 * from the Skus objects at bind time.
 */
class MobileDataCreditAdapter(var mContext: Context, private var mSkuList: List<Skus>, var listener: ItemViewOnClickListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type codes tie getItemViewType to onCreateViewHolder and onBindViewHolder.
     */
    private val TYPE_AD = 1
    private val TYPE_ITEM = 2
    /**
     * The list starts empty, so until setData is called the list shows only SKU cards.
     */
    private var skuAdList: MutableList<NavChildsEntity> = mutableListOf()

    override fun getItemCount(): Int {
        // With 2 ads and 5 SKUs the list shows 7 rows.
        return mSkuList.size + skuAdList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 2 ads, positions 0 and 1 are ads, and position 2 is the first SKU.
        return if (position < skuAdList.size) {
            TYPE_AD
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_AD) {

            // The cast holds because onCreateViewHolder builds an AdHolder exactly for TYPE_AD.
            holder as MobileDataCreditAdapter.AdHolder
            // Ads have no checked state, so they always get the unselected card styling.
            holder.itemView.setBackgroundResource(R.drawable.corner_10_bg_gray_e_line)
            holder.activityTipsView.setBackgroundResource(R.drawable.btn_corner_credit_data_unselect_bg)
            holder.activityTipsView.setTextColor(Color.parseColor("#F3762A"))

            holder.marketPriceView.setTextColor(ContextCompat.getColor(mContext, R.color.common_gray))

            // The unit is cleared. The price text is replaced only when the summary is non-empty.
            holder.unitView.setText("")
            if (skuAdList[position].summary?.isNotEmpty() == true) {
                holder.priceView.text = skuAdList[position].summary
            }
            if (skuAdList[position].tag?.isNotEmpty() == true) {
                holder.activityTipsView.text = skuAdList[position].tag
                holder.activityTipsView.visibility = View.VISIBLE
            } else {
                holder.activityTipsView.visibility = View.GONE
            }

            holder.skuNameView.text = skuAdList[position].navName
            // Ad taps go to the entity's navigation target instead of the listener.
            holder.itemView.setOnClickListener {
                NavExtendParameterUtil.Navigator.navigateByEntity(mContext, skuAdList[position])
            }
        } else {
            holder as MobileDataCreditHolder
            // Subtracting the ad count turns a list position into an mSkuList index. With 2 ads,
            // position 3 reads mSkuList[1].
            val skus = mSkuList[position - skuAdList.size]
            holder.skuNameView.text = skus.skuName

            // The struck-through market price appears only when it is strictly above the selling
            // price. The else branch clears the paint flags so a recycled view does not keep the
            // strike.
            if (skus.marketPrice > skus.sellingPrice) {
                holder.tvMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                holder.tvMarketPrice.visibility = View.VISIBLE
            } else {
                holder.tvMarketPrice.paint.flags = 0
                holder.tvMarketPrice.visibility = View.GONE
            }

            holder.tvMarketPrice.text = skus.marketPrice.toString() + "元"
            if (skus.tag?.isNotEmpty() == true) {
                holder.activityTipsView.text = skus.tag
                holder.activityTipsView.visibility = View.VISIBLE
            } else {
                holder.activityTipsView.visibility = View.GONE
            }
            // The formatted price is split at the dot. "9.9" gives priceView "9" and pintView
            // ".9". "10" has no dot, so pintView is emptied.
            val list = StringUtils.formatDoubleTrimmed(skus.sellingPrice).split(".")
            if (list.size < 2) {
                holder.priceView.text = list.get(0)
                holder.pintView.text = ""
            } else {
                holder.priceView.text = list.get(0)
                holder.pintView.text = "." + list.get(1)
            }
            // Both branches set the same four properties, so a recycled view never keeps the other
            // state's colours.
            if (skus.isChecked) {
                holder.itemView.setBackgroundResource(R.drawable.corner_10_bg_yellow_line)
                holder.activityTipsView.setBackgroundResource(R.drawable.btn_corner_credit_data_select_bg)

                holder.activityTipsView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.tvMarketPrice.setTextColor(ContextCompat.getColor(mContext, R.color.subtitle_textColor))
            } else {
                holder.itemView.setBackgroundResource(R.drawable.corner_10_bg_gray_e_line)
                holder.activityTipsView.setBackgroundResource(R.drawable.btn_corner_credit_data_unselect_bg)
                holder.activityTipsView.setTextColor(Color.parseColor("#F3762A"))

                holder.tvMarketPrice.setTextColor(ContextCompat.getColor(mContext, R.color.common_gray))
            }

            //判断是否是会员
            if (GlobalVariables.getInstance().isPlusUser && !skus.plusPrice.isNullOrEmpty() && GlobalVariables.getInstance().isFamilyPlusUser && !skus.familyPrice.isNullOrEmpty()) {
                holder.tagView.visibility = View.VISIBLE
                // both prices are parsed and compared; the label is the same whichever is higher
                skus.plusPrice.toDouble().compareTo(skus.familyPrice.toDouble())
                holder.tagView.text = "会员"
                holder.tagView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.tagView.setTextColor(Color.parseColor("#f7d393"))
                holder.tagView.setBackgroundResource(R.drawable.plus_flag_shape_icon)
            } else if ((GlobalVariables.getInstance().isPlusUser && !skus.plusPrice.isNullOrEmpty()) || (GlobalVariables.getInstance().isFamilyPlusUser && !skus.familyPrice.isNullOrEmpty())) {
                holder.tagView.visibility = View.VISIBLE
                holder.tagView.text = "会员"
                holder.tagView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.tagView.setTextColor(Color.parseColor("#f7d393"))
                holder.tagView.setBackgroundResource(R.drawable.plus_flag_shape_icon)
            } else if (!skus.productDesc.isNullOrEmpty()) {
                holder.tagView.visibility = View.VISIBLE
                holder.tagView.text = skus.productDesc
                holder.tagView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.tagView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.tagView.setBackgroundResource(R.mipmap.tag_red_shape)
            } else {
                // With neither a member label nor a description, the tag is hidden.
                holder.tagView.visibility = View.GONE
            }

            // The listener receives the full list position, including the ad offset. Subtract
            // skuAdList.size to index mSkuList.
            holder.itemView.setOnClickListener { listener?.onItemClick(it, position) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_AD inflates the ad layout. Any other type inflates the SKU card layout.
        return if (viewType == TYPE_AD) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_skus_ad, parent, false)
            AdHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_data_credit, parent, false)
            MobileDataCreditHolder(view)
        }

    }

    /**
     * View lookups use !!, so the item_mobile_data_credit layout must contain all seven ids.
     */
    class MobileDataCreditHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagView = itemView.findViewById<TextView>(R.id.tvTag)!!
        val skuNameView = itemView.findViewById<TextView>(R.id.tvSkuName)!!
        val priceView = itemView.findViewById<TextView>(R.id.tvPrice)!!
        val unitView = itemView.findViewById<TextView>(R.id.tvUnit)!!
        val pintView = itemView.findViewById<TextView>(R.id.tvPint)!!
        val tvMarketPrice = itemView.findViewById<TextView>(R.id.tvMarketPrice)!!
        val activityTipsView = itemView.findViewById<TextView>(R.id.tvActivityTips)!!

        init {
            // AutoLayout sizing runs once per holder, when the view is inflated, not on each bind.
            AutoUtils.autoSize(itemView)
        }

    }

    /**
     * The ad layout has to provide the same seven ids as the SKU card, or the !! lookups throw.
     */
    class AdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagView = itemView.findViewById<TextView>(R.id.tvTag)!!
        val skuNameView = itemView.findViewById<TextView>(R.id.tvSkuName)!!
        val priceView = itemView.findViewById<TextView>(R.id.tvPrice)!!
        val unitView = itemView.findViewById<TextView>(R.id.tvUnit)!!
        val pintView = itemView.findViewById<TextView>(R.id.tvPint)!!
        val marketPriceView = itemView.findViewById<TextView>(R.id.tvMarketPrice)!!
        val activityTipsView = itemView.findViewById<TextView>(R.id.tvActivityTips)!!

        init {
            AutoUtils.autoSize(itemView)
        }

    }

    /**
     * Clearing the ads moves every SKU back to position index equal to its list position.
     */
    fun resetSkuAd() {
        skuAdList.clear()
        notifyDataSetChanged()
    }

    /**
     * The caller's list is kept by reference, not copied. A later resetSkuAd clears that same
     * list.
     */
    fun setData(list: MutableList<NavChildsEntity>) {
        skuAdList = list
        notifyDataSetChanged()
    }
}
