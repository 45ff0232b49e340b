/*
 * Single-choice list of price ranges in the filter popup, drawn with the location popup's left
 * holder and row layout. The row at selectedIndex has its text and container marked selected, and
 * a tap reports its position.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R

/**
 * 筛选里的价格区间：可不选，单选，点选即回调其位置。
 */
class MtSelectPricePopItemAdapter(var mContext: Context?) : RecyclerView.Adapter<MtLocationLeftPopItemAdapter.ItemViewHolder>() {

    private var mData: List<String>? = null
    /**
     * A null index from setData shows no range chosen; once a row is tapped it stays chosen until
     * setData is called again.
     */
    private var selectedIndex: Int? = null
    private var listener: (pos: Int) -> Unit = {}

    fun setOnItemSelectedListener(listener: (pos: Int) -> Unit) {
        this.listener = listener
    }

    fun setData(mData: List<String>?, selectedIndex: Int?) {
        this.mData = mData
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MtLocationLeftPopItemAdapter.ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_mt_location_left_pop, parent, false)
        return MtLocationLeftPopItemAdapter.ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MtLocationLeftPopItemAdapter.ItemViewHolder, position: Int) {
        holder.tvName.text = mData?.get(position)
        holder.tvName.isSelected = selectedIndex == position
        holder.rlytParent.isSelected = selectedIndex == position
        // Selection is updated and all rows redrawn first, then the listener, a no-op by default,
        // gets the tapped position.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            listener(position)
        }
    }

    override fun getItemCount(): Int = mData?.size ?: 0
}
