/*
 * Loads the tasks of one scheme through the presenter and handles every answer in onDataLoaded by
 * flag. The task list fills the adapter, and an opened reward shows a toast and reloads. A sent
 * task either reloads or, when it returns a third-party task id, loads a reward video.
 * RecommendTasksAdapter gets this fragment as its click listener, so task and reward clicks come
 * back to onTaskClick and onRewardClick.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.RecommendTasksPresenter
import com.daltavio.appMarket.ui.activity.TaskDetailActivity
import com.daltavio.appMarket.ui.activity.TasksCenterActivityOld
import com.daltavio.appMarket.ui.adapter.RecommendTasksAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.ThirdTaskResultEntity
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.Interface.OnTasksItemClickListener
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.ToastHelper

/**
 * 推荐任务: the tasks of one scheme. A click does what the task's type asks (open its page, bind a
 * card, see its details, watch a video) and reports the action done; a reward voucher is received
 * and the list reloads.
 */
class RecommendTasksFragment : BaseKotllinFragment<IHttpCallBack, RecommendTasksPresenter>(), IHttpCallBack,
        OnTasksItemClickListener {

    private var schemeNo: String? = null
    private var adapter: RecommendTasksAdapter? = null
    /**
     * Tasks of the first scheme in the last answer; the positions from task clicks index into this
     * list.
     */
    private val tasks = ArrayList<GetTasksResult.DatasBean.TaskListBean>()
    /**
     * Holds a loaded video until it is cached and shown, then is cleared so the video is shown
     * once.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    companion object {
        private const val ARG_SCHEME_NO = "schemeNo"

        fun newInstance(schemeNo: String?): RecommendTasksFragment {
            val fragment = RecommendTasksFragment()
            val args = Bundle()
            args.putString(ARG_SCHEME_NO, schemeNo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): RecommendTasksPresenter {
        return RecommendTasksPresenter()
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_recommend_tasks
    }

    override fun initVariables() {
        schemeNo = arguments?.getString(ARG_SCHEME_NO)
    }

    override fun initViews(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvRecommendTasks)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = RecommendTasksAdapter(requireContext(), childFragmentManager, this)
        recyclerView.adapter = adapter
    }

    override fun loadData() {
        mPresenter?.getTasksData(schemeNo)
    }

    /**
     * Same as loadData. It runs after a reward or a reported action and can be called from
     * outside.
     */
    fun refreshTasks() {
        loadData()
    }

    fun fetchThirdTaskId(actionNo: String?) {
        // A null action number sends nothing.
        if (actionNo == null) {
            return
        }
        mPresenter?.fetchThirdTaskId(actionNo)
    }

    override fun onDataLoaded(result: Any?, flag: Int) {
        when (flag) {
            RecommendTasksPresenter.TYPE_GET_TASKS -> {
                // Cleared first, so an answer with no schemes or no tasks leaves an empty list and
                // shows the empty text. Only the first scheme's tasks are listed, even when the
                // answer holds several.
                tasks.clear()
                (result as GetTasksResult).datas?.firstOrNull()?.taskList?.let { tasks.addAll(it) }
                adapter?.setData(tasks)
                view?.findViewById<View>(R.id.tvRecommendTasksEmpty)?.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
                // the task centre's red-packet entry: the task with its entrance picture and end (dataEnd), of the schemes loaded
                (activity as? TasksCenterActivityOld)?.isShowRedPaper(result.datas?.flatMap { it.taskList.orEmpty() }
                        ?.firstOrNull { it.dataEnd != null && it.customsList?.entrancePic != null })
            }
            RecommendTasksPresenter.TYPE_OPEN_REWARD -> {
                ToastHelper.getInstance().showShortToast("领取成功")
                refreshTasks()
            }
            RecommendTasksPresenter.TYPE_SEND_TASKS -> {
                // A third-party task answer leads to the video, and any other send result reloads
                // the tasks.
                if (result is ThirdTaskResultEntity) {
                    val taskId = result.datas?.taskId
                    if (TextUtils.isEmpty(taskId)) {
                        // Without a task id no video is loaded; only the toast appears.
                        ToastHelper.getInstance().showShortToast("观看视频人数过多，请稍后再来")
                    } else {
                        loadAd(taskId!!)
                    }
                } else {
                    refreshTasks()
                }
            }
        }
    }

    override fun onLoadError(throwable: Throwable?, flag: Int) {
        if (flag == RecommendTasksPresenter.TYPE_GET_TASKS) {
            // A failed list load shows the empty text but keeps the tasks already listed. Other
            // failures only show a toast.
            view?.findViewById<View>(R.id.tvRecommendTasksEmpty)?.visibility = View.VISIBLE
        } else {
            ToastHelper.getInstance().showShortToast("网络异常，请稍后重试")
        }
    }

    override fun onRewardClick(voucherNo: String?, type: String?) {
        // A null voucher does nothing.
        if (voucherNo != null) {
            mPresenter?.openReward(voucherNo)
        }
    }

    override fun onTaskClick(action: GetTasksResult.DatasBean.TaskListBean.ActionListBean?, type: String?,
                             nativeParam: String?, position: Int) {
        // task_check_type opens TaskDetailActivity with tasks[position], so position must index
        // into tasks. Any type not listed, null included, takes the else branch.
        when (type) {
            "task_do_nothing_type" -> return
            "task_bind_card_type" -> Router.build("BindBandCard").go(this)
            "task_check_type" -> {
                val intent = Intent(activity, TaskDetailActivity::class.java)
                intent.putExtra(TaskDetailActivity.TASK_KEY, tasks[position])
                startActivity(intent)
            }
            "task_chuan_san_jia_type" -> action?.actionNo?.let {
                // The video dialog gets the action number; without one nothing opens.
                LookVideoAdDialog.newInstance(it).show(childFragmentManager, "LookVideoAdDialog")
            }
            else -> {
                // The native jump runs only when the parameter is non-empty and not the text
                // "null". The action is reported in every case, tagged TYPE_SEND_TASKS.
                if (!TextUtils.isEmpty(nativeParam) && "null" != nativeParam) {
                    NavExtendParameterUtil.navigateByNative(requireContext(), nativeParam!!)
                }
                mPresenter?.sendTasks(action, RecommendTasksPresenter.TYPE_SEND_TASKS)
            }
        }
    }

    private fun loadAd(taskId: String) {
        // The task id travels with the ad request as its media extra.
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(500f, 500f)
                .setMediaExtra(taskId)
                .setOrientation(1)
                .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                // A failed load only shows the SDK's message.
                ToastHelper.getInstance().showLongToast(message)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                rewardVideoAd = ad
            }

            override fun onRewardVideoCached() {
                // The ad is shown once it is cached, and the reference is then dropped, so a
                // second cache callback shows nothing.
                rewardVideoAd?.showRewardVideoAd(activity)
                rewardVideoAd = null
            }

            // This overload does nothing; showing is driven only by the no-argument callback.
            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
            }
        })
    }
}
