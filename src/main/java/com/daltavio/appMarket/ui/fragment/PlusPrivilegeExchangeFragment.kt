/*
 * Shows a paged list of plus privilege exchange records, with pull-to-refresh, load-more, and
 * empty or error pages. Pull, retry and load-more each set isRefresh and then call loadData, which
 * picks pageNo and asks the presenter for that page. Results come back through
 * onExchangeRecordSuccess or onExchangeRecordError. A success replaces or extends recordList
 * according to isRefresh, pushes the list to the adapter, and uses recordCount to decide whether
 * load-more stays on. The status views are switched by showProgress, hideProgress, showEmptyPage
 * and showErrorPage.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daltavio.appMarket.Iview.IPlusPrivilegeExchangeView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.PlusPrivilegeExchangePresenter
import com.daltavio.appMarket.ui.adapter.ExchangeRecordListAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.BottomMarginDecoration
import com.daltavio.base.ui.widget.LoadMoreView
import kotlinx.android.synthetic.main.frg_plus_privilege_exchange_record.*

class PlusPrivilegeExchangeFragment : BaseKotllinFragment<IPlusPrivilegeExchangeView, PlusPrivilegeExchangePresenter>(), IPlusPrivilegeExchangeView, ExchangeRecordListAdapter.OnDataEmptyListener {
    companion object {

        /**
         * A null schemeNo is still stored under the key, so initVariables reads it back as null.
         */
        fun newInstance(schemeNo: String?): PlusPrivilegeExchangeFragment {
            val args = Bundle()
            args.putString("schemeNo", schemeNo)
            val fragment = PlusPrivilegeExchangeFragment()
            fragment.arguments = args
            return fragment
        }
    }
    // Assigned in initViews; the callbacks reach it only through null checks.
    private var adapter: ExchangeRecordListAdapter? = null
    private var schemeNo: String? = null
    // Accumulates every page loaded since the last refresh; the adapter is given this same list
    // each time.
    private val recordList = ArrayList<PlusPrivilegeExchangeResultEntity.Data>()
    // One-based, reset to 1 on refresh and incremented before each load-more request.
    private var pageNo = 1
    // Kept as a String because the presenter call takes page number and size as strings.
    private val pageSize = "20"

    /**
     * 是否从第一页重新加载，为true时重置页码为1
     */
    private var isRefresh = true
    override fun createViewLayoutId(): Int {
        return R.layout.frg_plus_privilege_exchange_record
    }

    // When no arguments or no key are present, schemeNo stays null and is sent to the presenter as
    // null.
    override fun initVariables() {
        val args = arguments
        if (args != null && args.containsKey("schemeNo")) {
            schemeNo = args.getString("schemeNo")
        }
    }

    override fun createPresenter(): PlusPrivilegeExchangePresenter {
        return PlusPrivilegeExchangePresenter()
    }

    override fun initViews(view: View) {
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshListener)

        //列表控件
        with(recyclerView) {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(BottomMarginDecoration())
            val loadMoreView = LoadMoreView(activity)
            addFooterView(loadMoreView)
            setLoadMoreView(loadMoreView)
            // Leaves load-more enabled before any data arrives; the second argument is later set
            // to false to turn it off.
            loadMoreFinish(false, true)
            setLoadMoreListener(loadMoreListener)
        }

        //声明适配器
        adapter = ExchangeRecordListAdapter(activity)
        // The adapter reports an empty list back through OnDataEmpty.
        adapter!!.setOnDataEmptyListener(this)
        recyclerView.adapter = adapter

        //响应重试
        btn_retry.setOnClickListener {
            isRefresh = true//从第一页重新加载
            loadData()
        }
    }

    /**
     * 刷新回调
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true//标记为下拉刷新
        loadData()
    }

    // Both listeners are property initializers and exist from construction on, so they are
    // non-null when initViews registers them.
    private val loadMoreListener = {
        isRefresh = false//标记为非下拉刷新
        loadData()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // The progress view appears before the request. A failed load-more leaves pageNo already
        // incremented.
        showProgress()
        if (isRefresh) {
            pageNo = 1
        } else
            pageNo++
        mPresenter?.loadPlusExchange(schemeNo, pageNo.toString(), pageSize)
    }

    // Called by the adapter through the listener set in initViews; it turns load-more off before
    // showing the empty page.
    override fun OnDataEmpty() {
        recyclerView.loadMoreFinish(false, false)
        showEmptyPage()
    }

    override fun onExchangeRecordSuccess(result: PlusPrivilegeExchangeResultEntity) {
        refreshLayout.isRefreshing = false//关闭刷新
        hideProgress()
        val dataList = result.datas
        // A null success counts as failure and falls through to the code below the block.
        if (result.success == true) {
            if (dataList != null && dataList.isNotEmpty()) {
                // On refresh the old pages are dropped, so the new page replaces them; on
                // load-more it is appended.
                if (isRefresh) {
                    recordList.clear()
                }
                //将新加载的数据加在现有数据后面
                recordList.addAll(result.datas as ArrayList<PlusPrivilegeExchangeResultEntity.Data>)
                if (adapter != null) {
                    adapter!!.setRecordData(recordList)
                }
                //已加载全部记录时关闭加载更多
                val count = result.recordCount
                // With a recordCount of 45 and a page size of 20, the sizes are 20 and then 40, so
                // load-more stays on; at 45 it turns off. A null count keeps it on.
                if (count == null || recordList.size != count) {
                    recyclerView.loadMoreFinish(false, true)
                } else {
                    recyclerView.loadMoreFinish(false, false)
                }
                return
            }
        }
        // Reached when success is not true or the page is empty. Load-more is turned off. A
        // successful empty refresh clears the records; the empty page appears only if no records remain.
        if (isRefresh && result.success == true) {
            recordList.clear()
            adapter?.setRecordData(recordList)
        }
        recyclerView.loadMoreFinish(false, false)
        //关闭加载更多并隐藏
        if (recordList.size == 0) {
            showEmptyPage()
        }
    }

    // Does not call hideProgress; showErrorPage keeps layout_progess visible to show the error.
    override fun onExchangeRecordError(error: ResponseException) {
        refreshLayout.isRefreshing = false//关闭刷新
        recyclerView.loadMoreFinish(false, false)
        // Codes 1000 and 1001 get the network icon and 1002 and 1003 the no-data icon; any other
        // code shows no page.
        when (error.code) {
            1001, 1000 -> showErrorPage(false, error.errorTitle, error.errorDes)
            1002, 1003 -> showErrorPage(true, error.errorTitle, error.errorDes)
        }
    }

    /**
     * 获取数据异常时，显示内容异常页
     *
     * @param isDataError true 服务器请求错误； false 网络异常
     * @param errorTitle  错误标题
     * @param errorDes    错误描述
     */
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        // The synthetic view properties can be null when the layout is not present, hence each
        // check.
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            if (isDataError) {
                // In both cases the retry button is shown, and it reloads from page 1.
                iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            } else {
                iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            }
            tv_empty.text = errorTitle
            tv_extra_tips.visibility = View.VISIBLE
            btn_retry.visibility = View.VISIBLE
            tv_extra_tips.text = errorDes
        }
    }
    /**
     * 获取数据为空时，显示空数据页
     */
    private fun showEmptyPage() {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            // Unlike the error page, the extra tips and the retry button are hidden, so only a
            // pull refresh can load again.
            tv_empty.text = getString(R.string.app_data_nodata)
            tv_extra_tips.visibility = View.GONE
            btn_retry.visibility = View.GONE
        }
    }


    // Only delegates to the superclass.
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     *显示从网络获取数据之前的进度条布局页
     */
    private fun showProgress() {
        // Only swaps the two inner containers; the visibility of layout_progess is left as it was.
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    /**
     * 隐藏全局进度条布局页
     */
    private fun hideProgress() {
        // Called only on success; it hides the whole status layer so the list is visible.
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
    }
}
