/*
 * Personal benefits block shown to users without family PLUS, drawn by PlusNavBlockHolder from the
 * nav item given to setNavItemData.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter

/**
 * 家庭PLUS个人特享权益块（未开通家庭PLUS时显示）。
 */
class PlusNoFamilyGRTXAdapter(var context: Context?, var fm: FragmentManager, helper: LayoutHelper?, count: Int) : SubAdapter(context, helper, count) {

    private var navItem: NavChildsEntity? = null

    /**
     * Redraws at once; a null item makes the holder hide the block by setting it to GONE.
     */
    fun setNavItemData(item: NavChildsEntity?) {
        navItem = item
        notifyDataSetChanged()
    }

    /**
     * Set only through setGMPLUSNavItem, which stores it without a redraw; binding draws from
     * navItem alone.
     */
    private var gmplusNavItem: NavChildsEntity? = null

    fun setGMPLUSNavItem(item: NavChildsEntity?) {
        gmplusNavItem = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlusNavBlockHolder(LayoutInflater.from(context).inflate(R.layout.layout_plus_nav_block, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PlusNavBlockHolder.
        super.onBindViewHolder(holder, position)
        (holder as PlusNavBlockHolder).bind(context, navItem)
    }
}
