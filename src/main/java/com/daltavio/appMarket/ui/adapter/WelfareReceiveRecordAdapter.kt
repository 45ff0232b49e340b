/*
 * Binds one welfare-record row per list entry. onCreateViewHolder inflates the item layout,
 * RecordHolder looks up its four text views once, and onBindViewHolder fills them from the entry
 * at that position. The record type is fixed at construction, so one adapter instance shows one
 * kind of record.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.box.WelfareRecordResultEntity

/**
 * The welfare received: its name, the box it went to, the amount and when. Box flow records
 * ("HZLL") show the amount in MB, the others in yuan.
 */
class WelfareReceiveRecordAdapter(private val context: Context, private val recordType: String?,
                                  private var list: List<WelfareRecordResultEntity.DatasBean>) :
        RecyclerView.Adapter<WelfareReceiveRecordAdapter.RecordHolder>() {

    /**
     * Only swaps the list reference and notifies nothing, so the rows change once the caller
     * notifies the adapter or the list rebinds.
     */
    fun setData(list: List<WelfareRecordResultEntity.DatasBean>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
        return RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_receive_record, parent, false))
    }

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.rdetailName
        holder.tvBox.text = bean.ssid
        // Only an exact match picks the MB suffix. A null record type falls to yuan, so amount 5
        // shows "5元".
        holder.tvAmount.text = if ("HZLL" == recordType) "${bean.amount}MB" else "${bean.amount}元"
        holder.tvTime.text = bean.createTime
    }

    override fun getItemCount(): Int = list.size

    class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvRecordName)
        val tvBox: TextView = itemView.findViewById(R.id.tvRecordBox)
        val tvAmount: TextView = itemView.findViewById(R.id.tvRecordAmount)
        val tvTime: TextView = itemView.findViewById(R.id.tvRecordTime)
    }
}
