/*
 * Shows one coupon section as a title, a tag line and a nested vertical RecyclerView of child
 * entries rendered by PlusCouponItemAdapter. setNavItemData stores the section and triggers a
 * rebind. The bind copies its childs into the shared list and passes that list and the isPlus flag
 * to a newly built item adapter. reSetScheme then flags entries in that list, so it only has an
 * effect after a bind.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class PlusCouponAdapter
    (var context: Context?,
    var fm: FragmentManager,
    layoutHelper: SingleLayoutHelper?,
    count: Int) : SubAdapter(context, layoutHelper, count) {

    private var mNavDataEntity: NavChildsEntity? = null

    // The list is reused across binds: each bind clears and refills it from the childs, and
    // reSetScheme updates its entries in place.
    private var list: ArrayList<NavChildsEntity> = ArrayList<NavChildsEntity>()

    private var adapter: PlusCouponItemAdapter ?= null

    private var isPlus: Boolean = false

    // The flag only reaches the item adapter at the next bind.
    fun isPlus(isPlus: Boolean) {
        this.isPlus = isPlus
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val navItemHolder: NavPlusFXTXHolder = holder as NavPlusFXTXHolder
        mNavDataEntity?.let {
            navItemHolder.titleView!!.text = it.getNavName()
            navItemHolder.descView!!.text = it.getTag()
            // Each bind builds a new item adapter and layout manager, and reSetScheme updates this
            // latest adapter.
            adapter =
                PlusCouponItemAdapter(context, fm)
            val manager= LinearLayoutManager(context)
            navItemHolder.dataView!!.layoutManager = manager
            navItemHolder.dataView!!.adapter = adapter
            // Turned off so the inner list does not scroll on its own inside the outer list.
            navItemHolder.dataView!!.isNestedScrollingEnabled = false
            // When childs is null, the list keeps the entries from the previous bind.
            if(it.childs!=null){
                list.clear()
                list.addAll(it.childs!!)
            }
            adapter!!.setIsPlus(isPlus)
            adapter?.setData(list)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_coupon, parent, false)
        return NavPlusFXTXHolder(view)
    }


    fun setNavItemData(data: NavChildsEntity?) {
        this.mNavDataEntity = data
        notifyDataSetChanged()
    }

    fun reSetScheme(schemelist: List<PromotionsResult.DatasBean>) {

        for (i in list.indices) {

            // Each entry takes its flag from the first scheme with the same schemeNo and a
            // non-null monthBalance. A balance of "0" gives false and "25" gives true. When no
            // scheme matches, the flag stays false.
            var b=false
            for (bean in schemelist) {
                // entries without a month balance are skipped
                if (list[i].schemeNo == bean.schemeNo && bean.monthBalance != null) {

                    b = bean.monthBalance != "0"

                    break
                }
            }

            list[i].setIsHasScheme(b)
        }
        // Before any bind, adapter is null and this call does nothing.
        adapter?.setData(list)
    }

    /**
     * ViewHolder
     *
     */
    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvNavTitle)
        val descView: TextView = itemView.findViewById(R.id.tvNavDesc)
        val dataView: RecyclerView = itemView.findViewById(R.id.rvData)

        init {
            AutoUtils.autoSize(itemView)
        }
    }



}
