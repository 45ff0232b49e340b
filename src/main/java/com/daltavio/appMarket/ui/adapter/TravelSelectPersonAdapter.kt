/*
 * Lists person entries, each showing a name, an ID card number and a selection icon. setData swaps
 * in the caller's list and redraws all rows. Tapping the icon flips the item's isSelected flag in
 * place, so the selection lives in the caller's objects and can be read back through getData.
 * Tapping the row passes the item to TravelEditPersonActivity.start with false.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.TravelEditPersonActivity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.utils.ViewClickUtils
import com.zhy.autolayout.utils.AutoUtils

class TravelSelectPersonAdapter(private val mContext: Context): RecyclerView.Adapter<TravelSelectPersonAdapter.ItemHolder>(){

    private var datas: List<RechargeNumBoxResultEntity.Data.Result>? = null

    fun getData(): List<RechargeNumBoxResultEntity.Data.Result>? {
        return this.datas
    }

    fun setData(dataList: List<RechargeNumBoxResultEntity.Data.Result>?) {
        this.datas = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so binding never runs without data.
        return if (datas != null) datas!!.size else 0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        datas?.let { list ->
            val item = list[position]
            holder.ivSelected.isSelected = item.isSelected
            holder.tvName.text = item.idCardName
            holder.tvIDCardNo.text = item.idCardNo
            // Listeners are reset on each bind, so a recycled holder acts on the item now bound to
            // it.
            ViewClickUtils.setOnClick(holder.ivSelected) {
                // Changes the shared item itself, then redraws every row to show the new icon
                // state.
                item.isSelected = !item.isSelected
                notifyDataSetChanged()
            }
            ViewClickUtils.setOnClick(holder.itemView) {
                TravelEditPersonActivity.start(mContext, false, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_select_person, parent, false)
        return ItemHolder(view)
    }

    class ItemHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvIDCardNo: TextView = itemView.findViewById(R.id.tvIDCardNo)
        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
