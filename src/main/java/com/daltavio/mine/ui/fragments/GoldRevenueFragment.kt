/*
 * Shows a paged list of gold revenue records and swaps between a progress spinner, the list and an
 * error panel. loadData shows progress and asks the presenter for `limit` rows from offset
 * `start`. The presenter's success and error callbacks both end in updateData. updateData appends
 * the rows, moves `start` to the new list size and decides whether the load-more footer stays. The
 * retry button resets the offset to zero, and the load-more listener requests the next page from
 * the current offset.
 */
package com.daltavio.mine.ui.fragments

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GoldRevenueResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.ToastHelper
import com.daltavio.mine.view.GoldRevenueListener
import com.daltavio.mine.R
import com.daltavio.mine.presenter.GoldRevenuePresenter
import com.daltavio.mine.ui.adapter.GoldRevenueAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.frg_cash_revenue.*

class GoldRevenueFragment : BaseKotllinFragment<GoldRevenueListener, GoldRevenuePresenter>(),GoldRevenueListener{
    // Offset of the next page; after each non-empty page it equals the number of rows held.
    private var start = 0;
    private var adapter: GoldRevenueAdapter? = null
    private var loadMoreView: LoadMoreView? = null
    // Page size passed to the presenter on every request.
    private var limit: Int = 15

    // Rows gathered across pages; whether it is empty decides between a full error page and a
    // short toast.
    private var dataList = ArrayList<GoldRevenueResultEntity.Data?>()

    override fun createViewLayoutId(): Int {
        return R.layout.frg_cash_revenue
    }

    override fun initViews(view: View) {
        if (activity == null) {
            return;
        }
        adapter = GoldRevenueAdapter(activity!!)
        rvMain.layoutManager = LinearLayoutManager(activity!!)
        rvMain.adapter = adapter
        rvMain.isNestedScrollingEnabled = false
        loadMoreView = LoadMoreView(activity)
        rvMain.addFooterView(loadMoreView)
        rvMain.setLoadMoreView(loadMoreView)
        // Starts as "not empty, more available" so the footer triggers a load when the list is
        // scrolled to its end.
        rvMain.loadMoreFinish(false, true)
        rvMain.setLoadMoreListener(mLoadMoreListener)

        btn_retry.setOnClickListener(View.OnClickListener {
            reLoad()
        })

    }

    private fun reLoad() {
        start = 0
        loadData()
    }

    override fun initVariables() {


    }

    override fun loadData() {
        showProgress()
        mPresenter?.loadGoldRevenue(start, limit)
    }

    override fun createPresenter(): GoldRevenuePresenter {

        return GoldRevenuePresenter()
    }

    override fun onGoldRevenueSuccess(entity: GoldRevenueResultEntity) {
        updateData(entity, null)
    }

    override fun onGoldRevenueError(throwable: ResponseException) {
        updateData(null, throwable)
    }
    private val mLoadMoreListener = SwipeRecyclerView.LoadMoreListener {
        loadData()
    }

    // Codes 1000 and 1001 show the network-warning panel, and codes 1002 and 1003 show the data
    // panel; any other code leaves the screen unchanged. A null error means an empty result, so
    // the fixed title shows with no description and no retry button.
    private fun chooseError(e: ResponseException?) {
        if (e != null) {
            when (e.code) {
                1000, 1001 -> {
                    showErrorPage(false, e.errorTitle, e.errorDes)
                }
                1002, 1003 -> {
                    showErrorPage(true, e.errorTitle, e.errorDes)
                }
            }
        } else {
            showErrorPage(true, "系统仅展示最近30天的收益", "")
        }

    }


    // Checks run in order: an explicit failure first, then missing or empty rows, and only then
    // the append. Example with recordCount 20 and limit 15: the first page holds 15 rows, so start
    // becomes 15 and more is expected. The second page brings 5 rows, the total of 20 matches
    // recordCount, and the footer is removed.
    private fun updateData(entity: GoldRevenueResultEntity?, e: ResponseException?) {
        // Ends the current load-more state first, so the footer stops loading whatever the
        // outcome.
        rvMain.loadMoreFinish(false, true);
        // On the error path the entity is null, so this compares null with false and falls through
        // to the empty-rows check.
        if (entity?.success == false) {
            if (dataList.isEmpty()) {
                showErrorPage(true, getString(R.string.app_data_exception), getString(R.string.app_data_exception_description))
            } else {
                ToastHelper.getInstance().showShortToast(getString(R.string.app_data_exception_description))
            }
            return;
        }
        if (entity?.datas == null || entity?.datas!!.isEmpty()) {

            if (dataList.isEmpty()) {
                chooseError(e)
            } else {
                ToastHelper.getInstance().showShortToast(getString(R.string.app_data_exception_description))
            }
            return
        }
        dataList.addAll(entity.datas!!)
        adapter?.setData(dataList)
        start = dataList.size;
        showContent()
        //根据返回的总数量判断是否加载完毕
        if (entity.recordCount == dataList.size) {
            rvMain.loadMoreFinish(false, false)
            rvMain.removeFooterView(loadMoreView);
        } else {
            rvMain.loadMoreFinish(false, true)

        }
    }

    private fun showContent() {
        layout_progess.visibility = View.GONE;
    }

    // With isDataError false the network icon shows; otherwise the record icon shows for an empty
    // description and the warning icon for a non-empty one. An empty description also hides the
    // tips line and the retry button.
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE;
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE;
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE;
            if (isDataError) {
                if (TextUtils.isEmpty(errorDes)) {
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_record_icon);
                } else {
                    iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
                }
            } else {
                iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            }
            tv_empty.text = errorTitle;
            tv_extra_tips.visibility = View.VISIBLE;
            if (TextUtils.isEmpty(errorDes)) {
                tv_extra_tips.visibility = View.GONE;
                btn_retry.visibility = View.GONE;

            } else {
                tv_extra_tips.visibility = View.VISIBLE;
                tv_extra_tips.text = errorDes;
                btn_retry.visibility = View.VISIBLE;
            }
        }
    }

    // Only swaps the inner containers; showContent hides the whole progress layout once rows
    // arrive.
    private fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE;
        fl_content_container?.visibility = View.GONE;
    }

    companion object {
        fun newInstance(tag: String): GoldRevenueFragment {
            val fragment = GoldRevenueFragment()
            fragment.fragmentTag = tag
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
