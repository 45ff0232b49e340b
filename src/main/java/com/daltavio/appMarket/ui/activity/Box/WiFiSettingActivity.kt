/*
 * Lets a user read and change a box's WiFi name, password and hidden flag through a presenter.
 * onCreate copies server_url, ssid and snCode from the launching intent and, when a server URL is
 * present, asks the presenter for the current WiFi; showWifi then fills the form. The save button
 * checks the input locally before it calls setWifiInfo. The presenter answers through setWiFiSuc
 * or setWiFiFail, which turn a return code or a parsed error body into a toast. The three intent
 * fields are state shared with the save handler, which requires all of them to be set.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.WifiView
import com.daltavio.appMarket.presenter.WiFiSettingPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.GetWifiResultBean
import com.daltavio.base.entity.box.SetWifiResultBean
import com.daltavio.base.utils.statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.act_wifi_setting.*

import retrofit2.adapter.rxjava.HttpException

class WiFiSettingActivity : BaseActivity<WifiView, WiFiSettingPresenter>(), WifiView {

    /**
     * These are set only from intent extras in onCreate, and the save handler uses !! on each, so
     * all three must be non-null by the time save is tapped.
     */
    private var serverUrl: String? = null
    private var ssid: String? = null
    private var snCode: String? = null


    /**
     * 处理错误消息体，将 HttpException 的 errorBody 解析为 SetWifiResultBean
     * @param e
     * @return 解析失败时返回 null
     */
    private fun handleExceptionToBody(e: Throwable?): SetWifiResultBean? {
        // A null throwable gives null, which setWiFiFail shows as a generic failure.
        if (e == null) {
            return null
        }
        try {
            // Only an HttpException carries a response body, so any other throwable falls through
            // to null.
            if (e is HttpException) {
                val body = e.response()?.errorBody()
                if (body != null) {
                    // The error body text is read once; JSON that doesn't map to SetWifiResultBean
                    // is ignored and also gives null.
                    val errorBodyStr = body.string()
                    try {
                        return Gson().fromJson(errorBodyStr, SetWifiResultBean::class.java)
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Errors while reading the body are printed, and the method returns null.
            throwable.printStackTrace()
        }
        return null
    }


    override fun onWifiError(throwable: Throwable) {

    }

    override fun setWiFiSuc(result: SetWifiResultBean) {
        // Return code "0" means success, so the screen toasts and closes. "404" means the box
        // lacks this feature. Any other code shows returnMsg, or a generic failure text when
        // returnMsg is empty.
        if (result.returnCode == "0") {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
            finish()
        } else if (result.returnCode == "404") {
            Toast.makeText(this, "该盒子暂不支持此功能", Toast.LENGTH_SHORT).show()
        } else {
            if (TextUtils.isEmpty(result.returnMsg)) {
                Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "${result.returnMsg}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 设置wifi失败
     * @param throwable
     */
    override fun setWiFiFail(throwable: Throwable) {
        // An HTTP error can still carry a result body, so the same 404 and returnMsg handling as
        // setWiFiSuc applies; with no parsed body, a generic failure toast is shown.
        val handleExceptionToBody = handleExceptionToBody(throwable)
        if(handleExceptionToBody == null){
            Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show()
            return
        }
        if (handleExceptionToBody?.returnCode == "404") {
            Toast.makeText(this, "该盒子暂不支持此功能", Toast.LENGTH_SHORT).show()
        } else {
            if (TextUtils.isEmpty(handleExceptionToBody?.returnMsg)) {
                Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "${handleExceptionToBody.returnMsg}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showWifi(result: GetWifiResultBean) {
        if (result.returnCode == "0") {
            // The fetched name and hidden flag are applied only while the name field is empty, so
            // text the user has already typed is left as it is.
            if (TextUtils.isEmpty(et_wifi_name.text.toString())) {
                et_wifi_name.setText(result.wifiName)
                rbDefault.isChecked = result.hidden
            }
        }

    }

    override fun initVariables() {

    }


    override fun initViews() {
        setContentView(R.layout.act_wifi_setting)
        toolbar_title_tv.text = "WiFi设置"

        toolbar_back_layout.setOnClickListener {
            finish()
        }

        btn_wifi_save.setOnClickListener {
            val wifiName = et_wifi_name.text.toString()
            // The checks run in order (name, password, then password length), and the first one
            // that fails shows a toast and stops. Length is counted after trimming, so " abc1234 "
            // counts as 7 and is rejected.
            if (wifiName.trim().isEmpty()) {
                Toast.makeText(this, "请输入WiFi名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val wifiPsd = et_wifi_psd.text.toString()
            if (wifiPsd.trim().isEmpty()) {
                Toast.makeText(this, "请输入WiFi密码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val wifiPsdLen = et_wifi_psd.text.toString()
            if (wifiPsdLen.trim().length < 8) {
                Toast.makeText(this, "WiFi密码长度小于8位", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The hidden flag is sent as 1 or 0, and the name and password are sent trimmed.
            val isWifiDefault = if (rbDefault.isChecked) 1 else 0
            mPresenter.setWifiInfo(serverUrl!!, ssid!!, snCode!!, et_wifi_name.text.toString().trim(), et_wifi_psd.text.toString().trim(), isWifiDefault)

        }
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is copied only if present; otherwise the field stays null.
        intent?.let {
            if (it.hasExtra("server_url")) {
                serverUrl = it.getStringExtra("server_url")
            }
            if (it.hasExtra("ssid")) {
                ssid = it.getStringExtra("ssid")
            }
            if (it.hasExtra("snCode")) {
                snCode = it.getStringExtra("snCode")
            }
        }

        // The current WiFi settings are fetched only when a server URL was passed.
        serverUrl?.let {
            mPresenter.getWifiName(it)
        }

        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): WiFiSettingPresenter {
        return WiFiSettingPresenter()
    }
}
