/*
 * Shows one navigation section as a title, a tag line and a three-column grid of goods, drawn
 * inside a SubAdapter section of a vlayout list. Callers supply the section with setNavItemData,
 * the category with setCategoryId and the goods with setGoodsData. Only setGoodsData calls
 * notifyDataSetChanged, so the other two setters take effect only when the section is next bound.
 * Each bind hands the category and goods on to a fresh PlusFamilyGoodsItemAdapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils

class PlusFamilyGoodsAdapter(context: Context?, layoutHelper: SingleLayoutHelper?, count: Int) : SubAdapter(context, layoutHelper, count) {

    /**
     * Keeps the constructor's context so onCreateViewHolder can use it for inflation and
     * onBindViewHolder for colours and the inner adapter.
     */
    var context: Context? = null
    private var mNavDataEntity: NavChildsEntity? = null
    private var adapter: PlusFamilyGoodsItemAdapter? = null
    private  var goodsDatas:List<GoodsDetail>? = null
    private  var categoryId:String? = null
    init {
        this.context = context
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val  mHolder = holder as NavPlusGoodsHolder
        // With no nav entity set, the bind does nothing and the views keep whatever they showed
        // before.
        if (mNavDataEntity != null) {
            mHolder.titleView.setText(mNavDataEntity!!.navName)
            if (context != null) {
                mHolder.titleView.setTextColor(ContextCompat.getColor(context!!, R.color.color_family))
            }
            mHolder.descView.setText(mNavDataEntity!!.tag)
            // A new item adapter and layout manager are built on every bind, so the inner grid
            // always reflects the current categoryId and goodsDatas.
            adapter = PlusFamilyGoodsItemAdapter(context)
            val gridLayoutManager = GridLayoutManager(context, 3)
            mHolder.dataView.layoutManager = gridLayoutManager
            mHolder.dataView.adapter = adapter
            // Stops the inner grid scrolling on its own, so scroll gestures go to the outer list.
            mHolder.dataView.isNestedScrollingEnabled = false
            // The category is set before the data, so the item adapter already has it when it
            // receives the list.
            adapter!!.setCategoryId(categoryId)
            adapter!!.setData(goodsDatas)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_plus_goods, parent, false)
        return NavPlusGoodsHolder(view)
    }

    /**
     * Does not refresh the view, so it should be called before setGoodsData, which does refresh.
     */
    fun setCategoryId(categoryId: String?){
        this.categoryId = categoryId
    }

    fun setGoodsData(data:List<GoodsDetail>?){
        this.goodsDatas = data
        notifyDataSetChanged()
    }
    inner class NavPlusGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val titleView: TextView
        val descView: TextView
        val dataView: RecyclerView

        init {
            titleView = itemView.findViewById(R.id.tvNavTitle)
            descView = itemView.findViewById(R.id.tvNavDesc)
            dataView = itemView.findViewById(R.id.rvData)
            AutoUtils.autoSize(itemView)
        }
    }

    fun setNavItemData(data: NavChildsEntity?) {
        this.mNavDataEntity = data
    }
}
