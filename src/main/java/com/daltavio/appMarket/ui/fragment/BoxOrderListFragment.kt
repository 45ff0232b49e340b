/*
 * Shows a paged list of box orders filtered by a status code, loaded through a presenter into a
 * swipe-refresh recycler view with a load-more footer. newInstance stores the status code in the
 * arguments, and initVariables reads it back. loadData asks the presenter for page mPageNo, and
 * the presenter answers through getBoxOrderListSuc or getBoxOrderListFail. A success appends to
 * orderList, clearing it first on page 1, and advances mPageNo; pull-to-refresh and a
 * MakeInvoiceEvent reset paging to page 1. EventBus registration happens in initVariables and
 * unregistration in onDestroy, so the two must stay paired.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daltavio.appMarket.Iview.IBoxOrderListFrgView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.event.MakeInvoiceEvent
import com.daltavio.appMarket.presenter.BoxOrderListFrgPresenter
import com.daltavio.appMarket.ui.adapter.BoxOrderListAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.box.BoxOrderListResultBean
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import kotlinx.android.synthetic.main.frg_my_task_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoxOrderListFragment : BaseKotllinFragment<IBoxOrderListFrgView, BoxOrderListFrgPresenter>(), IBoxOrderListFrgView {

    companion object {
        /**
         * statusCode may be null; it is stored under the key "statusCode", and a null value leaves
         * the fragment's default empty string in place.
         */
        fun newInstance(statusCode: String?): BoxOrderListFragment? {

            val args = Bundle()
            args.putString("statusCode", statusCode)
            val fragment = BoxOrderListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    private var statusCode: String = ""
    private var loadMoreView: LoadMoreView? = null
    /**
     * The next page to request, starting at 1; it only advances after a successful page that
     * returned data.
     */
    private var mPageNo = 1
    private var mPageSize = 20
    private var orderList: MutableList<BoxOrderListResultBean.Data> = arrayListOf()
    /**
     * Lazy because the activity exists only once the fragment is attached, and the !! throws if
     * the adapter is touched earlier; the adapter is built on the same orderList instance the
     * fragment appends to.
     */
    val mAdapter: BoxOrderListAdapter by lazy {
        BoxOrderListAdapter(activity!!, orderList)
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_my_task_list
    }

    override fun initVariables() {
        val bundle = this.arguments
        // Both the key and a non-null value are required, otherwise statusCode keeps its
        // empty-string default.
        if (bundle != null && bundle.containsKey("statusCode") && (null != bundle.getString("statusCode"))) {
            statusCode = bundle.getString("statusCode")!!
        }
        EventBus.getDefault().register(this)

    }

    override fun createPresenter(): BoxOrderListFrgPresenter {
        return BoxOrderListFrgPresenter()
    }

    override fun initViews(view: View) {
        task_refresh_layout.setOnRefreshListener(mRefreshListener)
        task_recycler_view.setLayoutManager(LinearLayoutManager(activity))
        loadMoreView = LoadMoreView(activity)
        task_recycler_view.addFooterView(loadMoreView)
        task_recycler_view.setLoadMoreView(loadMoreView)
        // Starts the footer in the state of a non-empty list that has more data, so scrolling to
        // the end triggers mLoadMoreListener.
        task_recycler_view.loadMoreFinish(false, true)
        task_recycler_view.setLoadMoreListener(mLoadMoreListener)
        task_recycler_view.setAdapter(mAdapter)
        btn_retry.setOnClickListener {
            mPageNo
            loadData()
        }
    }

    override fun loadData() {
        // The full-screen progress is shown only for the first page, so a load-more request does
        // not hide rows already on screen.
        if (this.mPageNo == 1) {
            showProgress()
        }
        mPresenter!!.getBoxOrderList(statusCode, mPageNo, mPageSize)
    }

    override fun getBoxOrderListSuc(result: BoxOrderListResultBean) {
        task_refresh_layout.isRefreshing = false
        if (result.success) {
            showContent()
            if (result.datas.isNotEmpty()) {
                // Example with recordCount 45 and mPageSize 20: page 1 clears the list and leaves
                // 20 rows with mPageNo at 2, and 20 < 45 keeps load-more on; after page 3 adds 5
                // rows, 45 is not < 45, so load-more is turned off.
                if (this.mPageNo == 1) {
                    orderList.clear()
                }
                mPageNo++
                orderList.addAll(result.datas)
                mAdapter.setData(orderList)
                if (orderList.size < result.recordCount) {
                    task_recycler_view.loadMoreFinish(false, true)
                } else {
                    task_recycler_view.loadMoreFinish(false, false)
                }
            } else {
                // An empty page on an empty list shows the empty-state view; with rows already
                // shown, the footer is reset to "has more".
                if (orderList.size < 1) {
                    showNomalError()
                } else {
                    task_recycler_view.loadMoreFinish(false, true)
                }
            }
        } else {
            showNomalError()
        }
    }

    override fun showProgress() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    override fun getBoxOrderListFail(result: ResponseException) {
        task_refresh_layout.isRefreshing = false
        // A failure replaces the screen with the network error only when nothing is listed yet;
        // otherwise the rows stay and load-more stays enabled, so a later scroll requests the same
        // page again.
        if (orderList.size < 1) {
            showNetworkError()
        } else {
            task_recycler_view.loadMoreFinish(false, true)
        }
    }

    private  var isNetworkError = false
    override fun showNetworkError() {
        isNetworkError = true
        // The synthetic view references are null when the view hierarchy does not exist, so each
        // one is checked before use.
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.visibility = View.VISIBLE
            btn_retry.visibility = View.VISIBLE
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        isNetworkError = false
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
    }

    override fun showNomalError() {
        isNetworkError = false
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.ic_order_empty)
            tv_empty.text = "暂无记录"
            tv_empty.setTextColor(Color.parseColor("#313131"))
            tv_extra_tips.visibility = View.GONE
            btn_retry.visibility = View.GONE
        }
    }
    private val mRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Resetting to page 1 makes the next successful response clear orderList before adding the
        // fresh rows.
        mPageNo = 1
        loadData()
    }
    private val mLoadMoreListener = SwipeRecyclerView.LoadMoreListener {
        loadData()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * Runs on the main thread because loadData may touch views; it reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMakeInvoiceEvent(event: MakeInvoiceEvent) {
        mPageNo = 1
        loadData()
    }
}
