/*
 * Shows four PopularizeListFragment pages under a tab strip, each built with TYPE_COMMISSION and
 * one of the filter constants, and can open on a chosen tab. newInstance stores an optional
 * starting index in the arguments. initVariables copies it into mCurrentTabIndex, and initViews
 * reads that field last, after wiring the pager, so it must be set before initViews runs. The
 * pages are created once with the fragment and handed out by the adapter by position. Each page's
 * title comes from tabTitle at the same index.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseKotllinFragment

class TaokeListMainFragment : BaseKotllinFragment<Any, AnyPresenter>() {
    companion object {
        const val ALL = -1
        const val TYPE_PENDING = 0
        const val TYPE_SETTLED = 1
        const val INVALID = 9// 已失效

        /**
         * When the index is null the key is left out, so initVariables keeps the default tab 0.
         */
        fun newInstance(defaultCurrentIndex: Int? = null): TaokeListMainFragment {
            val fragment = TaokeListMainFragment()
            val bundle = Bundle()
            defaultCurrentIndex?.let { bundle.putInt("defaultCurrentIndex", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var adapter: FragmentPagerAdapter? = null
    /**
     * The order must match tabTitle: position 0 is ALL and position 3 is INVALID.
     */
    private val mFragmensts: Array<Fragment> = arrayOf(
        PopularizeListFragment.newInstance(ALL, PopularizeListFragment.TYPE_COMMISSION),
        PopularizeListFragment.newInstance(TYPE_PENDING, PopularizeListFragment.TYPE_COMMISSION),
        PopularizeListFragment.newInstance(TYPE_SETTLED, PopularizeListFragment.TYPE_COMMISSION),
        PopularizeListFragment.newInstance(INVALID, PopularizeListFragment.TYPE_COMMISSION)
    )
    private val tabTitle = arrayOf("全部", "待结算", "已结算", "失效")
    private var mCurrentTabIndex = 0

    override fun initVariables() {
        arguments?.let {
            if (it.containsKey("defaultCurrentIndex")) {
                mCurrentTabIndex = it.getInt("defaultCurrentIndex")
            }
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_popularize_main
    }

    override fun initViews(view: View) {
        adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return mFragmensts.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragmensts[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (tabTitle.size > position) tabTitle[position] else ""
            }
        }
        requireView().findViewById<ViewPager>(R.id.popularizeListViewPager).adapter = adapter
        // A limit of 4 is above the three neighbours any page has, so all four pages stay loaded
        // once created.
        requireView().findViewById<ViewPager>(R.id.popularizeListViewPager).offscreenPageLimit = 4

        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.popularizeListViewPager))

        // ViewPager clamps out-of-range values, so an index of 7 opens the last tab, 3.
        requireView().findViewById<ViewPager>(R.id.popularizeListViewPager).currentItem = mCurrentTabIndex
    }

    override fun loadData() {

    }

    override fun createPresenter(): AnyPresenter? {
        return AnyPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
