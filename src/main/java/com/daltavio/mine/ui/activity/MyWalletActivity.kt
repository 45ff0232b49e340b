/*
 * Shows a wallet summary screen: amounts, counts and a list of navigation sections fetched through
 * MyWalletPresenter. loadData sends eight independent presenter requests, and each success or
 * error callback fills its own TextView, falling back to "--" on missing data or failure. The
 * withdrawable money, gold total and hongbao count are cached in mWalletmoney, mGoldCount and
 * mHongbaoCount, so the cbIsCanSee checkbox can mask them with asterisks and later restore them.
 * The navigation-bar response is stored in datasEntityList, and updateUi maps its entries onto two
 * reused adapters inside a vlayout DelegateAdapter. Pull-to-refresh re-requests only the
 * navigation list, while the retry button reruns the whole loadData.
 */
package com.daltavio.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldTotalCountEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.UserGoldEntity
import com.daltavio.base.entity.mine.GetMycardCountsResult
import com.daltavio.base.entity.mine.MyCouponResult
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.MoneyUtil
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.mine.R
import com.daltavio.mine.presenter.MyWalletPresenter
import com.daltavio.mine.view.MyWalletView
import com.daltavio.mine.ui.activity.RedeemMall.RedeemMailAllGoodsActivity
import com.daltavio.mine.ui.adapter.NavFLJXAdapter
import com.daltavio.mine.ui.adapter.NavYHFLAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.act_my_wallet.*

@Route("MyWalletActivity")
class MyWalletActivity : BaseActivity<MyWalletView, MyWalletPresenter>(), MyWalletView {
    // Read from the "schemeNo" extra and passed to loadPlusTaskList; it stays null when the extra
    // is absent.
    var WxSchemeNo: String? = null
    // Request codes handed to loadMyCoupon and echoed back to onMyCouponSuccess/onMyCouponError.
    // 1002 targets tvCouponCount, and any other value takes the hongbao branch.
    val GET_MY_COUPON_COUNT_TYPE = 1002
    val GET_MY_PAYMENT_COUPON_COUNT_TYPE = 1022

    private var delegateAdapter: DelegateAdapter? = null
    // The same list instance is registered with delegateAdapter; updateUi clears and refills it,
    // then notifyLifeDataSetChanged registers it again.
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    // Holds the last non-empty navigation list, so a failed or empty refresh keeps the old
    // sections and shows the error view only when nothing was ever loaded.
    private var datasEntityList: MutableList<NavChildsEntity> = mutableListOf()

    private lateinit var yhflAdapter: NavYHFLAdapter
    private lateinit var fljxAdapter: NavFLJXAdapter
    // Used by the WxLayout click. It stays null when the "entity" extra is missing or empty, and
    // navigateByEntity then receives null.
    private var mNavChildsEntity: NavChildsEntity? = null


    override fun initVariables() {
        if (intent.hasExtra("schemeNo")) {
            WxSchemeNo = intent.getStringExtra("schemeNo")
        }

        if (intent.hasExtra("entity")) {
            val entityStr = intent.getStringExtra("entity")

            // An empty string is skipped so JsonUtils.fromJson is only called with content.
            if(entityStr != null && entityStr.length != 0){
                mNavChildsEntity = JsonUtils.fromJson(entityStr, NavChildsEntity::class.java)
            }
        }
    }

    override fun initViews() {
        toolbar_title_tv.text = "钱包"
        toolbar_back_layout.setOnClickListener {
            finish()
        }
        // Checking shows the cached values and unchecking masks them; see changeSeeStatus.
        cbIsCanSee.setOnCheckedChangeListener { compoundButton, b ->
            changeSeeStatus(b)
        }

        // 跳转“兑换商城”
        layoutRedeem.setOnClickListener {
            val intent = Intent(this, RedeemMailAllGoodsActivity::class.java)
            startActivity(intent)
        }

        // 跳转“金币中心”
        layout_gold.setOnClickListener {
            Router.build("TasksCenterActivity").go(this)
        }

        // 跳转“我的收益”
        layoutCanGetMoney.setOnClickListener {
            val bundle = Bundle()
            // Opens the revenue screen on its first tab (index 0).
            bundle.putInt("selectedTab", 0)
            Router.build("MyRevenueActivity").with(bundle).go(this)
            MobclickAgent.onEvent(this, StatEventKeys.v770Wodezichan)
        }

        layout_coupon.setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.myCardCouponClick)

