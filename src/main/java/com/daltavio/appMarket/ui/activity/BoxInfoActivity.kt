/*
 * Shows a box's settings screen and chains server queries through the presenter. loadData asks for
 * the Wi-Fi speed limit, and a successful answer triggers the account-info query, whose answer
 * fills the imsiCode, mobile and boxInfoJson fields that the row click handlers pass to other
 * screens. Choosing a data limit sends a set request, and a successful set calls loadData again.
 * Tapping an unverified identity row runs a white-list check, then a navigation-bar query, and
 * finally opens a browser with snCode and mobile encoded as Base64. A single shared progressDialog
 * is shown before each request and dismissed in whichever callback ends that chain.
 */
package com.daltavio.appMarket.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.BoxWifiCallback
import com.daltavio.appMarket.presenter.BoxInfoPresenter
import com.daltavio.appMarket.ui.activity.Box.ControlBoxListActivity
import com.daltavio.appMarket.ui.widget.BoxInfoWifiDialog
import com.daltavio.appMarket.ui.widget.BoxListDialog
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.CheckWhiteListResultEntity
import com.daltavio.base.entity.box.QueryBoxWifiSpeedLimitResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.SetBoxWifiSpeedLimitResultEntity
import com.daltavio.base.global.UserSession
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.FileAndBitmapUtils
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONException
import org.json.JSONObject

