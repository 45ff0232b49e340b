/*
 * Shows one list item in a vlayout-based RecyclerView: a two-tab header over a NoScrollViewPager
 * that holds a gold-member fragment and a family fragment. Callers pass state in through the
 * setters. The tag and page setters call notifyDataSetChanged, so onBindViewHolder runs initTab
 * again. initTab styles the tabs, swaps the header images inside the host fragment's view and
 * moves the pager to the chosen page. A tab click posts the page index to the default EventBus and
 * applies the same styling directly, without a rebind. One pager adapter is built on the host
 * fragment's child fragment manager and shared by every bind, so the two fragments made at
 * construction stay in use for the whole life of this adapter.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.PlusFamilyFragment
import com.daltavio.appMarket.ui.fragment.PlusGoldMemberFragment
import com.daltavio.appMarket.ui.fragment.PlusGroupFragment
import com.daltavio.base.event.IntEvent
import com.daltavio.base.ui.adapter.BaseFragmentAdapter
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.NoScrollViewPager
import com.daltavio.base.utils.ViewClickUtils
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import org.greenrobot.eventbus.EventBus

/**
 * origin is passed to both fragments' newInstance. contentHeight becomes the pager's layout
 * height. layoutHelper and count go unchanged to SubAdapter.
 */
class PlusGroupFragmentAdapter(origin: String, private val contentHeight: Int, private var fragment: PlusGroupFragment, private var activity: Activity?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(activity, layoutHelper, count) {
    /**
     * These flags pick the styling branch in initTab and in the click handlers. Only setIsPlus
     * writes them, and it does not notify, so a new value shows on the next bind or tab click.
     */
    private var isPlus = false
    private var isFamilyPlus = false
    /**
     * A null or empty tag hides that tab's badge with INVISIBLE, so the badge still takes up its
     * space in the layout.
     */
    private var mGoldTabTag: String? = null
    private var mFamilyTabTag: String? = null
    /**
     * 0 selects the gold page and 1 the family page. setVpCurrentItem writes it, and so do the tab
     * click handlers. initTab reads it on each bind.
     */
    private var vpCurrentItem = 0
    private var baseFragmentAdapter: BaseFragmentAdapter?=null
    /**
     * The array order has to match the pager titles and page indices: index 0 is the gold fragment
     * and index 1 the family fragment.
     */
    private var mFragments: Array<Fragment> = arrayOf(PlusGoldMemberFragment.newInstance(origin),
            PlusFamilyFragment.newInstance(origin))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast works only for holders made by onCreateViewHolder. Any other holder type throws
        // ClassCastException.
        val viewHolder = holder as NavViewHolder
        // The pager's height is set in place on every bind, before initTab attaches the shared
        // pager adapter.
        viewHolder.vpGroup.layoutParams.height = contentHeight
        initTab(viewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_plus_group2, parent, false)
        return NavViewHolder(view)
    }

    fun setFamilyTabTag(tag: String?) {
        // Strings are compared by value, so setting the same text again, or null after null, does
        // not trigger a rebind.
        if (mFamilyTabTag != tag) {
            mFamilyTabTag = tag
            notifyDataSetChanged()
        }
    }

    fun setGoldTabTag(tag: String?) {
        if (mGoldTabTag != tag) {
            mGoldTabTag = tag
            notifyDataSetChanged()
        }
    }

    /**
     * With the default of false, page 0 is selected. For example, setVpCurrentItem(true) stores 1
     * and rebinds, and initTab then calls setCurrentItem(1, false). Both branches notify even when
     * the value is unchanged.
     */
    fun setVpCurrentItem(isOpenFamilyPlus: Boolean=false) {
        if (isOpenFamilyPlus) {
            vpCurrentItem = 1
            notifyDataSetChanged()
        } else {
            vpCurrentItem = 0
            notifyDataSetChanged()
        }
    }

    /**
     * The value also reflects the last tab the user clicked, because the click handlers write the
     * same field.
     */
    fun getVpCurrentItem(): Int {
        return vpCurrentItem
    }

    /**
     * Only a fragment that is both attached and visible gets refreshData, so the page that is off
     * screen is not refreshed here.
     */
    fun refreshData() {
        for (child in mFragments) {
            if (child is PlusGoldMemberFragment) {
                if (!child.isDetached && child.isVisible) {
                    child.refreshData()
                }
            }
            if (child is PlusFamilyFragment) {
                if (!child.isDetached && child.isVisible) {
                    child.refreshData()
                }
            }
        }
    }

    /**
     * Each fragment that is not detached gets its flag right away. The tab styling here waits for
     * the next bind, because this method does not notify.
     */
    fun setIsPlus(isPlus: Boolean, isFamilyPlus: Boolean) {
        this.isPlus = isPlus
        this.isFamilyPlus = isFamilyPlus
        for (child in mFragments) {
            if (child is PlusGoldMemberFragment) {
                if (!child.isDetached) {
                    child.isPlus = isPlus
                }
            }
            if (child is PlusFamilyFragment) {
                if (!child.isDetached) {
                    child.setPlus(isFamilyPlus)
                }
            }
        }
    }

    private fun initTab(holder: NavViewHolder) {
        // The pager adapter is built only on the first bind. Later binds reuse it and assign it
        // only to a holder's pager that does not have it yet.
        if (baseFragmentAdapter==null) {
            val fragmentManager = fragment.childFragmentManager
            baseFragmentAdapter = BaseFragmentAdapter(fragmentManager)
            baseFragmentAdapter!!.setTitles(arrayOf("个人会员", "家庭会员"))
            baseFragmentAdapter!!.setFragments(mFragments)
        }
        // The identity check (!==) leaves a pager alone when it already holds the shared adapter,
        // so a rebind does not replace it.
        if (holder.vpGroup.adapter !== baseFragmentAdapter) {
            holder.vpGroup.adapter = baseFragmentAdapter
        }
        // Any value other than 0 or 1 skips the styling and the page change. The badge and click
        // setup below still run.
        when (vpCurrentItem) {
            0 -> {
                // When isPlus is set, bgPlusTop is shown, both tab labels use dark colors and both
                // underlines are hidden. Otherwise bgTop shows the gold image, the gold label
                // turns #faab2e with its underline shown, and the family label is translucent
                // white.
                if (isPlus) {
                    // bgTop and bgPlusTop belong to the host fragment's layout, not to this item.
                    // fragment.view!! throws if the host has no view at bind time.
                    fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.GONE
                    fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.VISIBLE
                    holder.tvGoldName.setTextColor(Color.parseColor("#202020"))
                    holder.viewGoldBottom.visibility = View.INVISIBLE
                    holder.tvFamilyName.setTextColor(Color.parseColor("#444444"))
                    holder.viewFamilyBottom.visibility = View.INVISIBLE
                } else {
                    fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.GONE
                    fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.VISIBLE
                    fragment.view!!.findViewById<AutoImage>(R.id.bgTop).setImageResource(R.mipmap.bg_plus_gold)
                    holder.tvGoldName.setTextColor(Color.parseColor("#faab2e"))
                    holder.viewGoldBottom.visibility = View.VISIBLE
                    holder.tvFamilyName.setTextColor(Color.parseColor("#99ffffff"))
                    holder.viewFamilyBottom.visibility = View.INVISIBLE
                }
                holder.tvGoldName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.tvFamilyName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.vpGroup
                // Passing false jumps to the page with no scroll animation.
                holder.vpGroup.setCurrentItem(0, false)
            }
            1 -> {
                // This is the mirror of the gold branch for page 1, using isFamilyPlus and the
                // bg_plus_family image.
                if (isFamilyPlus) {
                    fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.GONE
                    fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.VISIBLE
                    holder.tvFamilyName.setTextColor(Color.parseColor("#202020"))
                    holder.viewFamilyBottom.visibility = View.INVISIBLE
                    holder.tvGoldName.setTextColor(Color.parseColor("#444444"))
                    holder.viewGoldBottom.visibility = View.INVISIBLE
                } else {
                    fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.GONE
                    fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.VISIBLE
                    fragment.view!!.findViewById<AutoImage>(R.id.bgTop).setImageResource(R.mipmap.bg_plus_family)
                    holder.tvFamilyName.setTextColor(Color.parseColor("#faab2e"))
                    holder.viewFamilyBottom.visibility = View.VISIBLE
                    holder.tvGoldName.setTextColor(Color.parseColor("#99ffffff"))
                    holder.viewGoldBottom.visibility = View.INVISIBLE
                }
                holder.tvFamilyName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.tvGoldName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.vpGroup
                holder.vpGroup.setCurrentItem(1, false)
            }
        }
        // isNullOrEmpty handles null and an empty string the same way.
        if (mGoldTabTag.isNullOrEmpty()) {
            holder.tabDesGold.visibility = View.INVISIBLE
        } else {
            holder.tabDesGold.visibility = View.VISIBLE
            holder.tabDesGold.text = mGoldTabTag
        }
        if (mFamilyTabTag.isNullOrEmpty()) {
            holder.tabDesFamily.visibility = View.INVISIBLE
        } else {
            holder.tabDesFamily.visibility = View.VISIBLE
            holder.tabDesFamily.text = mFamilyTabTag
        }
        // The listener is set again on every bind and captures this holder. It restyles inline
        // rather than rebinding, and it stores the page index so a later rebind keeps the page the
        // user chose.
        ViewClickUtils.setOnClick(holder.rlytGoldTitle) {
            // Subscribers get the index of the chosen page (0 here) before any styling or page
            // change happens.
            EventBus.getDefault().post(IntEvent(0))
            if (isPlus) {
                fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.GONE
                fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.VISIBLE
                holder.tvGoldName.setTextColor(Color.parseColor("#202020"))
                holder.viewGoldBottom.visibility = View.INVISIBLE
                holder.tvFamilyName.setTextColor(Color.parseColor("#444444"))
                holder.viewFamilyBottom.visibility = View.INVISIBLE
            } else {
                fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.GONE
                fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.VISIBLE
                fragment.view!!.findViewById<AutoImage>(R.id.bgTop).setImageResource(R.mipmap.bg_plus_gold)
                holder.tvGoldName.setTextColor(Color.parseColor("#faab2e"))
                holder.viewGoldBottom.visibility = View.VISIBLE
                holder.tvFamilyName.setTextColor(Color.parseColor("#99ffffff"))
                holder.viewFamilyBottom.visibility = View.INVISIBLE
            }
            holder.tvGoldName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.tvFamilyName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vpCurrentItem = 0
            holder.vpGroup
            holder.vpGroup.setCurrentItem(0, false)
        }
        ViewClickUtils.setOnClick(holder.rlytFamilyTitle) {
            // Subscribers get index 1 first. The styling that follows mirrors initTab's page 1
            // branch.
            EventBus.getDefault().post(IntEvent(1))
            if (isFamilyPlus) {
                fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.GONE
                fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.VISIBLE
                holder.tvFamilyName.setTextColor(Color.parseColor("#202020"))
                holder.viewFamilyBottom.visibility = View.INVISIBLE
                holder.tvGoldName.setTextColor(Color.parseColor("#444444"))
                holder.viewGoldBottom.visibility = View.INVISIBLE
            } else {
                fragment.view!!.findViewById<AutoImage>(R.id.bgPlusTop).visibility = View.GONE
                fragment.view!!.findViewById<AutoImage>(R.id.bgTop).visibility = View.VISIBLE
                fragment.view!!.findViewById<AutoImage>(R.id.bgTop).setImageResource(R.mipmap.bg_plus_family)
                holder.tvFamilyName.setTextColor(Color.parseColor("#faab2e"))
                holder.viewFamilyBottom.visibility = View.VISIBLE
                holder.tvGoldName.setTextColor(Color.parseColor("#99ffffff"))
                holder.viewGoldBottom.visibility = View.INVISIBLE
            }
            holder.tvFamilyName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.tvGoldName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Stores the page index so that the next notifyDataSetChanged keeps the family page
            // selected.
            vpCurrentItem = 1
            holder.vpGroup
            holder.vpGroup.setCurrentItem(1, false)
        }
    }

    /**
     * The holder looks up each view once, when it is created. Every id must exist in
     * layout_plus_group2, because the properties are non-null and a missing view fails
     * construction.
     */
    class NavViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        var rlytGoldTitle: AutoRelativeLayout = itemView.findViewById(R.id.rlytGoldTitle)
        val tvGoldName: TextView = itemView.findViewById(R.id.tvGoldName)
        val viewGoldBottom: View = itemView.findViewById(R.id.viewGoldBottom)
        val tabDesGold: TextView = itemView.findViewById(R.id.tabDesGold)
        var rlytFamilyTitle: AutoRelativeLayout = itemView.findViewById(R.id.rlytFamilyTitle)
        val tvFamilyName: TextView = itemView.findViewById(R.id.tvFamilyName)
        val viewFamilyBottom: View = itemView.findViewById(R.id.viewFamilyBottom)
        val tabDesFamily: TextView = itemView.findViewById(R.id.tabDesFamily)
        val vpGroup: NoScrollViewPager = itemView.findViewById(R.id.vp_group)

        init {
            // Applies the AutoLayout library's screen scaling to the inflated item, once for each
            // holder.
            AutoUtils.autoSize(itemView)
        }
    }
}
