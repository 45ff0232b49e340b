/*
 * Shows the account and security screen. It reads the signed-in user from GlobalVariables, puts
 * the bound mobile number or a placeholder text into the mobile label, and wires the toolbar and
 * four setting rows. The label's text then acts as shared state, because every row's click handler
 * compares it with the placeholder to choose between binding, an info screen, a toast or a routed
 * screen. Each handler re-reads the global user at click time and routes to login when it is null.
 */
package com.daltavio.mine.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.FZSUserEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.mine.R
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

class ActivityAccountSafe : BaseActivity<Any, AnyPresenter>() {

    /**
     * Snapshot of the global user, taken each time initViews runs. It only feeds the mobile label;
     * the click handlers read the global user afresh instead.
     */
    private var userInfo : FZSUserEntity? = null

    override fun initVariables() {
    }

    override fun initViews() {
        userInfo = GlobalVariables.getInstance().userEntity
        findViewById<TextView>(R.id.toolbar_title_tv).text = "账户与安全"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // With no user, the label is left untouched and keeps whatever the layout or an earlier
        // pass set.
        if (userInfo != null) {
            // Start from the placeholder. The branches below show the number only when it is
            // non-null, non-empty, not the placeholder itself and accepted by
            // StringUtils.isMobileNumber. Every other case, for example a null or empty value,
            // ends on the placeholder.
            findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text = "未绑定"
            if (userInfo!!.userBindMobile == null || userInfo!!.userBindMobile!!.isEmpty() || "未绑定" == userInfo!!.userBindMobile || !StringUtils.isMobileNumber(userInfo!!.userBindMobile)) {
                if (userInfo!!.userBindMobile != null && userInfo!!.userBindMobile!!.isNotEmpty()) {
                    if (StringUtils.isMobileNumber(userInfo!!.userBindMobile)) {
                        findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text = userInfo!!.userBindMobile
                    } else {
                        findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text = "未绑定"
                    }
                } else {
                    findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text = "未绑定"
                }
            } else {
                findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text = userInfo!!.userBindMobile
            }
        }
        // setOnClickListener replaces any earlier listener, so running initViews again on each
        // resume does not stack handlers.
        findViewById<AutoRelativeLayout>(R.id.UserinfoActivity_rlMobileLayout).setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.accountSettingBindMobileClick)
            if (GlobalVariables.getInstance().userEntity == null) {
                Router.build("login").go(this)
                return@setOnClickListener
            }
            // The placeholder text means no phone is bound, so binding opens with activity_type 1.
            // Otherwise the bound-number screen opens with activity_type 2.
            if ("未绑定" == findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text.toString()) {
                val bundle = Bundle()
                bundle.putInt("activity_type", 1)
                launchActivity(BindMobileActivity::class.java, bundle)
            } else {
                val bundle = Bundle()
                bundle.putInt("activity_type", 2)
                launchActivity(BindMobileInfoActivity::class.java, bundle)
            }
        }
        findViewById<AutoRelativeLayout>(R.id.UserinfoActivity_rlModifyPsd).setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.accountSettingModifyPsdClick)
            if (GlobalVariables.getInstance().userEntity == null) {
                Router.build("login").go(this)
                return@setOnClickListener
            }

            // Changing the login password is offered only once a mobile is bound, judged by the
            // label text.
            if ("未绑定" == findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text.toString()) {
                ToastHelper.getInstance().showShortToast("请绑定手机后再修改登录密码！")
                return@setOnClickListener
            }
            Router.build("modifyPsd").go(this)
        }

        // The two pay-password rows use the same login and binding gates but log no analytics
        // event.
        findViewById<AutoRelativeLayout>(R.id.layoutModifyPayPsd).setOnClickListener {
            if (GlobalVariables.getInstance().userEntity == null) {
                Router.build("login").go(this)
                return@setOnClickListener
            }
            if ("未绑定" == findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text.toString()) {
                ToastHelper.getInstance().showShortToast("请绑定手机！")
                return@setOnClickListener
            }
            Router.build("modifyPayPsd").go(this)
        }

        findViewById<AutoRelativeLayout>(R.id.layoutForgetPayPsd).setOnClickListener {
            if (GlobalVariables.getInstance().userEntity == null) {
                Router.build("login").go(this)
                return@setOnClickListener
            }
            if ("未绑定" == findViewById<TextView>(R.id.UserinfoActivity_tvUserMobile).text.toString()) {
                ToastHelper.getInstance().showShortToast("请绑定手机！")
                return@setOnClickListener
            }
            Router.build("forgetPayPsd").go(this)
        }
    }

    override fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be installed here, because initViews looks up all its views by id and
        // onResume runs it after onCreate.
        setContentView(R.layout.act_account_safe)
        super.onCreate(savedInstanceState)

        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the views on every resume refreshes the mobile label after the user binds a
        // phone on another screen.
        initViews()
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }
}
