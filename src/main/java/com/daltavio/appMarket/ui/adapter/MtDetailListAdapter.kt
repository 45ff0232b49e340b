/*
 * Each item's type drives getItemViewType, which decides both the holder made in
 * onCreateViewHolder and the branch taken in onBindViewHolder. Assigning data redraws the whole
 * list. Deal rows read everything from dealInfo.dealBaseInfo, so a missing link anywhere in that
 * chain leaves the card's texts empty.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.MtDetailListData
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * 美团门店详情里的团购列表：type 1 是分区标题（代金券、团购），type 2 是一条团购，显示图片、名称、
 * 团购价和门市价，点击在内置浏览器打开。
 */
class MtDetailListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Example: [title, deal, deal] gives three rows, the first of them a title row.
     */
    var data: List<MtDetailListData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns the item's type unchanged as the view type, and only the value 1 is treated
     * specially.
     */
    override fun getItemViewType(position: Int) = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mt_detail_title, parent, false))
        } else {
            DealHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mt_detail_list, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // The branch follows the holder's class, which matches the view type chosen when the
        // holder was created.
        if (holder is TitleHolder) {
            holder.tvTitle.text = item.Title
            return
        }
        holder as DealHolder
        val deal = item.dealInfo?.dealBaseInfo
        holder.tvTitle.text = deal?.title
        // Prices are formatted only when present, so a null price gives empty text.
        holder.tvPrice.text = deal?.price?.let { "¥" + StringUtils.formatDoubleTrimmed(it) }
        holder.tvMarketPrice.text = deal?.marketPrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) }
        // Assigns the flags outright on each bind, so the market price always has anti-aliasing
        // and a strike-through.
        holder.tvMarketPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(mContext).load(ApiUrls.toXFolderUrl(deal?.defaultPic))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.ivPic)
        holder.itemView.setOnClickListener {
            // Without a deal URL the tap does nothing. Otherwise the title and URL go to the
            // browser under "title" and "pushUrl".
            val url = deal?.dealUrl ?: return@setOnClickListener
            mContext.startActivity(Intent(mContext, X5BrowserActivity::class.java)
                .putExtra("title", deal.title)
                .putExtra("pushUrl", url))
        }
    }

    override fun getItemCount() = data.size

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    class DealHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.ivPic)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvMarketPrice: TextView = itemView.findViewById(R.id.tvMarketPrice)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
