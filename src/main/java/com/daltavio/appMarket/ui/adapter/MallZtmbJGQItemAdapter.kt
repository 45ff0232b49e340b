/*
 * Shows navigation entries as an icon and a name, and passes a tapped entry to whatever listener
 * the owner has set. Until a listener is set, taps do nothing.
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
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.ApiUrls
import com.zhy.autolayout.utils.AutoUtils

/**
 * 金刚区的入口：图标和名称，点击把该入口交给外层。
 */
class MallZtmbJGQItemAdapter(private val context: Context?) : RecyclerView.Adapter<MallZtmbJGQItemAdapter.ItemHolder>() {

    private var datas: List<NavChildsEntity> = listOf()
    /**
     * Defaults to a no-op, so a click before a listener is registered does nothing.
     */
    private var onItemClickListener: (NavChildsEntity) -> Unit = {}

    fun setData(datas: List<NavChildsEntity>?) {
        // Null becomes an empty list.
        this.datas = datas ?: listOf()
        notifyDataSetChanged()
    }

    /**
     * The click lambda reads this field at tap time, so a listener set after rows are bound still
     * receives their clicks.
     */
    fun setOnItemClickListener(listener: (NavChildsEntity) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_categories_detail_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val entity = datas[position]
        holder.name.text = entity.navName
        // The picture URI goes through ApiUrls.toXFolderUrl, and the gray placeholder shows while
        // the image loads.
        Glide.with(holder.itemView.context).load(ApiUrls.toXFolderUrl(entity.navPictureUri))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(holder.icon)
        holder.itemView.setOnClickListener { onItemClickListener(entity) }
    }

    override fun getItemCount() = datas.size

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_navIcon)
        val name: TextView = itemView.findViewById(R.id.tv_navName)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
