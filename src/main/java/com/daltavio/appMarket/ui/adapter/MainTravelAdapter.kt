/*
 * Renders one travel section in a vlayout list: a nav title, a city label, a two-column grid of
 * goods and an empty-state layout. setData stores the nav entity, city and goods list and requests
 * a full rebind. onBindViewHolder then fills the holder made by onCreateViewHolder and hands the
 * goods to a lazily built item adapter. Tapping the city opens a city picker for a result, and
 * tapping "more" opens the travel screen and logs an analytics event.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.TravelActivity
import com.daltavio.appMarket.ui.widget.city.CityListActivity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

class MainTravelAdapter(val mContext: FragmentActivity, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(mContext, layoutHelper, count) {

    /**
     * A single item adapter is reused across binds and receives each new goods list through its
     * setData.
     */
    private val mAdapter: MainTravelItemAdapter by lazy { MainTravelItemAdapter(mContext) }

    private var mNavDataEntity: NavChildsEntity? = null
    private var datas: List<GoodsDetail>? = null
    private var city: String? = null

    companion object {
        /**
         * The result of the city picker comes back to mContext under this code.
         */
        const val CITY_REQUEST_CODE = 1111
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds only because onCreateViewHolder always returns a MyViewHolder.
        val viewHolder = holder as MyViewHolder
        //nav name
        viewHolder.navNameView.text = mNavDataEntity?.navName
        //city
        city?.run {
            // Names longer than four characters are cut to their first four plus "...", so a
            // six-character name shows four characters followed by the ellipsis.
            if (this.length > 4) {
                viewHolder.cityView.text = this.substring(0, 4) + "..."
            } else {
                viewHolder.cityView.text = city
            }
        } ?: let {
            // A null city sets null text, which clears the label.
            viewHolder.cityView.text = city
        }
        //data
        viewHolder.dataView.adapter = mAdapter
        datas?.run {
            // A null list and an empty list both show the no-data layout; only a non-empty list
            // reaches mAdapter.
            if (datas!!.isEmpty()) {
                viewHolder.dataView.visibility = View.GONE
                viewHolder.noDataLayout.visibility = View.VISIBLE
            } else {
                viewHolder.noDataLayout.visibility = View.GONE
                viewHolder.dataView.visibility = View.VISIBLE
                mAdapter.setData(datas)
            }
        } ?: let {
            viewHolder.dataView.visibility = View.GONE
            viewHolder.noDataLayout.visibility = View.VISIBLE
        }

        // Listeners are set again on every bind, so they use the current city and context.
        ViewClickUtils.setOnClick(viewHolder.moreView) {
               TravelActivity.start(mContext)
               // Navigation has already started, so a failure in the analytics call is caught and
               // only printed.
               try {
                   MobclickAgent.onEvent(mContext, StatEventKeys.v750TravelHomeChwlsyClick)
               } catch (e: Exception) {
                   e.printStackTrace()
               }

       }

        ViewClickUtils.setOnClick(viewHolder.cityView) {
            // The current city is sent as the "city" extra.
            mContext.startActivityForResult(Intent(mContext, CityListActivity::class.java).putExtra("city", city), CITY_REQUEST_CODE)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_main_travel, parent, false)
        return MyViewHolder(view)


    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val navNameView: TextView = itemView.findViewById(R.id.tvNavName)
        val cityView: TextView = itemView.findViewById(R.id.tvCity)
        val moreView: TextView = itemView.findViewById(R.id.tvMore)
        val dataView: RecyclerView = itemView.findViewById(R.id.rvData)
        val noDataLayout: AutoLinearLayout = itemView.findViewById(R.id.llyt_nodata)

        init {
            AutoUtils.autoSize(itemView)
            // The layout manager and the divider are set once per holder in init, so dividers do
            // not stack up across rebinds.
            dataView.layoutManager = GridLayoutManager(mContext, 2)
            dataView.addItemDecoration(com.zyyoona7.itemdecoration.RecyclerViewDivider.grid().color(0).dividerSize(AutoUtils.getPercentWidthSize(20)).build())
        }

    }

    /**
     * The city is stored as given, and notifyDataSetChanged rebinds the section with the new
     * values.
     */
    fun setData(city: String, navChildsEntity: NavChildsEntity?, datas: List<GoodsDetail>?) {
        this.mNavDataEntity = navChildsEntity
        this.datas = datas
        this.city = city
        notifyDataSetChanged()
    }
}
