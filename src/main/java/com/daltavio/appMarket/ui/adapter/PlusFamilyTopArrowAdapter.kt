/*
 * Single row at the top of a family PLUS page whose arrow acts as the back button of the hosting
 * Activity.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.ui.adapter.SubAdapter

/**
 * The top row of a PLUS page: its arrow returns to the page before.
 */
class PlusFamilyTopArrowAdapter(var context: Context?, helper: SingleLayoutHelper?, count: Int) : SubAdapter(context, helper, count) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ArrowHolder(LayoutInflater.from(context).inflate(R.layout.layout_plus_top_arrow, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener is set again on every bind; when the context is not an Activity the tap
        // does nothing.
        holder.itemView.findViewById<View>(R.id.ivPlusTopArrow).setOnClickListener {
            (context as? Activity)?.onBackPressed()
        }
    }

    /**
     * Keeps no view references, so the arrow is looked up again on each bind.
     */
    class ArrowHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
