/*
 * Shows gold coin records in a RecyclerView using the same item_revenue row as the cash adapter.
 * setData swaps in a new list and refreshes every row. onBindViewHolder fills the title, time and
 * a plus-signed coin value, and always hides the status view.
 */
package com.daltavio.mine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.entity.appMarket.GoldRevenueResultEntity
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * Gold coin income records of My revenue: what the coins were earned for, when, and how many.
 */
class GoldRevenueAdapter(var mContext: Context) : RecyclerView.Adapter<GoldRevenueAdapter.GoldHolder>() {
    /**
     * Entries may be null; each one still counts as a row in getItemCount.
     */
    private val dataList: MutableList<GoldRevenueResultEntity.Data?> = mutableListOf()

    /** The list replaces the rows shown. */
    fun setData(list: List<GoldRevenueResultEntity.Data?>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldHolder {
        return GoldHolder(LayoutInflater.from(mContext).inflate(R.layout.item_revenue, parent, false))
    }

    override fun onBindViewHolder(holder: GoldHolder, position: Int) {
        // A null entry is not bound; the method returns before touching the holder.
        val data = dataList[position] ?: return
        holder.tvTitle.text = data.title
        holder.tvTime.text = data.createTime
        // For example, a goldValue of 20 shows as "+20".
        holder.tvAmount.text = "+" + data.goldValue
        // Gold records have no settlement state, so the shared row's status view is hidden on
        // every bind.
        holder.tvState.visibility = View.GONE
    }

    override fun getItemCount(): Int = dataList.size

    class GoldHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Runs before the property lookups below, so the row is scaled first.
            AutoUtils.autoSize(itemView)
        }

        var tvTitle = itemView.findViewById(R.id.tvRevenueTitle) as TextView
        var tvTime = itemView.findViewById(R.id.tvRevenueTime) as TextView
        var tvAmount = itemView.findViewById(R.id.tvRevenueAmount) as TextView
        var tvState = itemView.findViewById(R.id.tvRevenueState) as TextView
    }
}
