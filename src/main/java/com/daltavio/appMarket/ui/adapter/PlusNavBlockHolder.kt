package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.NavExtendParameterUtil

/**
 * One block of a PLUS page drawn from its navigation item: the title, the description (tag or
 * describe) and one row per child, which opens the child's target.
 */
class PlusNavBlockHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.tvPlusBlockTitle)
    private val desc: TextView = itemView.findViewById(R.id.tvPlusBlockDesc)
    private val items: LinearLayout = itemView.findViewById(R.id.llPlusBlockItems)

    fun bind(context: Context?, navItem: NavChildsEntity?) {
        itemView.visibility = if (navItem == null) View.GONE else View.VISIBLE
        title.text = navItem?.navName
        desc.text = if (navItem?.tag.isNullOrEmpty()) navItem?.describe else navItem?.tag
        items.removeAllViews()
        navItem?.childs?.forEach { child ->
            val row = TextView(context)
            row.text = child.navName
            row.setPadding(0, 12, 0, 12)
            row.setOnClickListener { NavExtendParameterUtil.navigateByEntity(context, child) }
            items.addView(row)
        }
    }
}
