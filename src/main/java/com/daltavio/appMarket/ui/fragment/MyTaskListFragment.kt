/*
 * Shows the current user's tasks for one status code as a list that grows page by page, with
 * pull-to-refresh and scroll-to-load-more. Both gestures and the retry button go through loadData,
 * which asks the presenter for a slice of results by offset. The presenter reports back through
 * onMyTaskListLoaded or onMyTaskFailed. These callbacks switch the shared layout_progess area
 * between loading, network-error and no-records states. Fetched items are appended to taskList,
 * the same list instance the adapter holds.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.MyTaskListCallback
import com.daltavio.appMarket.presenter.MyTaskListFrgPresenter
import com.daltavio.appMarket.ui.adapter.TaskListAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.appMarket.MyTaskListResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.LoadMoreView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * description: 我的任务列表，支持下拉刷新和加载更多
 */
class MyTaskListFragment : BaseFragment2<MyTaskListCallback, MyTaskListFrgPresenter>(), MyTaskListCallback {


    // 请求任务列表时使用的状态码，来自参数 statusCode
    private var statusCode = ""

    // 当前页码
    private var pageNo = 1
    /**
     * Items per request; also the width of the offset window, so with 15 items loaded the next
     * request asks for 15 to 30.
     */
    private var pageSize = 15

    // 加载更多触底组件
    private lateinit var loadMoreView: LoadMoreView

    // 任务列表项
    private var taskList = mutableListOf<MyTaskListResultEntity.Data>()


