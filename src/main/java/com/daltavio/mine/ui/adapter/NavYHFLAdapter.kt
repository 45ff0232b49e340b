/*
 * A vlayout section adapter that inflates a nav_wallet_section view. Each bind shows the section's
 * nav name above a nested vertical list of the child entries. The section entity comes from
 * setNavDataEntity and the children from setData. Only setData refreshes the view, so the entity
 * should be set before it. The nested list gets a fresh SubYHFLNavAdapter on each bind.
 */
package com.daltavio.mine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * My wallet's "YHFL" section (benefits): the section's name over a list of its children, each
 * with a picture, name, description and a button that opens it.
 */
open class NavYHFLAdapter(var mContext: Context, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(mContext, layoutHelper, count) {
    private val dataList: MutableList<NavChildsEntity> = mutableListOf()
    /**
     * Null until setNavDataEntity is called; the section name is then bound as null.
     */
    private var navDataEntity: NavChildsEntity? = null

    fun setData(list: List<NavChildsEntity>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setNavDataEntity(entity: NavChildsEntity) {
        // This does not notify, so a new entity shows only after the next bind, for example one
        // started by setData.
        navDataEntity = entity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is ignored; every holder is a SectionHolder, which is what makes the cast
        // in onBindViewHolder hold.
        return SectionHolder(LayoutInflater.from(mContext).inflate(R.layout.nav_wallet_section, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val sectionHolder = holder as SectionHolder
        sectionHolder.tvNavName.text = navDataEntity?.navName
        // A new inner adapter and layout manager are built on each bind, so the nested list always
        // shows the current children.
        val itemAdapter = SubYHFLNavAdapter(mContext)
        itemAdapter.setData(dataList)
        sectionHolder.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Nested scrolling is off, so the inner list scrolls with the outer page instead of on its
        // own.
        sectionHolder.recyclerView.isNestedScrollingEnabled = false
        sectionHolder.recyclerView.adapter = itemAdapter
    }

    class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AutoUtils.autoSize(itemView)
        }

        var tvNavName = itemView.findViewById(R.id.tv_nav_name) as TextView
        var recyclerView = itemView.findViewById(R.id.recyclerView) as RecyclerView
    }
}