@Route("BoxInfoActivity")
class BoxInfoActivity: BaseActivity<BoxWifiCallback, BoxInfoPresenter>(),
    BoxWifiCallback, BoxInfoWifiDialog.OnInfoSelectListener {
    /**
     * Built lazily by whichever of loadData, the identity click or onSelected needs it first, so
     * its text comes from that first builder and stays the same on later uses.
     */
    private var progressDialog: ACProgressFlower? = null
    /**
     * Created on the first data-limit click and reused, so its initial selection text and limit
     * list stay those from that first click even after later reloads.
     */
    private var chooseAreaDialog: BoxInfoWifiDialog? = null
    /**
     * Last number picked in the data-limit dialog; it stays 0 until a numeric selection arrives
     * and is multiplied by 1024 when sent.
     */
    private var selectedProvince = 0
    private var boxListChooseAreaDialog: BoxListDialog? = null
    private var ssid: String = ""
    private var snCode: String = ""
    /**
     * Set from the speed-limit query and sent back unchanged with each data-limit change;
     * onSelected substitutes "128" when it is empty.
     */
    private var speedLimit: String = ""
    private var imsiCode: String = ""
    private var mobile: String = ""
    /**
     * Serialized account-info result for BoxBaseInfoActivity; it stays empty until onBoxInfoLoaded
     * succeeds, so a tap before then passes an empty string.
     */
    private var boxInfoJson: String = ""
    private var areaNames =
        ArrayList<String>()

    override fun initVariables() {}

    /**
     * 初始化页面
     */
    override fun initViews() {
        val back =
            findViewById<View>(R.id.toolbar_back_layout) as AutoLinearLayout
        val toolbarTitleTv =
            findViewById<View>(R.id.toolbar_title_tv) as TextView?
        toolbarTitleTv?.text = "盒子设置"
        back.setOnClickListener { finish() }
        val btuNewBindCommitOrder = findViewById<View>(R.id.btuNewBindCommitOrder) as Button
        // Screens are opened by route name through the Router, so the string must match a route
        // registered elsewhere.
        btuNewBindCommitOrder.setOnClickListener { Router.build("NewBindBoxZooActivity").go(this) }
        // Read once here; every presenter request in this class uses these copies of ssid and
        // snCode.
        ssid = UserSession.getInstance().ssid
        snCode = UserSession.getInstance().snCode
        val tvBoxInfoSSID =
            findViewById<View>(R.id.tvBoxInfoSSID) as TextView
        tvBoxInfoSSID.text = ssid
        (findViewById<View>(R.id.tv_month_data) as TextView).setText(UserSession.getInstance()
            .nowMonthKnot)
        (findViewById<View>(R.id.tv_expire_data) as TextView).setText(UserSession.getInstance()
            .lastPgEndTime)
        // Stays 0 when no end time is stored; that branch hides the optimization row without using
        // it.
        var ftime: Long = 0
        if (!UserSession.getInstance().lastPgEndTime.isEmpty()) {
            val calculateDate =
                DateUtils.parseDate(UserSession.getInstance().lastPgEndTime, "yyyy-MM-dd")
            // Adds one day (86,400,000 ms) to the parsed end date, so the optimization row stays
            // visible until the current timestamp reaches that point.
            ftime = calculateDate.time + (86400 * 1000)
            val stame = DateUtils.getTimeStame()
            if (ftime > stame!!) {
                //优化网络
                (findViewById<View?>(R.id.lyNetwordOptimize) as AutoRelativeLayout).visibility =
                    View.VISIBLE
            } else {
                (findViewById<View?>(R.id.lyNetwordOptimize) as AutoRelativeLayout).visibility =
                    View.GONE
            }
        } else {
            (findViewById<View?>(R.id.lyNetwordOptimize) as AutoRelativeLayout).visibility = View.GONE
        }
        findViewById<View>(R.id.lyBoxBaseInfo) as AutoRelativeLayout
        // The bundle carries whatever boxInfoJson holds at click time, not at the moment the
        // listener is set.
        findViewById<View>(R.id.lyBoxBaseInfo).setOnClickListener{
            val bundle = Bundle()
            bundle.putString("boxInfoJson", boxInfoJson)
            Router.build("BoxBaseInfoActivity").with(bundle).go(this)
        }
        findViewById<View>(R.id.lyBoxFlowInfo) as AutoRelativeLayout
        findViewById<View>(R.id.lyBoxFlowInfo).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("snCode", snCode)
            bundle.putString("ssid", ssid)
            bundle.putString("imsiCode", imsiCode)
            Router.build("BoxFlowListActivity").with(bundle).go(this)
        }

        findViewById<View?>(R.id.lyNetwordOptimize) as AutoRelativeLayout
        findViewById<View>(R.id.lyNetwordOptimize).setOnClickListener {
            // Both this row and the Wi-Fi row open the same list screen; only the "type" extra
            // tells it which action to perform.
            val intent = Intent(this, ControlBoxListActivity::class.java)
            intent.putExtra("type", "networkOptimization")
            startActivity(intent)
        }
        findViewById<View>(R.id.lyWifiSetting) as AutoRelativeLayout
        findViewById<View>(R.id.lyWifiSetting).setOnClickListener {
            val intent = Intent(this, ControlBoxListActivity::class.java)
            intent.putExtra("type", "wifiSetting")
            startActivity(intent)
        }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        val toolbarTitleTv =
            findViewById<View>(R.id.toolbar_title_tv) as TextView
        // The query starts 300 ms later on the main thread through the title view's message queue,
        // so the progress dialog and presenter call run after this method returns.
        toolbarTitleTv.postDelayed(Runnable {
            if (progressDialog == null) {
                progressDialog = ACProgressFlower.Builder(this@BoxInfoActivity)
                    .direction(100).themeColor(Color.WHITE).textSize(
                        AutoUtils.getPercentWidthSize(
                            45
                        )
                    ).petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在请求").fadeColor(
                        Color.DKGRAY
                    ).build()
            }
            progressDialog?.show()
            // Starts the chain: a successful reply lands in onWifiSpeedLimitLoaded, which then
            // asks for the account info.
            mPresenter!!.queryBoxWifiSpeedlimit(snCode, ssid)
        }, 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so its views already exist if the base class
        // looks them up while it runs.
        setContentView(R.layout.act_info_box_home)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onPause() {
        super.onPause()
        //友盟页面统计
        MobclickAgent.onPageEnd("BoxInfoActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        //友盟页面统计
        MobclickAgent.onPageStart("BoxInfoActivity")
        MobclickAgent.onResume(this)
    }

    override fun setBoxWifiSpeedlimitSuc(setBoxWifiSpeedLimitResultEntity: SetBoxWifiSpeedLimitResultEntity) {
        progressDialog?.dismiss()
        // Success needs both the flag and non-null datas; then loadData reruns the whole query
        // chain after its 300 ms delay to refresh the screen.
        if (setBoxWifiSpeedLimitResultEntity.isSuccess && setBoxWifiSpeedLimitResultEntity.datas != null) {
            ToastHelper.getInstance().showShortToast("设置成功")
                loadData()
        } else {
            ToastHelper.getInstance().showShortToast("设置失败，请稍后重试")
        }
    }

    /**
     * Each onWifiLimit callback closes the progress dialog; only this one and onWifiLimitRefreshed
     * also show a toast.
     */
    override fun onWifiLimitIdle() {
        progressDialog?.dismiss()
        ToastHelper.getInstance().showShortToast("设置失败，请稍后重试")
    }

    override fun onWifiLimitStart() {
        progressDialog?.dismiss()
    }

    override fun onWifiLimitDone() {
        progressDialog?.dismiss()
    }

    override fun onWifiLimitRefreshed() {
        progressDialog?.dismiss()
        ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
    }

    override fun onWifiLimitEmpty() {
        progressDialog?.dismiss()
    }

    /**
     * 弹出wifi限速提示框
     */
    private fun showWifiRemindDialog(value: String) {
        // Builds a bottom-anchored dialog as wide as the screen that shows the given text; its
        // button closes it through DismissDialogListener.
        val loadingDialog = Dialog(this, R.style.my_dialog)
        val inflater = LayoutInflater.from(this)
        val btuCommitOrder: View
        val diaBoxWifiRemind =
            inflater.inflate(R.layout.dia_box_wifi_remind, null) as LinearLayout
        btuCommitOrder =
            diaBoxWifiRemind.findViewById<View>(R.id.btuCommitOrder)
        btuCommitOrder.setOnClickListener(
            DismissDialogListener(
                loadingDialog
            )
        )
        val tvDialogWifiReMind =
            diaBoxWifiRemind.findViewById<View>(R.id.tvDialogWifiReMind) as TextView
        tvDialogWifiReMind.text = value
        loadingDialog.setContentView(diaBoxWifiRemind)
        loadingDialog.setCanceledOnTouchOutside(true)
        val dialogWindow = loadingDialog.window
        val lp: WindowManager.LayoutParams?
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.dialogstyle)
        lp = dialogWindow?.attributes
        val d = resources.displayMetrics
        lp?.width = d.widthPixels
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.alpha = 9.0f
        dialogWindow?.attributes = lp
        DialogUtils.showDialog(loadingDialog, this)
    }

    /**
     * 获取导航数据成功，携带盒子信息跳转
     */
    override fun onNaviBarLoaded(navigationBarLoadedEntity: NaviBarListEntity) {
        progressDialog?.dismiss()
        // Only the first navigation entry is used, and it is cast to NavChildsEntity, so the list
        // must hold that type at index 0.
        if (navigationBarLoadedEntity.datas != null && navigationBarLoadedEntity.datas!!.size != 0) {
            val `object` = JSONObject()
            try {
                // Prefixing with an empty string puts each value in as a string rather than as a
                // raw field.
                `object`.put("snCode", "" + snCode)
                `object`.put("mobile", "" + mobile)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val s = `object`.toString()
            // URL_SAFE swaps '+' and '/' for '-' and '_' and keeps '=' padding; NO_WRAP keeps line
            // breaks out of the link.
            val base64 = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            // The Base64 text, not the raw JSON, is handed to the helper that opens the browser
            // with this entry.
            val childsEntity = navigationBarLoadedEntity.datas!![0] as NavChildsEntity
            NavExtendParameterUtil.openBrowserWithBoxInfo(this, childsEntity, base64)
        } else {
            ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
        }
    }

    /**
     * 渲染UI
     */
    override fun onBoxInfoLoaded(entity: QueryMyInfoResultEntity) {
        // This is where the progress dialog from loadData finally closes on success, since
        // onWifiSpeedLimitLoaded leaves it open while this query runs.
        progressDialog?.dismiss()
        if (entity.isSuccess && entity.datas != null) {
            boxInfoJson = JsonUtils.toJson(entity)
            imsiCode = entity.datas.imsiCode
            mobile = entity.datas.mobile
            // Only the status "1" counts as verified; any other value, null included, takes the
            // unverified branch and sets up the white-list check on the row.
            if ("1" == entity.datas.identityCheckStatus) {
                (findViewById<View?>(R.id.tvIdentityCheckStatus) as TextView).text = "已认证"
                (findViewById<View?>(R.id.tvIdentityCheckStatus) as TextView).setOnClickListener(IdentityVerifiedListener)
            } else {
                (findViewById<View?>(R.id.tvIdentityCheckStatus) as TextView).text = "未认证"
                (findViewById<View?>(R.id.lyIdentityCheckStatus) as AutoRelativeLayout).setOnClickListener {
                    if (progressDialog == null) {
                        progressDialog = ACProgressFlower.Builder(this@BoxInfoActivity)
                            .direction(100).themeColor(Color.WHITE).textSize(
                                AutoUtils.getPercentWidthSize(
                                    45
                                )
                            ).petalThickness(AutoUtils.getPercentWidthSize(9))
                            .textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在请求").fadeColor(
                                Color.DKGRAY
                            ).build()
                    }
                    progressDialog?.show()
                    // The reply goes to onWhiteListChecked, which either closes the dialog or
                    // keeps it open through the navigation-bar query.
                    mPresenter?.checkWhite(snCode, ssid)
                }
            }
        }
    }

    override fun onWifiSpeedLimitLoaded(speedLimitEntity: QueryBoxWifiSpeedLimitResultEntity) {
        if (speedLimitEntity.isSuccess && speedLimitEntity.datas != null) {
            // The next query is sent before the labels are filled in, and the progress dialog is
            // left open for it; onBoxInfoLoaded closes it.
            mPresenter!!.queryMyInfo(snCode, ssid)
            // The codes map in pairs: "0" and "1" share one label, "2" and "3" the normal label,
            // and "4" and "5" another; "6" has its own, and any other value, null included, gets
            // the fallback label.
            if ("0" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text = "未激活"
            } else if ("1" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text =
                    "未激活"
            } else if ("2" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text = "正常"
            } else if ("3" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text =
                    "正常"
            } else if ("4" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text =
                    "停用"
            } else if ("5" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text =
                    "停用"
            } else if ("6" == speedLimitEntity.datas!!.accountStatus) {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text =
                    "禁用"
            } else {
                (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text = "网络异常"
            }
            // The icon follows the label just set, so only codes "2" and "3" get the normal icon;
            // every other code, the fallback included, gets the other icon.
            if ("正常" == (findViewById<View?>(R.id.tvBoxInfoStatus) as TextView).text) {
                (findViewById<View?>(R.id.ivBoxInfoStatus) as ImageView).visibility = View.VISIBLE
                (findViewById<View?>(R.id.ivBoxInfoStatus) as ImageView).setImageResource(
                    R.mipmap.box_info_status_normal_icon
                )
            } else {
                (findViewById<View?>(R.id.ivBoxInfoStatus) as ImageView).visibility = View.VISIBLE
                (findViewById<View?>(R.id.ivBoxInfoStatus) as ImageView).setImageResource(
                    R.mipmap.box_info_status_unnormal_icon
                )
            }
            // The size is formatted by FileAndBitmapUtils and "G" is appended for display; this
            // text also becomes the dialog's initial selection.
            val capacityG = FileAndBitmapUtils.formatFileSize(speedLimitEntity.datas!!.dataLimit).toString() + "G"
            (findViewById<View?>(R.id.tvBoxDataLimit) as TextView).text = capacityG
            speedLimit = speedLimitEntity.datas!!.speedLimit
            val dataLimitList = speedLimitEntity.datas!!.dataLimitList
            // With no limit options the method stops here, so no click listener is set on the
            // data-limit row during this load.
            if (dataLimitList == null || dataLimitList.isEmpty()) {
                return
            }
            findViewById<View>(R.id.lyBoxDataLimit) as AutoRelativeLayout
            findViewById<View>(R.id.lyBoxDataLimit).setOnClickListener {
                //展示选择菜单
                if (chooseAreaDialog == null) {
                    // The dialog gets the current label text and the options from this reply; both
                    // are fixed once it exists.
                    chooseAreaDialog =
                        BoxInfoWifiDialog(
                            this@BoxInfoActivity,
                            R.style.my_dialog,
                            "" + (findViewById<View?>(R.id.tvBoxDataLimit) as TextView).text,
                            dataLimitList
                        )
                    val dialogWindow = chooseAreaDialog?.window
                    val lp: WindowManager.LayoutParams?
                    dialogWindow?.setGravity(Gravity.BOTTOM)
                    dialogWindow?.setWindowAnimations(R.style.dialogstyle)
                    lp = dialogWindow?.attributes
                    val d = resources.displayMetrics
                    lp?.width = d.widthPixels
                    lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lp?.alpha = 9.0f
                    dialogWindow?.attributes = lp
                    // This activity receives the choice through onSelected.
                    chooseAreaDialog?.setSelectListener(this)
                    chooseAreaDialog?.setSeleteProvice(
                        "" + (findViewById<View?>(R.id.tvBoxDataLimit) as TextView).text
                    )
                }
                // Runs on every click, whether the dialog was just built or reused.
                chooseAreaDialog?.showAndLoop()
            }
        } else {
            // A failed query closes the progress dialog without a toast, and queryMyInfo is never
            // sent.
            progressDialog?.dismiss()
        }
    }

    override fun createPresenter(): BoxInfoPresenter {
        return BoxInfoPresenter(this)
    }

    /**
     * Called when the user confirms a data limit; it shows progress and sends the new limit with
     * the current speedLimit.
     */
    override fun onSelected(wifiDialog: BoxInfoWifiDialog?) {
        if (progressDialog == null) {
            progressDialog = ACProgressFlower.Builder(this@BoxInfoActivity).direction(100).themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(45)).petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在设置..").fadeColor(
                    Color.DKGRAY
                ).build()
        }
        progressDialog?.show()
        try {
            // When the dialog has no selection, selectedProvince keeps its previous value, which
            // is 0 before any earlier pick, so "0" would be sent.
            if (wifiDialog?.selectedProvince != null) {
                // A non-numeric selection throws here. The catch below closes the progress dialog
                // and reports the failure, so no request is sent.
                selectedProvince = wifiDialog.selectedProvince.toInt()
            }
            // An empty speed limit, for example before any successful query, is replaced by "128"
            // and stored for later requests.
            if (TextUtils.isEmpty(speedLimit)) {
                speedLimit = "128"
            }
            // The limit is sent as the selection times 1024 in text form: a selection "2" becomes
            // "2048". The reply arrives in setBoxWifiSpeedlimitSuc.
            mPresenter?.setBoxWifiSpeedlimit(snCode, ssid, (selectedProvince * 1024).toString(), speedLimit)
        } catch (e: Exception) {
            progressDialog?.dismiss()
            ToastHelper.getInstance().showShortToast("设置失败，请稍后重试")
        }
    }

    /**
     * One stateless listener object is shared by every verified identity label.
     */
    private object IdentityVerifiedListener : View.OnClickListener {
        override fun onClick(v: View) {
            ToastHelper.getInstance().showShortToast("已实名认证")
        }
    }

    /**
     * Holds only the dialog it closes, so each dialog built needs its own instance.
     */
    private class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            DialogUtils.dismissDialog(dialog)
        }
    }

    /**
     * 白名单校验
     */
    override fun onWhiteListChecked(entity: CheckWhiteListResultEntity) {
        var msg: String? = null
        // A failed request and an isDatas answer both end the chain with a toast; only a
        // successful request with isDatas false goes on to the navigation query.
        if (!entity.isSuccess) {
            msg = "实名认证请求失败，请稍后重试"
            progressDialog?.dismiss()
            ToastHelper.getInstance().showShortToast(msg)
        } else if (entity.isDatas) {
            msg = "暂不需要实名认证"
            progressDialog?.dismiss()
            ToastHelper.getInstance().showShortToast(msg)
        } else {
            // The progress dialog stays open here; onNaviBarLoaded closes it when the navigation
            // list arrives.
            mPresenter?.getNavBarList("TXHZ_APP_AZ_IDENTITY")
        }
    }
}