            val bundle = Bundle()
            bundle.putString("pushUrl", ApiUrls.getMyPromotionUrl())
            bundle.putString("title", "加载中")
            Router.build("webView").with(bundle).go(this)
        }

        layoutCard.setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.myCardCardBagClick)

            Router.build("MyCardPackageActivity").go(this)
        }

        WxLayout.setOnClickListener {

            NavExtendParameterUtil.navigateByEntity(this, mNavChildsEntity)
        }

        layoutHongbao.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("pushUrl", ApiUrls.getMyPaymentCouponUrl())
            bundle.putString("title", "加载中")
            Router.build("webView").with(bundle).go(this)
        }

        val layoutManager = VirtualLayoutManager(this)
        tv_MyWallet.layoutManager = layoutManager
        (tv_MyWallet.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        delegateAdapter = DelegateAdapter(layoutManager, true)
        tv_MyWallet.adapter = delegateAdapter
        adapters = mutableListOf()
        delegateAdapter?.setAdapters(adapters)

        // Each adapter gets its own SingleLayoutHelper instance; this one is used only by
        // yhflAdapter.
        val linLayoutHelper = SingleLayoutHelper()

        yhflAdapter = NavYHFLAdapter(this, linLayoutHelper, 1)
        fljxAdapter = NavFLJXAdapter(this, SingleLayoutHelper(), 1)

        btn_retry.setOnClickListener {
            loadData()
        }

        refreshLayout.setEnableRefresh(true)
        // Refresh reloads only the navigation sections; balances and counts are not re-requested
        // here.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.loadNaviBarList("fzsAndroidMyWallet")
            }
        })
    }

    /**
     * 关闭刷新动画
     */
    private fun finishRefresh() {
        if (refreshLayout != null) {
            // Ends the refresh animation after a 500 ms delay; the null check covers a layout that
            // is not present.
            refreshLayout.finishRefresh(500)
        }
    }

    // Runs through post so the adapter swap happens on a later UI-thread pass rather than inside
    // the calling callback. It clears the delegate, re-sets the same adapters list and notifies
    // both the delegate and the RecyclerView's adapter.
    private fun notifyLifeDataSetChanged() {
        tv_MyWallet?.apply {
            this.post {
                delegateAdapter?.clear()
                delegateAdapter?.setAdapters(adapters)
                delegateAdapter?.notifyDataSetChanged()
                tv_MyWallet.adapter?.notifyDataSetChanged()
            }
        }
    }

    //跟新ui界面
    private fun updateUi() {
        // With no sections the data-error view is shown and the adapters list is left unchanged.
        if (datasEntityList.size <= 0) {
            showNomalError()
            return
        }
        // Rebuilt in server order, and only entries whose css is YHFL or FLJX with non-empty
        // childs are added. For example, [YHFL with 3 childs, other css, FLJX with 0 childs] gives
        // [yhflAdapter]. Two YHFL entries would add the same adapter twice, each time holding the
        // later entry's data.
        adapters?.clear()
        for (entity in datasEntityList) {
            if ("YHFL".equals(entity.css, ignoreCase = true)) {
                if (entity.childs != null && entity.childs.size > 0) {
                    yhflAdapter.setData(entity.childs)
                    yhflAdapter.setNavDataEntity(entity)
                    adapters?.add(yhflAdapter)
                }
            } else if ("FLJX".equals(entity.css, ignoreCase = true)) {
                if (entity.childs != null && entity.childs.size > 0) {
                    fljxAdapter.setData(entity.childs)
                    fljxAdapter.setNavDataEntity(entity)
                    adapters?.add(fljxAdapter)
                }
            }
        }
        notifyLifeDataSetChanged()
        showContent()
    }

    // Real display values kept while masked; they read "-" until the first callback replaces them.
    var mWalletmoney: String = "-"
    var mGoldCount: String = "-"
    var mHongbaoCount: String = "-"


    /**
     * 钱包可见性
     * @param isShow 是都显示，true显示，false隐藏
     */
    fun changeSeeStatus(isShow: Boolean) {
        if (isShow) {
            tvWalletMoney.text = mWalletmoney
            tvWalletGoldValue.text = mGoldCount
            tvHongbaoCount.text = mHongbaoCount
        } else {
            tvWalletMoney.text = "*****"
            tvWalletGoldValue.text = "*****"
            tvHongbaoCount.text = "***"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's creation runs.
        setContentView(R.layout.act_my_wallet)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this,true)
    }

    override fun createPresenter(): MyWalletPresenter {
        return MyWalletPresenter(this)
    }


    // The callbacks may arrive in any order, since each one writes only its own field. The two
    // loadMyCoupon calls differ only in the third filter argument and the request code, which
    // routes each result to its TextView.
    override fun loadData() {
        showProgress()
        mPresenter.loadCommissionAccount()
        mPresenter.loadHoneyCount()
        mPresenter.loadMyCoupon("0,4", "0,4", "DR,JK", GET_MY_COUPON_COUNT_TYPE)
        mPresenter.loadMyCoupon("0,4", "0,4", "ZFJ", GET_MY_PAYMENT_COUPON_COUNT_TYPE)
        mPresenter.loadPlusTaskList(WxSchemeNo)
        mPresenter.loadTotalGoldCount()
        mPresenter.loadMycardCounts()
        mPresenter?.loadNaviBarList("fzsAndroidMyWallet")
    }

    override fun onHoneyCountError(throwable: Throwable) {
        tvWalletHoneyValue.text = "--"
    }

    override fun onHoneyCountSuccess(entity: UserGoldEntity) {
        if (entity.isSuccess && entity.datas != null) {
            // The balance is converted to a string and passed to MoneyUtil.formatWan, and a null
            // result becomes "--".
            if (!TextUtils.isEmpty(entity.datas.goldBalance.toString())) {
                tvWalletHoneyValue.text = MoneyUtil.formatWan(entity.datas!!.goldBalance.toString()) ?: "--"
            } else {
                tvWalletHoneyValue.text = "--"
            }
        } else {
            tvWalletHoneyValue.text = "--"
        }
    }

    override fun onMyCouponSuccess(result: MyCouponResult, type: Int) {

        // Sums count over every countList element; counts 2 and 3 display "5". A null or empty
        // list shows "--".
        if (result.datas != null && result.datas.countList != null && !result.datas.countList.isEmpty()) {
            val size = result.datas.countList.size
            var count = 0
            for (i in 0 until size) {
                count += result.datas.countList[i].count
            }
            if (type == GET_MY_COUPON_COUNT_TYPE) {
                tvCouponCount.text = count.toString()
            } else {
                // The TextView follows the checkbox, but the cache below always gets the real
                // count so changeSeeStatus can restore it.
                if (cbIsCanSee.isChecked){
                    tvHongbaoCount.text = count.toString()
                }else{
                    tvHongbaoCount.text = "***"
                }

                this.mHongbaoCount = count.toString()
            }
        } else {
            if (type == GET_MY_COUPON_COUNT_TYPE) {
                tvCouponCount.text = "--"
            } else {
                if (cbIsCanSee.isChecked){
                    tvHongbaoCount.text = "--"
                }else{
                    tvHongbaoCount.text = "***"
                }

                this.mHongbaoCount = "--"
            }
        }
    }

    override fun onMyCouponError(throwable: Throwable, type: Int) {
        if (type == GET_MY_COUPON_COUNT_TYPE) {
            tvCouponCount.text = "--"
        } else {
            // Masking uses three asterisks here, matching changeSeeStatus for this field.
            tvHongbaoCount.text = if (cbIsCanSee.isChecked) "--" else "***"

            this.mHongbaoCount = "--"
        }
    }

    override fun onPlusTaskListSuccess(entity: PlusTaskListResultEntity?) {
        // A null entity or null recordCount both show "--".
        if (entity?.recordCount != null) {
            tvWxCount.text = entity?.recordCount.toString()
        } else {
            tvWxCount.text = "--"
        }
    }

    override fun onTotalGoldCountError(throwable: ResponseException) {
        if (cbIsCanSee.isChecked){
            tvWalletGoldValue.text = "--"
        }else{
            tvWalletGoldValue.text = "*****"
        }
        // The cache is set to "--" even while masked, so unmasking later shows the failure.
        this.mGoldCount = "--"
    }

    override fun onCommissionAccountError(throwable: Throwable) {
        if (cbIsCanSee.isChecked){
            tvWalletMoney.text = "--"
        }else{
            tvWalletMoney.text = "*****"
        }
        this.mWalletmoney = "--"
    }

    override fun onPlusTaskListError(throwable: Throwable) {
        tvWxCount.text = "--"
    }

    override fun onCommissionSuccess(entity: CommissionAccountResult) {
        // Uses ableWithdrawMoney formatted by MoneyUtil.formatWan. A failed response, null datas,
        // empty value or null format result all give "--".
        val tmpCommision = if (entity.isSuccess && entity.datas != null && !TextUtils.isEmpty(entity.datas!!.ableWithdrawMoney)) {
            MoneyUtil.formatWan(entity.datas!!.ableWithdrawMoney) ?: "--"
        } else {
            "--"
        }
        this.mWalletmoney = tmpCommision
        if (cbIsCanSee.isChecked){
            tvWalletMoney.text = tmpCommision
        }else{
            tvWalletMoney.text = "*****"
        }
    }

    override fun onTotalGoldCountSuccess(entity: GoldTotalCountEntity) {
        // Starts at "--" and is replaced only when success is true and totalAmount is non-empty
        // and formats to non-null.
        var tmpTotal:String = "--"
        if (entity.success == true && entity.datas != null){
            if (!TextUtils.isEmpty(entity.datas!!.totalAmount)){
                val goldCount = MoneyUtil.formatWan(entity.datas!!.totalAmount)
                tmpTotal = if (goldCount != null) goldCount else "--"
            }
        }
        this.mGoldCount = tmpTotal
        if (cbIsCanSee.isChecked){
            tvWalletGoldValue.text = mGoldCount
        }else{
            tvWalletGoldValue.text = "*****"
        }
    }

    override fun onMycardCountSuccess(entity: GetMycardCountsResult) {
        if (entity.datas != null) {
            // Shows the unused-card count from datas.
            tvCardCount.text = entity.datas!!.unUseCount.toString()
        } else {
            tvCardCount.text = "--"
        }
    }

    override fun onMycardCountError(throwable: Throwable) {
        tvCardCount.text = "--"

    }

    // Stops the refresh indicator first. An empty response keeps any previous sections; only on a
    // first load does it show the error view and a toast.
    override fun onNaviBarListSuccess(entity: NaviBarListEntity) {
        finishRefresh()
        if (entity.datas == null || entity.datas.isEmpty()) {
            if (datasEntityList.size == 0) {
                showNomalError()
                Toast.makeText(this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
            }
            return
        }

        datasEntityList.clear()
        // Replaces rather than appends, so repeated refreshes never accumulate sections.
        datasEntityList.addAll(entity.datas!!)
        updateUi()
    }

    override fun onNaviBarListError(throwable: Throwable) {
        finishRefresh()
        // As with an empty response, an error after a successful load leaves the existing sections
        // visible.
        if (datasEntityList.size == 0) {
            showNomalError()
            Toast.makeText(this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 显示内容
     */
    fun showContent() {
        // Hides only the layout_progess overlay and leaves the inner containers' visibility as it
        // was.
        if (layout_progess != null) {
            layout_progess!!.visibility = View.GONE
        }
    }

    /**
     * 显示进度条
     */
    fun showProgress() {
        // Shows the progress container and hides the error/content container inside the overlay.
        if (ll_progress_container != null) {
            ll_progress_container!!.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container!!.visibility = View.GONE
        }
    }

    // Shows the overlay with the network-warning icon and texts and makes btn_retry visible.
    fun showNetworkError() {
        if (layout_progess != null) {
            layout_progess!!.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container!!.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container!!.visibility = View.VISIBLE
            iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
            val networkExceptionList = getString(R.string.app_network_exception)
            tv_empty!!.text = networkExceptionList
            tv_extra_tips!!.text = getString(R.string.app_network_exception_description)
            btn_retry!!.visibility = View.VISIBLE
        }
    }

    // Same overlay as showNetworkError but with the no-data icon and texts. It does not touch
    // btn_retry, so the retry button keeps whatever visibility it already had.
    fun showNomalError() {
        if (layout_progess != null) {
            layout_progess!!.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container!!.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container!!.visibility = View.VISIBLE
            iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            val nodataExceptionStr = getString(R.string.app_data_exception)
            tv_empty!!.text = nodataExceptionStr
            tv_extra_tips!!.text = getString(R.string.app_data_exception_description)
        }
    }
}