    /**
     * Builds the fragment with the status code stored in its arguments bundle.
     */
    companion object {

        // Always returns a fragment; a null statusCode is stored as is, and initViews then ignores
        // it.
        fun newInstance(statusCode: String?): MyTaskListFragment? {
            val args = Bundle()
            args.putString("statusCode", statusCode)
            val fragment = MyTaskListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * statusCode stays "" when the key is absent or its value is null.
     */
    override fun initViews() {
        arguments?.apply {
            if (containsKey("statusCode")) {
                getString("statusCode")?.let { statusCode = it }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_my_task_list
    }

    override fun createPresenter(): MyTaskListFrgPresenter {
        return MyTaskListFrgPresenter()
    }

    /**
     * Resetting pageNo makes loadData request from offset 0 and makes onMyTaskListLoaded clear the
     * old items.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        pageNo = 1
        loadData()
    }
    /**
     * Leaves pageNo alone, so the next request starts at taskList.size.
     */
    private val loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        loadData()
    }



    override fun bindViews(view: View) {
        view.findViewById<SwipeRefreshLayout>(R.id.task_refresh_layout)
            .setOnRefreshListener(refreshListener)
        view.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).layoutManager =
            LinearLayoutManager(activity)
        loadMoreView = LoadMoreView(activity)
        view.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).addFooterView(loadMoreView)
        view.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).setLoadMoreView(loadMoreView)

        // Starts with (dataEmpty = false, hasMore = true) so load-more is armed before any data
        // arrives.
        view.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).loadMoreFinish(false, true)
        view.findViewById<SwipeRecyclerView>(R.id.task_recycler_view)
            .setLoadMoreListener(loadMoreListener)
        view.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).adapter = mAdapter
        // Retries with whatever pageNo holds, so after a failed first load it asks again from
        // offset 0.
        view.findViewById<Button>(R.id.btn_retry)
            .setOnClickListener {
                pageNo
                loadData()
            }
    }

    /**
     * The third argument is an end offset, not a count: with pageNo 2 and 30 items loaded, it
     * requests (30, 45).
     */
    override fun loadData() {
        onMyTaskStart()
        if (pageNo == 1) {
            mPresenter!!.getMyTaskList(statusCode, 0, pageSize)
        } else {
            mPresenter!!.getMyTaskList(statusCode, taskList.size, taskList.size + pageSize)
        }
    }

    /**
     * Shows the spinner and hides the empty/error container until a callback decides the final
     * state.
     */
    override fun onMyTaskStart() {
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility =
            View.VISIBLE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }

    /**
     * Uses view!!, so the view must still exist when the presenter answers.
     */
    override fun onMyTaskListLoaded(result: MyTaskListResultEntity) {
         view!!.findViewById<SwipeRefreshLayout>(R.id.task_refresh_layout).isRefreshing = false

        // A response marked unsuccessful shows the no-records state, not the network-error one.
        if (result.success) {
            onMyTaskRefreshed()

            if (result.datas.isNotEmpty()) {
                // Only the first page clears the list; pageNo then becomes 2 and stays there until
                // a refresh resets it.
                if (pageNo == 1) {
                    taskList.clear()
                    pageNo++
                }

                taskList.addAll(result.datas)

                mAdapter.setData(taskList)
                // More pages remain while the loaded count is below recordCount: with 40 records,
                // 30 loaded keeps load-more on and 40 turns it off.
                if (taskList.size < result.recordCount) {
                    view!!.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).loadMoreFinish(false, true)
                } else {
                    view!!.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).loadMoreFinish(false, false)
                }
            } else {
                // An empty page shows "no records" only when nothing is loaded; otherwise the
                // current items stay on screen.
                if (taskList.size < 1) {
                    onMyTaskStop()
                }
            }
        } else {
            onMyTaskStop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * With items already shown, the overlay is hidden and load-more is re-armed so scrolling can
     * retry; with none, the network-error screen appears.
     */
    override fun onMyTaskFailed(e: ResponseException) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.task_refresh_layout).isRefreshing = false

        if (taskList.size < 1) {
            onMyTaskEmpty()
        } else {
            onMyTaskRefreshed()
            view!!.findViewById<SwipeRecyclerView>(R.id.task_recycler_view).loadMoreFinish(false, true)
        }
    }

    /**
     * Set true only by onMyTaskEmpty; cleared by onMyTaskRefreshed and onMyTaskStop.
     */
    private var isNetworkError = false

    /**
     * Despite its name, shows the network-error state: warning icon, exception text, description
     * and retry button.
     */
    override fun onMyTaskEmpty() {
        isNetworkError = true
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility =
            View.VISIBLE
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        // Inside apply, view still resolves to the fragment's root view, so these lookups search
        // the whole layout.
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.apply {
            visibility = View.VISIBLE
            view?.findViewById<AutoImage>(R.id.iv_progress_warning)
                ?.setImageResource(R.mipmap.common_network_warning_icon)
            view?.findViewById<TextView>(R.id.tv_empty)?.text =
                getString(R.string.app_network_exception)
            view?.findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.VISIBLE
            view?.findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_extra_tips)?.text =
                getString(R.string.app_network_exception_description)
            view?.findViewById<Button>(R.id.btn_retry)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Hides layout_progess; the inner containers keep whatever visibility the last state set.
     */
    override fun onMyTaskRefreshed() {
        isNetworkError = false

        view?.findViewById<RelativeLayout>(R.id.layout_progess)?.visibility =
            View.GONE
    }

    /**
     * No-records state: empty icon, fixed text and colour, and no tips or retry button.
     */
    override fun onMyTaskStop() {
        isNetworkError = false
        view?.findViewById<RelativeLayout>(R.id.layout_progess)?.visibility =
            View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<FrameLayout>(R.id.fl_content_container)?.apply {
            visibility = View.VISIBLE
            view?.findViewById<AutoImage>(R.id.iv_progress_warning)
                ?.setImageResource(R.mipmap.ic_order_empty)
            view?.findViewById<TextView>(R.id.tv_empty)?.text = "暂无记录"
            view?.findViewById<TextView>(R.id.tv_empty)?.setTextColor(Color.parseColor("#313131"))
            view?.findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.GONE
            view?.findViewById<Button>(R.id.btn_retry)?.visibility = View.GONE
        }
    }


    /**
     * Created on first use in bindViews; needs an attached activity and shares taskList with the
     * fragment.
     */
    val mAdapter: TaskListAdapter by lazy {
        TaskListAdapter(activity!!, taskList)
    }
}
