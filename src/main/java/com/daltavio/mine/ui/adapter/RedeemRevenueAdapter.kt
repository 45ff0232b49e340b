/*
 * Rows are replaced wholesale by setData and bound one record per row. Each row shows the business
 * name, the creation time and the signed honey amount. The state view stays hidden on every row.
 */
package com.daltavio.mine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.entity.mine.RedeemDetailResultEntity
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * Honey records of My revenue: the business, its time and the honey gained (direct 1, shown
 * with "+") or spent (shown with "-").
 */
class RedeemRevenueAdapter(var mContext: Context) : RecyclerView.Adapter<RedeemRevenueAdapter.RedeemHolder>() {
    /**
     * Owned by the adapter; setData copies the caller's items into it, so the caller's list can be
     * reused afterwards.
     */
    private val dataList: MutableList<RedeemDetailResultEntity.DatasBean.RowsBean> = mutableListOf()

    /** The list replaces the rows shown. */
    fun setData(list: List<RedeemDetailResultEntity.DatasBean.RowsBean>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemHolder {
        return RedeemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_revenue, parent, false))
    }

    override fun onBindViewHolder(holder: RedeemHolder, position: Int) {
        val data = dataList[position]
        holder.tvTitle.text = data.businessName
        holder.tvTime.text = data.createDt
        // Any direct value other than 1 counts as spent. For example, direct 1 with goldValue 30
        // shows "+30", and direct 2 with goldValue 30 shows "-30".
        holder.tvAmount.text = (if (data.direct == 1) "+" else "-") + data.goldValue
        // Set on every bind, so a recycled row never carries a visible state view into this list.
        holder.tvState.visibility = View.GONE
    }

    override fun getItemCount(): Int = dataList.size

    class RedeemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kotlin runs init blocks and property initializers in declaration order.
         * AutoUtils.autoSize therefore runs on the row before the four findViewById lookups below.
         */
        init {
            AutoUtils.autoSize(itemView)
        }

        var tvTitle = itemView.findViewById(R.id.tvRevenueTitle) as TextView
        var tvTime = itemView.findViewById(R.id.tvRevenueTime) as TextView
        var tvAmount = itemView.findViewById(R.id.tvRevenueAmount) as TextView
        var tvState = itemView.findViewById(R.id.tvRevenueState) as TextView
    }
}
