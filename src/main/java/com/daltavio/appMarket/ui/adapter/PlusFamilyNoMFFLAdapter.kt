/*
 * Binds one block showing a navigation entry's title, a tag line whose bracketed part is drawn red
 * and bold, an optional summary, and a horizontal list of tasks. Callers pass in the entry, a
 * second nav item and the task list through setters. Only setZSQYTaskList requests a rebind, so
 * the two nav setters take effect only when they are called before it or before some other bind.
 * On each bind, the shared child adapter receives the task list and both nav items.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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

class PlusFamilyNoMFFLAdapter(var context: Context?,
        var fm: FragmentManager,
        layoutHelper: SingleLayoutHelper?,
        count: Int) : SubAdapter(context, layoutHelper, count) {
    /**
     * The entry drawn on bind. While it is null, onBindViewHolder leaves the holder untouched.
     */
    private var mNavDataEntity: NavChildsEntity? = null
    private var mGMPLUSNavItem: NavChildsEntity? = null

    private val zsqyTaskList = arrayListOf<CommTaskEntity>()
    /**
     * One child adapter, created lazily on the first bind and shared by every holder this adapter
     * binds.
     */
    private var adapter : PlusNoFamilyMfflItemAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_family_mffl,
                parent, false)
        return NavPlusFXTXHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val cHolder = holder as NavPlusFXTXHolder

        mNavDataEntity?.let {

            cHolder.titleView.text = it.navName

            if (!it.tag.isNullOrEmpty()) {
                if (it.tag!!.contains("[")&&it.tag!!.contains("]")) {
                    val indexOfA = it.tag!!.indexOf("[")
                    val indexOfB = it.tag!!.indexOf("]")

                    // Styling is applied only when the first "[" comes before the first "]".
                    if (indexOfA < indexOfB) {
                        val descTemp: String = it.tag!!.replace("[", "").replace("]", "")
                        //对字符串进行富文本处理
                        val spanString = SpannableString(descTemp)
                        // 字体颜色改为red
                        val span = ForegroundColorSpan(
                            Color.parseColor("#fe0000")
                        )
                        // Removing the brackets shifts the enclosed text left by one, so the span
                        // runs from indexOfA to indexOfB - 1, end exclusive. Example: "ab[cd]e"
                        // gives indexOfA 2, indexOfB 5 and text "abcde", and span 2..4 covers
                        // "cd". Only the first pair is located, though every bracket in the tag is
                        // removed.
                        spanString.setSpan(
                            span,
                            indexOfA,
                            indexOfB - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanString.setSpan(
                            StyleSpan(Typeface.BOLD), indexOfA, indexOfB - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        cHolder.descView.text = spanString
                    }
                } else {
                    // Without both brackets, the tag is shown as plain text.
                    cHolder.descView.text = it.tag
                }
            }

            if (it.summary != null && it.summary.isNotEmpty()) {
                cHolder.desc2View.visibility = View.VISIBLE
                cHolder.desc2View.text = it.summary.toString()
            } else {
                // GONE rather than INVISIBLE, so an absent summary takes no space in the layout.
                cHolder.desc2View.visibility = View.GONE
            }

            // The child adapter is created once; decoration and layout manager are set up once
            // per holder. Repeating addItemDecoration on every bind would stack the 24px spacing.
            if (adapter == null) {
                adapter = PlusNoFamilyMfflItemAdapter(context, fm)
            }
            // A RecyclerView that already has an adapter has been set up before, so this block
            // runs once per holder.
            if (cHolder.recyclerView.adapter == null) {
                cHolder.recyclerView.addItemDecoration(RecyclerViewDivider.linear()
                        .color(Color.parseColor("#ffe3d1"))
                        .dividerSize(24)
                        .build())

                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                cHolder.recyclerView.layoutManager = layoutManager
                cHolder.recyclerView.adapter = adapter
                cHolder.recyclerView.isNestedScrollingEnabled = false
            }

            // The list is passed on every bind so the child sees the current contents after
            // setZSQYTaskList triggers notifyDataSetChanged.
            adapter!!.setData(zsqyTaskList)
            adapter!!.setKXQYNavItem(it)
            adapter!!.setGMPLUSNavItem(mGMPLUSNavItem)
        }

    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        mGMPLUSNavItem = gMPLUSNavItem
    }

    /**
     * Only stores the entry. It is drawn on the next bind.
     */
    fun setNavItemData(data: NavChildsEntity?) {
        mNavDataEntity = data
    }

    /**
     * Copies the items into this adapter's own list, so later changes to tempList do not show.
     * Null or empty input leaves the list empty, and a rebind is requested in either case.
     */
    fun setZSQYTaskList(tempList: ArrayList<CommTaskEntity>?) {
        zsqyTaskList.clear()
        if (tempList != null && tempList.size > 0) {
            zsqyTaskList.addAll(tempList)
        }
        notifyDataSetChanged()
    }

    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tvNavTitle)
        val descView = itemView.findViewById<TextView>(R.id.tvNavDesc)
        val desc2View = itemView.findViewById<TextView>(R.id.tvNavDesc2)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvData)

        init {
            AutoUtils.autoSize(itemView)
        }
    }
}
