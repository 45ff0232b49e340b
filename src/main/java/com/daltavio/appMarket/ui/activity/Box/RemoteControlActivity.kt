/*
 * Sends key codes to a box through the server URL given by the launching intent. onCreate copies
 * the server_url, ssid and snCode extras into fields. btnClick maps a clicked view's id to an
 * integer code and passes it to ActionKey, which forwards it with those fields to the presenter.
 * The presenter's outcome returns through actionKeySuc or actionKeyFail and is reduced to a
 * connected or disconnected flag for changeConnectStatus.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IRemoteContorlView
import com.daltavio.appMarket.presenter.RemoteControlPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.zhy.autolayout.AutoLinearLayout

@Route(value = ["remoteControl"])
class RemoteControlActivity : BaseActivity<IRemoteContorlView, RemoteControlPresenter>(), IRemoteContorlView {

    private var serverUrl: String? = null
    private var ssid: String? = null
    private var snCode: String? = null

    override fun loadData() {
    }

    override fun actionKeySuc(code: String) {
        // Only the exact code "0" counts as connected; any other code, such as "1", counts as
        // disconnected.
        if("0" == code){
            changeConnectStatus(true)
        }else{
            changeConnectStatus(false)
        }
    }

    override fun actionKeyFail(code: String, msg: String) {
        changeConnectStatus(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.actvity_remote_contorl)
        super.onCreate(savedInstanceState)
        // Each field is set only when its extra is present and otherwise stays null.
        if(intent != null){
            if(intent.hasExtra("server_url")){
                serverUrl = intent.getStringExtra("server_url")
            }

            if(intent.hasExtra("ssid")){
                ssid = intent.getStringExtra("ssid")
            }
            if(intent.hasExtra("snCode")){
                snCode = intent.getStringExtra("snCode")
            }
        }

        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): RemoteControlPresenter {
        return RemoteControlPresenter()
    }

    override fun initVariables() {

    }

    override fun initViews() {
        val tv = findViewById<TextView>(R.id.toolbar_title_tv)
        tv?.setText("遥控器")
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
    }

    /**
     * Each known button id maps to one fixed integer code; clicks from any other view are ignored.
     */
    fun btnClick(view: View) {
        val id = view.id
        if (id == R.id.btn_power) {
            ActionKey(26)
        } else if (id == R.id.btn_home) {
            ActionKey(3)
        } else if (id == R.id.btn_center_ok) {
            ActionKey(66)
        } else if (id == R.id.btn_center_up) {
            ActionKey(19)
        } else if (id == R.id.btn_center_down) {
            ActionKey(20)
        } else if (id == R.id.btn_center_left) {
            ActionKey(21)
        } else if (id == R.id.btn_center_right) {
            ActionKey(22)
        } else if (id == R.id.btn_back) {
            ActionKey(4)
        } else if (id == R.id.btn_menu) {
            ActionKey(82)
        } else if (id == R.id.btn_vol_up) {
            ActionKey(24)
        } else if (id == R.id.btn_vol_down) {
            ActionKey(25)
        }
    }

    fun ActionKey(key: Int){
        // A null or empty server URL skips the presenter and reports disconnected; once a URL is
        // set, ssid is asserted non-null, while snCode may still be null.
        if(TextUtils.isEmpty(serverUrl)){
            changeConnectStatus(false)
        }else{
            mPresenter.actionKey(serverUrl!!, key, ssid!!, snCode)
        }
    }

    private fun changeConnectStatus(isConnect: Boolean){
    }
}
