/*
 * Draws one block for a gold PLUS member's optional benefits: the title and description come from
 * a nav item and the tasks go to a horizontal nested PlusYesFXTQItemAdapter. setNavItemData does
 * not redraw, while setKXQYTaskList replaces the tasks and redraws. getTaskIdList reads back their
 * reward codes.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter

/**
 * 分销特权 of a gold PLUS member: the optional benefits (开心取益 tasks) with the state of each,
 * listed as PlusYesFXTQItemAdapter draws them.
 */
class PlusFXTQAdapter(var context: Context?, var fm: FragmentManager, helper: SingleLayoutHelper?, count: Int) : SubAdapter(context, helper, count) {

    private val kxqyTaskList = arrayListOf<CommTaskEntity>()
    private var kxqyNavItem: NavChildsEntity? = null
    /**
     * Created on the first bind that has a nav item and kept afterwards, so the nested list reuses
     * one adapter across rebinds.
     */
    private var adapter: PlusYesFXTQItemAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FXTQHolder(LayoutInflater.from(context).inflate(R.layout.layout_fxtq, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val fxtqHolder = holder as FXTQHolder
        // With no nav item nothing here runs, and the holder keeps whatever it showed before.
        kxqyNavItem?.let {
            fxtqHolder.title.text = it.navName
            fxtqHolder.desc.text = it.tag
            if (adapter == null) {
                adapter = PlusYesFXTQItemAdapter(context, fm)
            }
            // Identity check: the layout manager and adapter are attached only when this holder's
            // list does not already carry the shared adapter, so a rebind just pushes fresh data.
            if (fxtqHolder.list.adapter !== adapter) {
                val layout = LinearLayoutManager(context)
                layout.orientation = LinearLayoutManager.HORIZONTAL
                fxtqHolder.list.layoutManager = layout
                fxtqHolder.list.adapter = adapter
                fxtqHolder.list.isNestedScrollingEnabled = false
            }
            adapter?.setData(kxqyTaskList)
            adapter?.setKXQYNavItem(it)
        }
    }

    /**
     * 可选权益
     */
    fun setNavItemData(navItem: NavChildsEntity?) {
        // Stored without redrawing; it appears on the next bind, such as the one that
        // setKXQYTaskList triggers.
        kxqyNavItem = navItem
    }

    /**
     * 可选权益任务
     */
    fun setKXQYTaskList(tasks: ArrayList<CommTaskEntity>?) {
        kxqyTaskList.clear()
        if (tasks != null) {
            kxqyTaskList.addAll(tasks)
        }
        notifyDataSetChanged()
    }

    /**
     * The reward codes of the optional benefits shown, so the free-benefit block can leave them out.
     */
    fun getTaskIdList(): ArrayList<String> {
        val ids = arrayListOf<String>()
        // Tasks with a null rdetailCode are skipped, so tasks with codes a, null and b give [a,
        // b].
        kxqyTaskList.forEach { task -> task.rdetailCode?.let { ids.add(it) } }
        return ids
    }

    inner class FXTQHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvNavTitle)
        val desc: TextView = itemView.findViewById(R.id.tvNavDesc)
        val list: RecyclerView = itemView.findViewById(R.id.rvData)
    }
}
