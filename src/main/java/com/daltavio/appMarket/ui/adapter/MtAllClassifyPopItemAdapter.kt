/*
 * Shows a list of category names with one highlighted as selected, reusing the row holder of
 * MtLocationLeftPopItemAdapter. A tap moves the highlight and reports the new position.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R

/**
 * 全部分类列表：单选一项，选中项高亮，点选即回调其位置。
 */
class MtAllClassifyPopItemAdapter(var mContext: Context?, private var selectedIndex: Int) : RecyclerView.Adapter<MtLocationLeftPopItemAdapter.ItemViewHolder>() {

    /**
     * This stays null until setData is called. The count is zero until then, so no row binds
     * against it.
     */
    private var mData: List<String>? = null
    private var listener: (pos: Int) -> Unit = {}

    fun setOnItemSelectedListener(listener: (pos: Int) -> Unit) {
        this.listener = listener
    }

    fun setData(mData: List<String>?) {
        this.mData = mData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MtLocationLeftPopItemAdapter.ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_mt_location_left_pop, parent, false)
        return MtLocationLeftPopItemAdapter.ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MtLocationLeftPopItemAdapter.ItemViewHolder, position: Int) {
        holder.tvName.text = mData?.get(position)
        // Both the text and its parent layout take the selected state.
        holder.tvName.isSelected = selectedIndex == position
        holder.rlytParent.isSelected = selectedIndex == position
        holder.itemView.setOnClickListener {
            // The index is stored and all rows are redrawn before the listener runs. Example: with
            // row 0 selected, a tap on row 2 removes the highlight from row 0, adds it to row 2,
            // and then calls listener(2).
            selectedIndex = position
            notifyDataSetChanged()
            listener(position)
        }
    }

    override fun getItemCount(): Int = mData?.size ?: 0
}
