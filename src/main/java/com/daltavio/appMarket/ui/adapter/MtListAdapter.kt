/*
 * Shows shop rows from a list of MtListEntity. Each row takes the shop's name and address and only
 * the first deal's title, price and picture. A tap opens MTGoodDetailActivity with the adapter's
 * cat0Id and that shop's shopUuid. setData replaces the whole list and redraws it, and isSearch
 * only decides whether addresses are hidden.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.MTGoodDetailActivity
import com.daltavio.base.entity.base.MtListEntity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * 美团门店列表：门店名、地址和首个团购；点击进入该门店的全部团购（MTGoodDetailActivity）。
 * isSearch 时来自搜索页，行内不再重复显示地址。
 */
class MtListAdapter(private val mContext: Context, private val cat0Id: String?, private val isSearch: Boolean = false) :
    RecyclerView.Adapter<MtListAdapter.ShopHolder>() {

    /**
     * The adapter's own copy: setData copies the caller's list into it, so later changes to that
     * list show only after another setData.
     */
    private val mData = ArrayList<MtListEntity>()

    /**
     * A null list clears every row, and a new list replaces the old one instead of being appended.
     */
    fun setData(data: List<MtListEntity>?) {
        mData.clear()
        data?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mt_list, parent, false))

    override fun onBindViewHolder(holder: ShopHolder, position: Int) {
        val entity = mData[position]
        val shop = entity.shopInfo
        // Only the first deal is used; with no deals this is null, so the deal title and price
        // below are set to null text.
        val deal = entity.dealsInfo?.firstOrNull()?.dealBaseInfo
        holder.tvShopName.text = shop?.shopName
        holder.tvAddress.text = shop?.address
        // Hidden on search pages or when the address is null or empty; the VISIBLE branch is
        // needed so a recycled row that hid its address shows it again.
        holder.tvAddress.visibility = if (isSearch || shop?.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvDeal.text = deal?.title
        holder.tvPrice.text = deal?.price?.let { "¥" + StringUtils.formatDoubleTrimmed(it) }
        Glide.with(mContext).load(ApiUrls.toXFolderUrl(deal?.defaultPic))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.ivPic)
        // Built on every bind, so the tap sends the shop of the current data; a null shop sends a
        // null shopUuid.
        holder.itemView.setOnClickListener {
            mContext.startActivity(Intent(mContext, MTGoodDetailActivity::class.java)
                .putExtra("cat0Id", cat0Id)
                .putExtra("shopUuid", shop?.shopUuid))
        }
    }

    override fun getItemCount() = mData.size

    class ShopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.ivPic)
        val tvShopName: TextView = itemView.findViewById(R.id.tvShopName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvDeal: TextView = itemView.findViewById(R.id.tvDeal)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
