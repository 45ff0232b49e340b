/*
 * Hosts a frame inside a vlayout list and swaps child fragments into it so that one is visible at
 * a time. setData loads the fragments and resets the flags. When the item's view first attaches to
 * the window, fragment 0 is shown. Later showFragment calls hide the current fragment and add or
 * show the chosen one, each in its own transaction on the host fragment's activity.
 * onBindViewHolder sizes the frame from the given content height.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.fragement.NavDSFragment
import com.daltavio.base.utils.ScreenUtils2
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.utils.AutoUtils

class NavDSMemberFragmentAdapter(private val contentHeight: Int, var fragment: Fragment?, var activity: Activity?, layoutHelper: LayoutHelper?, count: Int) : SubAdapter(activity, layoutHelper, count) {
    private var mFragments = ArrayList<NavDSFragment>()
    private var curFragment: NavDSFragment? = null
    private var isAttacheView = false
    private var isFirstIn = true

    fun showFragment(position: Int) {
        // Choosing the fragment that is already current does nothing. Before the view attaches,
        // calls are ignored and curFragment stays unchanged.
        if (curFragment != mFragments[position]) {
            if (isAttacheView) {
                // A fragment not yet added is added into the frame, while one added earlier is
                // only unhidden, so its state is kept.
                if (!mFragments[position].isAdded) {
                    if(curFragment != null) fragment?.activity?.let { hideFragment(it,curFragment!!) }
                    fragment?.activity?.let { addFragment(it,mFragments[position], R.id.flDsMemberProduct) }
                } else {
                    fragment?.activity?.let { hideFragment(it, curFragment!!) }
                    fragment?.activity?.let { showFragment(it, mFragments[position]) }
                }
                curFragment = mFragments[position]
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams = (holder as NavViewHolder).productFrame.layoutParams
        // Leave room for the navigation bar when the device shows one
        layoutParams.height = if (ScreenUtils2.hasNavigationBar(activity!!)) {
            contentHeight - ScreenUtils2.getNavigationBarHeight(activity!!)
        } else {
            contentHeight
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.nav_ds_member_fragment_item, parent, false)
        return NavViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        isAttacheView = true
        // The first show runs once per setData, so re-attaching after the item scrolls back keeps
        // the current selection.
        if (isFirstIn) {
            isFirstIn = false
            try {
                showFragment(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setData(data: ArrayList<NavDSFragment>) {
        // Until the view attaches again, showFragment calls are ignored; fragment 0 is then shown
        // again.
        isAttacheView = false
        isFirstIn = true
        mFragments.clear()
        mFragments.addAll(data)
    }

    private fun addFragment(activity: FragmentActivity, fragment: Fragment, frameId: Int) = activity.supportFragmentManager.inTransaction {add(frameId, fragment)}
    private fun showFragment(activity: FragmentActivity, fragment: Fragment) = activity.supportFragmentManager.inTransaction {show(fragment)}
    private fun hideFragment(activity: FragmentActivity, fragment: Fragment) = activity.supportFragmentManager.inTransaction {hide(fragment)}

    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        // The commit still goes through after the activity has saved its state, but the change may
        // be lost if that state is restored.
        beginTransaction().func().commitAllowingStateLoss()
    }

    class NavViewHolder(var item: View) : RecyclerView.ViewHolder(item) {
        val productFrame: AutoFrameLayout

        init {
            AutoUtils.autoSize(item)
            productFrame = item.findViewById(R.id.flDsMemberProduct)
        }
    }


}
