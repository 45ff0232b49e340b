/*
 * Lists red packet records one per row, showing the phone, packet name, amount and creation time
 * exactly as the entity holds them. setData swaps the whole list.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.HongBaoListResultBean

/**
 * Who got which red packet: the (masked) phone, the packet, the amount and when.
 */
class HongBaoAdapter(private val context: Context, private var list: List<HongBaoListResultBean.Data>) :
        RecyclerView.Adapter<HongBaoAdapter.HongBaoHolder>() {

    /**
     * Keeps the caller's list by reference, without copying it, and redraws all rows.
     */
    fun setData(list: List<HongBaoListResultBean.Data>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HongBaoHolder {
        return HongBaoHolder(LayoutInflater.from(context).inflate(R.layout.item_hong_bao, parent, false))
    }

    override fun onBindViewHolder(holder: HongBaoHolder, position: Int) {
        val item = list[position]
        // The phone is shown as received, and no masking happens here.
        holder.tvPhone.text = item.phone
        holder.tvName.text = item.rdetailName
        // The amount gets the 元 suffix, so 5 becomes "5元".
        holder.tvAmount.text = "${item.amount}元"
        holder.tvTime.text = item.createTime
    }

    override fun getItemCount(): Int = list.size

    class HongBaoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPhone: TextView = itemView.findViewById(R.id.tvHongBaoPhone)
        val tvName: TextView = itemView.findViewById(R.id.tvHongBaoName)
        val tvAmount: TextView = itemView.findViewById(R.id.tvHongBaoAmount)
        val tvTime: TextView = itemView.findViewById(R.id.tvHongBaoTime)
    }
}
