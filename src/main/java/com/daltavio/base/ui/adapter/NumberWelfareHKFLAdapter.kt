/*
 * Shows one block of a vlayout page: a title, a "more" label and a horizontal list of
 * WelfareEntity items drawn by WelfareListAdapter. setHKFLList puts in new data and asks for a
 * rebind. onBindViewHolder then builds the inner list and labels once, guarded by isInit, which
 * both setHKFLList and onCreateViewHolder clear. Labels come from the constructor and do not
 * change afterwards.
 */
package com.daltavio.base.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.base.R
import com.daltavio.base.entity.mine.WelfareEntity
import com.daltavio.base.log.LogUtils
import com.zhy.autolayout.utils.AutoUtils

class NumberWelfareHKFLAdapter(
    var context: Context?,
    layoutHelper: SingleLayoutHelper?,
    count: Int, navName: String?, moreName: String?
) : SubAdapter(context, layoutHelper, count) {
    /**
     * Limits onBindViewHolder to one inner-list setup per setHKFLList call or new holder, so later binds leave
     * the inner adapter in place.
     */
    private var isInit = false
    /**
     * Each new WelfareListAdapter gets this same list instance; setHKFLList refills it in place
     * rather than swapping in a new list.
     */
    private var welfareList: ArrayList<WelfareEntity> = ArrayList()
    private var navName: String?
    private var moreName: String?

    class NavViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        var welfare_title: TextView
        var more_welfare: TextView
        var recyclerView: RecyclerView

        init {
            AutoUtils.auto(item)
            welfare_title = itemView.findViewById<View>(R.id.welfare_title) as TextView
            more_welfare = itemView.findViewById<View>(R.id.more_welfare) as TextView
            recyclerView = itemView.findViewById<View>(R.id.recyclerView) as RecyclerView
        }
    }

    init {
        this.context = context
        this.navName = navName
        this.moreName = moreName
    }

    private fun initKXQYData(navViewHolder: NavViewHolder) {
        val welfareAdapter = WelfareListAdapter(context, welfareList)

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        navViewHolder.recyclerView.layoutManager = manager
        navViewHolder.recyclerView.adapter = welfareAdapter
        // Empty or null names set blank text, so a reused view keeps no old label.
        if (!TextUtils.isEmpty(navName)) {
            navViewHolder.welfare_title.text = navName
        } else {
            navViewHolder.welfare_title.text = ""
        }

        if (!TextUtils.isEmpty(moreName)) {
            navViewHolder.more_welfare.text = moreName
        } else {
            navViewHolder.more_welfare.text = ""
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs on every bind, even when the isInit check below skips the setup.
        super.onBindViewHolder(holder, position)
        try {

            if (isInit) {
                return
            }
            // If the holder is not a NavViewHolder the cast throws, the error is logged and isInit
            // stays false, so the next bind tries again.
            initKXQYData(holder as NavViewHolder)
            isInit = true
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_number_welfare_hkfl, parent, false)
        // A fresh holder has no inner adapter yet, so the next bind must run the setup.
        isInit = false
        return NavViewHolder(view)
    }

    fun setHKFLList(tempList: List<WelfareEntity>?) {
        isInit = false
        welfareList.clear()
        // Null or empty input leaves the list empty, and the rebind then attaches an inner adapter
        // with no items.
        if (tempList != null && tempList.isNotEmpty()) {
            welfareList.addAll(tempList)
        }
        notifyDataSetChanged()
    }
}
