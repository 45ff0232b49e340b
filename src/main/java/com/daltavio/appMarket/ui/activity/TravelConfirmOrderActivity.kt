/*
 * Confirms and pays for a travel product order. The goods and SKU come in through start, the user
 * picks a date within the SKU's voucher range and one or more travellers from a server list, and
 * submit sends one order line whose quantity is the number of travellers. The traveller list is
 * loaded by loadData and reloaded on each EmptyEvent over EventBus, which this page joins in
 * onCreate and leaves in onDestroy. After the order is created, the outcome arrives as a WeChat or
 * Alipay event, or directly when payment cannot start. Every path ends in showPayResult, which
 * opens the result page and closes this one.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cmbapi.CMBApiFactory
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.entity.TravelEXTEntity
import com.daltavio.appMarket.iview.RechargeNumCallback
import com.daltavio.appMarket.presenter.TravelSelectPersonPresenter
import com.daltavio.appMarket.ui.adapter.TravelSelectPersonAdapter
import com.daltavio.appMarket.ui.fragment.TravelSelectDateDialogFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.AliPayResultEvent
import com.daltavio.base.entity.base.WXPayResultEvent
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.TicketVoucherDateBean
import com.daltavio.base.event.EmptyEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.pay.PayDataProcess
import com.daltavio.base.pay.PayResult
import com.daltavio.base.ui.widget.pricecalendar.model.SelectDateInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.PayManager
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 旅游确认订单：所选规格和单价，选择出行日期（规格有效期内）和出行人（常用出行人，可新增），
 * 每位出行人一份；提交即下单（带出行日期和出行人）并支付，支付结果页显示结果。
 */
class TravelConfirmOrderActivity : BaseActivity<RechargeNumCallback, TravelSelectPersonPresenter>(), RechargeNumCallback {

    companion object {
        /**
         * Both objects go in as Serializable extras. A missing one leaves its field null after
         * initVariables.
         */
        fun start(context: Context, goodsDetail: GoodsDetail, sku: Skus) {
            context.startActivity(Intent(context, TravelConfirmOrderActivity::class.java)
                .putExtra("goodsDetail", goodsDetail)
                .putExtra("sku", sku))
        }
    }

    private var goodsDetail: GoodsDetail? = null
    private var sku: Skus? = null
    /**
     * Null until the date dialog returns a date, and submit refuses while it is null.
     */
    private var selectDate: SelectDateInfo? = null
    /**
     * Set only once an order is created. The pay result handlers ignore events while it is null,
     * so pay events posted before an order exists do not close this page.
     */
    private var orderNo: String? = null
    /**
     * Lazy, so the adapter is built on first use with this activity as its context.
     */
    private val personAdapter by lazy { TravelSelectPersonAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_travel_confirm_order)
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscribers below run only while
        // this page exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createPresenter() = TravelSelectPersonPresenter()

