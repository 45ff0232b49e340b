/*
 * Shows commission records in a RecyclerView using the shared item_revenue row. setData swaps in a
 * new list and refreshes every row. onBindViewHolder writes the type name, the order time, the
 * signed amount and the status text of each record. RevenueHolder scales the row with AutoUtils
 * before looking up its four text views.
 */
package com.daltavio.mine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.entity.appMarket.AllCommissionsResultEntity
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * Cash revenue (commission) records of My revenue: the business, its time, the amount and the
 * settlement state of each record.
 */
class CashRevenueAdapter(var mContext: Context) : RecyclerView.Adapter<CashRevenueAdapter.RevenueHolder>() {
    private val dataList: MutableList<AllCommissionsResultEntity.DatasBeanX.DatasBean> = mutableListOf()

    /** The list replaces the rows shown. */
    fun setData(list: List<AllCommissionsResultEntity.DatasBeanX.DatasBean>) {
        dataList.clear()
        // The list is copied, so later changes to the caller's list are not shown until setData is
        // called again.
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RevenueHolder {
        return RevenueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_revenue, parent, false))
    }

    override fun onBindViewHolder(holder: RevenueHolder, position: Int) {
        val data = dataList[position]
        holder.tvTitle.text = data.typeName
        holder.tvTime.text = data.orderTime
        // Amounts are shown as income with a plus sign; for example, "12.5" becomes "+12.5".
        holder.tvAmount.text = "+" + data.commissionAmount
        holder.tvState.text = data.commissionStatus
    }

    override fun getItemCount(): Int = dataList.size

    class RevenueHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The init block is declared before the properties, so scaling runs before the
            // findViewById lookups below.
            AutoUtils.autoSize(itemView)
        }

        var tvTitle = itemView.findViewById(R.id.tvRevenueTitle) as TextView
        var tvTime = itemView.findViewById(R.id.tvRevenueTime) as TextView
        var tvAmount = itemView.findViewById(R.id.tvRevenueAmount) as TextView
        var tvState = itemView.findViewById(R.id.tvRevenueState) as TextView
    }
}
