/*
 * Shows one list section made of a title, a description line and a horizontal list of task items,
 * the list drawn by a nested PlusNoMfflItemAdapter. Callers pass in the nav item, a second nav
 * item and the task list through setters. Only setZSQYTaskList triggers a rebind, so the nav items
 * should be set before it. On each bind the adapter fills the header from the nav item and pushes
 * all three values into the nested adapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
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
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import kotlinx.android.synthetic.main.layout_mffl.view.*

class PlusNoMFFLAdapter(context: Context?, fm: FragmentManager, helper: SingleLayoutHelper?, count: Int) : SubAdapter(context, helper, count) {

    // Private copy of the tasks. setZSQYTaskList replaces its contents, and each bind hands it to
    // the nested adapter.
    private val zsqyTaskList = arrayListOf<CommTaskEntity>()
    // Built lazily on the first bind and then reused, so the divider and layout manager are
    // attached to the nested list only once.
    private var itemAdapter: PlusNoMfflItemAdapter? = null

    // This setter and setNavItemData do not call notify, so the new values only show after the
    // next bind, for example the one triggered by setZSQYTaskList.
    private var gmplusNavItem : NavChildsEntity? = null
    var context = context
    private var navItemData: NavChildsEntity? = null
    var fm = fm



    // When navItemData is null, nothing past super runs, so the header and the nested list are
    // left as they were.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as NavPlusFXTXHolder).run {
            navItemData?.let {
                titleView.text = it.navName
                // When the tag is null or empty, descView is not touched and keeps any earlier
                // text.
                if (!it.tag.isNullOrEmpty()) {
                    if (it.tag.contains("[") && it.tag.contains("]")) {
                        // 去掉方括号后，将括号内的文字标红加粗
                        val startIndex = kotlin.run {
                            // Gets the index of the first '[', or -1 when there is none. The
                            // labelled return ends the scan at the first match.
                            it.tag.forEachIndexed { index, c -> if (c == '[') return@run index }
                            -1
                        }
                        val endIndex = kotlin.run {
                            it.tag.forEachIndexed { index, c -> if (c == ']') return@run index }
                            -1
                        }
                        // Example: for the tag "Get [free] gift", startIndex is 4 and endIndex is
                        // 9. The stripped text is "Get free gift", and the span from 4 to 8 (end
                        // exclusive) covers "free". The end is one less because removing '[' moves
                        // the closing position left by one.
                        if (startIndex != endIndex) {
                            val spanText = it.tag.replace("[", "").replace("]", "")
                            val ss = SpannableString(spanText)
                            ss.setSpan(ForegroundColorSpan(Color.parseColor("#fe0000"))
                                    , startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ss.setSpan(StyleSpan(android.graphics.Typeface.BOLD)
                                    , startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            descView.text = ss
                        }
                    } else {
                        descView.text = it.tag
                    }
                }

                // The first bind sets up the nested list: a horizontal linear layout, a 24-pixel
                // divider and nested scrolling turned off.
                if (itemAdapter == null) {
                    itemAdapter = PlusNoMfflItemAdapter(context, fm)
                    recyclerView.addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#ffe7bc")).dividerSize(24).build())
                    recyclerView.layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    recyclerView.adapter = itemAdapter
                    recyclerView.isNestedScrollingEnabled = false
                }
                // This runs on every bind, so the nested adapter always gets the current task list
                // and both nav items.
                itemAdapter?.run {
                    setData(zsqyTaskList)
                    setKXQYNavItem(it)
                    setGMPLUSNavItem(gmplusNavItem)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NavPlusFXTXHolder(LayoutInflater.from(context).inflate(R.layout.layout_mffl, parent, false))
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        gmplusNavItem = gMPLUSNavItem
    }

    fun setNavItemData(data: NavChildsEntity?) {
        navItemData = data
    }

    // Null or empty input just empties the list. notifyDataSetChanged then rebinds this section,
    // which passes the list on to the nested adapter.
    fun setZSQYTaskList(list: ArrayList<CommTaskEntity>?) {
        zsqyTaskList.clear()
        if (list != null && list.size > 0) {
            zsqyTaskList.addAll(list)
        }
        notifyDataSetChanged()
    }

    // Gets the title, description and nested list views from layout_mffl and scales the item view
    // with AutoUtils.
    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val descView: TextView
        val recyclerView:RecyclerView
        init {
            titleView = itemView.tvNavTitle
            descView = itemView.tvNavDesc
            recyclerView = itemView.rvData
            AutoUtils.autoSize(itemView)
        }

    }

}
