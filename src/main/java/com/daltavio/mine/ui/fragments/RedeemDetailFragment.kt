/*
 * Shows a paged list of redeem records fetched through the presenter, adding each page to a local
 * list and giving the whole list to the adapter. A load starts in loadData, from the retry button
 * or the load-more listener, and the presenter answers through onRedeemDetailSuccess or
 * onRedeemDetailError. Both callbacks feed updateUI, which drops zero-gold rows, advances offset,
 * and then shows the list, an error page or a toast, or ends load-more. offset and dataList carry
 * over between pages, and bindViews sets up the adapter and footer that later steps use.
 */
package com.daltavio.mine.ui.fragments

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.mine.RedeemDetailResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.mine.R
import com.daltavio.mine.presenter.RedeemDetailPresenterV2
import com.daltavio.mine.ui.adapter.RedeemRevenueAdapter
import com.daltavio.mine.view.RedeemDetailListener
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.frg_cash_revenue.*

class RedeemDetailFragment : BaseFragment2<RedeemDetailListener, RedeemDetailPresenterV2>(), RedeemDetailListener {

    // Created in bindViews; until then the safe call in updateUI skips setData.
    private var adapter: RedeemRevenueAdapter? = null
    // Rows asked for per request; always sent alongside offset.
    private val pageSize = 15
    private var loadMoreView: LoadMoreView? = null
    // Nothing in this class resets it, so a retry continues from the last position reached.
    private var offset: Int = 0
    // Holds every kept row from all pages so far; whether it is empty decides between an error
    // page and a toast.
    private val dataList = mutableListOf<RedeemDetailResultEntity.DatasBean.RowsBean>()//数据集合

    // Success and error both end in updateUI, with the other argument passed as null.
    override fun onRedeemDetailSuccess(dataEntity: RedeemDetailResultEntity) {
        updateUI(dataEntity, null)
    }

    override fun onRedeemDetailError(e: ResponseException?) {
        updateUI(null, e)
    }

    // Receives either a response or an error, never both, from the two callbacks above.
    private fun updateUI(dataEntity: RedeemDetailResultEntity?, e: ResponseException?) {
        // Marks the load finished with more data assumed; the empty-page branch below may override
        // this.
        rvMain.loadMoreFinish(false, true)
        if (dataEntity != null && dataEntity.isSuccess) {
            if (dataEntity.datas?.rows != null && dataEntity.datas.rows.isNotEmpty()) {
                hideProgress()
                val revenueItemList: List<RedeemDetailResultEntity.DatasBean.RowsBean> = dataEntity.datas.rows
                for (item in revenueItemList) {
                    // If a 15-row page has 3 rows with goldValue 0, only 12 are added to dataList.
                    if (item.goldValue != 0)
                        dataList.add(item)
                }
                // Counts all returned rows, so that 15-row page moves offset from 0 to 15.
                offset += revenueItemList.size
                adapter?.setData(dataList)
            } else {
                //如果没有数据就走这个
                if (dataList.isEmpty()) {
                    // On a successful response e is null here, so chooseError shows its fixed-text
                    // page with no description.
                    chooseError(e)
                }
                //获取到 0 条数据 走这个
                if (dataEntity.datas != null) {
                    if (dataEntity.datas.rows != null) {
                        if (dataEntity.datas.rows.size == 0) {
                            rvMain.loadMoreFinish(false, false)
                            rvMain.removeFooterView(loadMoreView)
                            return
                        }
                    }
                }
                // Reached when datas or rows is null, so load-more stays enabled.
                rvMain.loadMoreFinish(false, true)
            }
        } else {
            // Failed response and nothing shown yet: data-exception page with description and
            // retry button.
            if (dataList.isEmpty() && dataEntity?.isSuccess == false) {
                showErrorPage(true, getString(R.string.app_data_exception), getString(R.string.app_data_exception_description))
            } else if (dataList.isEmpty()) {
                // Error callback with an empty list.
                chooseError(e)
            } else {
                //提示数据异常
                ToastHelper.getInstance().showShortToast(getString(R.string.app_data_exception_description))
            }
        }
    }

    private fun hideProgress() {
        layout_progess.visibility = View.GONE
    }

    private fun chooseError(e: ResponseException?) {
        if (e != null) {
            when (e.code) {
                // Codes 1000 and 1001 get the network icon; 1002 and 1003 the data icon. Any other
                // code leaves the page as it is.
                1000, 1001 -> showErrorPage(false, e.errorTitle, e.errorDes)
                1002, 1003 -> showErrorPage(true, e.errorTitle, e.errorDes)
            }
        } else {
            // Empty description gives the no-data icon and hides the tip and the retry button.
            showErrorPage(true, "\u7cfb\u7edf\u4ec5\u5c55\u793a\u6700\u8fd130\u5929\u7684\u6536\u76ca", "")
        }
    }

    // isDataError picks the data or network icon; an empty description also hides the tip and
    // retry button.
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

    // Shows the spinner container and hides content; hideProgress instead hides the whole
    // layout_progess wrapper.
    private fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    private val loadMoreListener = object : SwipeRecyclerView.LoadMoreListener {
        override fun onLoadMore() {
            // The next page is set by offset, not by a page counter.
            loadData()
        }
    }

    override fun loadData() {
        showProgress()
        // Offset counts every row the server has returned, including rows skipped for a zero
        // goldValue; after two full pages, offset is 30.
        // Offset and page size are sent as strings, and the query covers one month back up to
        // today.
        mPresenter!!.getRedeemRecordList(DateUtils.getBefore1MonthDate(), DateUtils.getCurrentDate(), "$offset", "$pageSize")
    }

    override fun initViews() {

    }

    override fun bindViews(view: View) {

        // Skips all setup when the fragment has no activity.
        val mContext = activity ?: return
        adapter = RedeemRevenueAdapter(mContext)
        rvMain.layoutManager = LinearLayoutManager(mContext)
        rvMain.adapter = adapter
        rvMain.isNestedScrollingEnabled = false
        btn_retry.setOnClickListener { loadData() }
        //设置加载更多
        loadMoreView = LoadMoreView(mContext)
        rvMain.addFooterView(loadMoreView)
        // The initial loadMoreFinish(false, true) marks more data as available, so scrolling to
        // the end calls the listener.
        rvMain.setLoadMoreView(loadMoreView)
        rvMain.loadMoreFinish(false, true)
        rvMain.setLoadMoreListener(loadMoreListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(fragmentTag: String): RedeemDetailFragment {
            val fragment = RedeemDetailFragment()
            // Only fragmentTag is set; nothing else is passed to the new instance.
            fragment.fragmentTag = fragmentTag
            return fragment
        }
    }

    override fun createPresenter() = RedeemDetailPresenterV2()

    override fun getLayoutId(): Int = R.layout.frg_cash_revenue
}
