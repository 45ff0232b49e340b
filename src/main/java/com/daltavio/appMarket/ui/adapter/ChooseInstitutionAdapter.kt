/*
 * Lists the agencies and, on a tap, returns the chosen one as JSON to the opening screen through
 * the activity result, then closes the screen.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity
import com.daltavio.base.utils.JsonUtils

/**
 * 缴费机构列表：点击一项即把该机构交回打开本页的页面。
 */
class ChooseInstitutionAdapter(var mContext: Context, private var mData: ArrayList<UtilitiesAgencyResultEntity.Item>) :
    RecyclerView.Adapter<ChooseInstitutionAdapter.ItemViewHolder>() {

    /**
     * Replaces the list by reference and redraws every row.
     */
    fun setData(data: ArrayList<UtilitiesAgencyResultEntity.Item>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_institution, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mData[position]
        holder.tvName.text = item.itemName
        holder.itemView.setOnClickListener {
            // Only an Activity context can return a result, so with any other context the tap does
            // nothing.
            val activity = mContext as? Activity ?: return@setOnClickListener
            // The caller reads the "institution" extra and must parse the JSON back into an Item.
            // setResult comes before finish so that RESULT_OK and the extra go back with the
            // closing screen.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("institution", JsonUtils.toJson(item)))
            activity.finish()
        }
    }

    override fun getItemCount(): Int = mData.size

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
