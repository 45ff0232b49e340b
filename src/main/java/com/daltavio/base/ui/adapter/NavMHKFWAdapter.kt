/*
 * Shows a titled section whose body is a two-column grid built from the whole navigation entity.
 * NavViewHolder finds the inner RecyclerView, the title and the "all" label in the inflated
 * section. On each bind, onBindViewHolder gives the inner list a fresh GridLayoutManager and
 * NavHKFWItemAdapter and sets the title. The label is shown only when the entity has a native
 * parameter. The position is never read, so every row this adapter binds shows the same content.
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
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils

class NavMHKFWAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int, navDatasEntity: NavChildsEntity) : SubAdapter(context, layoutHelper, count) {

    var context: Context? = context
    var navDatasEntity: NavChildsEntity = navDatasEntity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.nav_mhkfw_item, parent, false)
        return NavViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // An exception anywhere here, such as a failed holder cast, stops the bind at that step
        // and is not rethrown.
        try {
            val spanCount = 2;
            // The entity itself, not its child list, is what the inner adapter receives.
            val children = navDatasEntity;
            val navNiceAdapter = NavHKFWItemAdapter(context, children, true);
            // The layout manager and adapter are rebuilt on every bind and replace whatever the
            // recycled holder had before.
            val layoutManager = GridLayoutManager(context, spanCount);
            (holder as NavViewHolder).recyclerView.layoutManager = layoutManager;
            holder.recyclerView.adapter = navNiceAdapter;
            holder.tvNavName.text = navDatasEntity.navName;
            // TextUtils.isEmpty treats both null and "" as empty, so the label hides for either
            // and shows for any other value.
            if(TextUtils.isEmpty(navDatasEntity.nativeParam)){
                holder.tvNavAll.visibility = View.GONE;
            }else{
                holder.tvNavAll.visibility = View.VISIBLE;
            }
            // The label navigates by the section's own entity, not by one of its children.
            holder.tvNavAll.setOnClickListener { view ->
                NavExtendParameterUtil.Navigator.navigateByEntity(context, navDatasEntity);
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Caches the inner list, title and label views found in the inflated section.
     */
    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var item: View
        var recyclerView: RecyclerView
        var tvNavName: TextView
        var tvNavAll: TextView


        init {
            this.item = item
            AutoUtils.auto(this.item)
            recyclerView = itemView.findViewById(R.id.recyclerView)
            tvNavName = itemView.findViewById(R.id.tv_nav_name)
            tvNavAll = itemView.findViewById(R.id.tv_nav_all)
        }
    }
}
