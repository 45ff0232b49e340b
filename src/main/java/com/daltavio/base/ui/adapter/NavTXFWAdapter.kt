/*
 * Binds a single section row from the one navDatasEntity the adapter holds. Here the nested
 * RecyclerView shows the entity's children through a NavTXFWItemAdapter in a single vertical list.
 * onCreateViewHolder inflates the section layout into a NavViewHolder. onBindViewHolder sets the
 * title text and colour, shows the "all" link only when nativeParam is non-empty, and sends taps
 * on it to NavExtendParameterUtil.Navigator.navigateByEntity.
 */
package com.daltavio.base.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.AppEnvUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

class NavTXFWAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int, var navDatasEntity: NavChildsEntity) : SubAdapter(context, layoutHelper, count) {
    var context: Context? = context

    /**
     * A new item adapter and layout manager are made on every bind, since a LayoutManager belongs
     * to one RecyclerView. The catch takes Throwable, so errors as well as exceptions are dropped,
     * and the row stays bound only as far as it got.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        try {
            val navTXFWItemAdapter = NavTXFWItemAdapter(context, navDatasEntity)
            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            if (holder is NavViewHolder) {
                holder.recyclerView.layoutManager = manager
                holder.recyclerView.adapter = navTXFWItemAdapter
                holder.tvNavName.text = navDatasEntity.navName
                AppEnvUtils.setTextColorWithFallback(holder.tvNavName, navDatasEntity.navNameClr, "#000000")
                // TextUtils.isEmpty is true for both null and zero-length text, so either case
                // hides the link. GONE also removes the link's space from the layout.
                if (TextUtils.isEmpty(navDatasEntity.nativeParam)) {
                    holder.tvNavAll.visibility = View.GONE
                } else {
                    holder.tvNavAll.visibility = View.VISIBLE
                }
                holder.tvNavAll.setOnClickListener {
                    NavExtendParameterUtil.Navigator.navigateByEntity(context, navDatasEntity)
                }
            }
        } catch (e: Throwable) {
            // 忽略异常
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.nav_txfw_item, parent, false)
        return NavViewHolder(view)
    }

    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item

        /**
         * Kotlin initializes in declaration order, so this runs before the findViewById properties
         * below.
         */
        init {
            AutoUtils.auto(this.item)
        }

        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var tvNavName: TextView = itemView.findViewById(R.id.tv_nav_name)
        var tvNavAll: TextView = itemView.findViewById(R.id.tv_nav_all)
    }
}
