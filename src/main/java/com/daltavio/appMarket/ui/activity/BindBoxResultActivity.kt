/*
 * Shows the result of a bind using the "ssid" and "snCode" extras sent by BindBoxActivity, and
 * offers a jump to the recharge screen. initViews posts a Placeholder event on the default
 * EventBus before the user does anything. The recharge button stores both values in UserSession
 * before routing.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.Placeholder
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.global.UserSession
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import org.greenrobot.eventbus.EventBus

/**
 * 绑定成功: the box just bound; the box screens reload their list of bound boxes.
 */
@Route("BindBoxResultActivity")
class BindBoxResultActivity : BaseActivity<Any, AnyPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_bind_box_result)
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
        findViewById<TextView>(R.id.toolbar_title_tv).text = "绑定结果"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val ssid = intent.getStringExtra("ssid")
        // The WiFi name is shown when present. When it is null or empty the serial number is shown
        // instead, and that may itself be null.
        findViewById<TextView>(R.id.tvBindBoxName).text = if (ssid.isNullOrEmpty()) intent.getStringExtra("snCode") else ssid
        findViewById<Button>(R.id.btuBoxRecharge).setOnClickListener {
            // the recharge screen opens on the box UserSession names: the one just bound
            UserSession.getInstance().setSsid(ssid)
            // Both values are stored even when one of them is null or empty.
            UserSession.getInstance().setSnCode(intent.getStringExtra("snCode"))
            Router.build("BoxRechargeHomeActivity").go(this)
            finish()
        }
        EventBus.getDefault().post(Placeholder())
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BindBoxResultActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BindBoxResultActivity")
        MobclickAgent.onPause(this)
    }
}
