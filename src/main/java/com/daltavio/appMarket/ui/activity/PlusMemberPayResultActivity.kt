/*
 * Shows the result of a PLUS membership purchase from order values passed as intent extras, and
 * offers a button that leads on to the member page. Nothing is loaded from the network: initViews
 * reads every value straight from the intent, and the page itself only reports its visibility to
 * analytics on resume and pause.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * PLUS 开通结果: the order placed (orderId, payAmount, statusName) and the way to the member's
 * PLUS page, which is given the product bought (productId, categoryId).
 */
@Route("plusMemberPayResult")
class PlusMemberPayResultActivity : BaseActivity<Any, AnyPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so any view lookup from this point on finds the
        // page's views.
        setContentView(R.layout.act_plus_member_pay_result)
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
        findViewById<TextView>(R.id.toolbar_title_tv).text = "开通结果"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvPlusPayOrderId).text = intent.getStringExtra("orderId")
        // A missing payAmount leaves the field empty rather than showing a bare ¥ sign; for
        // example, "99" is shown as ¥99.
        findViewById<TextView>(R.id.tvPlusPayAmount).text = intent.getStringExtra("payAmount")?.let { "¥$it" }
        findViewById<TextView>(R.id.tvPlusPayStatus).text = intent.getStringExtra("statusName")
        findViewById<Button>(R.id.btnPlusPayMember).setOnClickListener {
            // productId and categoryId are forwarded as they are, possibly null. This page then
            // finishes, so going back from the member page skips the result.
            Router.build("myPlusMember").with("productId", intent.getStringExtra("productId"))
                .with("categoryId", intent.getStringExtra("categoryId")).go(this)
            finish()
        }
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // The page-start here pairs with the page-end in onPause, so analytics counts the time
        // spent on this page.
        MobclickAgent.onPageStart("PlusMemberPayResultActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PlusMemberPayResultActivity")
        MobclickAgent.onPause(this)
    }
}
