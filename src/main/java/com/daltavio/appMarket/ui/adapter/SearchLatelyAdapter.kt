/*
 * Shows recent search keywords as tags: setData copies the entities into its own list, each row
 * shows an entity's value, and a tap passes that value to the page's listener. SearchHotAdapter
 * also uses KeyHolder, so item_search_key must contain tvKey for both lists.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.entity.SearchLatelyEntity

/**
 * 最近搜索：关键词标签，点击把该词交给页面重新搜索。
 */
class SearchLatelyAdapter(private val context: Context) : RecyclerView.Adapter<SearchLatelyAdapter.KeyHolder>() {

    private val mData = ArrayList<SearchLatelyEntity>()
    /**
     * Does nothing by default, so taps before setOnLatelyItemClickListener are ignored.
     */
    private var listener: (String) -> Unit = {}

    fun setOnLatelyItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * A null list clears the tags; later changes to the caller's list do not show until the next
     * setData.
     */
    fun setData(data: List<SearchLatelyEntity>?) {
        mData.clear()
        data?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        KeyHolder(LayoutInflater.from(context).inflate(R.layout.item_search_key, parent, false))

    override fun onBindViewHolder(holder: KeyHolder, position: Int) {
        val key = mData[position].value
        holder.tvKey.text = key
        // The value is captured at bind, so a tap passes the keyword shown on that row.
        holder.itemView.setOnClickListener { listener(key) }
    }

    override fun getItemCount() = mData.size

    class KeyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKey: TextView = itemView.findViewById(R.id.tvKey)
    }
}
