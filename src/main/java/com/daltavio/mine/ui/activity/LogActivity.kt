/*
 * Shows the network log held by the LogManger singleton in a RecyclerView. The adapter's data
 * comes from two places: LogManger.getLogList() on every resume, and a LogListEvent arriving on
 * the main thread while the activity is registered with EventBus, which lasts from onCreate to
 * onDestroy. The expand, clear and export buttons only call LogManger and never touch the adapter
 * themselves.
 */
package com.daltavio.mine.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.event.LogListEvent
import com.daltavio.base.utils.LogManger
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.mine.R
import com.daltavio.mine.ui.adapter.LogAdapter
import com.zhy.autolayout.AutoLinearLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LogActivity : BaseActivity<Any, AnyPresenter>() {

    private lateinit var mAdapter: LogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_log)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        try {
            // The isRegistered check keeps the same subscriber from being registered twice. Any
            // Throwable from EventBus is ignored, so the screen still opens but gets no event
            // updates.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        // mAdapter is lateinit and must already be assigned by initViews when this runs, or an
        // UninitializedPropertyAccessException is thrown. Reloading here shows the current list
        // each time the screen returns to the foreground.
        mAdapter.setData(LogManger.logManger.getLogList())
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initVariables() {

    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).setText("网络日志")
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // The label is read from isAllExpand both at start and after each expand() call, rather
        // than flipped locally, so it always matches LogManger's state.
        if (LogManger.logManger.isAllExpand) {
            findViewById<Button>(R.id.expandBtn).setText("收起所有")
        } else {
            findViewById<Button>(R.id.expandBtn).setText("展开所有")
        }
        findViewById<Button>(R.id.expandBtn).setOnClickListener {
            LogManger.logManger.expand()
            if (LogManger.logManger.isAllExpand) {
                findViewById<Button>(R.id.expandBtn).setText("收起所有")
            } else {
                findViewById<Button>(R.id.expandBtn).setText("展开所有")
            }
        }
        // Clearing does not refresh the adapter here, so the list is redrawn only by onResume or a
        // LogListEvent.
        findViewById<Button>(R.id.clearBtn).setOnClickListener {
            LogManger.logManger.clear()
        }
        findViewById<Button>(R.id.exportBtn).setOnClickListener {
            LogManger.logManger.export()
        }
        mAdapter = LogAdapter(this)
        val recyclerview: RecyclerView = findViewById(R.id.recyclerView)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.setNestedScrollingEnabled(false)
        //初始化Adapter
        recyclerview.adapter = mAdapter
    }

    override fun loadData() {
    }

    /**
     * Runs on the main thread because it touches the adapter. event.logList replaces the whole
     * adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logEvent(event: LogListEvent) {
        mAdapter.setData(event.logList)
    }
}
