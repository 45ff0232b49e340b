/*
 * Confirms a finished withdrawal by showing two strings passed in the intent extras, the bank info
 * and the actual amount. The back and confirm buttons both just finish the activity. If no extras
 * arrive, it shows a toast and closes. It records an analytics event on creation and tracks the
 * page on resume and pause.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.BaseActivity
import com.daltavio.base.AnyPresenter
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("ApplyWithDrawSuc")
class ApplyWithDrawSucActivity : BaseActivity<Any, AnyPresenter>() {

    override fun initVariables() {

    }

    override fun initViews() {
        val tv_title = findViewById<TextView>(R.id.toolbar_title_tv)
        tv_title.text = "提现成功"

        val backIcon = findViewById<AutoLinearLayout>(R.id.toolbar_back_layout)
        backIcon.setOnClickListener { finish() }

        findViewById<Button>(R.id.btuConfirm).setOnClickListener { finish() }

        // Only a missing bundle is rejected. A bundle without one of the keys leaves that TextView
        // empty, because getString returns null.
        val bundle = intent.extras
        if (bundle != null) {
            findViewById<TextView>(R.id.tvApplyDrawSucBankInfo).text = bundle.getString("ApplyDrawSucBankInfo")
            findViewById<TextView>(R.id.tvApplyDraSucActual).text = bundle.getString("ApplyDraSucActual")
        } else {
            ToastHelper.getInstance().showShortToast("传参异常，请重试")
            finish()
        }
    }

    override fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_apply_draw_suc_main)
        super.onCreate(savedInstanceState)
        // The success event is sent once per creation, so it fires again if the activity is
        // recreated.
        MobclickAgent.onEvent(this, StatEventKeys.withdrawSuccessClick)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ApplyWithDrawSucActivity");
        MobclickAgent.onPause(this);
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ApplyWithDrawSucActivity")
        MobclickAgent.onResume(this);
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }
}