    override fun initVariables() {
        goodsDetail = intent.getSerializableExtra("goodsDetail") as? GoodsDetail
        sku = intent.getSerializableExtra("sku") as? Skus
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = getString(R.string.write_order)
        findViewById<View>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvProductName).text = goodsDetail?.productName
        findViewById<TextView>(R.id.tvSkuName).text = sku?.skuName
        findViewById<TextView>(R.id.tvSkuPrice).text = sku?.sellingPrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) }
        val list = findViewById<RecyclerView>(R.id.rvPerson)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = personAdapter
        findViewById<View>(R.id.llytDate).setOnClickListener { showDateDialog() }
        findViewById<View>(R.id.tvAddPerson).setOnClickListener { TravelEditPersonActivity.start(this, true) }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener { submit() }
    }

    override fun loadData() {
        // A signed-out user gets no traveller list until loadData runs again after logging in.
        if (UserSession.getInstance().isLoggedIn) mPresenter.getAccountPoolList()
    }

    /**
     * 出行人增删改后刷新列表。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPersonChanged(event: EmptyEvent) {
        loadData()
    }

    private fun voucherDates(): TicketVoucherDateBean? {
        // With no voucher info this returns null, and the date dialog then limits the choice to
        // today alone.
        val info = sku?.skuAttrGroup?.get("TICKET_VOUCHER_INFO") ?: return null
        return JsonUtils.fromJson(info.toString(), TicketVoucherDateBean::class.java)
    }

    private fun showDateDialog() {
        val dates = voucherDates()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // Any earlier pick is passed back to the calendar. Voucher dates are cut to their first 10
        // characters, so a value in yyyy-MM-dd HH:mm:ss form keeps only its yyyy-MM-dd part.
        TravelSelectDateDialogFragment.newInstance(selectDate?.hourDate,
            dates?.ticketVoucherDateBegin?.take(10) ?: today,
            dates?.ticketVoucherDateEnd?.take(10) ?: today, null)
            .show(supportFragmentManager, "TravelSelectDateDialogFragment")
    }

    /**
     * 日历选中的出行日期。
     */
    fun setDateDialogData(selectDateInfo: SelectDateInfo?) {
        selectDate = selectDateInfo
        // A null selection shows 请选择 again.
        findViewById<TextView>(R.id.tvDate).text = selectDateInfo?.let {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(it.hourDate))
        } ?: "请选择"
    }

    /**
     * Null adapter data counts as no traveller selected.
     */
    private fun selectedPersons() = personAdapter.getData()?.filter { it.isSelected } ?: listOf()

    private fun submit() {
        if (!UserSession.getInstance().isLoggedIn) {
            Router.build("login").go(this)
            return
        }
        if (selectDate == null) {
            ToastHelper.getInstance().showShortToast("请选择出行日期")
            return
        }
        val persons = selectedPersons()
        if (persons.isEmpty()) {
            ToastHelper.getInstance().showShortToast("请选择出行人")
            return
        }
        val param = SubmitOrderParamEntity()
        val order = param.Order()
        val item = order.OrderItem()
        item.skuId = sku?.skuId
        // One order line covers all travellers: three selected persons give num 3, and all three
        // go into ext along with the formatted date.
        item.num = persons.size
        item.ext = TravelEXTEntity(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(selectDate!!.hourDate)), persons)
        order.orderItems = listOf(item)
        // The first listed pay method and its first sub-method are used without asking the user.
        // Both codes become null when the goods list none.
        val payMethod = goodsDetail?.payMethodList?.firstOrNull()
        order.payMethodCode = payMethod?.paymentMethodId
        order.payMethodSubCode = payMethod?.paySubMethodList?.firstOrNull()?.paymentSubMethodId
        order.channelId = "KHD_QD"
        param.order = order
        mPresenter.submitOrder(param)
    }

    /**
     * 下单成功后交给支付；微信未安装时无从支付，直接显示待支付。
     */
    override fun onSubmitOrderResult(result: SubmitOrderResultEntity) {
        // Missing datas counts as failure even when isSuccess is true, and no order number is
        // kept.
        if (!result.isSuccess || result.datas == null) {
            ToastHelper.getInstance().showShortToast(result.errorMessage ?: "提交订单失败，请稍后重试！")
            return
        }
        orderNo = result.datas.orderNo
        val pay = PayDataProcess.makePayData(result.datas, javaClass.name)
        // If pay data can't be built, or the method is WeChat pay and WeChat is not available, the
        // result page opens at once as unpaid. Otherwise PayManager.pay2 gets the pay data and a
        // CMB API built from its appid.
        if (pay != null && ("WXPAY" != pay.payMethodCode || PayManager.getInstance().isWechatAvailable(this))) {
            PayManager.getInstance().pay2(this, pay, CMBApiFactory.createCMBAPI(this, pay.appid))
        } else {
            showPayResult(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXPayResult(event: WXPayResultEvent) {
        // A result of 0 counts as paid; any other value counts as unpaid.
        if (orderNo != null) showPayResult(event.result == 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAliPayResult(event: AliPayResultEvent) {
        // Paid only when the parsed Alipay resultStatus equals "9000".
        if (orderNo != null) showPayResult(PayResult(event.result).resultStatus == "9000")
    }

    private fun showPayResult(paid: Boolean) {
        startActivity(Intent(this, TravelPayResultActivity::class.java)
            .putExtra("paySuccess", paid)
            .putExtra("productName", goodsDetail?.productName)
            .putExtra("orderNo", orderNo))
        // Closes after opening the result page, so going back does not return to an order form
        // already submitted.
        finish()
    }

    override fun onRechargeNumLoaded(bean: RechargeNumBoxResultEntity) {
        // All groups' result lists are merged into one list, and a group with a null result adds
        // nothing.
        val persons = bean.datas?.flatMap { it.result ?: listOf() }
        personAdapter.setData(persons)
        // The empty hint shows when no traveller came back, including when datas is null.
        findViewById<TextView>(R.id.tvPersonEmpty).visibility = if (persons.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRechargeNumFailed(it: ResponseException) {
        // Uses errorDes when present, otherwise the network error string.
        ToastHelper.getInstance().showShortToast(it.errorDes ?: getString(R.string.app_network_exception))
    }
}
