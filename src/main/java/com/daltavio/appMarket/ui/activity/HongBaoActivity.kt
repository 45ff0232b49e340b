/*
 * Shows a paged list of red-packet records under a top image that the user taps to claim a packet.
 * Intent extras supply the scheme, date and type filters plus an optional JSON action, and
 * loadData passes them with mPageNo and mPageSize to the presenter, which answers through
 * getHongBaoListSuc or getHongBaoListFail. Tapping the image while nothing has been claimed shows
 * a blocking spinner and sends the action; getHongBaoSuc then shows the amount, swaps the image
 * and reloads page 1. mPageNo is shared by all paths: refresh and a successful claim reset it to
 * 1, each non-empty page advances it, and load-more reuses its current value.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.kaopiz.kprogresshud.KProgressHUD
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IHongBaoView
import com.daltavio.appMarket.presenter.HonghaoPresenter
import com.daltavio.appMarket.ui.adapter.HongBaoAdapter
import com.daltavio.appMarket.ui.decoration.HorizontalDividerDecoration
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.HongBaoListResultBean
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.SendTasksResult
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ToastHelper
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.activity_get_hongbao.*

/**
 * 拆红包的列表
 */
@Route("HongBaoActivity")
class HongBaoActivity : BaseActivity<IHongBaoView, HonghaoPresenter>(), IHongBaoView {


    // Filled from intent extras in initVariables and null when an extra is absent; schemeNo,
    // dataBegin, dataEnd and rdetailType are forwarded unchanged on every list request.
    private var schemeNo: String? = null
    private var notReceivedPic: String? = null
    private var receivedPic: String? = null
    private var dataEnd: String? = null
    private var dataBegin: String? = null
    private var rdetailType: String? = null
    // Set true only by showNetworkError and false by showContent and showNomalError.
    private var isNetworkError = false
    // Created on the first showDialogProgress and reused afterwards.
    private var progressHUD: KProgressHUD? = null


    // The same list instance backs the adapter, so clearing or appending here changes what the
    // adapter holds.
    private var hongBaoList = mutableListOf<HongBaoListResultBean.Data>()
    // Next page to request, starting at 1.
    private var mPageNo = 1
    private var mPageSize = 15

    // Empty until a claim answers; set to number plus remark on success, or "--" when nothing was
    // returned. The tap handler only sends while this is empty or "0.0", so after either outcome
    // further taps do nothing.
    var mHongBaoMoney: String = ""

    val mAdapter: HongBaoAdapter by lazy {
        HongBaoAdapter(this, hongBaoList)
    }

    // Parsed from the "action" extra; while it is null, tapping the top image sends nothing.
    var actionParams: GetTasksResult.DatasBean.TaskListBean.ActionListBean? = null


    // Does nothing if the spinner was never created.
    private fun hideDialogProgress() {
        progressHUD?.let {
            it.dismiss()
        }
    }

    // The elvis keeps an existing HUD, and the builder chain applies only to a newly created one.
    // It cannot be cancelled, so it stays up until getHongBaoSuc or getHongBaoFail hides it.
    private fun showDialogProgress() {
        progressHUD = progressHUD ?: KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在请求..")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0f)

        progressHUD!!.show()
    }

    override fun initVariables() {
        intent?.let {
            schemeNo = it.getStringExtra("schemeNo")
            notReceivedPic = it.getStringExtra("notReceivedPic")
            receivedPic = it.getStringExtra("receivedPic")
            dataEnd = it.getStringExtra("dataEnd")
            dataBegin = it.getStringExtra("dataBegin")
            rdetailType = it.getStringExtra("rdetailType")
            // The action arrives as a JSON string and is turned into the bean later passed to
            // sendTasks.
            it.getStringExtra("action")?.let {
                actionParams = JsonUtils.fromJson<GetTasksResult.DatasBean.TaskListBean.ActionListBean>(
                        it,
                        GetTasksResult.DatasBean.TaskListBean.ActionListBean::class.java
                )
            }
        }
    }

