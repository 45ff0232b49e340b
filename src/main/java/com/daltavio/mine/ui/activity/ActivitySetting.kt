/*
 * Shows the account settings screen: it reads the logged-in user from GlobalVariables and fills in
 * the account code, nickname, rank badge and avatar, or a logged-out layout when there is no user.
 * initVariables takes the rank from the launching intent, and initViews later uses it to pick the
 * badge. onResume calls initViews every time the screen comes back, so changes made on other
 * screens, such as logging in, show up. Row clicks either open another screen directly or send the
 * user to the "login" route when no user entity exists. Logout and the server switch clear the
 * same session state: GlobalVariables, stored credentials and tokens, the growth value and the
 * cached default address.
 */
package com.daltavio.mine.ui.activity

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.mine.R
import com.daltavio.base.BaseActivity
import com.daltavio.base.AnyPresenter
import com.daltavio.base.entity.base.FZSUserEntity
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.CircleImageView
import com.daltavio.base.utils.AppEnvUtils
import com.daltavio.base.utils.AppManager
import com.daltavio.base.utils.SharedPrefsHelper
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

/**
 * 用户设置
 */
@Route(value = ["userSetting"])
public class ActivitySetting : BaseActivity<Any, AnyPresenter>() {

    /**
     * Snapshot of GlobalVariables.userEntity, refreshed on each initViews call; null means the
     * logged-out layout is shown.
     */
    private var mUserInfo: FZSUserEntity? = null

    /**
     * Index into rankImageRes, so only 0 to 3 are valid; it stays 0 when the intent carries no
     * "rank" extra.
     */
    private var rank = 0
    /**
     * Fallback avatar passed to Glide as the error drawable; initViews reassigns it based on
     * shareModel before each load.
     */
    private var userIconRes = R.mipmap.mine_default_user_icon
    /**
     * Holds the user's shareMode; "1" (any case) selects the special avatar and hides the rank
     * badge.
     */
    private var shareModel = ""

    /**
     * Ordered by rank: position 0 is copper and position 3 is drill, matching the rank values 0 to
     * 3.
     */
    private val rankImageRes = intArrayOf(R.mipmap.mine_copper_icon, R.mipmap.mine_silver_icon,
            R.mipmap.mine_gold_icon, R.mipmap.mine_drill_icon)

