/*
 * A static information screen: initViews fills the title, the app name and the version, and
 * initListeners routes the two rows to their agreement screens by route name.
 */
package com.daltavio.mine.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.mine.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * 关于我们: the app's name and version, and the service agreement and privacy policy.
 */
class AboutActivity : BaseActivity<Any, AnyPresenter>() {

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    /**
     * setContentView comes before super.onCreate, so the layout is already in place when the base
     * class sets up the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_about)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "关于我们"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // The name is the app's label from its manifest entry, read at run time rather than fixed
        // in the layout.
        findViewById<TextView>(R.id.tvAboutAppName).text = applicationInfo.loadLabel(packageManager)
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // versionName can be null, in which case only the prefix is shown.
        findViewById<TextView>(R.id.tvAboutVersion).text = "版本 " + (versionName ?: "")
    }

    override fun initListeners() {
        findViewById<AutoRelativeLayout>(R.id.rlAboutServiceAgreement).setOnClickListener {
            Router.build("UserServicesAgreementActivity").go(this)
        }
        findViewById<AutoRelativeLayout>(R.id.rlAboutPrivacy).setOnClickListener {
            Router.build("AgreementActivity").go(this)
        }
    }
}
