/*
 * Shows a goods list as a single section cell that holds a nested two-column staggered grid, with
 * the items drawn by TravelTabSubItemAdapter. The goods start from the constructor data and are
 * replaced by loadMore. Each bind passes the category id and the current goods list to the nested
 * adapter, which is created once.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class TravelTabFragmentSubAdapter(context: Context, helper: LayoutHelper?, count: Int, data: List<GoodsDetail>, categoryId: String?) : SubAdapter(context, helper, count) {
    private val context = context
    /**
     * Holds the goods currently shown. The same list object is given to the nested adapter through
     * setData on each bind.
     */
    private val goodsList = mutableListOf<GoodsDetail>()
    private var subItemAdapter: TravelTabSubItemAdapter? = null
    private var categoryId:String? = null

    init {
        goodsList.clear()
        goodsList.addAll(data)
        this.categoryId = categoryId
    }

    /**
     * Replaces the list rather than adding to it, so callers must pass the whole list. Only the
     * nested adapter is notified, and this cell is not rebound, so setData is not called again
     * here.
     */
    fun loadMore(data: List<GoodsDetail>){
        goodsList.clear()
        goodsList.addAll(data)
        subItemAdapter?.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.frg_travel_tab_sub,parent,false)
        return NavViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as NavViewHolder).run {
            // The nested adapter is created on the first bind and reused after that.
            if (subItemAdapter == null) {
                subItemAdapter = TravelTabSubItemAdapter(context)
                recyclerView.adapter = subItemAdapter
            }
            // Every bind sends the category id first and then the goods list to the nested
            // adapter.
            subItemAdapter?.setCategoryId(categoryId)
            subItemAdapter?.setData(goodsList)
        }
    }

    /**
     * Sets up the nested list once per holder: a vertical two-column staggered grid whose spacing
     * is 27 scaled to screen width by AutoUtils.
     */
    class NavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: View = itemView
        var recyclerView: RecyclerView
        init {
            AutoUtils.autoSize(itemView)
            recyclerView = itemView.findViewById(R.id.recyclerView)
            val layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
            recyclerView.addItemDecoration(RecyclerViewDivider.staggeredGrid().spacingSize(AutoUtils.getPercentWidthSize(27)).build())
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = null//取消动画
        }
    }
}