    override fun initViews() {
        toolbar_back_layout.setOnClickListener {
            finish()
        }
        toolbar_title_tv.text = "抢红包"
        hong_bao_list.layoutManager = LinearLayoutManager(this)
        task_refresh_layout.setOnRefreshListener(mRefreshListener)
        loadMoreView = LoadMoreView(this)
        hong_bao_list.addFooterView(loadMoreView)
        hong_bao_list.setLoadMoreView(loadMoreView)
        // Starts the list in the "has more" state so that reaching the footer fires
        // mLoadMoreListener.
        hong_bao_list.loadMoreFinish(false, true)
        hong_bao_list.setLoadMoreListener(mLoadMoreListener)
        hong_bao_list.addItemDecoration(HorizontalDividerDecoration(this))
        hong_bao_list.adapter = mAdapter

        iv_hong_bao_top.setOnClickListener {
            // Claiming is allowed only while no amount is held; "0.0" counts as unclaimed.
            if (mHongBaoMoney == "0.0" || TextUtils.isEmpty(mHongBaoMoney)) {
                actionParams?.let { actionListBean ->
                    showDialogProgress()
                    mPresenter.sendTasks(actionListBean)
                }
            }

        }

        // Shows the unclaimed artwork from the extra, falling back to the bundled icon while
        // loading or on failure.
        Glide.with(this).load(notReceivedPic).placeholder(R.mipmap.qiang_hong_bao_icon).error(R.mipmap.qiang_hong_bao_icon).into(iv_hong_bao_top)
        // The amount and the check button stay hidden until a claim succeeds.
        tv_hongbao_money.visibility = View.GONE
        btn_go_to_check.visibility = View.GONE
        btn_go_to_check.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("selectedTab", 0)
            // Opens the revenue screen on its first tab.
            Router.build("MyRevenueActivity").with(bundle).go(this)
        }
    }

    override fun showProgress() {
        // Each view is null-checked before its visibility is changed.
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    override fun showNetworkError() {
        isNetworkError = true
        // Shows the error panel with the network warning, extra tips and a retry button.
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

    // Used both for an empty first page and for an unsuccessful list response, showing the "no
    // records" message without retry.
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

    override fun loadData() {
        // The full-screen progress is shown only for the first page; later pages rely on the
        // footer.
        if (mPageNo == 1) {
            showProgress()
        }
        mPresenter.getHongBaoList(schemeNo, mPageNo, mPageSize, dataBegin, dataEnd, rdetailType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The layout is set before super.onCreate, so the views exist during the base class's
        // onCreate.
        setContentView(R.layout.activity_get_hongbao)

        super.onCreate(savedInstanceState)
        MobclickAgent.onEvent(this, StatEventKeys.v690HbPvUv)
    }

    override fun getHongBaoListFail(throwable: ResponseException) {
        // A list failure only stops the refresh spinner; the current content and page number stay
        // as they are.
        task_refresh_layout.isRefreshing = false
    }

    override fun getHongBaoFail(throwable: ResponseException) {
        hideDialogProgress()
        ToastHelper.getInstance().showShortToast(throwable.getErrorDes())
    }

    override fun createPresenter(): HonghaoPresenter = HonghaoPresenter()

    override fun getHongBaoSuc(result: SendTasksResult) {
        hideDialogProgress()
        // Takes only the first entry at each level: reward, then combination, then detail.
        if (result.getDatas() != null && result.isSuccess()) {
            val datas = result.getDatas()
            if (datas.getRewardList().size > 0) {
                val rewardList = datas.getRewardList().get(0)
                if (rewardList.getCombiList().size > 0) {
                    val combiList = rewardList.getCombiList().get(0)
                    if (combiList.getRdetailList().size > 0) {
                        val rdetailList = combiList.getRdetailList().get(0)
                        val rdetailNum = rdetailList.getRdetailNum()
                        val rdetailRemark = rdetailList.getRdetailRemark()
                        // For example, num "8.88" and remark "元" give "8.88元".
                        mHongBaoMoney = rdetailNum + rdetailRemark
                        Glide.with(this).load(receivedPic).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.chai_hong_bao_icon).error(R.mipmap.chai_hong_bao_icon).into(iv_hong_bao_top)
                        tv_hongbao_money.visibility = View.VISIBLE
                        btn_go_to_check.visibility = View.VISIBLE
                        btn_go_to_check.text = "去看看"

                        val msp = SpannableString(mHongBaoMoney)
                        // Sizes only the remark part at 48 pixels: with "8.88元" the span runs from
                        // index 4 to 5.
                        msp.setSpan(AbsoluteSizeSpan(48), rdetailNum.length, mHongBaoMoney.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        tv_hongbao_money.text = msp
                        // Reloads from page 1 so the new record appears at the top of the list.
                        mPageNo = 1
                        loadData()
                        return
                    }
                }
            }
            // Reached when any of the three lists is empty.
            ToastHelper.getInstance().showShortToast("已抢光")
            mHongBaoMoney = "--"
            return
        }
        // Reached when datas is null or the call was not successful.
        ToastHelper.getInstance().showShortToast(result.getErrorMessage().toString())
    }

    override fun getHongBaoListSuc(result: HongBaoListResultBean) {
        task_refresh_layout.isRefreshing = false
        if (result.getSuccess()) {
            if (!result.getDatas().isEmpty()) {
                showContent()
                if (mPageNo == 1) {
                    hongBaoList.clear()
                }
                // Advanced before appending so the next load-more asks for the following page.
                mPageNo++
                hongBaoList.addAll(result.getDatas())
                // For example, with a record count of 20 and a page size of 15, page 1 leaves 15 <
                // 20 so more is allowed; page 2 brings the list to 20 and stops it.
                if (hongBaoList.size < result.getRecordCount()) {
                    hong_bao_list.loadMoreFinish(false, true)
                } else {
                    hong_bao_list.loadMoreFinish(false, false)
                }
                mAdapter.setData(hongBaoList)
            } else {
                // An empty page after the first means the end was reached; an empty first page
                // shows the empty state.
                if (mPageNo > 1) {
                    showContent()
                    hong_bao_list.loadMoreFinish(false, false)
                } else {
                    showNomalError()
                }
            }
        } else {
            showNomalError()
        }
    }

    private val mRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        // A pull-to-refresh restarts from page 1, and that page's result clears the list.
        this.mPageNo = 1
        loadData()
    }

    private val mLoadMoreListener = SwipeRecyclerView.LoadMoreListener {
        // Uses mPageNo as already advanced by the previous successful page.
        loadData()
    }
    private var loadMoreView: LoadMoreView? = null
}
