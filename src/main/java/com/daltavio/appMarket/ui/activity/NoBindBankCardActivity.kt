/*
 * Shows the screen for a user with no bank card bound. It sets the toolbar title, closes itself
 * from the back button and sends the confirm button to the "BindBandCard" route. Umeng page and
 * session tracking is started in onResume and ended in onPause.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("NoBindBankCard")
class NoBindBankCardActivity : BaseActivity<Any, AnyPresenter>() {

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_no_bank_card_main)
        super.onCreate(savedInstanceState)
    }

    override fun initVariables() {
    }

    override fun loadData() {

    }


    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "我的银行卡"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { this@NoBindBankCardActivity.finish() }
        // This only opens the route registered as "BindBandCard"; this screen is not finished
        // here.
        findViewById<Button>(R.id.btuConfirm).setOnClickListener { Router.build("BindBandCard").go(this@NoBindBankCardActivity) }
    }

    override fun onResume() {
        super.onResume()
        // onPageStart and onPageEnd use the same page name, so a change to one must be made in the
        // other too.
        MobclickAgent.onPageStart("NoBindBankCardActivity") //统计页面，参数为页面名称
        MobclickAgent.onResume(this)          //友盟统计时长
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("NoBindBankCardActivity")
        MobclickAgent.onPause(this)
    }
}
