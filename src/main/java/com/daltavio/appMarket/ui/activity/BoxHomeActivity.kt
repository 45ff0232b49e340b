/*
 * Hosts a BoxHomeFragment under a toolbar and sends the settings button either to the box info
 * screen or to login, depending on the stored user. All setup happens in onCreate, and the
 * initViews, initVariables and loadData overrides are empty. The fragment reference is kept in a
 * field so that onDestroy can reach it. onPause reports the page end to the analytics SDK.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageButton
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.BoxHomeFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("BoxHomeActivity")
class BoxHomeActivity : BaseActivity<Any, AnyPresenter>() {
    /**
     * Set once in onCreate and read again in onDestroy.
     */
    private var boxFragment: BoxHomeFragment? = null

    override fun initViews() {
    }

    override fun initVariables() {
    }

    override fun loadData() {
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_home)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        var mTVTitle = findViewById<TextView>(R.id.toolbar_title_tv)
        mTVTitle.text = "腾讯极光盒子"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { v -> this@BoxHomeActivity.finish() }
        boxFragment = BoxHomeFragment()
        // commitAllowingStateLoss commits even after the activity state has been saved, and in
        // that case the transaction may be lost if the state is restored.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, boxFragment!!).commitAllowingStateLoss()
        // BoxInfoActivity is opened only when the global user entity, its valueObject and a
        // non-empty authToken all exist. If any of them is null or the token is empty, the login
        // route opens instead.
        findViewById<ImageButton>(R.id.boxSettingBtn).setOnClickListener { v ->
            if (GlobalVariables.getInstance().userEntity != null && GlobalVariables.getInstance().userEntity?.valueObject != null && !TextUtils.isEmpty(GlobalVariables.getInstance().userEntity?.valueObject?.authToken)) {
                // The bundle is empty, so the route passes no extras.
                val bundle = Bundle()
                Router.build("BoxInfoActivity").with(bundle).go(this@BoxHomeActivity)
            } else {
                Router.build("login").go(this@BoxHomeActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        boxFragment?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Page end is reported under the same name used for this page in the analytics SDK.
        MobclickAgent.onPageEnd("BoxHomeActivity")
        MobclickAgent.onPause(this)
    }
}
