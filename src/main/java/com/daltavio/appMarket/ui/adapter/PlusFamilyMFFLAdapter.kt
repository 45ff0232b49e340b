/*
 * Shows one card with a title, a description carrying a count, and a horizontal nested list of
 * tasks, plus a detail link that logs an analytics event and navigates. setNavItemData and
 * setZSQYTaskList store the card's data. The list setter filters the tasks, clears isInit and
 * requests a redraw. onBindViewHolder then fills the holder once, handing the tasks to a shared
 * inner adapter, and sets isInit so later binds do nothing until the list is set again.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewClickUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider

import org.json.JSONObject

class PlusFamilyMFFLAdapter(
        var context: Context?,
        var fm: FragmentManager,
        helper: SingleLayoutHelper?,
        count: Int
) : SubAdapter(context, helper, count) {

    /**
     * Once true, onBindViewHolder skips all work. Only setZSQYTaskList clears it, so calling
     * setNavItemData alone does not redraw the card.
     */
    private var isInit = false
    private var mNavDataEntity: NavChildsEntity? = null
    private var adapter: PlusYesFamilyMFFLItemAdapter? = null
    /**
     * Shown in the description. It is 0 when the count argument is omitted.
     */
    private var recordCount = 0

    /**
     * Cleared and refilled on each setZSQYTaskList call, then handed to the inner adapter on bind.
     */
    private val zsqyTaskList = ArrayList<CommTaskEntity>()

    fun setNavItemData(data: NavChildsEntity?) {
        mNavDataEntity = data
    }

    /**
     * A null or empty input still clears the list, resets isInit and notifies, leaving an empty
     * inner list. A customsList that is not valid JSON makes the JSONObject constructor throw out
     * of this method before notifyDataSetChanged.
     */
    fun setZSQYTaskList(zSQYTaskList: List<CommTaskEntity>?, count: Int = 0) {
        isInit = false
        this.zsqyTaskList.clear()
        if (!zSQYTaskList.isNullOrEmpty()) {
            for (commTaskEntity in zSQYTaskList) {
                if (!commTaskEntity.customsList.isNullOrEmpty()) {
                    val jsonObject = JSONObject(commTaskEntity.customsList)
                    // {"filterFlag":"true"} and {"filterFlag":true} both yield "true" through
                    // optString, so both are skipped. A missing or JSON-null key yields "" and the
                    // task is kept.
                    val filterFlag = if (jsonObject.has("filterFlag") && !jsonObject.isNull("filterFlag")){
                        jsonObject.optString("filterFlag")
                    }else{
                        ""
                    }
                    // Tasks flagged for filtering are left out of the list
                    if (filterFlag == "true") {
                        continue
                    }
                }
                this.zsqyTaskList.add(commTaskEntity)
            }
        }
        recordCount = count
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_plus_yes_mffl_family, parent, false)
        return NavPlusMFFLHolder(itemView)
    }

    inner class NavPlusMFFLHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvNavTitle)
        val descView: TextView = itemView.findViewById(R.id.tvNavDesc)
        val detailView: TextView = itemView.findViewById(R.id.tvDetail)
        val dataView: RecyclerView = itemView.findViewById(R.id.rvData)

        init {
            AutoUtils.autoSize(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The whole bind sits in the try, so a failed holder cast or an error from the inner
        // adapter is only logged.
        super.onBindViewHolder(holder, position)
        try {
            if (!isInit) {
                holder as NavPlusMFFLHolder
                val navItem = mNavDataEntity
                if (navItem != null) {
                    holder.titleView.text = navItem.navName
                    holder.descView.text = "月月免费领${recordCount}次以下手机的权益"
                    // The inner adapter is created once and each list view gets its decoration once,
                    // so rebinding after a list change neither stacks decorations nor swaps adapters.
                    if (adapter == null){
                        adapter = PlusYesFamilyMFFLItemAdapter(context, fm)
                    }
                    if (holder.dataView.adapter == null){
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                        holder.dataView.addItemDecoration(
                                RecyclerViewDivider.linear().color(Color.parseColor("#ffe3d1")).dividerSize(22)
                                        .build()
                        )
                        holder.dataView.layoutManager = layoutManager
                        holder.dataView.adapter = adapter
                        holder.dataView.isNestedScrollingEnabled = false
                    }
                    // Runs on every bind that passes the isInit check, so the shared inner adapter
                    // shows the latest nav item and filtered list.
                    adapter!!.setZSQYNavItem(navItem)
                    adapter!!.setData(zsqyTaskList)

                    // The click reads mNavDataEntity when the click happens, not the navItem
                    // captured here. A later setNavItemData therefore changes where the link
                    // navigates without a rebind.
                    ViewClickUtils.setOnClick(holder.detailView) {
                        if (this@PlusFamilyMFFLAdapter.mNavDataEntity != null) {
                            MobclickAgent.onEvent(
                                    context, StatEventKeys.v610MemberCenterQyxqClick
                            )
                            NavExtendParameterUtil.Navigator.navigateByEntity(context, this@PlusFamilyMFFLAdapter.mNavDataEntity)
                        }
                    }
                }
                // This is set even when mNavDataEntity was null and nothing was bound. The card
                // then stays blank until setZSQYTaskList is called again.
                isInit = true
            }
        } catch (e: Exception) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }


}
