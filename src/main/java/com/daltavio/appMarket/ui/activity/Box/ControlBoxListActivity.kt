/*
 * Finds boxes on the local network and opens a box screen chosen by the launching intent's "type"
 * extra. loadData has the presenter broadcast a UDP query, shows the searching state and arms a
 * one-shot 15-second timer. If that timer fires first, it posts to a WeakHandler whose callback
 * switches the views to the failure state, whose reload button runs loadData again. A reply
 * reaches UDPResult, which starts the matching screen and finishes, and onDestroy then cancels the
 * pending timer. Boxes saved as JSON in shared preferences fill mBoxList, the same list instance
 * the adapter displays.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IControlBoxListView
import com.daltavio.appMarket.presenter.ControlBoxListPresenter
import com.daltavio.appMarket.ui.adapter.ControlBoxListAdapter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.ConnectBoxEntity
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.SharedPrefsHelper
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.WeakHandler
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

@Route(value = ["ControlBoxList"])
class ControlBoxListActivity : BaseActivity<IControlBoxListView, ControlBoxListPresenter>(), IControlBoxListView {

    var mAdapter: ControlBoxListAdapter? = null
    private var timer: Timer? = null
    private var timeTask: TimerTask? = null
    /**
     * Handed by reference to the adapter in initViews, so it must be filled through this instance
     * rather than replaced.
     */
    var mBoxList: ArrayList<ConnectBoxEntity> = ArrayList()
    /**
     * Set from the intent in initViews; null, or any value other than the two checked strings,
     * selects the remote control path.
     */
    var type: String? = ""

    override fun loadData() {
        // 广播查询盒子服务地址
        mPresenter.sendUdpMessage("GET_FZS_REMOTE_SERVER", "192.168.43.255", 20001)
        mPresenter.sendUdpMessage("GET_FZS_REMOTE_SERVER", "255.255.255.255", 20001)
        showLoading()
        // Called on every reload, and it restarts the countdown, so the failure state appears 15
        // seconds after the latest search.
        startTimerCounter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so view lookups made during the base class's
        // onCreate can find these views.
        setContentView(R.layout.activity_control_box_list)

        // 统计一次盒子控制机打开界面的uv
        MobclickAgent.onEvent(this, StatEventKeys.v550BoxRemoteUv)

        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending timeout so its message cannot switch views on an activity that is
        // already gone.
        stopTimerCounter()
    }

    override fun createPresenter(): ControlBoxListPresenter {
        return ControlBoxListPresenter()
    }

    override fun checkServerResult(isConnect: Boolean) {
    }

    override fun UDPResult(result: ConnectBoxEntity) {
        result.online = true
        // Only the two settings paths also store boxServer under the "boxServer" preference; the
        // remote path passes it only in the intent, and all three send an empty snCode.
        if (type == "wifiSetting") {
            val intent = Intent(this, WiFiSettingActivity::class.java)
            SharedPrefsHelper.putAppPrefString("boxServer", result.boxServer)
            intent.putExtra("server_url", result.boxServer)
            intent.putExtra("ssid", result.boxSsid)
            intent.putExtra("snCode", "")
            startActivity(intent)
        } else if (type == "networkOptimization") {
            val intent = Intent(this, BoxNetworkOptimizationActivity::class.java)
            SharedPrefsHelper.putAppPrefString("boxServer", result.boxServer)
            intent.putExtra("server_url", result.boxServer)
            intent.putExtra("ssid", result.boxSsid)
            intent.putExtra("snCode", "")
            startActivity(intent)
        } else {
            val intent = Intent(this, RemoteControlActivity::class.java)
            intent.putExtra("server_url", result.boxServer)
            intent.putExtra("ssid", result.boxSsid)
            intent.putExtra("snCode", "")
            startActivity(intent)
        }
        // Closing this screen after starting the next one removes the search screen from the back
        // stack.
        finish()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        val intent = getIntent()
        // getStringExtra returns null when the extra is absent, which falls through to the remote
        // control title.
        type = intent.getStringExtra("type")
        if ("wifiSetting" == type) {
            val tv = findViewById<TextView>(R.id.toolbar_title_tv)
            tv?.setText("WiFi热点")
        } else if ("networkOptimization" == type) {
            val tv = findViewById<TextView>(R.id.toolbar_title_tv)
            tv?.setText("网络优化")
        } else {
            val tv = findViewById<TextView>(R.id.toolbar_title_tv)
            tv?.setText("遥控器")
        }
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.control_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = ControlBoxListAdapter(this, type, mBoxList)
        recyclerView.adapter = mAdapter
        // Saved boxes are appended to the list the adapter already holds; a missing or empty
        // stored string leaves it empty.
        if (getList() != null) {
            mBoxList.addAll(getList()!!)
        }
        findViewById<Button>(R.id.reload_btn).setOnClickListener({ loadData() })
    }

    /**
     * Returns null for an empty stored string, otherwise a new mutable ArrayList copy of the
     * parsed entries, so callers can append to it.
     */
    private fun getList(): ArrayList<ConnectBoxEntity>? {
        val json = SharedPrefsHelper.getAppPrefString("sp_key_box_list")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return ArrayList(JsonUtils.parseList(json, ConnectBoxEntity::class.java))
    }

    /**
     * Any message shows the failure state; the timer task only posts an empty message here instead
     * of touching views from the Timer's background thread.
     */
    private val handler = WeakHandler(Handler.Callback {
        showNodata()
        false
    })

    private fun startTimerCounter() {
        // Cancelling first keeps at most one pending timeout, e.g. two reload taps 5 seconds apart
        // give one failure display 15 seconds after the second tap.
        stopTimerCounter()
        timer = Timer()
        timeTask = object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(0)
            }
        }
        timer?.schedule(timeTask, 15000)
    }

    private fun stopTimerCounter() {
        // A cancelled java.util.Timer cannot schedule again, so the fields are cleared and the
        // next start builds a new Timer and task.
        timer?.cancel()
        timer = null
        timeTask = null
    }

    /**
     * Reads the stored list, appends the entry without any duplicate check, and rewrites the whole
     * list as JSON; saving the same box twice stores it twice.
     */
    fun saveBean(boxlist: ConnectBoxEntity) {
        var boxLists: ArrayList<ConnectBoxEntity>? = getList()
        if (boxLists != null) {
            boxLists.add(boxlist)
        } else {
            boxLists = ArrayList()
            boxLists.add(boxlist)
        }
        SharedPrefsHelper.putAppPrefString("sp_key_box_list", JsonUtils.toJson(boxLists))
    }

    /**
     * Failure state: hides the spinner and list, and shows the empty view with the reload area.
     */
    fun showNodata() {
        var loading = findViewById<AutoLinearLayout>(R.id.searching_view)
        loading.visibility = View.GONE
        var listView = findViewById<RecyclerView>(R.id.control_list)
        listView.visibility = View.GONE
        var emptyView = findViewById<AutoLinearLayout>(R.id.empty_view)
        emptyView.visibility = View.VISIBLE
        var reloadbtn = findViewById<AutoLinearLayout>(R.id.search_fail_view)
        reloadbtn.visibility = View.VISIBLE
    }

    /**
     * Searching state: shows the spinner inside a visible empty view, and hides the list and the
     * reload area.
     */
    fun showLoading() {
        var loading = findViewById<AutoLinearLayout>(R.id.searching_view)
        loading.visibility = View.VISIBLE
        var listView = findViewById<RecyclerView>(R.id.control_list)
        listView.visibility = View.GONE
        var emptyView = findViewById<AutoLinearLayout>(R.id.empty_view)
        emptyView.visibility = View.VISIBLE
        var reloadbtn = findViewById<AutoLinearLayout>(R.id.search_fail_view)
        reloadbtn.visibility = View.GONE
    }

    /**
     * Shows the list and hides the empty view, leaving the searching and failure views as they
     * were.
     */
    fun showContent() {
        var listView = findViewById<RecyclerView>(R.id.control_list)
        listView.visibility = View.VISIBLE
        var emptyView = findViewById<AutoLinearLayout>(R.id.empty_view)
        emptyView.visibility = View.GONE
    }
}
