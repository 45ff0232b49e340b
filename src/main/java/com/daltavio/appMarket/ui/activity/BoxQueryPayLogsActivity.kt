/*
 * Shows the user's payment records in one list. loadData asks the presenter once. The reply
 * arrives in onPayLogsLoaded or onPayLogsFailed, which refill the shared logs list that LogAdapter
 * reads by position, refresh the adapter and toggle the empty label. The Umeng page calls in
 * onResume and onPause bracket the time the screen is visible.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.PayLogsCallback
import com.daltavio.appMarket.presenter.BoxQueryPayLogsPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.BoxQueryPayLogsResultParam
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 缴费记录: the payments made for the user's boxes, newest first as the server gives them.
 */
@Route("BoxQueryPayLogsActivity")
class BoxQueryPayLogsActivity : BaseActivity<PayLogsCallback, BoxQueryPayLogsPresenter>(), PayLogsCallback {

    /**
     * Backing list for LogAdapter. It is only ever replaced as a whole, in onPayLogsLoaded.
     */
    private val logs = ArrayList<BoxQueryPayLogsResultParam.DatasBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views already exist for anything the
        // base onCreate does with them.
        setContentView(R.layout.act_box_pay_logs)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): BoxQueryPayLogsPresenter {
        return BoxQueryPayLogsPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "缴费记录"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rvPayLogs)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LogAdapter()
    }

    override fun loadData() {
        // This is a single request with the arguments 1 and 50. Nothing here asks for more, so the
        // list holds only what this one reply returns.
        mPresenter.queryPayLogs(1, 50)
    }

    override fun onPayLogsLoaded(bean: BoxQueryPayLogsResultParam) {
        // The list is cleared first, so a reply with isSuccess false or null datas leaves an empty
        // list and the empty label rather than stale rows.
        logs.clear()
        if (bean.isSuccess && bean.datas != null) {
            logs.addAll(bean.datas)
        }
        findViewById<RecyclerView>(R.id.rvPayLogs).adapter?.notifyDataSetChanged()
        // The label is visible exactly when logs is empty after the reply.
        findViewById<TextView>(R.id.tvPayLogsEmpty).visibility = if (logs.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPayLogsFailed(error: Throwable) {
        // On failure, rows already in logs stay where they are; the label is shown with the
        // network error text beside them.
        findViewById<TextView>(R.id.tvPayLogsEmpty).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvPayLogsEmpty).text = getString(R.string.app_network_exception)
    }

    private inner class LogAdapter : RecyclerView.Adapter<LogHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogHolder {
            return LogHolder(LayoutInflater.from(this@BoxQueryPayLogsActivity).inflate(R.layout.item_box_pay_log, parent, false))
        }

        override fun onBindViewHolder(holder: LogHolder, position: Int) {
            val log = logs[position]
            holder.tvRemark.text = log.remark
            holder.tvTime.text = log.payTime
            // The amount is printed in its plain string form after the ¥ sign, with no number
            // formatting.
            holder.tvAmount.text = "¥${log.amount}"
        }

        override fun getItemCount(): Int = logs.size
    }

    private class LogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRemark: TextView = itemView.findViewById(R.id.tvPayLogRemark)
        val tvTime: TextView = itemView.findViewById(R.id.tvPayLogTime)
        val tvAmount: TextView = itemView.findViewById(R.id.tvPayLogAmount)
    }

    override fun onResume() {
        super.onResume()
        // This page name must match the one passed to onPageEnd in onPause so that Umeng pairs the
        // two calls.
        MobclickAgent.onPageStart("BoxQueryPayLogsActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BoxQueryPayLogsActivity")
        MobclickAgent.onPause(this)
    }
}
