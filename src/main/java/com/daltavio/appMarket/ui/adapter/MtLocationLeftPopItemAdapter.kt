/*
 * Shows a list of strings as single-select rows, marking one row by setting the selected state on
 * both its text view and its container. setData replaces the list and the marked index together,
 * and a row tap moves the mark, redraws the rows, then passes the tapped position to the callback
 * set through selectedCategoryListener.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

class MtLocationLeftPopItemAdapter(var mContext: Context?) : RecyclerView.Adapter<MtLocationLeftPopItemAdapter.ItemViewHolder>() {

    private var mData: List<String>? = null
    /**
     * The index is not checked against the list size, so a value outside the list marks no row.
     */
    private var selectedIndex = 0

    var linsnter: (pos: Int) -> Unit = {}

    fun selectedCategoryListener(e: (pos: Int) -> Unit) {
        this.linsnter = e
    }

    fun setData(mData: List<String>?, selectedIndex: Int) {
        this.mData = mData
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_mt_location_left_pop, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val name = mData?.get(position)
        name?.let {
            holder.tvName.text = name
            holder.tvName.isSelected = selectedIndex == position
            holder.rlytParent.isSelected = selectedIndex == position
            holder.itemView.setOnClickListener {
                // The full refresh rebinds every row, which clears the old mark; the callback then
                // sees the index already updated.
                selectedIndex = position
                notifyDataSetChanged()
                linsnter(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are shown.
        return if (mData == null) {
            0
        } else mData!!.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView
        var rlytParent: AutoRelativeLayout

        init {
            tvName = itemView.findViewById(R.id.tvName)
            rlytParent = itemView.findViewById(R.id.rlytParent)
            AutoUtils.autoSize(itemView)
        }
    }
}