    /**
     * Builds a title-less confirmation dialog from msg_dialog. Cancel only dismisses it, while
     * confirm wipes the local session and goes to login.
     */
    private fun logout() {
        var logoutDialog: Dialog? = null
        logoutDialog = Dialog(this, R.style.myMarkDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.msg_dialog, null, false)
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logoutDialog.setContentView(view)
        // Scales the inflated view with AutoUtils, so its sizes match the rest of the auto-layout
        // screens.
        AutoUtils.autoSize(view)
        logoutDialog.findViewById<Button>(R.id.downlist_item_cancel).setOnClickListener(dismissDialogListener(logoutDialog))
        val contentMessageTv: TextView = logoutDialog.findViewById(R.id.del_dialog_size) as TextView
        val titleTv: TextView = logoutDialog.findViewById(R.id.del_dialog_title) as TextView
        titleTv.text = "温馨提示"
        contentMessageTv.text = "是否确定注销?"
        val confirmBtn = logoutDialog.findViewById<Button>(R.id.downlist_item_sure)
        confirmBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dismissed first, so the dialog is not still attached to this activity when
                // finish() runs below.
                logoutDialog.dismiss()
                MobclickAgent.onEvent(this@ActivitySetting, StatEventKeys.accountSettingLogoutClick)
                // Clears the in-memory session, then blanks the stored user name, password, access
                // token, unique id, refresh token and growth value. Those stored values would
                // otherwise still be present after logout.
                GlobalVariables.getInstance().logout()
                SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "saveUserName", "")
                SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "saveUserPass", "")
                SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "accessToken", "")
                SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "uniqueId", "")
                SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "reToken", "")
                SharedPrefsHelper.putIntPref(AppManager.getAppManager().context, "growthValue", 0)

                // The contains check makes removal a no-op when no default address was ever
                // cached.
                if (CacheManager.getInstance(this@ActivitySetting).contains("DEFULY_ADDRESS")) {
                    CacheManager.getInstance(this@ActivitySetting).remove("DEFULY_ADDRESS")
                }

                // Opens login before finishing, so the user does not land back on the previous
                // screen with stale user data.
                Router.build("login").go(this@ActivitySetting)
                finish()
            }
        })
        logoutDialog.show()
    }

    /**
     * Click listener that holds a reference to one dialog and only dismisses it; logout uses it
     * for the cancel button.
     */
    private inner class dismissDialogListener(private var dialog: Dialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Reads the optional "rank" extra. Without extras or without the key, rank keeps its previous
     * value, which is 0 on a fresh activity.
     */
    protected override fun initVariables() {
        val intent = intent
        val bundleData = intent.extras
        if (bundleData != null) {
            if (bundleData.containsKey("rank")) {
                rank = bundleData.getInt("rank")
            }
        }
    }

    /**
     * Rebuilds the whole screen from current global state. It runs on every onResume, so each view
     * must be set for both branches (logged in and logged out) and the listeners are attached
     * again each time.
     */
    override fun initViews() {
        mUserInfo = GlobalVariables.getInstance().userEntity

        findViewById<TextView>(R.id.toolbar_title_tv).text = "账户设置"
        // back键按钮的点击事件
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener {
            finish()
        }
        // Logged-out branch: hides the user info block, rank badge and logout row, and shows the
        // not-logged-in text and avatar.
        if (mUserInfo == null) {
            // 到来未登录状态刷新界面
            findViewById<AutoRelativeLayout>(R.id.layout_userInfo).visibility = View.GONE
            val mTVNotLogin = findViewById<TextView>(R.id.tv_notLogin)
            mTVNotLogin.visibility = View.VISIBLE

            findViewById<CircleImageView>(R.id.UserinfoActivity_ivPhoto).setImageResource(R.mipmap.mine_comm_user_not_login)

            findViewById<AutoImage>(R.id.iv_rank).visibility = View.GONE

            val mBtLogout = findViewById<AutoLinearLayout>(R.id.layoutLogout)
            mBtLogout.visibility = View.GONE
        } else {
            findViewById<AutoRelativeLayout>(R.id.layout_userInfo).visibility = View.VISIBLE

            val mTVNotLogin = findViewById<TextView>(R.id.tv_notLogin)
            mTVNotLogin.visibility = View.GONE

            findViewById<AutoImage>(R.id.iv_rank).visibility = View.VISIBLE
            // Throws ArrayIndexOutOfBoundsException if rank is outside 0..3.
            findViewById<AutoImage>(R.id.iv_rank).setImageResource(rankImageRes[rank])

            val mBtLogout = findViewById<AutoLinearLayout>(R.id.layoutLogout)
            mBtLogout.visibility = View.VISIBLE
            // Each level of valueObject, userInfo and user may be null, so the account code is set
            // only when the whole chain and staffCode exist. Otherwise tv_userAcount keeps
            // whatever text it already had.
            if (mUserInfo!!.valueObject != null
                    && mUserInfo!!.valueObject.userInfo != null) {
                if (mUserInfo!!.valueObject.userInfo.user != null) {
                    if (mUserInfo!!.valueObject.userInfo.user.staffCode != null) {
                        findViewById<TextView>(R.id.tv_userAcount).text = mUserInfo!!.valueObject.userInfo.user.staffCode
                    }
                }
            }
            // Nickname comes from GlobalVariables.mUserInfo, not from mUserInfo. An empty nickname
            // shows a prompt to set one, and a missing mUserInfo leaves the field unchanged.
            if (GlobalVariables.getInstance().mUserInfo != null) {
                val nickname = GlobalVariables.getInstance().mUserInfo!!.nickName
                if (!TextUtils.isEmpty(nickname)) {
                    findViewById<TextView>(R.id.tv_userName).text = nickname
                } else {
                    findViewById<TextView>(R.id.tv_userName).text = "请设置"
                }
            }

            // Avatar loading happens only when userConnectEntity is present; otherwise the photo
            // view keeps its current image.
            if (mUserInfo!!.userConnectEntity != null) {
                // The chain valueObject, userInfo, user is dereferenced without checks here. Any
                // null in it throws, and the catch turns that into an empty shareModel.
                try {
                    shareModel = mUserInfo!!.valueObject.userInfo.user.shareMode

                } catch (ex: Throwable) {
                    LogUtils.error(Log.getStackTraceString(ex))
                    shareModel = ""
                }

                // A case-insensitive match on "1" picks the special icon and hides the rank badge
                // that was just shown above. Any other value, including "", uses the default head
                // image.
                if (shareModel.isNotEmpty() && "1".equals(shareModel, true)) {
                    userIconRes = R.mipmap.mine_choujin_user_icon
                    findViewById<AutoImage>(R.id.iv_rank).visibility = View.GONE
                } else {
                    userIconRes = R.mipmap.user_default_head_image
                }
                if(GlobalVariables.getInstance().mUserInfo != null) {
                    var hpCode = GlobalVariables.getInstance().mUserInfo!!.hpCode

                    // A relative hpCode is prefixed with the personal-folder base URL. For
                    // example, "a.png" becomes that base URL followed by "a.png", while values
                    // that start with "http" are used as they are.
                    if (hpCode != null && !hpCode.startsWith("http")) {
                        hpCode = ApiUrls.getPersonalXFolferUrl() + GlobalVariables.getInstance().mUserInfo!!.hpCode
                    }

                    // The placeholder shows while loading, and userIconRes is the error drawable.
                    // Both callbacks write into the same CircleImageView, so a failed load
                    // displays userIconRes.
                    Glide.with(this).load(hpCode).centerCrop()
                            .placeholder(R.mipmap.mine_default_user_icon)
                            .error(userIconRes).into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable?,
                                                     glideAnimation: GlideAnimation<in GlideDrawable>?) {
                            findViewById<CircleImageView>(R.id.UserinfoActivity_ivPhoto).setImageDrawable(resource)
                        }

                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            findViewById<CircleImageView>(R.id.UserinfoActivity_ivPhoto).setImageDrawable(errorDrawable)
                        }
                    })
                }else{
                    findViewById<CircleImageView>(R.id.UserinfoActivity_ivPhoto).setImageResource(userIconRes)

                }
            }

        }
        // Tapping the user info row logs an analytics event, then opens UserInfoActivity when
        // logged in, or goes to login otherwise.
        findViewById<AutoLinearLayout>(R.id.layout_userInfo_item).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(this@ActivitySetting, StatEventKeys.accountSettingMyInfoClick)
                val globalVariables = GlobalVariables.getInstance()
                if (globalVariables.userEntity == null) {
                    Router.build("login").go(this@ActivitySetting)
                } else {
                    launchActivity(UserInfoActivity::class.java)
                }
            }

        })

        // Opens account and security without checking login state, unlike the rows around it.
        findViewById<AutoRelativeLayout>(R.id.lyAccountAndSaf).setOnClickListener {
            launchActivity(ActivityAccountSafe::class.java)}

        // The number box row sends logged-out users to login, the same as the invoice and address
        // rows below.
        findViewById<AutoRelativeLayout>(R.id.rlHaoXiang).setOnClickListener {
            MobclickAgent.onEvent(this@ActivitySetting, StatEventKeys.v670HxClick)
            val globalVariables = GlobalVariables.getInstance()
            if (globalVariables.userEntity == null) {
                Router.build("login").go(this@ActivitySetting)
            } else {
                launchActivity(MyNumBoxActivity::class.java)
            }
        }

        findViewById<AutoRelativeLayout>(R.id.rlInvoice).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val globalVariables = GlobalVariables.getInstance()
                if (globalVariables.userEntity == null) {
                    Router.build("login").go(this@ActivitySetting)
                } else {
                    launchActivity(InvoiceListActivity::class.java)
                }
            }
        })
        findViewById<AutoRelativeLayout>(R.id.UserinfoActivity_rlConnect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(this@ActivitySetting, StatEventKeys.accountSettingAddressClick)
                val globalVariables = GlobalVariables.getInstance()
                if (globalVariables.userEntity == null) {
                    Router.build("login").go(this@ActivitySetting)
                } else {
                    launchActivity(AddressActivity::class.java)
                }

            }

        })

        findViewById<AutoLinearLayout>(R.id.layoutLogout).setOnClickListener {
            logout()
        }

        // Help and About open regardless of login state.
        findViewById<AutoRelativeLayout>(R.id.lyHelpAndFeedback).setOnClickListener {
            launchActivity(ActivityHelpAndFeedback::class.java)
        }

        findViewById<AutoLinearLayout>(R.id.setting_about).setOnClickListener {
            launchActivity(AboutActivity::class.java)
        }

        // The server switch row is shown only when AppEnvUtils reports the feature enabled. Its
        // label comes from the stored "server" pref: DEV, UAT or PRD map to explicit labels. Any
        // other value falls through the literal comparisons, and the first pair of identical
        // literals picks the "default: production" label.
        if (AppEnvUtils.isFeatureEnabled()) {
            findViewById<AutoLinearLayout>(R.id.setting_server).visibility = View.VISIBLE
            if ("DEV" == SharedPrefsHelper.getAppPrefString("server")) {
                findViewById<TextView>(R.id.serverTV).text = "开发环境"
            } else if ("UAT" == SharedPrefsHelper.getAppPrefString("server")) {
                findViewById<TextView>(R.id.serverTV).text = "测试环境"
            } else if ("PRD" == SharedPrefsHelper.getAppPrefString("server")) {
                findViewById<TextView>(R.id.serverTV).text = "生产环境"
            } else if ("https://www.shop.example/" == "http://10.20.100.47:8082/") {
                findViewById<TextView>(R.id.serverTV).text = "默认:开发环境"
            } else if ("https://www.shop.example/" == "http://test.www.shop.example:8000/") {
                findViewById<TextView>(R.id.serverTV).text = "默认:测试环境"
            } else if ("https://www.shop.example/" == "https://www.shop.example/") {
                findViewById<TextView>(R.id.serverTV).text = "默认:生产环境"
            } else {
                findViewById<TextView>(R.id.serverTV).text = "默认"
            }
        } else {
            findViewById<AutoLinearLayout>(R.id.setting_server).visibility = View.GONE
        }

        // Cycles the stored "server" value on each tap. Traced through the literal comparisons,
        // DEV becomes UAT, UAT becomes empty (labelled default production), PRD becomes DEV, and
        // empty becomes DEV. So starting empty, taps go DEV, UAT, empty, and so on.
        findViewById<AutoLinearLayout>(R.id.setting_server).setOnClickListener {
            if ("DEV" == SharedPrefsHelper.getAppPrefString("server")) {
                if ("https://www.shop.example/" == "http://test.www.shop.example:8000/") {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "")
                    findViewById<TextView>(R.id.serverTV).text = "默认:测试环境"
                } else {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "UAT")
                    findViewById<TextView>(R.id.serverTV).text = "测试环境"

                }
            } else if ("UAT" == SharedPrefsHelper.getAppPrefString("server")) {
                if ("https://www.shop.example/" == "https://www.shop.example/") {
                    findViewById<TextView>(R.id.serverTV).text = "默认:生产环境"
                    SharedPrefsHelper.saveStringPref(it.context, "server", "")

                } else {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "PRD")
                    findViewById<TextView>(R.id.serverTV).text = "生产环境"
                }
            } else if ("PRD" == SharedPrefsHelper.getAppPrefString("server")) {
                if ("https://www.shop.example/" == "http://10.20.100.47:8082/") {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "DEV")
                    findViewById<TextView>(R.id.serverTV).text = "默认:开发环境"
                } else {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "DEV")
                    findViewById<TextView>(R.id.serverTV).text = "开发环境"
                }
            } else {
                if ("https://www.shop.example/" == "http://10.20.100.47:8082/") {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "UAT")
                    findViewById<TextView>(R.id.serverTV).text = "测试环境"
                } else if ("https://www.shop.example/" == "http://test.www.shop.example:8000/") {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "PRD")
                    findViewById<TextView>(R.id.serverTV).text = "生产环境"
                } else if ("https://www.shop.example/" == "https://www.shop.example/") {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "DEV")
                    findViewById<TextView>(R.id.serverTV).text = "开发环境"
                } else {
                    SharedPrefsHelper.saveStringPref(it.context, "server", "")
                    findViewById<TextView>(R.id.serverTV).text = "默认"
                }

            }
            // Every switch then clears the same session state as logout, but stays on this screen
            // instead of routing to login.
            GlobalVariables.getInstance().logout()
            SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "saveUserName", "")
            SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "saveUserPass", "")
            SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "accessToken", "")
            SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "uniqueId", "")
            SharedPrefsHelper.saveStringPref(AppManager.getAppManager().context, "reToken", "")
            SharedPrefsHelper.putIntPref(AppManager.getAppManager().context, "growthValue", 0)

            if (CacheManager.getInstance(this@ActivitySetting).contains("DEFULY_ADDRESS")) {
                CacheManager.getInstance(this@ActivitySetting).remove("DEFULY_ADDRESS")
            }
        }

        // The log row is hidden, so its click listener only matters if the row is made visible
        // again.
        findViewById<LinearLayout>(R.id.setting_log).visibility = View.GONE
        findViewById<AutoLinearLayout>(R.id.setting_log).setOnClickListener {
            launchActivity(LogActivity::class.java)
            finish()
        }

    }

    /**
     * The layout is set before the base class's onCreate, so it is already in place when
     * super.onCreate runs. The status bar is then made translucent with dark icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_usersetting_main2)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    /**
     * Starts page tracking for this screen, then rebuilds the views so returning from login, user
     * info or the server switch shows the current state.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(ActivitySetting::class.java.getSimpleName())
        MobclickAgent.onResume(this)
        initViews()

    }

    override fun loadData() {

    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

}
