/*
 * Shows the details of a single task, which arrives either as a serialized bean in the intent or
 * is fetched through the presenter from task and scheme numbers. refreshView writes the current
 * task into every view and is run once during setup and again when onTasksLoaded replaces the
 * task, so each field falls back to a placeholder while the task is still null. The submit button
 * forwards the same bean to SubmitTaskActivity. A FinishActivityEvent tagged for that screen
 * closes this one, and the subscription is released in onDestroy.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.TasksCallback
import com.daltavio.appMarket.presenter.TaskDetailPresenter
import com.daltavio.appMarket.ui.fragment.GoodsWebviewFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.FinishActivityEvent
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.ui.widget.countdownview.CountdownConfig
import com.daltavio.base.ui.widget.countdownview.CountdownView
import com.daltavio.base.utils.DateTimeUtils
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskDetailActivity : BaseActivity<TasksCallback, TaskDetailPresenter>(), TasksCallback {

    /**
     * Stays null until an intent extra or a loaded result provides it; every read uses safe calls
     * for that reason.
     */
    private var task: GetTasksResult.DatasBean.TaskListBean? = null
    override fun createPresenter(): TaskDetailPresenter {
        return TaskDetailPresenter()
    }

    companion object {
        const val TASK_KEY = "task_key"
    }

    override fun initVariables() {
        if (intent.hasExtra(TASK_KEY)) {
            // A missing extra or a value of another type leaves the task null rather than
            // throwing.
            task = intent.getSerializableExtra(TASK_KEY) as? GetTasksResult.DatasBean.TaskListBean
        }

        // Both keys must be present before anything is fetched; the result comes back through
        // onTasksLoaded.
        if (intent.hasExtra("taaskNo") && intent.hasExtra("schemeNo")) {
            val taskNo = intent.getStringExtra("taaskNo")
            val schemeNo = intent.getStringExtra("schemeNo")
            mPresenter.getTasksData(schemeNo, taskNo)
        }
    }

    override fun initViews() {
        val toolbarTitleTv = findViewById<TextView>(R.id.toolbar_title_tv)
        toolbarTitleTv.text = "任务详情"

        val toolbarBackLayout = findViewById<AutoLinearLayout>(R.id.toolbar_back_layout)
        toolbarBackLayout.setOnClickListener { finish() }

        refreshView()
    }

    /** 刷新界面 */
    fun refreshView() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = task?.taskName

        val tvTaskID = findViewById<TextView>(R.id.tvTaskID)
        tvTaskID.text = "任务ID：" + task?.taskId

        val tvCondition = findViewById<TextView>(R.id.tvCondition)
        tvCondition.text = task?.participationDes

        // 参与数
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        tvNumber.text = task?.completeNum ?: "--"

        // For example, an auditCycle of 24 shows as "24小时".
        val checkPeriod = if (task?.auditCycle != null) {
            task?.auditCycle.toString() + "小时"
        } else {
            "--"
        }
        // 审核周期
        val tvCheckPeriod = findViewById<TextView>(R.id.tvCheckPeriod)
        tvCheckPeriod.text = checkPeriod

        val backgroundInfo = CountdownConfig.BackgroundInfo()
        backgroundInfo
                .setSize(AutoUtils.getPercentWidthSize(68).toFloat())
                .setRadius(AutoUtils.getPercentWidthSize(4).toFloat())
                .setShowDivisionLine(false)

        // The sizes and colours are fixed, so rebuilding the config on each refresh gives the same
        // appearance.
        val configBuilder = CountdownConfig.Builder()
                .setShowDay(true)
                .setTimeTextSize(36f)
                .setTimeTextColor(ContextCompat.getColor(this, R.color.white))
                .setSuffixTextSize(36f)
                .setSuffixTextColor(ContextCompat.getColor(this, R.color.common_black))
                .setBackgroundInfo(backgroundInfo)
                .setShowDay(false)
                .build()

        val countDownView = findViewById<CountdownView>(R.id.countDownView)
        countDownView.applyConfig(configBuilder)

        val dateEnd = task?.dataEnd
        if (dateEnd != null) {
            val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
            tvEndTime.text = DateTimeUtils.reformatTime(dateEnd, DateTimeUtils.getDateFormat())

            val currentTime = System.currentTimeMillis()

            // The end time must match the pattern "yyyy-MM-dd HH:mm:ss"; an end two hours ahead
            // gives 7,200,000 ms.
            var remainTime = DateUtils.parseToMillis(task?.dataEnd, "yyyy-MM-dd HH:mm:ss") - currentTime

            // A task that has already ended is clamped to zero, so the countdown and the day text
            // show nothing left instead of a negative span.
            if (remainTime < 0) {
                remainTime = 0
            }

            countDownView.start(remainTime)

            val strDay = DateTimeUtils.formatDuration(remainTime, 1, false)
            val tvDay = findViewById<TextView>(R.id.tvDay)
            tvDay.text = strDay
        }

        val schemeDesc = task?.schemeDesc
        if (schemeDesc != null && schemeDesc.isNotEmpty()) {

            val fragment = GoodsWebviewFragment.newInstance(task?.schemeDesc)
            val transition = supportFragmentManager.beginTransaction()
            transition.replace(R.id.autoFrameLayout, fragment)
            // commitAllowingStateLoss lets the transaction go through even when a late load
            // arrives after the activity's state has been saved.
            transition.commitAllowingStateLoss()
        }

        // Only the first detail of the first combination of the first reward config is shown; an
        // empty or null list at any level leaves the price views untouched.
        if (task?.rewardConfigList != null && task?.rewardConfigList?.isNotEmpty()!!) {
            if (task?.rewardConfigList!![0].combiList != null && task?.rewardConfigList!![0].combiList?.isNotEmpty()!!) {
                if (task?.rewardConfigList!![0].combiList!![0].rdetailList != null && task?.rewardConfigList!![0].combiList!![0].rdetailList?.isNotEmpty()!!) {

                    val detailNum = task?.rewardConfigList!![0].combiList!![0].rdetailList!![0].rdetailNum
                    val rdetailRemark = task?.rewardConfigList!![0].combiList!![0].rdetailList!![0].rdetailRemark

                    // Price and unit are written together, so a half-filled detail never shows a
                    // number without its unit.
                    if (detailNum != null && rdetailRemark != null) {
                        val tvPrice = findViewById<TextView>(R.id.tvPrice)
                        tvPrice.text = detailNum.toString()

                        val tvPriceUnit = findViewById<TextView>(R.id.tvPriceUnit)
                        tvPriceUnit.text = rdetailRemark
                    }
                }
            }
        }

        val tvTimes = findViewById<TextView>(R.id.tvTimes)
        // A null task shows "--", while a loaded task with no totalBalance shows "不限制".
        tvTimes.text = if (task != null) task?.totalBalance ?: "不限制" else "--"

        val tvSubmitTask = findViewById<TextView>(R.id.tvSubmitTask)
        tvSubmitTask.setOnClickListener {
            val intent = Intent(this@TaskDetailActivity, SubmitTaskActivity::class.java)
            // The bean passed on includes the end date and scheme fields copied in onTasksLoaded.
            intent.putExtra(TASK_KEY, task)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so that the views already exist when the base
        // class's creation steps run.
        setContentView(R.layout.activity_task_detail)

        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)

        // Registration is paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Stopping the countdown ends its ticking once the screen is gone.
        val countDownView = findViewById<CountdownView>(R.id.countDownView)
        countDownView.stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivity(event: FinishActivityEvent) {
        // Only the event tagged for the submit screen closes this activity; it is delivered on the
        // main thread.
        if ("SubmitTaskActivity" == event.tag) {
            finish()
        }
    }

    override fun onTasksLoaded(result: GetTasksResult) {
        val datasList = result.datas
        if (datasList != null && datasList.isNotEmpty()) {
            // 上结构数据
            val datas = datasList[0]

            // 任务列表
            val taskList = datas.taskList
            if (taskList != null && taskList.isNotEmpty()) {
                // The `!!` throws if the first task entry is null.
                this@TaskDetailActivity.task = datas.taskList[0]!!


                // 下一页用的内容，在上结构里
                task?.dataEnd = datas.dateEnd
                task?.dateBegin = datas.dateBegin
                task?.schemeDesc = datas.schemeDesc
                task?.schemeNo= datas.schemeNo

                // Redraws every view with the new task, including replacing the description
                // fragment.
                refreshView()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Page tracking is ended here to match the onPageStart call in onResume.
        MobclickAgent.onPageEnd("TaskDetailActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TaskDetailActivity")
        MobclickAgent.onResume(this)
        // This event is recorded on every resume, not just the first visit.
        MobclickAgent.onEvent(this, StatEventKeys.v690RwxqPvUv)
    }

    override fun onTasksFailed(e: Throwable) {
    }
}
