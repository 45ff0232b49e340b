/*
 * Shows a titled section whose body is a four-column grid built from the navigation entity.
 * NavViewHolder finds the inner RecyclerView and title in the inflated section. On each bind,
 * onBindViewHolder gives the inner list a new GridLayoutManager and a NavGridAdapter made from the
 * whole entity, then sets the title. The position is never read, so each bound row repeats the
 * same section.
 */
package com.daltavio.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.zhy.autolayout.utils.AutoUtils

class NavMPTDHAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int, navDatasEntity: NavChildsEntity) : SubAdapter(context, layoutHelper, count) {

    var context: Context? = context
    var navDatasEntity: NavChildsEntity = navDatasEntity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.nav_mptdh_item, parent, false)
        return NavViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // An exception here, such as a holder of another type failing the cast, stops the bind and
        // is not rethrown, so the remaining views stay unset.
        try {
            // Each bind makes a fresh four-column layout manager and NavGridAdapter, replacing
            // those of the recycled holder.
            val spanCount = 4;
            val children = navDatasEntity
            val navNiceAdapter = NavGridAdapter(context, children);
            val layoutManager = GridLayoutManager(context, spanCount);
            (holder as NavViewHolder).recyclerView.layoutManager = layoutManager;
            holder.recyclerView.adapter = navNiceAdapter;
            holder.tvNavName.text = navDatasEntity.navName;
        } catch (e: Exception) {
        }

    }

    /**
     * Keeps the inner list and title views, found once per inflated section.
     */
    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var item: View
        var recyclerView: RecyclerView
        var tvNavName: TextView


        init {
            this.item = item
            AutoUtils.auto(this.item)
            recyclerView = itemView.findViewById(R.id.recyclerView)
            tvNavName = itemView.findViewById(R.id.tv_nav_name)
        }
    }

}
