/*
 * Shows the hot search words as tags, reusing SearchLatelyAdapter's key holder and layout. setData
 * keeps its own copy of the non-blank words, and a tap hands the word to the page's listener,
 * which does nothing until one is set.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R

/**
 * 热门搜索：服务端给出的热词标签，点击把该词交给页面搜索。
 */
class SearchHotAdapter(private val context: Context) : RecyclerView.Adapter<SearchLatelyAdapter.KeyHolder>() {

    private val mData = ArrayList<String>()
    private var listener: (String) -> Unit = {}

    fun setOnHotItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * A null list clears the tags; e.g. ["a", " ", "b"] keeps only "a" and "b".
     */
    fun setData(data: List<String>?) {
        mData.clear()
        data?.filter { it.isNotBlank() }?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchLatelyAdapter.KeyHolder(LayoutInflater.from(context).inflate(R.layout.item_search_key, parent, false))

    override fun onBindViewHolder(holder: SearchLatelyAdapter.KeyHolder, position: Int) {
        val key = mData[position]
        holder.tvKey.text = key
        // The word is captured at bind, so a tap passes exactly the text shown.
        holder.itemView.setOnClickListener { listener(key) }
    }

    override fun getItemCount() = mData.size
}
