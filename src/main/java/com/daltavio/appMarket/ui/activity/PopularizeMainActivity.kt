/*
 * Hosts the promotion earnings screen: a toolbar with a title and a back button, plus one
 * PopularizeMainFragment placed in the flPopularizeMain container, which carries all the content.
 * This activity loads no data of its own and only reports page analytics on resume and pause.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.PopularizeMainFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 推广收益: the promotion orders by state, in the page PopularizeMainFragment.
 */
@Route("popularizeMain")
class PopularizeMainActivity : BaseActivity<Any, AnyPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_popularize_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "推广收益"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // replace, not add, keeps a single fragment in the container if initViews runs again.
        // commitAllowingStateLoss does not throw when the state is already saved, but the change
        // may then be lost on restore.
        supportFragmentManager.beginTransaction()
                .replace(R.id.flPopularizeMain, PopularizeMainFragment())
                .commitAllowingStateLoss()
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PopularizeMainActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PopularizeMainActivity")
        MobclickAgent.onPause(this)
    }
}
