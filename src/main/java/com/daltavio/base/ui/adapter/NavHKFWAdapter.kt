/*
 * Binds a single section row. onCreateViewHolder inflates the section layout into a NavViewHolder,
 * and onBindViewHolder fills it from the one navDatasEntity the adapter was built with. The title
 * text and colour come from that entity. A nested RecyclerView shows the entity's children through
 * a NavHKFWItemAdapter in a two-column grid. The "all" link shows only when the entity has a
 * nativeParam, and tapping it passes the context and entity to
 * NavExtendParameterUtil.Navigator.navigateByEntity.
 */
package com.daltavio.base.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.AppEnvUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

class NavHKFWAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int, var navDatasEntity: NavChildsEntity) : SubAdapter(context, layoutHelper, count) {
    var context: Context? = context

    /**
     * Every bind builds a new item adapter and grid manager, because a LayoutManager can belong to
     * only one RecyclerView. Any exception is caught and dropped, so a failure mid-bind leaves the
     * row bound only up to that step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        try {
            val navHKFWItemAdapter = NavHKFWItemAdapter(context, navDatasEntity, false)
            val manager: GridLayoutManager = GridLayoutManager(context, 2)
            if (holder is NavViewHolder) {
                holder.recyclerView.layoutManager = manager
                holder.recyclerView.adapter = navHKFWItemAdapter
                holder.tvNavName.text = navDatasEntity.navName
                // "#000000" is the fallback colour handed to the helper along with navNameClr.
                AppEnvUtils.setTextColorWithFallback(holder.tvNavName, navDatasEntity.navNameClr, "#000000")
                if (navDatasEntity != null && !TextUtils.isEmpty(navDatasEntity.nativeParam)) {
                    holder.tvNavAll.visibility = View.VISIBLE
                } else {
                    holder.tvNavAll.visibility = View.GONE
                }
                holder.tvNavAll.setOnClickListener {
                    NavExtendParameterUtil.Navigator.navigateByEntity(context, navDatasEntity)
                }
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.nav_hkfw_item, parent, false)
        return NavViewHolder(view)
    }

    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item

        /**
         * Kotlin runs initializers in declaration order, so this block runs before the
         * findViewById properties below, and AutoUtils handles the whole item view before its
         * children are looked up.
         */
        init {
            AutoUtils.auto(this.item)
        }

        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var tvNavName: TextView = itemView.findViewById(R.id.tv_nav_name)
        var tvNavAll: TextView = itemView.findViewById(R.id.tv_nav_all)
    }
}
