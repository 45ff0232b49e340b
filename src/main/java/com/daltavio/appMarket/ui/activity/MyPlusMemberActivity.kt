/*
 * Shows the signed-in user's PLUS membership: a header with avatar, nickname, savings and expiry
 * date, above a paged list of purchase records. Each loadData call asks the presenter for both the
 * member info and one page of records, and the results come back through the IMyPlusMemberView
 * callbacks. The isRefresh flag and offset are shared by pull-to-refresh, load-more and retry, and
 * they decide whether a page replaces the list or is appended to it. The pay button sends a
 * renewal-flagged info query, and its callback picks either the renewal tips dialog or the buy
 * dialog. Every info callback also writes the isPlus and autoRenewal flags onto the global user
 * entity.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IMyPlusMemberView
import com.daltavio.appMarket.presenter.MyPlusMemberPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.adapter.PlusRecordAdapter
import com.daltavio.base.ui.fragement.BindCardTipsDialog
import com.daltavio.base.ui.fragement.PlusMemberBuyDialogFragment
import com.daltavio.base.ui.fragement.RenewalTipsDialog
import com.daltavio.base.ui.widget.AvatarCircleTransform
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.ui.widget.TipsActivityDialog
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.log.LogUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.act_my_plus_member.*

@Route("myPlusMember")
class MyPlusMemberActivity : BaseActivity<IMyPlusMemberView, MyPlusMemberPresenter>() ,IMyPlusMemberView{

    // Views of the list header, assigned in initViews after the header is inflated, so they stay
    // null until then.
    private var ivUserPhoto: ImageView? = null
    private var tvUserName: TextView? = null
    private var tvPlusMoney: TextView? = null
    private var btnPay: Button? = null
    private var tvPlusDate: TextView? = null
    private var mPlusRecordAdapter: PlusRecordAdapter? = null
    // The same list instance is handed to PlusRecordAdapter, so clearing or appending here and
    // then calling notifyDataSetChanged is how the list is updated.
    private var recordList = ArrayList<OrderListResultEntity.DatasBean>()
    // Page index rather than item position: a refresh resets it to 0 and each load-more adds 1
    // before the request is sent.
    private var offset = 0
    private val pageSize = "20"
    // Read from intent extras and passed unchanged to the buy dialog; they stay null when the
    // extras are absent.
    private var productId: String? = null
    private var categoryId: String? = null
    private var layoutAutoPayment: AutoRelativeLayout? = null
    private var tvAutoPayment: TextView? = null



    // Returns "" when no user info is loaded, and null when the head-picture code is null. A code
    // without "http" is treated as relative and gets the personal folder URL prefixed, so "a.png"
    // becomes folder URL + "a.png", while full URLs are returned as they are.
    private fun getAvatarUrl(): String? {
        var hpCode: String? = ""
        if (GlobalVariables.getInstance().mUserInfo != null) {
            hpCode = GlobalVariables.getInstance().mUserInfo.getHpCode()
            if (hpCode != null && !hpCode.contains("http")) {
                hpCode = ApiUrls.getPersonalXFolferUrl() + GlobalVariables.getInstance().mUserInfo.getHpCode()
            }
        }
        return hpCode
    }

    private fun getBindPhone(): String? {
        if (GlobalVariables.getInstance().getUserEntity() != null) {
            return GlobalVariables.getInstance().getUserEntity().getUserBindMobile()
        } else {
            return ""
        }
    }

    // Falls back to the staff code when the nickname is null or empty, but only if every object in
    // the chain down to the user is non-null.
    private fun getNickName(): String? {
        var nickName: String? = if (GlobalVariables.getInstance().mUserInfo != null) {
            GlobalVariables.getInstance().mUserInfo.getNickName()
        } else {
            ""
        }

        if (TextUtils.isEmpty(nickName)) {
            val entity = GlobalVariables.getInstance().getUserEntity()
            if (entity != null && entity.getValueObject() != null && entity.getValueObject().getUserInfo() != null
                    && entity.getValueObject().getUserInfo().getUser() != null) {
                nickName = entity.getValueObject().getUserInfo().getUser().getStaffCode()
            }
        }
        return nickName
    }

    // Any null in the chain throws, and the exception is logged, so the method returns "". The pay
    // button reads an empty result as "card not bound".
    private fun getStaffCode(): String? {
        try {
            if (GlobalVariables.getInstance().getUserEntity() != null) {
                return GlobalVariables.getInstance().getUserEntity().getValueObject().getUserInfo().getUser().getStaffCode()
            }
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        return ""
    }


    // The content container (where the error views live) is hidden while the spinner shows, and
    // showErrorPage reverses this.
    private fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    private fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    // topMargin is in design units and is scaled to the screen width by AutoUtils, which moves the
    // progress/error overlay below the header, whose height depends on whether the auto-payment
    // row is shown.
    private fun setErrorPageLocation(topMargin: Int) {
        val params = AutoRelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        params.topMargin = AutoUtils.getPercentWidthSize(topMargin)

        layout_progess?.layoutParams = params
    }

    override fun initVariables() {
        intent?.apply {
            if (hasExtra("productId")) {
                productId = getStringExtra("productId")
            }

            if (hasExtra("categoryId")) {
                categoryId = getStringExtra("categoryId")
            }
        }
    }

    // The header has to be inflated and its views looked up before updateUserInfo runs, because
    // that method draws into ivUserPhoto and tvUserName.
    override fun initViews() {
        toolbar_title_tv?.setText("我的PLUS")
        toolbar_close_layout.visibility = View.VISIBLE
        toolbar_close_tv.setText("常见问题")

        refreshLayout.setOnRefreshListener(mRefreshListener)
        //初始化recyclerview
        recyclerView.layoutManager = LinearLayoutManager(this)
        //头部
        val header = LayoutInflater.from(this).inflate(R.layout.item_my_plus_member_header, null)
        recyclerView.addHeaderView(header)
        ivUserPhoto = header.findViewById(R.id.ivUserPhoto)
        tvUserName = header.findViewById(R.id.tvUserName)
        tvPlusMoney = header.findViewById(R.id.tvPlusMoney)
        tvPlusDate = header.findViewById(R.id.tvPlusDate)
        btnPay = header.findViewById(R.id.btnPay)
        layoutAutoPayment = header.findViewById(R.id.layoutAutoPayment)
        tvAutoPayment = header.findViewById(R.id.tvAutoPayment)
        updateUserInfo()

        val loadMoreView = LoadMoreView(this)
        recyclerView.addFooterView(loadMoreView)
        recyclerView.setLoadMoreView(loadMoreView)
        // The second argument is true when more pages may follow, matching how
        // onPlusMemberRecordSuccess calls it, so load-more starts out enabled.
        recyclerView.loadMoreFinish(false, true)
        recyclerView.setLoadMoreListener(mLoadMoreListener)

        mPlusRecordAdapter = PlusRecordAdapter(this, recordList)
        recyclerView.adapter = mPlusRecordAdapter

        // Retry forces a refresh, so the reload starts again from page 0 and replaces the list.
        btn_retry.setOnClickListener {
            isRefresh = true
            loadData()
        }

        // Without a staff code the bind-card dialog is shown. Otherwise the info query is flagged
        // as a renewal query, so its callback opens a purchase or renewal dialog.
        btnPay?.setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.V610_MEMBER_CENTER_GMHY_CLICK)
            if (!StringUtils.isNotEmpty(getStaffCode())) {
                var bindDialog = BindCardTipsDialog.BindCardTipsFactory.newInstance()
                bindDialog.show(supportFragmentManager, "plusBuyBindCardTips")
            } else {
                //获取会员信息
                mPresenter.getPlusMemberInfo(true)
            }

        }

        toolbar_close_layout.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("pageTitle", "常见问题")
            bundle.putString("cateCode", "WDPLUSCJWT")
            Router.build("CommonProblemActivity").with(bundle).go(this)
        }

        toolbar_back_layout?.setOnClickListener { finish() }

        tvAutoPayment?.setOnClickListener {
            TipsActivityDialog.newInstance("温馨提示", "进入微信->【我】->【钱包】->【支付管理】->【自动扣费】->在【已签约项目】中点击需取消的项目,进入后选择【关闭服务】")
                    .show(supportFragmentManager, "autoPaymentDialog")
        }
    }

    // The avatar is cropped to a circle, and the default head image is shown while it loads and
    // when it fails to load.
    fun updateUserInfo() {
        //用户头像
        Glide.with(this@MyPlusMemberActivity)
                .load(getAvatarUrl())
                .bitmapTransform(AvatarCircleTransform(this@MyPlusMemberActivity))
                .placeholder(com.daltavio.appMarket.R.mipmap.user_default_head_image)
                .error(com.daltavio.appMarket.R.mipmap.user_default_head_image)
                .into(ivUserPhoto)

        tvUserName?.setText(getNickName())


    }

    // Load-more clears isRefresh so that loadData advances offset and appends the next page.
    private val mLoadMoreListener = {
        isRefresh = false
        loadData()
    }

    // Starts true so the first loadData fetches page 0.
    private var isRefresh = true

    private val mRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        isRefresh = true
        loadData()
    }

    // Member info is reloaded on every call, not only the records. Example: a refresh requests
    // page 0, and two load-mores after it request pages 1 and 2, each with pageSize 20.
    override fun loadData() {
        showProgress()
        mPresenter.getPlusMemberInfo()
        if (isRefresh) {
            offset = 0
            mPresenter.getPlusMemberRecord(offset.toString(), pageSize)
        } else {
            offset += 1
            mPresenter.getPlusMemberRecord(offset.toString(), pageSize)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_my_plus_member)
        super.onCreate(savedInstanceState)
    }

    // Page tracking uses the same page name as onResume, so each start is paired with an end.
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MyPlusMemberActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("MyPlusMemberActivity")
        MobclickAgent.onResume(this)

    }

    override fun createPresenter(): MyPlusMemberPresenter? {
        return MyPlusMemberPresenter()
    }


    // Shows the overlay with the spinner hidden. isDataError picks the no-data icon, otherwise the
    // network warning icon is used. Views are changed only when the content container exists.
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE

            if (isDataError) {
                iv_progress_warning.setImageResource(com.daltavio.appMarket.R.mipmap.common_nodata_warning_icon)
            } else {
                iv_progress_warning.setImageResource(com.daltavio.appMarket.R.mipmap.common_network_warning_icon)
            }
            tv_empty.text = errorTitle
            tv_extra_tips.visibility = View.VISIBLE
            tv_extra_tips.text = errorDes
            btn_retry.visibility = View.VISIBLE
        }
    }

    // Stops the refresh spinner and turns off load-more. Codes 1000 and 1001 get the network icon,
    // 1002 and 1003 get the no-data icon, and any other code shows no error page.
    override fun onPlusMemberRecordError(e: ResponseException) {
        refreshLayout.isRefreshing = false
        recyclerView.loadMoreFinish(false, false)

        when (e.code) {
            1000 ->
                showErrorPage(false, e.getErrorTitle(), e.getErrorDes())
            1001 ->
                showErrorPage(false, e.getErrorTitle(), e.getErrorDes())
            1002 ->
                showErrorPage(true, e.getErrorTitle(), e.getErrorDes())
            1003 ->
                showErrorPage(true, e.getErrorTitle(), e.getErrorDes())
        }
    }

    // Example: openedDays 30 and savedMoney 12.5 give "相遇30天里，您共节省了12.5元" with "12.5" highlighted.
    // The expiry millis are formatted as yyyy-MM-dd followed by "到期". With autoRenewal "1" the
    // payment row is shown and the overlay margin grows from 617 to 747 to clear it.
    private fun updatePlusInfo(mPlusInfo: PlusMemberResultEntity.Datas?) {
        mPlusInfo?.let {
            var msg = "相遇${it.openedDays}天里，您共节省了${it.savedMoney}元"
            tvPlusMoney?.text = ViewUtils.highlightText(this, msg, it.savedMoney.toString(), com.daltavio.appMarket.R.color.plus_member_money)
            tvPlusDate?.text = "${DateUtils.formatMillis("yyyy-MM-dd", it.memberExpirationTime)}到期"

            if (it.autoRenewal == "1") {//开通了自动续费服务
                layoutAutoPayment?.visibility = View.VISIBLE
                setErrorPageLocation(747)
            } else {
                layoutAutoPayment?.visibility = View.GONE
                setErrorPageLocation(617)

            }
        }
    }

    // On success, a renewal query opens the renewal tips dialog if auto-renewal is active and the
    // buy dialog otherwise. In both cases the global user is then marked as PLUS and the header is
    // updated. An unsuccessful response clears both global flags and leaves the header unchanged.
    override fun onPlusMemberInfoSuccess(entity: PlusMemberResultEntity, isRenewalQuery: Boolean) {
        if (entity.success == true) {
            //用户购买PLUS会员判断逻辑
            if (isRenewalQuery) {
                if (entity.datas?.autoRenewal == "1") {//开通了自动续费服务
                    var buyMemberDialog = RenewalTipsDialog.newInstance()
                    buyMemberDialog.show(supportFragmentManager, "plusBuyRenewalTips")
                } else {
                    var buyMemberDialog = PlusMemberBuyDialogFragment.newInstance(productId, categoryId)
                    buyMemberDialog!!.show(supportFragmentManager, "plusMemberBuy")
                }
            }
            GlobalVariables.getInstance().getUserEntity()?.let {
                it.isPlus = true
            }
            GlobalVariables.getInstance().getUserEntity()?.let {
                it.autoRenewal = (entity.datas?.autoRenewal == "1")
            }
            updatePlusInfo(entity.datas)
        } else {
            GlobalVariables.getInstance().getUserEntity()?.let {
                it.isPlus = false
            }
            GlobalVariables.getInstance().getUserEntity()?.let {
                it.autoRenewal = false
            }
        }
    }

    // A failed renewal query still offers the buy dialog. Errors from the background info query
    // made by loadData are ignored.
    override fun onPlusMemberInfoError(throwable: ResponseException, isRenewalQuery: Boolean) {
        if (isRenewalQuery) {
            var buyMemberDialog = PlusMemberBuyDialogFragment.newInstance(productId, categoryId)
            buyMemberDialog!!.show(supportFragmentManager, "plusMemberBuy")
        }
    }

    // Every success stops the spinner and hides the overlay. For a non-empty page the list is
    // cleared first only on refresh, and load-more stays on until the list size equals
    // recordCount. Example: with recordCount 45, pages of 20, 20 and 5 bring the list to 20, 40
    // and 45, and then load-more stops.
    override fun onPlusMemberRecordSuccess(entity: OrderListResultEntity) {
        refreshLayout.isRefreshing = false
        showContent()
        if (entity.isSuccess && entity.datas != null && entity.datas.size > 0) {
            if (isRefresh) {
                recordList.clear()
            }
            recordList.addAll(entity.datas as ArrayList<OrderListResultEntity.DatasBean>)
            mPlusRecordAdapter?.notifyDataSetChanged()
            if (recordList.size == entity.recordCount) {
                recyclerView.loadMoreFinish(false, false)
            } else {
                recyclerView.loadMoreFinish(false, true)
            }
        } else {
            // An empty or unsuccessful page ends load-more, and the no-data page appears only when
            // nothing has been loaded so far, so earlier pages stay visible.
            recyclerView.loadMoreFinish(false, false)
            if (recordList.size == 0) {
                showErrorPage(true, getString(com.daltavio.appMarket.R.string.app_data_nodata), getString(com.daltavio.appMarket.R.string.app_data_null_exception))
            }
        }
    }
}
