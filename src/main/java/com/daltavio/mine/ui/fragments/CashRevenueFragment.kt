/*
 * Shows a paged list of commission records in a RecyclerView and fetches each page through
 * CashRevenuePresenter, which answers through onAllCommissionsSuccess or onAllCommissionsError.
 * Both callbacks go to updateData. It appends records to dataList, advances pageIndex and compares
 * the reported total with the count held so far to decide whether more pages remain. loadData
 * switches to the progress view, and showContent or showErrorPage then swap it for the list or an
 * error page. Reaching the list footer loads the next page, and the retry button restarts at page
 * 1.
 */
package com.daltavio.mine.ui.fragments

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.AllCommissionsResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.mine.view.AllCommissionsListener
import com.daltavio.mine.R
import com.daltavio.mine.presenter.CashRevenuePresenter
import com.daltavio.mine.ui.adapter.CashRevenueAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.frg_cash_revenue.*

class CashRevenueFragment : BaseKotllinFragment<AllCommissionsListener, CashRevenuePresenter>(), AllCommissionsListener {

    companion object {
        fun newInstance(tag: String): CashRevenueFragment {
            val frg = CashRevenueFragment()
            frg.fragmentTag = tag
            return frg
        }
    }

    private var adapter: CashRevenueAdapter? = null
    // Next page to request; it only advances after a successful non-empty page, so a failed
    // request asks for the same page again.
    private var pageIndex = 1
    private val pageSize = 15
    // Holds the records of every page received so far; the adapter is handed this whole list each
    // time, and its size is checked against the total.
    private val dataList = ArrayList<AllCommissionsResultEntity.DatasBeanX.DatasBean>()
    private var loadMoreView: LoadMoreView? = null

    override fun createViewLayoutId(): Int {
        return R.layout.frg_cash_revenue
    }

    override fun initVariables() {

    }

    // Without an activity nothing is built and adapter stays null, which the later adapter?. calls
    // tolerate.
    override fun initViews(view: View) {
        if (activity == null) {
            return
        }
        adapter = CashRevenueAdapter(activity!!)
        rvMain.layoutManager = LinearLayoutManager(activity!!)
        rvMain.adapter = adapter
        rvMain.isNestedScrollingEnabled = false
        loadMoreView = LoadMoreView(activity)
        rvMain.addFooterView(loadMoreView)
        rvMain.setLoadMoreView(loadMoreView)
        // Marks the list as not empty with more to load, so the footer can fire mLoadMoreListener.
        rvMain.loadMoreFinish(false, true)
        rvMain.setLoadMoreListener(mLoadMoreListener)
        //点击重试
        btn_retry.setOnClickListener {
            reLoad()
        }
    }

    private fun reLoad() {
        pageIndex = 1
        loadData()
    }

    // Codes 1000 and 1001 get the network-warning page and codes 1002 and 1003 get the data-error
    // page; any other code changes nothing, so the progress view stays. A null exception shows a
    // fixed title with an empty description, which hides the retry button.
    private fun chooseError(e: ResponseException?) {
        if (e != null) {
            when (e.code) {
                1000, 1001 -> showErrorPage(
                        false,
                        e.errorTitle,
                        e.errorDes
                )
                1002, 1003 ->
                    showErrorPage(
                            true,
                            e.errorTitle,
                            e.errorDes
                    )
            }
        } else {
            showErrorPage(
                    true,
                    "系统仅展示最近30天的收益",
                    ""
            )
        }
    }

    override fun createPresenter(): CashRevenuePresenter {
        return CashRevenuePresenter()
    }

    override fun onAllCommissionsError(throwable: ResponseException?) {
        updateData(null, throwable)
    }

    // Requests the range from one year before today up to today, for page pageIndex of pageSize
    // records.
    override fun loadData() {
        showProgress()
        mPresenter?.obtainAllCommissions(
                DateUtils.getBefore1YearDate(), DateUtils.getCurrentDate(),
                pageIndex, pageSize
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Picks the icon: network warning when isDataError is false, otherwise the no-record icon for
    // an empty description or the warning icon for a non-empty one. Retry is offered only when a
    // description exists.
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            if (isDataError) {
                if (TextUtils.isEmpty(errorDes)) {
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_record_icon)
                } else {
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
                }
            } else {
                iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            }
            tv_empty.text = errorTitle
            tv_extra_tips.visibility = View.VISIBLE
            if (TextUtils.isEmpty(errorDes)) {
                tv_extra_tips.visibility = View.GONE
                btn_retry.visibility = View.GONE
            } else {
                tv_extra_tips.visibility = View.VISIBLE
                tv_extra_tips.text = errorDes
                btn_retry.visibility = View.VISIBLE
            }
        }
    }

    private fun showProgress() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    private fun showContent() {
        layout_progess.visibility = View.GONE
    }

    // Called by the list when the footer is reached; loadData reuses the current pageIndex.
    private val mLoadMoreListener: SwipeRecyclerView.LoadMoreListener = SwipeRecyclerView.LoadMoreListener {
        loadData()
    }

    override fun onAllCommissionsSuccess(entity: AllCommissionsResultEntity) {
        this.updateData(entity, null)
    }

    private fun updateData(entity: AllCommissionsResultEntity?, e: ResponseException?) {
        // Clears the loading state first, so the footer can trigger again whatever the outcome.
        rvMain.loadMoreFinish(false, true)
        if (entity != null && entity.isSuccess && entity.datas != null && entity.datas.datas != null && !entity.datas.datas.isEmpty()) {
            pageIndex++
            dataList.addAll(entity.datas.datas)
            adapter?.setData(dataList)
            showContent()
            // With a total of 40 and pages of 15, the counts go 15, 30, then 40, which equals the
            // total, so load-more ends and the footer is removed.
            if (entity.datas.total == dataList.size) {
                rvMain.loadMoreFinish(false, false)
                rvMain.removeFooterView(loadMoreView)
            } else {
                rvMain.loadMoreFinish(false, true)
            }
        } else {
            // A failed response with no records shows the data-exception page. Any other failure
            // with no records goes to chooseError. When records are already shown, only a toast
            // appears and the list stays.
            if (dataList.isEmpty() && entity?.isSuccess == false) {
                showErrorPage(true, getString(R.string.app_data_exception), getString(R.string.app_data_exception_description))
            } else if (dataList.isEmpty()) {
                chooseError(e)
            } else {
                ToastHelper.getInstance().showShortToast(getString(R.string.app_data_exception_description))
            }
        }
    }

}
