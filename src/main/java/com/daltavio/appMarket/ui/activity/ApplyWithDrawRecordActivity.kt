/*
 * Shows a paged list of withdrawal records, loaded through the presenter and appended to
 * recordList as each page arrives. Pull-to-refresh resets the page counter and the list, and
 * scrolling to the end asks for the next page. querySuccess and queryError are the presenter's
 * callbacks. They stop the spinner, update the load-more footer and choose between the rows, an
 * empty-data panel and a network-error panel. The error panels appear only while recordList is
 * empty, so rows already loaded stay on screen.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IQueryDrawRecordView
import com.daltavio.appMarket.presenter.QueryApplyDrawRecordPresenter
import com.daltavio.appMarket.ui.adapter.ApplyDrawRecordAdapter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.QueryApplyDrawResultEntity
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

@Route("ApplyWithDrawRecord")
class ApplyWithDrawRecordActivity : BaseActivity<IQueryDrawRecordView, QueryApplyDrawRecordPresenter>(), IQueryDrawRecordView {
    /**
     * Number of rows asked for per request. It is sent with pageIndex on every query.
     */
    val pageSize = 15
    /**
     * One-based index of the next page to request. It goes up only after a non-empty page arrives
     * and goes back to 1 on refresh.
     */
    var pageIndex = 1
    /**
     * Holds every row loaded so far, in page order. It is handed to the adapter, and every change
     * to it is followed by notifyDataSetChanged.
     */
    var recordList = ArrayList<QueryApplyDrawResultEntity.DatasBeanX.DatasBean>()
    var mAdapter: ApplyDrawRecordAdapter? = null
    /**
     * The list is cleared before the request so that the page-1 response starts a fresh list. It
     * also lets the empty checks on recordList.size apply again.
     */
    private val mRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        pageIndex = 1
        recordList.clear()
        mAdapter?.notifyDataSetChanged()
        loadData()
    }
    /**
     * Loads the page at the current pageIndex. The index was already advanced by the last
     * successful page.
     */
    private val mLoadMoreListener = SwipeRecyclerView.LoadMoreListener { loadData() }

    override fun initVariables() {

    }

    override fun initViews() {
        val tv_title = findViewById<TextView>(R.id.toolbar_title_tv)
        tv_title?.text = "提现记录"

        val backIcon = findViewById<AutoLinearLayout>(R.id.toolbar_back_layout)
        backIcon.setOnClickListener { finish() }
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(mRefreshListener)
        findViewById<SwipeRecyclerView>(R.id.recycler_view).run {
            setLayoutManager(LinearLayoutManager(this@ApplyWithDrawRecordActivity))
            addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this@ApplyWithDrawRecordActivity, R.color.common_line_gray)))
            val loadMoreView = LoadMoreView(this@ApplyWithDrawRecordActivity)
            addFooterView(loadMoreView)
            setLoadMoreView(loadMoreView)
            // Starts the footer in the state that allows load-more, the same state used after each
            // page that is not the last.
            loadMoreFinish(false, true)
            setLoadMoreListener(mLoadMoreListener)
        }
        mAdapter = ApplyDrawRecordAdapter(this, recordList)
        findViewById<SwipeRecyclerView>(R.id.recycler_view).adapter = mAdapter

        // Retries with the current pageIndex, so a failed page is requested again, not the next
        // one.
        findViewById<Button>(R.id.btn_retry)?.setOnClickListener {
            showProgress()
            loadData()
        }

        // 一开始显示加载进度条
        showProgress()
    }

    /**
     * On success the response's inner datas list is appended. The page counter then advances, and
     * the footer is told whether more rows remain.
     */
    override fun querySuccess(entity: QueryApplyDrawResultEntity) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        // A null or empty page adds nothing and does not advance pageIndex. The empty or
        // interface-error panel is shown only while no rows have loaded. isSuccess decides which
        // message that panel shows.
        if (entity.datas == null || entity.datas.datas == null || entity.datas.datas.isEmpty()) {
            findViewById<SwipeRecyclerView>(R.id.recycler_view).loadMoreFinish(false, true)
            if (entity.isSuccess) {
                if (recordList.size == 0)
                    showNomalError(false)
            } else {
                if (recordList.size == 0)
                    showNomalError(true)
            }
            return
        }
        showContent()

        recordList.addAll(entity.getDatas().getDatas())
        mAdapter?.notifyDataSetChanged()
        // The counter is advanced after the append, so the next loadData asks for the following
        // page.
        pageIndex++

        if (entity.getDatas().getTotal() == recordList.size) {
            // Loading ends when the row count reaches the reported total. For example, with a
            // total of 32 and pages of 15, the counts go 15, 30 and then 32, and only the third
            // page turns load-more off.
            findViewById<SwipeRecyclerView>(R.id.recycler_view).loadMoreFinish(false, false)
        } else {
            findViewById<SwipeRecyclerView>(R.id.recycler_view).loadMoreFinish(false, true)
        }
    }

    override fun showProgress() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }

    override fun showNetworkError() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.common_network_warning_icon)
        findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_network_exception)
        findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_network_exception_description)
        findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE
    }

    /**
     * Hides only layout_progess, a different view from the containers switched by showProgress and
     * the error panels.
     */
    override fun showContent() {
       findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.GONE
    }

    override fun queryError(throwable: Throwable) {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        findViewById<SwipeRecyclerView>(R.id.recycler_view).loadMoreFinish(false, true)
        // Network failures after some rows have loaded only stop the refresh spinner, end the
        // load-more state and keep the rows shown.
        if (recordList.size == 0) {
            showNetworkError()
        }
    }

    /**
     * pageIndex and pageSize are read at call time, so callers set pageIndex first, as the refresh
     * listener does.
     */
    override fun loadData() {
        mPresenter.queryDrawRecord(pageIndex, pageSize)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so any view lookup made during the base
        // onCreate finds this layout's views.
        setContentView(R.layout.act_draw_record_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this,true)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ApplyWithDrawRecordActivity");
        MobclickAgent.onPause(this);
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ApplyWithDrawRecordActivity")
        MobclickAgent.onResume(this);
    }

    override fun createPresenter(): QueryApplyDrawRecordPresenter {
        return QueryApplyDrawRecordPresenter(this)
    }

    /**
     * isInterfaceError picks the main message only. true means the server reported a failure, and
     * false means it returned no records. Extra tips and retry are hidden in both cases.
     */
    override fun showNomalError(isInterfaceError: Boolean) {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.ic_order_empty)
        if (isInterfaceError) {
            findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_data_exception_description)
        } else {
            findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_data_nodrawdata)
        }
        findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_data_exception_description)
        findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.GONE
        findViewById<Button>(R.id.btn_retry)?.visibility = View.GONE
    }
}
