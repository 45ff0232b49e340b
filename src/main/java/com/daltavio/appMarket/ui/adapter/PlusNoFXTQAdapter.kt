/*
 * Renders one vlayout block with a title, a description whose bracketed part is highlighted, and a
 * horizontal list of 可选权益 tasks. The task list and two nav entries are stored through setters, and
 * only setKXQYTaskList requests a rebind. On bind, the kxqy entry supplies the title and
 * description. The task list and both nav entries then go to one PlusNoFxtqItemAdapter, which is
 * created lazily and reused. The FragmentManager is only passed on to that item adapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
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

import java.util.ArrayList

class PlusNoFXTQAdapter(var context: Context?, var fm: FragmentManager, helper: SingleLayoutHelper?, count: Int) : SubAdapter(context, helper, count) {

    /**
     * This list object is owned here and is only cleared and refilled, so the reference given to
     * the item adapter stays the same object across updates.
     */
    private var kxqyTaskList = arrayListOf<CommTaskEntity>()
    private var kxqyNavItem: NavChildsEntity? = null
    /**
     * Created at the first bind whose list view has no adapter, then shared by later binds.
     */
    private var adapter: PlusNoFxtqItemAdapter? = null
    private var gmplusNavItem: NavChildsEntity? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val navItemHolder = holder as NavPlusFXTXHolder
        // Nothing is bound while kxqyNavItem is null.
        kxqyNavItem?.let {
            navItemHolder.titleView().text = it.navName
            // The description is cleared first, so a recycled holder shows no stale text when the
            // tag is empty or its brackets are out of order.
            navItemHolder.descView().text = ""
            if (!it.tag.isNullOrEmpty()) {
                // Highlighting is attempted only when the tag holds both bracket characters;
                // otherwise the plain tag is shown.
                if (it.tag.contains("[") && it.tag.contains("]")) {
                    // -1 means not found; the two loops find the first '[' and the first ']'.
                    var startIndex = -1
                    var endIndex = -1
                    val len = it.tag.length
                    for (i in 0 until len) {
                        if (it.tag[i] == '[') {
                            startIndex = i
                            break
                        }
                    }
                    for (i in 0 until it.tag.length) {
                        if (it.tag[i] == ']') {
                            endIndex = i
                            break
                        }
                    }
                    // If the first ']' comes before the first '[', no span is built and the
                    // description stays empty.
                    if (startIndex < endIndex) {
                        // Both brackets are stripped, which moves the enclosed text left by one.
                        // For example, "ab[cd]e" gives startIndex 2 and endIndex 5, and the
                        // stripped "abcde" gets spans from 2 to 4, covering "cd".
                        val spannableString = SpannableString(it.tag.replace("[", "").replace("]", ""))
                        // The enclosed text is coloured red and made bold.
                        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#fe0000")), startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        navItemHolder.descView().text = spannableString
                    }
                } else {
                    navItemHolder.descView().text = it.tag
                }
            }
            // The layout manager and decoration are set up once per list view, so rebinding
            // does not add a second decoration. The item adapter is created only once.
            if (navItemHolder.dataList().adapter == null) {
                if (adapter == null) adapter = PlusNoFxtqItemAdapter(context, fm)
                val layout = LinearLayoutManager(context)
                layout.orientation = LinearLayoutManager.HORIZONTAL
                // The divider is drawn 24 units thick in a light orange colour between the
                // horizontal items.
                navItemHolder.dataList().addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#ffe7bc")).dividerSize(24).build())
                navItemHolder.dataList().layoutManager = layout
                navItemHolder.dataList().adapter = adapter
                navItemHolder.dataList().isNestedScrollingEnabled = false
            }
            // These three calls run on every bind, even when setup is skipped, so the shared item
            // adapter always gets the latest list and nav entries.
            adapter?.setData(kxqyTaskList)
            adapter?.setKXQYNavItem(it)
            adapter?.setGMPLUSNavItem(gmplusNavItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NavPlusFXTXHolder(LayoutInflater.from(context).inflate(R.layout.layout_fxtq, parent, false))
    }

    fun setGMPLUSNavItem(gMPLUSNavItem: NavChildsEntity?) {
        gmplusNavItem = gMPLUSNavItem
    }

    /**
     * 可选权益任务
     */
    fun setKXQYTaskList(navItem: ArrayList<CommTaskEntity>?) {
        kxqyTaskList.clear()
        // A null or empty argument leaves the list empty, but the rebind is still requested, so
        // the block redraws with no tasks.
        if (null != navItem && navItem.size > 0) {
            kxqyTaskList.addAll(navItem)
        }
        notifyDataSetChanged()
    }

    /**
     * 可选权益SETDATA
     */
    fun setNavItemData(navItem: NavChildsEntity?) {
        // Unlike setKXQYTaskList, this does not notify; the new entry is shown at the next bind.
        kxqyNavItem = navItem
    }

    inner class NavPlusFXTXHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: TextView
        private val desc: TextView
        private val rvData: RecyclerView

        fun dataList() = rvData

        fun descView() = desc

        fun titleView() = title

        init {
            title = itemView.findViewById(R.id.tvNavTitle)
            desc = itemView.findViewById(R.id.tvNavDesc)
            rvData = itemView.findViewById(R.id.rvData)
            AutoUtils.autoSize(itemView)
        }
    }
}
