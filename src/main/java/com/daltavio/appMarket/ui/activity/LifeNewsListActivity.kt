/*
 * Hosts one NewsFlowFragment under a toolbar; the activity itself loads nothing.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.NewsFlowFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.zhy.autolayout.AutoLinearLayout

/**
 * 生活资讯列表（首页资讯图标进入）：所有栏目的资讯流，点击进入详情。
 */
@Route(value = ["lifeNewsList"])
class LifeNewsListActivity : BaseActivity<Any, AnyPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_life_news_list)
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns null because this screen makes no requests of its own.
     */
    override fun createPresenter(): AnyPresenter? = null

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "生活资讯"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // The fragment is added only when the container is empty. After recreation the fragment
        // manager restores the old fragment, and adding another would stack two lists.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // The activity's TAG goes in as the third argument; the first two are null.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, NewsFlowFragment.newInstance(null, null, TAG))
                .commit()
        }
    }

    companion object {
        const val TAG = "LifeNewsListActivity"
    }
}
