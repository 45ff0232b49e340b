/*
 * Shows a submit-task-result screen with a title, a back button that finishes the activity, and a
 * time string read from the launching intent under EXTRA_TIME_KEY.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.zhy.autolayout.AutoLinearLayout

class SubmitTaskResultActivity : BaseActivity<Any, AnyPresenter>() {

    private var time: String? = "--"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so its views exist by the time the base class's
        // onCreate runs.
        setContentView(R.layout.activity_submit_task_result)
        super.onCreate(savedInstanceState)

    }

    override fun initVariables() {
        if (intent.hasExtra(EXTRA_TIME_KEY)) {
            time = intent.getStringExtra(EXTRA_TIME_KEY)
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "提交任务结果"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        // getStringExtra can return null, so this falls back to the same placeholder as the
        // field's default.
        findViewById<TextView>(R.id.tvTime).text = if (time != null) time else "--"
    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun loadData() {
    }

    companion object {
        const val EXTRA_TIME_KEY = "time_key"
    }
}
