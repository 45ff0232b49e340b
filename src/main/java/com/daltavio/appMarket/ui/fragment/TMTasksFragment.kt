/*
 * Shows a paged list of ApkInfo tasks fetched through TMTasksPresenter and reports each row's
 * download, install and open actions back to it. loadData, refreshTasks and the load-more listener
 * request a page at nextOffset. The presenter answers through onApkInfoLoaded, onApkInfoFailed or
 * onApkInfoError, which fill fzsApkList (the list the adapter holds) and set the footer state. An
 * install registers one package broadcast receiver that marks the row finished, and onDestroy
 * unregisters any receiver still waiting.
 */
package com.daltavio.appMarket.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.liulishuo.filedownloader.FileDownloader
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.ApkInfoCallback
import com.daltavio.appMarket.presenter.TMTasksPresenter
import com.daltavio.appMarket.ui.adapter.TMTasksAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.base.ApkInfo
import com.daltavio.base.entity.base.DownloadStatus
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.event.TimeoutEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.AppInstallHelper
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ToastHelper
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.fragment_tm_tasks.*
import org.greenrobot.eventbus.EventBus

class TMTasksFragment : BaseFragment2<ApkInfoCallback, TMTasksPresenter>(), ApkInfoCallback {

    private var describe: String? = null
    private var taskId: String? = null
    private var installReceiver: BroadcastReceiver? = null
    /**
     * Starts false and is set only in onApkInfoLoaded, so the footer cannot ask for a second page
     * before the first page has arrived.
     */
    private var hasNextPage: Boolean = false
    /**
     * Offset of the next page to request. While it is 0, the next response replaces the list
     * instead of extending it, and failures are shown full-screen.
     */
    private var nextOffset: Int = 0
    private val pageSize: Int = 30
    private var type = 103

    /**
     * The adapter holds this same list, so every change here must be followed by a notify call on
     * tmTasksAdapter.
     */
    private val fzsApkList: MutableList<ApkInfo> = ArrayList()

    private val tmTasksAdapter by lazy {
        TMTasksAdapter(requireContext(), fzsApkList)
    }

    private val loadMoreView by lazy {
        LoadMoreView(requireContext())
    }

