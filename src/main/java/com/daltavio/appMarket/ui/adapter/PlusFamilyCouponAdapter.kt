/*
 * Renders one vlayout section that shows a navigation entry's title and tag above a nested,
 * non-scrolling list of its child entries. setNavItemData stores the entry and rebinds. Binding
 * copies the entry's childs into the shared list and hands it, with the isPlus flag, to a freshly
 * built PlusFamilyCouponItemAdapter. setIsPlus must be called before that bind, since the flag is
 * only read there. reSetScheme later marks each child from the scheme balances and pushes the same
 * list to the latest item adapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class PlusFamilyCouponAdapter(
    var context: Context?, var fm: FragmentManager,
    layoutHelper: SingleLayoutHelper?,
    count: Int
) : SubAdapter(context, layoutHelper, count) {
    /**
     * Shared between binding and reSetScheme. It is refilled only when the entry has childs, so a
     * null childs keeps the previous contents.
     */
    private val list = ArrayList<NavChildsEntity>()
    private var adapter: PlusFamilyCouponItemAdapter? = null
    private var isPlus: Boolean = false
    private var mNavDataEntity: NavChildsEntity? = null

    inner class NavPlusFXTXHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById<TextView>(R.id.tvNavTitle)
        val descView: TextView =view.findViewById<TextView>(R.id.tvNavDesc)
        val dataView: RecyclerView = view.findViewById<RecyclerView>(R.id.rvData)

        init {
            AutoUtils.autoSize(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val holder = holder as NavPlusFXTXHolder

        mNavDataEntity?.let {
            it.navName.let {
                holder.titleView.text = it
                context?.let { ctx ->
                    holder.titleView.setTextColor(ContextCompat.getColor(ctx,R.color.color_family))
                }
            }
            it.tag.let {
                holder.descView.text = it

            }
            // A new item adapter is built on every bind. reSetScheme updates only the one built
            // last, and does nothing if no bind has happened yet.
            adapter = PlusFamilyCouponItemAdapter(this.context, fm)
            //列表
            holder.dataView.layoutManager = LinearLayoutManager(this.context)
            holder.dataView.adapter = adapter
            holder.dataView.isNestedScrollingEnabled = false
            if (it.childs != null) {
                list.clear()
                list.addAll(it.childs)
            }
            adapter?.setIsPlus(isPlus)
            adapter?.setData(list)

        }

    }

    fun setIsPlus(isPlus: Boolean) {
        this.isPlus = isPlus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_coupon, parent, false)
        return NavPlusFXTXHolder(view)
    }


    fun setNavItemData(data: NavChildsEntity?) {
        this.mNavDataEntity = data
        notifyDataSetChanged()
    }

    /**
     * For each child, the first scheme with the same scheme number and a non-null monthBalance
     * decides the flag: "12" gives true, "0" gives false, and no such scheme gives false.
     */
    fun reSetScheme(schemelist: List<PromotionsResult.DatasBean>) {
        for (i in list.indices) {
            var isHave = false
            for (data in schemelist) {
                if (list[i].getSchemeNo() == data.getSchemeNo() && data.monthBalance != null) {
                    isHave = data.monthBalance != "0"
                    break
                }
            }

            list[i].setIsHasScheme(isHave)
        }
        adapter?.setData(list)
    }
}
