/*
 * Requests a grouped list through RechargeNumBoxPresenter and shows it in a
 * PinnedHeaderRecyclerView. loadData shows the progress overlay and calls
 * mPresenter.getAccountPoolList(), and the presenter answers through onRechargeNumBoxSuccess or
 * onRechargeNumBoxError. On success each group is flattened into allList as one header item
 * followed by its entries, each entry tagged with a background shape by its position, and that
 * list is handed to the adapter. When the adapter reports a successful operation, everything is
 * loaded again.
 */
package com.daltavio.mine.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.pinnedheader.PinnedHeaderItemDecoration
import com.daltavio.base.ui.widget.pinnedheader.PinnedHeaderRecyclerView
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.mine.view.RechargeNumBoxListener
import com.daltavio.mine.R
import com.daltavio.mine.presenter.RechargeNumBoxPresenter
import com.daltavio.mine.ui.adapter.NumBoxListAdapter
import kotlinx.android.synthetic.main.activity_recharge_num_box.*

class MyNumBoxActivity : BaseActivity<RechargeNumBoxListener, RechargeNumBoxPresenter>(), RechargeNumBoxListener, NumBoxListAdapter.OnAccountOperateSuccessListener {
    override fun initVariables() {

    }

    // Kept so onRechargeNumBoxSuccess can hand data to the adapter; it stays null until initViews
    // runs.
    private var adapter: NumBoxListAdapter? = null
    // Flattened rows for the adapter. handleData rebuilds it in place on every successful load,
    // and the same list object is passed to the adapter each time.
    private val allList: ArrayList<RechargeNumBoxResultEntity.Data.Result> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_recharge_num_box)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }


    override fun initViews() {
        toolbar_title_tv?.text = "我的号箱"
        toolbar_back_layout?.setOnClickListener { finish() }
        btn_retry?.setOnClickListener { loadData() }

        (mRecyclerView as PinnedHeaderRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@MyNumBoxActivity)
            // Inside apply, this is the adapter, so the activity has to be named with
            // this@MyNumBoxActivity both as the listener and to store the adapter in the field.
            adapter = NumBoxListAdapter(this@MyNumBoxActivity, supportFragmentManager).apply {
                setOnAccountOperateSuccessListener(this@MyNumBoxActivity)
                this@MyNumBoxActivity.adapter = this
            }
            addItemDecoration(PinnedHeaderItemDecoration())
        }
    }

    override fun loadData() {
        showProgress()
        mPresenter.getAccountPoolList()
    }

    override fun createPresenter() = RechargeNumBoxPresenter(this)

    override fun onRechargeNumBoxError(e: ResponseException) {
        // Codes 1000 and 1001 show the warning page with a retry button and extra tips. Codes 1002
        // and 1003 show the empty-style page without retry. Any other code leaves the views
        // unchanged.
        when (e.code) {
            1001, 1000 -> {
                showErrorPage(false, e.errorTitle, e.errorDes)
            }
            1002, 1003 -> {
                showErrorPage(true, e.errorTitle, e.errorDes)
            }
        }
    }

    override fun onRechargeNumBoxSuccess(entity: RechargeNumBoxResultEntity) {
        hideProgress()
        val datas: List<RechargeNumBoxResultEntity.Data>? = entity.datas
        // A null datas counts as empty, so both cases show the no-records page instead of the
        // list.
        val isEmpty = datas?.isEmpty() ?: true
        if (isEmpty) {
            showErrorPage(true, "暂无记录", getString(R.string.app_data_null_exception))
            return
        }
        // datas was checked for null just above, so the !! cannot throw here.
        entity.datas!!.let {
            handleData(it)
            adapter?.setData(allList)
        }
    }

    private fun handleData(datas: List<RechargeNumBoxResultEntity.Data>) {
        allList.clear()
        // A group with a null or empty result is skipped entirely, header included. Example: group
        // A with 3 entries and group B with 1 give allList [header A, A0 top_corner, A1 rectangle,
        // A2 bottom_corner, header B, B0 all_corner], 6 rows.
        datas.forEach { data ->
            if (data.result != null && data.result!!.isNotEmpty()) {
                val results = ArrayList<RechargeNumBoxResultEntity.Data.Result>()
                results.addAll(data.result!!)

                // Shapes are assigned before the header is inserted at index 0, so the header does
                // not count as the group's first row.
                setItemBackGround(results)

                var result = RechargeNumBoxResultEntity.Data.Result()
                result.isFirstType = true
                result.subTypeName = data.typeName
                results.add(0, result)
                allList.addAll(results)
            }
        }
    }

    // Picks a background shape by position within one group. A single entry gets all_corner;
    // otherwise the first entry gets top_corner, the last gets bottom_corner and any entry in
    // between gets rectangle. The size-2 branch gives the same result the loop would.
    private fun setItemBackGround(results: List<RechargeNumBoxResultEntity.Data.Result>) {
        val size = results.size
        if (size == 1) {
            results[0].itemBgType = "all_corner"
        } else if (size == 2) {
            results[0].itemBgType = "top_corner"
            results[1].itemBgType = "bottom_corner"
        } else {
            for (i in 0 until size) {
                if (i == 0) {
                    results[0].itemBgType = "top_corner"
                } else if (i == size - 1) {
                    results[i].itemBgType = "bottom_corner"
                } else {
                    results[i].itemBgType = "rectangle"
                }
            }
        }
    }


    // Shows the overlay with the spinner hidden and the message area visible. isDataError selects
    // the empty image with no retry; otherwise the network warning image is shown with the retry
    // button and extra tips.
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        if (isDataError) {
            iv_progress_warning?.setImageResource(R.mipmap.ic_order_empty)
            btn_retry?.visibility = View.GONE
            tv_extra_tips?.visibility = View.GONE
        } else {
            iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
            btn_retry?.visibility = View.VISIBLE
            tv_extra_tips?.visibility = View.VISIBLE
        }
        tv_empty?.text = errorTitle
        tv_extra_tips?.text = errorDes
    }


    private fun showProgress() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }


    // Hides the whole overlay, including any error page shown earlier.
    private fun hideProgress() {
        layout_progess?.visibility = View.GONE
    }

    // Called by NumBoxListAdapter after an operation. Only a success starts a fresh load, which
    // shows the progress overlay again.
    override fun onOperateSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            loadData()
        }
    }
}
