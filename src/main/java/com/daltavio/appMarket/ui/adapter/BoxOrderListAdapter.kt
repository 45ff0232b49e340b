/*
 * Lists box orders with their product, box, amount, time and state. Only orders whose invoiceState
 * is the string "1" show the invoice link, which opens InvoiceActivity for that order marked as
 * coming from the box. setData swaps the list and redraws every row.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.InvoiceActivity
import com.daltavio.base.entity.box.BoxOrderListResultBean

/**
 * The box orders: product, box, amount, time and state. An order that can still be invoiced
 * ("1") opens the invoice form for it.
 */
class BoxOrderListAdapter(private val context: Context, private var list: List<BoxOrderListResultBean.Data>) :
        RecyclerView.Adapter<BoxOrderListAdapter.OrderHolder>() {

    /**
     * The new list replaces the old one outright, with no merging and no item-level change events.
     */
    fun setData(list: List<BoxOrderListResultBean.Data>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
        return OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_box_order_list, parent, false))
    }

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val bean = list[position]
        holder.tvName.text = bean.productName
        holder.tvBox.text = bean.ssid
        // The amount is printed as it stands, for example payAmount 9.9 shows as "¥9.9".
        holder.tvAmount.text = "¥${bean.payAmount}"
        holder.tvTime.text = bean.createTime
        holder.tvState.text = bean.statusName
        // The comparison is written with the constant first, so a null invoiceState simply counts
        // as not "1".
        if ("1" == bean.invoiceState) {
            holder.tvInvoice.visibility = View.VISIBLE
            holder.tvInvoice.setOnClickListener {
                // The order id and the box origin are passed under the keys defined by
                // InvoiceActivity.
                val intent = Intent(context, InvoiceActivity::class.java)
                intent.putExtra(InvoiceActivity.KEY_ORDER_ID, bean.orderId)
                intent.putExtra(InvoiceActivity.KEY_COME_FROM, InvoiceActivity.COME_FROM_BOX)
                context.startActivity(intent)
            }
        } else {
            // Rows are recycled, so hiding the link here stops it from showing on a row that
            // earlier held an invoiceable order.
            holder.tvInvoice.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = list.size

    class OrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvOrderProductName)
        val tvBox: TextView = itemView.findViewById(R.id.tvOrderBox)
        val tvAmount: TextView = itemView.findViewById(R.id.tvOrderAmount)
        val tvTime: TextView = itemView.findViewById(R.id.tvOrderTime)
        val tvState: TextView = itemView.findViewById(R.id.tvOrderState)
        val tvInvoice: TextView = itemView.findViewById(R.id.tvOrderInvoice)
    }
}
