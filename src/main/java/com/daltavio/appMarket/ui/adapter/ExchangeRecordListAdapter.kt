/*
 * Shows exchange records with four texts per row. It calls a registered listener whenever a list
 * passed to setRecordData is empty.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeResultEntity

/**
 * The privileges exchanged: name, account, time and state. An empty list tells the page.
 */
class ExchangeRecordListAdapter(private val context: Context?) : RecyclerView.Adapter<ExchangeRecordListAdapter.RecordHolder>() {

    /**
     * This is the callback for an empty result, and it fires only from setRecordData.
     */
    interface OnDataEmptyListener {
        fun OnDataEmpty()
    }

    /**
     * The list starts empty without firing the listener, because only setRecordData reports
     * emptiness.
     */
    private var records: List<PlusPrivilegeExchangeResultEntity.Data> = ArrayList()
    private var onDataEmptyListener: OnDataEmptyListener? = null

    /**
     * Register before the first setRecordData, because an empty list set earlier is not reported
     * again.
     */
    fun setOnDataEmptyListener(listener: OnDataEmptyListener) {
        onDataEmptyListener = listener
    }

    fun setRecordData(records: List<PlusPrivilegeExchangeResultEntity.Data>) {
        this.records = records
        // Rows are refreshed first, so the listener runs after the list is already cleared. An
        // empty list is reported on every call, including repeated ones.
        notifyDataSetChanged()
        if (records.isEmpty()) {
            onDataEmptyListener?.OnDataEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
        return RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_plus_exchange_record, parent, false))
    }

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        // Each text is set straight from the record, so a null field shows as empty text.
        val record = records[position]
        holder.tvName.text = record.rdetailName
        holder.tvAccount.text = record.account
        holder.tvTime.text = record.exchangeTime
        holder.tvState.text = record.state
    }

    override fun getItemCount(): Int = records.size

    class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvExchangeName)
        val tvAccount: TextView = itemView.findViewById(R.id.tvExchangeAccount)
        val tvTime: TextView = itemView.findViewById(R.id.tvExchangeTime)
        val tvState: TextView = itemView.findViewById(R.id.tvExchangeState)
    }
}
