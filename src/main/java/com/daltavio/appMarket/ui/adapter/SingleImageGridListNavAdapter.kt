/*
 * Renders one navigation section: a name header, a divider and a nested grid of the section's
 * children. The holder builds that grid with spanCount columns, picks its spacing by viewType and
 * attaches one lazily created SingleImageGridListAdapter. Binding only sets the header text and
 * shows or hides the header and divider, so setIsShowNavName must be called before binding to take
 * effect.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.ItemDecorations.GridSpacingItemDecoration
import com.zhy.autolayout.utils.AutoUtils

class SingleImageGridListNavAdapter(val mContext: Context, layoutHelper: LayoutHelper?, count: Int,
                                    var mNavDataEntity: NavChildsEntity?,
                                    var spanCount: Int = 2,
                                    var viewType: Int = 374316
) : SubAdapter(mContext, layoutHelper, count) {

    /** 是否显示导航信息 */
    private var isShowNavName: Boolean = true

    override fun getItemViewType(position: Int): Int {
        // Each adapter instance gets its own view type, so its holders, built with this instance's
        // column count and inner adapter, are not reused by other sub-adapters.
        return hashCode()
    }

    /**
     * Created on the first holder creation from the children held at that moment; later changes to
     * mNavDataEntity or viewType do not reach it.
     */
    private val mAdapter by lazy {
        SingleImageGridListAdapter(mContext, mNavDataEntity?.getChilds(), viewType)
    }

    fun setIsShowNavName(isShowNavName: Boolean) {
        this.isShowNavName = isShowNavName
    }

    /**
     * The viewType parameter is the hashCode from getItemViewType; the holder's spacing choice
     * reads the class property, not this value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_single_image_grid, parent, false)
        return SingleImageGridHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val viewHolder = holder as SingleImageGridHolder
        // With a null entity the header text is set to null.
        viewHolder.tvNavName.text = mNavDataEntity?.getNavName()

        if (isShowNavName) {
            viewHolder.tvNavName.visibility = View.VISIBLE
            viewHolder.line.visibility = View.VISIBLE
        } else {
            viewHolder.tvNavName.visibility = View.GONE
            viewHolder.line.visibility = View.GONE
        }

    }

    inner class SingleImageGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvNavName: TextView = itemView.findViewById(R.id.tvNavName)
        var rvNav: RecyclerView = itemView.findViewById(R.id.rvNav)
        var line: View = itemView.findViewById(R.id.line)

        init {
            AutoUtils.autoSize(itemView)
            rvNav.layoutManager = GridLayoutManager(mContext, spanCount)

            // View type 375300 uses narrower spacing
            val itemDecoration: GridSpacingItemDecoration = if (viewType != 375300) {
                GridSpacingItemDecoration(spanCount, AutoUtils.getPercentWidthSize(40))
            } else {
                GridSpacingItemDecoration(spanCount, AutoUtils.getPercentWidthSize(20))
            }

            rvNav.addItemDecoration(itemDecoration)
            // Every holder from this adapter shares the same inner adapter instance.
            rvNav.adapter = mAdapter
        }

    }
}
