/*
 * Lets the user submit a task by attaching up to three gallery images and sending them with the
 * task through the presenter. The task arrives as a serializable intent extra, images are chosen
 * through PictureSelector and collected in files by onActivityResult, and the submit button checks
 * both before sending. A successful send posts a FinishActivityEvent naming this page, opens the
 * result page with the task's audit time and closes; a failed send only shows the error.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.SendFileCallback
import com.daltavio.appMarket.presenter.SubmitTaskPresent
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.FinishActivityEvent
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.SendFileTaskResult
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout
import org.greenrobot.eventbus.EventBus

/**
 * 提交任务: the screenshots that prove the task (picked from the gallery) go up with the task's
 * action; on success the task detail closes and the result page tells the review time.
 */
class SubmitTaskActivity : BaseActivity<SendFileCallback, SubmitTaskPresent>(), SendFileCallback {

    /**
     * Null when the extra is missing or of another type. Submitting then stops at a toast instead
     * of sending.
     */
    private var task: GetTasksResult.DatasBean.TaskListBean? = null
    /**
     * Holds only the latest gallery selection, capped by the selector at MAX_PICTURES.
     */
    private val files = ArrayList<LocalMedia>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_submit_task)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): SubmitTaskPresent {
        return SubmitTaskPresent()
    }

    override fun initVariables() {
        task = intent.getSerializableExtra(TaskDetailActivity.TASK_KEY) as? GetTasksResult.DatasBean.TaskListBean
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "提交任务"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSubmitTaskName).text = task?.taskName
        findViewById<TextView>(R.id.tvChoosePicture).setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine())
                    .setMaxSelectNum(MAX_PICTURES)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val current = task
            if (current == null) {
                ToastHelper.getInstance().showShortToast("任务信息异常，请重试")
            } else if (files.isEmpty()) {
                ToastHelper.getInstance().showShortToast("请先上传任务截图")
            } else {
                mPresenter.sendFileTask(current, files)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, whose result is not OK, keeps the earlier selection and its count
        // text.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Clearing first means a new pick replaces the earlier images rather than adding to
            // them; picking 2 images and then 3 leaves 3, not 5.
            files.clear()
            files.addAll(PictureSelector.obtainSelectorList(data))
            findViewById<TextView>(R.id.tvPictureCount).text = "已选择${files.size}张"
        }
    }

    override fun loadData() {
    }

    override fun onSendFileSucceeded(bean: SendFileTaskResult) {
        // Posted before the result page opens. The string is the tag this event carries to its
        // subscribers.
        EventBus.getDefault().post(FinishActivityEvent("SubmitTaskActivity"))
        val intent = Intent(this, SubmitTaskResultActivity::class.java)
        // auditCycle is shown in hours, so 24 becomes "24小时". A null task or auditCycle puts a
        // null extra.
        intent.putExtra(SubmitTaskResultActivity.EXTRA_TIME_KEY, task?.auditCycle?.let { "${it}小时" })
        startActivity(intent)
        finish()
    }

    override fun onSendFileFailed(it: ResponseException) {
        // Uses a fixed message when the exception carries none.
        ToastHelper.getInstance().showShortToast(it.message ?: "提交失败，请稍后重试")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("SubmitTaskActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SubmitTaskActivity")
        MobclickAgent.onPause(this)
    }

    companion object {
        private const val MAX_PICTURES = 3
    }
}
