/*
 * Hosts four PopularizeListFragment pages in a ViewPager with matching tabs, one page per filter
 * value from the companion object. The pages are built once, when this fragment is constructed,
 * and handed out by index through a FragmentPagerAdapter. The adapter uses the child fragment
 * manager. setupWithViewPager takes each tab's text from the adapter's getPageTitle.
 */
package com.daltavio.appMarket.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.BaseFragment2
import com.daltavio.base.DefaultPresenter

/**
 * 推广的主界面
 */
class PopularizeMainFragment : BaseFragment2<Any, DefaultPresenter>() {

    private lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Position i here is shown under tabTitles[i], so both arrays must change together.
     * FragmentPagerAdapter calls getItem only when the child FragmentManager holds no fragment for
     * that position.
     */
    private val fragments: Array<Fragment> = arrayOf(
            PopularizeListFragment.newInstance(
                    TYPE_ALL,
                    PopularizeListFragment.TYPE_POPULARIZE
            ),
            PopularizeListFragment.newInstance(
                    TYPE_STATE_0,
                    PopularizeListFragment.TYPE_POPULARIZE
            ),
            PopularizeListFragment.newInstance(
                    TYPE_STATE_1,
                    PopularizeListFragment.TYPE_POPULARIZE
            ),
            PopularizeListFragment.newInstance(
                    TYPE_STATE_9,
                    PopularizeListFragment.TYPE_POPULARIZE
            )
    )

    private val tabTitles = arrayOf("全部", "待结算", "已结算", "失效")

    override fun getLayoutId(): Int {
        return R.layout.frg_popularize_main
    }

    override fun createPresenter(): DefaultPresenter? {
        return DefaultPresenter()
    }

    override fun initViews() {
    }

    override fun bindViews(view: View) {
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // A position past the end of tabTitles gets an empty title rather than an index
                // error.
                return if (tabTitles.size > position) tabTitles[position] else ""
            }
        }
        val viewPager = requireView().findViewById<ViewPager>(R.id.popularizeListViewPager)
        viewPager.adapter = pagerAdapter
        // With four pages, a limit of 4 keeps every page alive, so switching tabs never rebuilds a
        // list.
        viewPager.offscreenPageLimit = 4
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = 0
    }

    override fun loadData() {

    }

    companion object {
        /**
         * Each value is the first argument to PopularizeListFragment.newInstance. TYPE_ALL is -1,
         * which lies outside the state values below.
         */
        const val TYPE_ALL = -1
        const val TYPE_STATE_0 = 0 //待结算
        const val TYPE_STATE_1 = 1 //已结算
        const val TYPE_STATE_9 = 9 //失效

    }

}
