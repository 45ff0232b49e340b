/*
 * Shows the screen confirming that a cash exchange request is done: a titled toolbar and a confirm
 * button, both of which only close the activity. The layout is set before the base class's
 * creation logic runs. onResume and onPause report this page's start and end to Umeng analytics
 * under one fixed page name.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 兑换现金申请完成
 */
@Route("GoldApplyWithDrawSucActivity")
class GoldApplyWithDrawSucActivity : BaseActivity<Any, AnyPresenter>() {

    override fun initVariables() {
    }

    override fun initViews() {
        val toolbarTitleTv = findViewById<TextView>(R.id.toolbar_title_tv)
        toolbarTitleTv.text = "兑换现金"
        val backLayout = findViewById<AutoLinearLayout>(R.id.toolbar_back_layout)
        backLayout.setOnClickListener { finish() }

        // Confirm acts exactly like the toolbar back action: it calls finish() and returns to the
        // screen underneath.
        val btuConfirm = findViewById<Button>(R.id.btuConfirm)
        btuConfirm.setOnClickListener { finish() }
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView runs before super.onCreate, so the layout is already in place when the
        // base class's onCreate runs.
        setContentView(R.layout.act_gold_apply_suc)
        super.onCreate(savedInstanceState);
    }

    override fun onPause() {
        super.onPause()
        // The page name passed to onPageEnd matches the one given to onPageStart in onResume, so
        // each visit is reported as one start and end pair.
        MobclickAgent.onPageEnd("GoldApplyWithDrawSucActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("GoldApplyWithDrawSucActivity")
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }
}