    /**
     * SwipeRecyclerView calls this when the footer comes into view. loadMoreFinish(false, false)
     * reports that the data is not empty and that there is nothing more to load, which stops
     * further requests.
     */
    private val loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        if (hasNextPage) {
            mPresenter?.fzsChannelApkList(pageSize, nextOffset, taskId)
        } else {
            rvTMTasks.loadMoreFinish(false, false)
        }
    }

    companion object {
        private const val TAG = "TMTasksFragment"

        fun newInstance(type: Int, describe: String?, tasksId: String? = null): TMTasksFragment {
            val fragment = TMTasksFragment()
            fragment.type = type
            fragment.describe = describe
            fragment.taskId = tasksId
            // Also kept in the arguments, from which onCreate reads them back when the system
            // recreates the fragment without them.
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("describe", describe)
                putString("taskId", tasksId)
            }
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tm_tasks
    }

    override fun initViews() {

    }

    override fun bindViews(view: View) {
        if (!TextUtils.isEmpty(describe)) {
            layoutDescribe!!.visibility = View.VISIBLE
            tvDescribe.text = describe
        } else {
            layoutDescribe!!.visibility = View.GONE
        }
        rvTMTasks.layoutManager = LinearLayoutManager(requireContext())
        // The footer is added and also set as the load-more view. loadMoreFinish(false, true)
        // marks more data as available so the listener fires on the first scroll to the end.
        rvTMTasks.addFooterView(loadMoreView)
        rvTMTasks.setLoadMoreView(loadMoreView)
        rvTMTasks.loadMoreFinish(false, true)
        rvTMTasks.setLoadMoreListener(loadMoreListener)
        rvTMTasks.adapter = tmTasksAdapter
        rvTMTasks.isNestedScrollingEnabled = false
        // Each action registers with the presenter using a code: "0" when a download starts, "1"
        // on install, "2" on open. onApkInfoWithTagLoaded acts only on a successful tag "2".
        tmTasksAdapter.setFzsChannelApkStateListener(object : TMTasksAdapter.FzsChannelApkStateListener {
            override fun onInstallApk(apkInfo: ApkInfo, filePath: String?, pos: Int) {
                context?.let {
                    mPresenter?.fzsChannelApkRegister(it, "1", apkInfo)
                }
                AppInstallHelper.install(context, filePath)
                listenerInstall(pos)
            }

            override fun onDownloadStarted(apkInfo: ApkInfo) {
                context?.let {
                    mPresenter?.fzsChannelApkRegister(it, "0", apkInfo)
                }
            }

            override fun onOpenApk(apkInfo: ApkInfo) {
                context?.let {
                    mPresenter?.fzsChannelApkRegister(it, "2", apkInfo)
                }
                startAdApp(apkInfo.packageName)
            }

        })
    }

    @SuppressLint("DefaultLocale")
    override fun loadData() {
        showProgress()
        // The progress view hides the list until showContent runs on a non-empty response.
        mPresenter?.fzsChannelApkList(pageSize, nextOffset, taskId)
    }


    fun refreshTasks() {
        // Resetting to 0 makes the next successful response clear fzsApkList. Unlike loadData,
        // this leaves the current content on screen.
        nextOffset = 0
        mPresenter?.fzsChannelApkList(pageSize, nextOffset, taskId)
    }

    override fun createPresenter(): TMTasksPresenter {
        return TMTasksPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", type)
            describe = it.getString("describe")
            taskId = it.getString("taskId")
        }
        // Pauses every FileDownloader task each time this fragment is created.
        FileDownloader.getImpl().pauseAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A receiver is still registered here if no package broadcast arrived after the last
        // install.
        if (installReceiver != null) {
            context?.unregisterReceiver(installReceiver)
            installReceiver = null
        }
    }

    override fun onApkInfoWithTagLoaded(data: BaseDataResponse<*>?, tag: String) {
        LogUtils.d("result: ${JsonUtils.toJson(data)}")
        if (data?.success == true) {
            when (tag) {
                "2" -> EventBus.getDefault().post(TimeoutEvent())
            }
        }
    }

    override fun onApkInfoLoaded(data: BaseDataResponse<List<ApkInfo>>?) {
        // A null or empty page is handled like a failed one.
        if (data?.success == true && data.datas != null && data.datas.isNotEmpty()) {
            showContent()
            if (nextOffset == 0) {
                fzsApkList.clear()
            }
            // With recordCount 75 and pageSize 30, the offset goes 0→30 (45 left, more), then 60
            // (15 left, more), then 90 (-15, no more). A null recordCount counts as 0, so only one
            // page is loaded.
            nextOffset += pageSize
            hasNextPage = (data.recordCount ?: 0) - nextOffset > 0
            if (hasNextPage) {
                rvTMTasks.loadMoreFinish(false, true)
            } else {
                rvTMTasks.loadMoreFinish(false, false)
            }
            data.datas.let {
                fzsApkList.addAll(it)
            }
            tmTasksAdapter.notifyDataSetChanged()
        } else {
            // An empty first page shows the "tasks done for today" state. An empty later page only
            // closes the footer and keeps the rows already loaded.
            if (nextOffset == 0) {
                showNoData()
            } else {
                rvTMTasks.loadMoreFinish(false, false)
            }
        }
    }

    override fun onApkInfoFailed(e: Throwable) {
        // The split matches onApkInfoLoaded. A failed first page shows the error view with retry,
        // while a failed later page just stops the footer.
        if (nextOffset == 0) {
            showError(ExceptionHandle.handleException(e))
        } else {
            rvTMTasks.loadMoreFinish(false, false)
        }
    }

    override fun onApkInfoError(e: Throwable) {
        LogUtils.d("e: ${e.message}")
    }

    // Marks the item at pos as finished once its package has been installed or replaced
    private fun listenerInstall(pos: Int) {
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PACKAGE_ADDED")
        filter.addAction("android.intent.action.PACKAGE_REPLACED")
        filter.addDataScheme("package")
        // Only one receiver exists at a time, so a new install drops the watch on the previous
        // row.
        if (installReceiver != null) {
            context?.unregisterReceiver(installReceiver)
            installReceiver = null
        }
        installReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // pos is captured when the receiver is registered. The filter names no package, so
                // the first install or replace of any package triggers it. If the list has shrunk
                // since then, the status write is skipped but the notify still runs.
                if (fzsApkList.size > pos) {
                    fzsApkList[pos].downloadStatus = DownloadStatus.FINISH
                }
                tmTasksAdapter.notifyItemChanged(pos)
                // Unregistering inside onReceive makes the receiver fire once. The catch absorbs a
                // receiver that is already unregistered.
                try {
                    if (installReceiver != null) {
                        context.unregisterReceiver(installReceiver)
                        installReceiver = null
                    }
                } catch (e: Exception) {
                    LogUtils.d(TAG, "e:${e.message}")
                }
            }
        }
        context?.registerReceiver(installReceiver, filter)
    }

    private fun startAdApp(mPkgName: String?) {
        mPkgName?.let {
            try {
                // Any throwable from resolving or starting the launch intent is logged and shown
                // as a short toast.
                startActivity(context?.packageManager?.getLaunchIntentForPackage(mPkgName))
            } catch (e: Throwable) {
                LogUtils.e(TAG, "startAdApp error:" + e.message)
                ToastHelper.getInstance().showShortToast("打开app失败");
            }
        }
    }

    private fun showError(e: ResponseException?) {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.let {
            it.visibility = View.VISIBLE
            // Codes 1000 and 1001 get the network icon, and 1002 and 1003 get the no-data icon.
            // Any other code keeps whatever icon was shown before.
            when (e?.code) {
                1000, 1001 -> iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
                1002, 1003 -> iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            }
            tv_empty!!.text = e?.errorTitle
            tv_extra_tips!!.text = e?.errorDes
            btn_retry!!.visibility = View.VISIBLE
        }
    }

    private fun showNoData() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
        tv_empty?.text = "今日任务已完成"
        tv_extra_tips?.text = "可完成任务已达上限，明天再来"
        btn_retry?.visibility = View.GONE
    }

    fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
        rvTMTasks?.visibility = View.GONE
        // The retry button calls loadData again with the current nextOffset. That is 0 whenever
        // showError is visible, because errors are shown only for the first page.
        btn_retry.setOnClickListener { _ -> loadData() }
    }

    /**
     * Hides the whole progress/error layout, including the no-data and error states.
     */
    fun showContent() {
        layout_progess?.visibility = View.GONE
        rvTMTasks?.visibility = View.VISIBLE
    }

}
