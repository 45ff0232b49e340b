/*
 * Binds a box to the account from its WiFi name and serial number. The fields may be pre-filled
 * from the starting intent, and either one is enough. Both trimmed values go to BindBoxPresenter.
 * On success the same values travel as "ssid" and "snCode" to BindBoxResultActivity and this
 * screen closes. A refused bind shows the server's message or a fallback and keeps the form open.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.BindBoxCallback
import com.daltavio.appMarket.presenter.BindBoxPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.BindBoxResultEntity
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 绑定盒子: the box's WiFi name (ssid) and serial number, typed in or read from its QR code
 * (extras "ssid" and "", as the scanner passes them), bound to the signed-in account.
 */
@Route("BindBoxActivity")
class BindBoxActivity : BaseActivity<BindBoxCallback, BindBoxPresenter>(), BindBoxCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_bind_box_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): BindBoxPresenter {
        return BindBoxPresenter(this)
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "绑定盒子"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val etSsid = findViewById<EditText>(R.id.etBoxSsid)
        val etSnCode = findViewById<EditText>(R.id.etBoxSnCode)
        // Pre-filled values can still be edited before binding. An absent extra leaves its field
        // empty.
        intent.getStringExtra("ssid")?.let { etSsid.setText(it) }
        intent.getStringExtra("")?.let { etSnCode.setText(it) }
        findViewById<Button>(R.id.btuBindBox).setOnClickListener {
            val ssid = etSsid.text.toString().trim()
            val snCode = etSnCode.text.toString().trim()
            // The request is rejected only when both fields are empty. For example, an ssid with a
            // blank serial number is sent with snCode as an empty string.
            if (TextUtils.isEmpty(ssid) && TextUtils.isEmpty(snCode)) {
                ToastHelper.getInstance().showShortToast("请输入盒子WiFi名称或序列号")
                return@setOnClickListener
            }
            // The serial number is the first argument and the ssid the second.
            mPresenter.bindBox(snCode, ssid)
        }
    }

    override fun loadData() {
    }

    override fun onBoxBound(bean: BindBoxResultEntity) {
        if (bean.isSuccess) {
            val bundle = Bundle()
            // The values are read again from the fields rather than kept from the click. They
            // match what was sent unless the user edited the fields while the request ran.
            bundle.putString("ssid", findViewById<EditText>(R.id.etBoxSsid).text.toString().trim())
            bundle.putString("snCode", findViewById<EditText>(R.id.etBoxSnCode).text.toString().trim())
            Router.build("BindBoxResultActivity").with(bundle).go(this)
            finish()
        } else if (TextUtils.isEmpty(bean.errorMessage)) {
            ToastHelper.getInstance().showShortToast("绑定失败，请稍后重试")
        } else {
            ToastHelper.getInstance().showShortToast(bean.errorMessage)
        }
    }

    /**
     * A network-level failure, as opposed to a refused bind, which onBoxBound handles.
     */
    override fun onBindBoxFailed(e: Throwable) {
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BindBoxActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BindBoxActivity")
        MobclickAgent.onPause(this)
    }
}
