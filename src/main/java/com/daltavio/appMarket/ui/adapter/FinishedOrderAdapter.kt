/*
 * Shows each finished order as a single text row, built in code, that joins the product name, the
 * paid amount and the finish time.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.entity.base.FinshedOrderResultEntity

/**
 * The finished orders that count towards a red packet, one row each: goods, amount paid, time (HongbaoDialog).
 */
class FinishedOrderAdapter(var context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var orders: List<FinshedOrderResultEntity.DatasBean> = ArrayList()

    fun setData(list: List<FinshedOrderResultEntity.DatasBean>?) {
        // A null list is treated as empty, so the adapter always holds a list.
        orders = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(context)
        // These padding values are pixels, not dp.
        row.setPadding(24, 12, 24, 12)
        // An anonymous holder is enough here because the row is the TextView itself.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example: name Tea, amount 12.5 and time 10:00 give "Tea  ¥12.5  10:00", with two spaces
        // between the parts.
        val order = orders[position]
        (holder.itemView as TextView).text = "${order.productName}  ¥${order.payAmount}  ${order.finishTime}"
    }
}
