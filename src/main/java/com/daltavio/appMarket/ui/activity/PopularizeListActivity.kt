/*
 * Shows a settlement detail screen with four swipeable tabs. Each tab is a list fragment given one
 * status code from the companion object plus the popularize type. initViews wires an adapter over
 * the fragment array to the ViewPager and lets the TabLayout build its tabs from that adapter. The
 * screen has no presenter and loads nothing itself.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.PopularizeListFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("popularizeList")

class PopularizeListActivity : BaseActivity<Any, AnyPresenter>() {
    @BindView(R.id.tl_popularizeList)
    @JvmField
    var tabLayout: TabLayout? = null

    @BindView(R.id.vp_popularizeList)
    @JvmField
    var viewPager: ViewPager? = null

    @BindView(R.id.toolbar_title_tv)
    @JvmField
    var toolBarTitle: TextView? = null

    /**
     * Index order here must match tabTitle, since the adapter reads both with the same position.
     */
    private val mFragments = arrayOf<Fragment>(
        PopularizeListFragment.newInstance(TYPE_ALL, PopularizeListFragment.TYPE_POPULARIZE),
        PopularizeListFragment.newInstance(TYPE_PENDING, PopularizeListFragment.TYPE_POPULARIZE),
        PopularizeListFragment.newInstance(TYPE_SETTLED, PopularizeListFragment.TYPE_POPULARIZE),
        PopularizeListFragment.newInstance(TYPE_INVALID, PopularizeListFragment.TYPE_POPULARIZE)
    )
    private val tabTitle = arrayOf("全部", "待结算", "已结算", "失效")

    private var adapter: FragmentPagerAdapter? = null

    /**
     * Sets the layout before the base onCreate call, so its views are already present during that
     * call.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_popularize_list)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("PopularizeListActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PopularizeListActivity")
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): AnyPresenter? = null


    override fun initVariables() {}

    override fun initViews() {
        toolBarTitle?.text = "结算明细"
        adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            // A position past the four titles gets an empty title instead of an index error.
            override fun getPageTitle(position: Int): CharSequence? = if (tabTitle.size > position) tabTitle[position] else ""
        }

        // The !! throws if the views were not bound before initViews runs.
        with(viewPager!!) {
            adapter = this@PopularizeListActivity.adapter
            // The limit counts pages on each side of the current one. From page 0, pages 1 to 3
            // stay created, and from page 3, pages 0 to 2 do, so all four fragments stay created.
            offscreenPageLimit = 3 // 保证能维持3个Fragment的缓存
        }
        with(tabLayout!!) {
            setupWithViewPager(viewPager)
        }

        with(viewPager!!) {
            // Opens on the first tab, the TYPE_ALL list.
            currentItem = 0
        }

        // 绑定监听
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
    }

    override fun loadData() {}

    companion object {
        const val TYPE_ALL = -1
        const val TYPE_PENDING = 0
        const val TYPE_SETTLED = 1
        const val TYPE_INVALID = 9
    }
}
