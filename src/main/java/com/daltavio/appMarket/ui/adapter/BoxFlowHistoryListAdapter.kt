/*
 * Lists past flow bills, one row per bill, with four text fields copied from each bean as they
 * are.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.box.QueryHistoryFlowBillResultEntity

/**
 * One row a bill: its time, the flow used in all, over WiFi and over the mobile network (MB).
 */
class BoxFlowHistoryListAdapter(private val context: Context?, private val list: List<QueryHistoryFlowBillResultEntity.DatasBean>?) :
        RecyclerView.Adapter<BoxFlowHistoryListAdapter.FlowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowHolder {
        return FlowHolder(LayoutInflater.from(context).inflate(R.layout.item_box_flow_list, parent, false))
    }

    override fun onBindViewHolder(holder: FlowHolder, position: Int) {
        // The !! never fires here, because getItemCount returns 0 for a null list and no row is
        // then bound.
        val bean = list!![position]
        // The history rows use the bill date as their time; the today adapter uses createTime in
        // its place.
        holder.tvTime.text = bean.billDate
        holder.tvBill.text = bean.billMB
        holder.tvWifi.text = bean.wifiDataMB
        holder.tvMtv.text = bean.mtvDataMB
    }

    /**
     * A null list counts as empty instead of failing.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * Shares item_box_flow_list and its view ids with the today adapter, so a layout change
     * affects both lists.
     */
    class FlowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tvFlowTime)
        val tvBill: TextView = itemView.findViewById(R.id.tvFlowBillMB)
        val tvWifi: TextView = itemView.findViewById(R.id.tvFlowWifiDataMB)
        val tvMtv: TextView = itemView.findViewById(R.id.tvFlowMtvDataMB)
    }
}
