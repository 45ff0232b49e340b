/*
 * Lists saved invoice titles with their tax codes and reports a tapped row's position to the given
 * listener.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.utils.Interface.ItemOnClickListener

/**
 * 历史发票抬头：名称和税号，点击把位置交给弹窗。
 */
class InvoiceListAdapter(private val context: Context?, private val list: List<InvoiceListResultBean.Data>,
                         private val listener: ItemOnClickListener) : RecyclerView.Adapter<InvoiceListAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invoice_history, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        holder.tvName.text = item.invoiceUserName
        holder.tvTaxCode.text = item.taxCode
        // A row without a tax code hides the field entirely. Visibility is set on every bind, so a
        // recycled row that was hidden shows the field again when the next item has a tax code.
        holder.tvTaxCode.visibility = if (item.taxCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The position is captured at bind time. The list is fixed at construction, so the
        // position stays a valid index into it.
        holder.itemView.setOnClickListener { listener.onIndexChanged(position) }
    }

    override fun getItemCount() = list.size

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvTaxCode: TextView = itemView.findViewById(R.id.tvTaxCode)
    }
}
