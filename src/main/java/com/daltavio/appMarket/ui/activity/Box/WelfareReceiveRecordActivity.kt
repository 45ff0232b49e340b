/*
 * Shows a paged list of welfare receive records for one scheme number passed in the launching
 * intent. initViews reads the extras, initListeners wires the toolbar, pull-to-refresh, load-more
 * footer, retry button and adapter, and loadData asks the presenter for a page. The presenter
 * answers through showWelfareRecord or onWelfareRecordError. The activity owns recordList, pageNo
 * and isRefresh, and the adapter shares recordList. initViews must run before initListeners,
 * because the adapter takes recordType when it is built.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.WelfareRecordView
import com.daltavio.appMarket.presenter.WelfareRecordPresenter
import com.daltavio.appMarket.ui.adapter.WelfareReceiveRecordAdapter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.WelfareRecordResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.act_welfare_receive_record.*

@Route("welfareReceiveRecord")
class WelfareReceiveRecordActivity: BaseActivity<WelfareRecordView, WelfareRecordPresenter>(), WelfareRecordView{


    // Both stay null when the intent lacks the key; a null schemeNo is still passed to the
    // presenter.
    private var recordType: String? = null
    private var schemeNo: String? = null

    private var adapter: WelfareReceiveRecordAdapter? = null
    // The adapter holds this same list, so clearing or appending here changes what it shows once
    // it is notified.
    private val recordList = arrayListOf<WelfareRecordResultEntity.DatasBean>()
    // Page numbers start at 1. A refresh always asks for page "1", and load-more raises this
    // before asking, so after the first page the next request is "2".
    private var pageNo = 1
    private val pageSize = 15
    /**
     * 是否是刷新
     */
    private var isRefresh = true

    override fun initViews() {
        val intent = intent
        if(intent != null&&intent.extras!=null&&intent.extras!!.containsKey("schemeNo"))
            schemeNo = intent.extras!!.getString("schemeNo")
        if(intent != null&&intent.extras!=null&&intent.extras!!.containsKey("recordType"))
            recordType = intent.extras!!.getString("recordType")
    }

    override fun initListeners() {
        toolbar_title_tv.text = "领取记录"
        toolbar_back_layout.setOnClickListener({finish()})

        mRefreshLayout.setOnRefreshListener(refreshListener)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        var loadMoreView = LoadMoreView(this)
        mRecyclerView.addFooterView(loadMoreView)
        mRecyclerView.setLoadMoreView(loadMoreView)
        // Marks the list as not empty and possibly having more data, so the footer can fire
        // loadMoreListener before anything has loaded.
        mRecyclerView.loadMoreFinish(false, true)
        mRecyclerView.setLoadMoreListener(loadMoreListener)
        // recordType is read here once; changing it later does not reach the adapter.
        adapter = WelfareReceiveRecordAdapter(this, recordType, recordList)
        mRecyclerView.adapter = adapter


        // Clearing first means showWelfareRecord sees an empty list and shows the empty or error
        // page again if the reload brings nothing.
        btn_retry.setOnClickListener({
            recordList.clear()
            adapter?.notifyDataSetChanged()
            isRefresh = true
            loadData()
        })

    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        loadData()
    }

    /**
     * recycleView 加载更多监听
     */
    private val loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        isRefresh = false
        loadData()
    }


    // Shows the spinner area and hides the message area inside the status overlay.
    fun showProgress() {
        if (ll_progress_container != null) ll_progress_container.visibility = View.VISIBLE
        if (fl_content_container != null) fl_content_container.visibility = View.GONE
    }
    // Reuses the status overlay for a network error. Only this state shows the retry button.
    fun showNetworkError() {
        if (layout_progess != null) layout_progess.visibility = View.VISIBLE //显示网络异常页面
        if (ll_progress_container != null) ll_progress_container.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.visibility = View.VISIBLE
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
    }

    fun showContent() {
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
    }

    // Shows the same overlay as an empty-records page, with the retry button hidden.
    fun showNomalError() {
        if (layout_progess != null) layout_progess.visibility = View.VISIBLE
        if (ll_progress_container != null) ll_progress_container.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.ic_order_empty)
            tv_empty.text = "暂无记录"
            tv_empty.setTextColor(Color.parseColor("#313131"))
            tv_extra_tips.visibility = View.GONE
            btn_retry.visibility = View.GONE
        }
    }

    // The isRefresh flag picks between reloading page 1 and asking for the next page.
    override fun loadData() {
        showProgress()
        if(isRefresh){
            mPresenter?.loadRecords(isRefresh, schemeNo, "1", pageSize.toString())
        }else{
            pageNo += 1
            mPresenter?.loadRecords(isRefresh, schemeNo, pageNo.toString(), pageSize.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_welfare_receive_record)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this,true)
    }

    // The page name must match the one passed to onPageStart in onResume for the two calls to
    // pair.
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("WelfareReceiveRecordActivity")
        //友盟统计
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        //页面开始 统计
        MobclickAgent.onPageStart("WelfareReceiveRecordActivity")
        //友盟统计
        MobclickAgent.onResume(this)
    }


    override fun createPresenter(): WelfareRecordPresenter {
        return WelfareRecordPresenter()
    }

    // The isRefresh parameter is the value the presenter was called with, not the field. A refresh
    // resets paging and drops old rows only once the reply arrives.
    override fun showWelfareRecord(welfareRecordResultEntity: WelfareRecordResultEntity, isRefresh: Boolean) {
        mRefreshLayout.isRefreshing = false
        if (isRefresh){
            pageNo = 1
            recordList.clear()
        }
        if(welfareRecordResultEntity.isSuccess&&welfareRecordResultEntity.datas!=null){
            if(!welfareRecordResultEntity.datas.isEmpty()){
                showContent()
                recordList.addAll(welfareRecordResultEntity.datas)
                adapter?.setData(recordList)
                adapter?.notifyDataSetChanged()
                // Load-more stops when the total matches the list size. For example, with 40
                // records and 15 per page, the list holds 15, then 30, then 40, and the third page
                // ends paging.
                if (welfareRecordResultEntity.recordCount == recordList.size) {
                    mRecyclerView.loadMoreFinish(false, false)
                } else {
                    mRecyclerView.loadMoreFinish(false, true)
                }
                return
            }
        }

        // A failed or empty page ends load-more. The empty page shows only when nothing is listed,
        // so rows already shown stay visible.
        mRecyclerView.loadMoreFinish(false, false)
        //空数据
        if(recordList.size==0)showNomalError()

    }

    // Earlier rows stay on screen. The network error page appears only when the list is empty, and
    // the stack trace is always logged.
    override fun onWelfareRecordError(throwable: Throwable) {
        mRefreshLayout.isRefreshing = false
        mRecyclerView.loadMoreFinish(false, false)
        //网络异常
        if(recordList.size==0)showNetworkError()
        LogUtils.error(Log.getStackTraceString(throwable))
    }

    }
