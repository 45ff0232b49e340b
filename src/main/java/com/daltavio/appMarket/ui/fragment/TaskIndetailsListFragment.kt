/*
 * Uses the same four-tab pager layout as the commission list, but every PopularizeListFragment
 * page is built with TYPE_TASK. The view always opens on the first tab. The pages are created with
 * this fragment, served by the adapter by position, and labelled from tabTitle at the same index.
 * It takes no arguments, so initVariables has nothing to read.
 */
package com.daltavio.appMarket.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseKotllinFragment

/**
 * 任务明细
 */
class TaskIndetailsListFragment : BaseKotllinFragment<Any, AnyPresenter>() {
    /**
     * Each value is passed as the first argument to PopularizeListFragment.newInstance, one per
     * tab.
     */
    companion object {
        const val ALL = -1
        const val TYPE_PENDING = 0
        const val TYPE_SETTLED = 1
        const val INVALID = 9// 已失效
    }

    private var adapter: FragmentPagerAdapter? = null
    private val mFragmensts: Array<Fragment> = arrayOf(
        PopularizeListFragment.newInstance(ALL, PopularizeListFragment.TYPE_TASK),
        PopularizeListFragment.newInstance(TYPE_PENDING, PopularizeListFragment.TYPE_TASK),
        PopularizeListFragment.newInstance(TYPE_SETTLED, PopularizeListFragment.TYPE_TASK),
        PopularizeListFragment.newInstance(INVALID, PopularizeListFragment.TYPE_TASK)
    )
    private val tabTitle = arrayOf("全部", "待结算", "已结算", "失效")

    override fun createViewLayoutId(): Int {
        return R.layout.frg_popularize_main
    }

    override fun initVariables() {
    }

    override fun initViews(view: View) {
        adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return mFragmensts.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragmensts[position]
            }

            // Both arrays hold four entries, so the empty fallback only applies if a page is added
            // without a title.
            override fun getPageTitle(position: Int): CharSequence? {
                return if (tabTitle.size > position) tabTitle[position] else ""
            }
        }
        requireView().findViewById<ViewPager>(R.id.popularizeListViewPager).adapter = adapter
        requireView().findViewById<ViewPager>(R.id.popularizeListViewPager).offscreenPageLimit = 4

        // Builds one tab per adapter page, labelled by getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.popularizeListViewPager))

        // The starting page is fixed at 0 rather than read from arguments.
        requireView().findViewById<ViewPager>(R.id.popularizeListViewPager).currentItem = 0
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
