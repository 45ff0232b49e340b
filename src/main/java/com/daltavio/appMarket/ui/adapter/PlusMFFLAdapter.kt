/*
 * Shows one block inside a vlayout page: a header with a title, a description that includes a
 * monthly count, a detail link, and a horizontal nested list of task entries. Callers first pass
 * the entry entity through setNavItemData and then the tasks through setZSQYTaskList.
 * setZSQYTaskList drops tasks whose JSON filterFlag is in a given list, stores the count, clears
 * isInit and notifies the adapter. onBindViewHolder then fills the header and pushes the entity
 * and tasks into one lazily created PlusYesMFFLItemAdapter.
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

/**
 * layoutHelper and count go to SubAdapter. context and fm are kept to build the inner adapter and
 * to navigate.
 */
class PlusMFFLAdapter(context: Context?, fm: FragmentManager, layoutHelper: SingleLayoutHelper?, count: Int)  : SubAdapter(context, layoutHelper, count) {

    /**
     * The filtered tasks. This same list object is cleared and refilled on every setZSQYTaskList
     * call.
     */
    private var zsqyTaskList = ArrayList<CommTaskEntity>()

    private var mNavDataEntity: NavChildsEntity? = null
    private var isInit = false
    /**
     * The holder that was bound last. A different holder is detected by identity and gets a full
     * bind.
     */
    private var boundHolder: RecyclerView.ViewHolder? = null
    /**
     * Created once and reused, so a new holder's list gets the same inner adapter instance.
     */
    private var adapter: PlusYesMFFLItemAdapter? = null
    /**
     * Placed into the description. For example, 3 gives "月月免费领3次以下手机的权益".
     */
    private var recordCount:Int = 0
    var context: Context? = null
    var fm: FragmentManager
    init {
        this.context = context
        this.fm = fm
    }
    inner class NavPlusMFFLHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val navTitle = itemView.findViewById<TextView>(R.id.tvNavTitle)
        val navDesc = itemView.findViewById<TextView>(R.id.tvNavDesc)
        val detailView = itemView.findViewById<TextView>(R.id.tvDetail)
        val dataList = itemView.findViewById<RecyclerView>(R.id.rvData)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        try {
            // The body runs once per data load and once for each newly created holder. isInit is
            // set even when mNavDataEntity is null, so setNavItemData alone does not refill the
            // header; only setZSQYTaskList clears the flag.
            if (!isInit || holder !== boundHolder){
                // This cast assumes the holder came from onCreateViewHolder. A failed cast is
                // caught and logged below.
                val nav = holder as NavPlusMFFLHolder
                val g = mNavDataEntity
                if (g != null) {
                    nav.navTitle.text = g.navName // 显示业务入口标题
                    nav.navDesc.text = "月月免费领${recordCount}次以下手机的权益" // 显示业务入口描述信息
                    // The decoration is added only when the list has no adapter yet, so it is not
                    // stacked on repeated binds.
                    if (nav.dataList.adapter == null) {
                        if (adapter == null) {
                            adapter = PlusYesMFFLItemAdapter(context, fm)
                        }
                        val manager = LinearLayoutManager(context)
                        manager.orientation = LinearLayoutManager.HORIZONTAL
                        nav.dataList.addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#ffe7bc")).dividerSize(22).build()) // item分割
                        nav.dataList.layoutManager = manager
                        nav.dataList.adapter = adapter
                        nav.dataList.isNestedScrollingEnabled = false
                    }
                    adapter!!.setZSQYNavItem(g)
                    adapter!!.setData(zsqyTaskList)

                    // The listener is set again on every full bind. It reads mNavDataEntity when
                    // clicked, so a later setNavItemData changes where it navigates.
                    ViewClickUtils.setOnClick(nav.detailView) {
                        if (mNavDataEntity!=null){
                            MobclickAgent.onEvent(
                                context,
                                StatEventKeys.v610MemberCenterQyxqClick
                            )
                            // 按入口实体跳转
                            NavExtendParameterUtil.Navigator.navigateByEntity(context, mNavDataEntity)
                        }
                    }
                }
                isInit = true
                boundHolder = holder
            }
        }catch (e:Exception){
            LogUtils.error(Log.getStackTraceString(e))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_plus_yes_mffl, parent, false)
        return NavPlusMFFLHolder(view)
    }

    /**
     * This only stores the entity. It does not notify or clear isInit, so the view updates on the
     * next setZSQYTaskList.
     */
    fun setNavItemData(data: NavChildsEntity?) {
        this.mNavDataEntity = data
    }

    /**
     * With the defaults, the count is 0 and no tasks are filtered out.
     */
    fun setZSQYTaskList(tempList: List<CommTaskEntity>?, recordCount:Int = 0, receivedTaskFilterFlagList:ArrayList<String>? = null) {
        isInit = false
        zsqyTaskList.clear()
        // A null or empty input leaves the list empty.
        if (!tempList.isNullOrEmpty()) {
            if (receivedTaskFilterFlagList.isNullOrEmpty()){
                zsqyTaskList!!.addAll(tempList)
            }else{
                for (task in tempList) {
                    if (!task.customsList.isNullOrEmpty()){
                        // A malformed customsList makes JSONObject throw. The exception reaches
                        // the caller with the list partly filled and no notify.
                        val jsonObject = JSONObject(task.customsList)
                        // A task is kept when filterFlag is missing, null or not listed. For
                        // example, with filter ["a"], {"filterFlag":"a"} is dropped and
                        // {"filterFlag":"b"} is kept.
                        if (!jsonObject.has("filterFlag") || jsonObject.isNull("filterFlag") || !receivedTaskFilterFlagList.contains(jsonObject.optString("filterFlag"))){
                            zsqyTaskList!!.add(task)
                        }
                    }else{
                        zsqyTaskList!!.add(task)
                    }
                }
            }
        }
        // The qualifier is needed because the parameter shadows the field.
        this@PlusMFFLAdapter.recordCount = recordCount
        // Because isInit is now false, the rebind refills the header and the inner list.
        notifyDataSetChanged()
    }

}
