/*
 * Shows a scheme's red-packet records, grouped by state, under a header with the remaining and
 * total amounts. initViews reads totalAmount and schemeNo from the intent. loadData shows the
 * progress view and asks the presenter for the list, which comes back through
 * onWelfareRecordLoaded or an error callback. A ReceivePaymentItemEvent on EventBus shows a dialog
 * and asks the presenter to receive that item, and a successful receive posts ReceiveSuccessEvent
 * and reloads. The six lists and residueAmount are shared state that loading only appends to, so
 * reload clears them first.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.ReceivePaymentItemEvent
import com.daltavio.appMarket.iview.WelfareRecordCallback
import com.daltavio.appMarket.presenter.BoxPaymentPresenter
import com.daltavio.appMarket.ui.adapter.NavBoxPaymentInfoAdapter
import com.daltavio.appMarket.ui.adapter.RecordListAdapter
import com.daltavio.base.BaseActivity
import com.daltavio.base.data.DataProcess
import com.daltavio.base.entity.appMarket.ReceivePaymentResultEntitty
import com.daltavio.base.entity.box.WelfareRecordResultEntity
import com.daltavio.base.event.ReceiveSuccessEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 专属红包页
 */
@Route("boxPayment")
class BoxPaymentActivity : BaseActivity<WelfareRecordCallback, BoxPaymentPresenter>(), WelfareRecordCallback {

    /**
     * Stays null when the intent has no such extra, and is passed to the header adapter as it is.
     */
    private var totalAmount: String? = null//总额度
    /**
     * Sent to the presenter with every list request, and is null when the extra is absent.
     */
    private var schemeNo: String? = null
    /**
     * Sum of the numeric amounts of records whose state is "0", built up record by record in
     * onWelfareRecordLoaded.
     */
    private var residueAmount: Int = 0//剩余额度
    /**
     * One layout helper instance is handed to both the header adapter and the list adapter.
     */
    private val helper = SingleLayoutHelper()
    /**
     * The buckets below are filled only in onWelfareRecordLoaded, and each record goes into at
     * most one of them by its state.
     */
    private val usedList = ArrayList<WelfareRecordResultEntity.DatasBean>()//已使用
    private val allList = ArrayList<WelfareRecordResultEntity.DatasBean>()//全部
    private val receivingList = ArrayList<WelfareRecordResultEntity.DatasBean>()//领取中
    private val overdueList = ArrayList<WelfareRecordResultEntity.DatasBean>()//已过期
    private val receivedList = ArrayList<WelfareRecordResultEntity.DatasBean>()//已领取
    private val receiveFailedList = ArrayList<WelfareRecordResultEntity.DatasBean>()//领取失败
    /**
     * Built on the first receive event and reused for later ones, so callbacks that dismiss it
     * must tolerate null.
     */
    private var dialog: ACProgressFlower? = null

    /**
     * Without these clears a second load would append every record again and double residueAmount,
     * for example 80 becoming 160.
     */
    private fun reload() {
        allList.clear()
        usedList.clear()
        receivingList.clear()
        overdueList.clear()
        receivedList.clear()
        receiveFailedList.clear()
        residueAmount = 0
        loadData()
    }

    override fun createPresenter(): BoxPaymentPresenter {
        return BoxPaymentPresenter()
    }

    override fun initViews() {
        // Each extra is read only when present, so a missing key leaves the field null rather than
        // overwriting it.
        if (intent.hasExtra("totalAmount")) {
            totalAmount = intent.getStringExtra("totalAmount")
        }
        if (intent.hasExtra("schemeNo")) {
            schemeNo = intent.getStringExtra("schemeNo")
        }
    }

    override fun initListeners() {
        val headerTitle = findViewById<TextView>(R.id.toolbar_title_tv)
        headerTitle.text = "专属红包"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        val operationLayout = findViewById<AutoLinearLayout>(R.id.toolbar_close_layout)
        operationLayout.visibility = View.VISIBLE
        val operationText = findViewById<TextView>(R.id.toolbar_close_tv)
        operationText.text = "规则"
        findViewById<AutoLinearLayout>(R.id.toolbar_close_layout).setOnClickListener { }
        val recycledViewPool = RecyclerView.RecycledViewPool()
        recycledViewPool.setMaxRecycledViews(0, 10)
        // The retry button is made visible only by showNetworkError, and it runs the same
        // clear-then-load path as a successful receive.
        findViewById<Button>(R.id.btn_retry).setOnClickListener {
            reload()
        }
        // The rules page is opened from the toolbar text view, and the bundle tells that route
        // which category and title to show.
        findViewById<TextView>(R.id.toolbar_close_tv).setOnClickListener {

            val bundle = Bundle()
            bundle.putString("cateCode", "PLUSHBGZ")
            bundle.putString("pageTitle", "规则说明")
            Router.build("CommonProblemActivity").with(bundle).go(this@BoxPaymentActivity)


        }
    }

    override fun loadData() {
        showProgress()
        // The progress view stays up until onWelfareRecordLoaded calls hideProgress or an error
        // callback swaps in another view.
        mPresenter?.OriginalRedPackageList(schemeNo)
    }

    override fun onWelfareRecordLoaded(entity: WelfareRecordResultEntity) {
        // A failed response, a null list and an empty list all show the same no-records view, and
        // no adapters are built.
        if (!entity.isSuccess || entity.datas == null || entity.datas.isEmpty()) {
            showNomalError()
            return
        }
        // A malformed rdetailRemark is logged and treated as an empty remark, so that record is
        // still sorted into its bucket and the rest of the list is unaffected.
        try {
            for (i in entity.datas.indices) {
                // Records with no remark, or with no numeric amount in it, count as "0" toward the
                // residue.
                var stringAmount = "0"
                if (!TextUtils.isEmpty(entity.datas[i].rdetailRemark)) {
                    val remarkJSON = try {
                        JSONObject(entity.datas[i].rdetailRemark)
                    } catch (ex: Exception) {
                        LogUtils.error(Log.getStackTraceString(ex))
                        JSONObject()
                    }
                    // The record's own amount is overwritten only when the remark has a non-null
                    // "amount" key. For {"amount":"50"} it becomes "50", for {"amount":"abc"} it
                    // becomes "0", and without the key it is left as received.
                    if (remarkJSON.has("amount") && !remarkJSON.isNull("amount")) {
                        stringAmount = if (remarkJSON["amount"] != null) {
                            try {
                                if (StringUtils.isNumeric(remarkJSON.optString("amount"))) {
                                    remarkJSON.optString("amount")
                                } else {
                                    "0"
                                }
                            } catch (ex: Exception) {
                                LogUtils.error(Log.getStackTraceString(ex))
                                "0"
                            }
                        } else {
                            "0"
                        }
                        entity.datas[i].amount = stringAmount
                    }
                }
                // State "0" goes to receiving, "1" to used, "-2" to overdue, "2" to received and
                // "-1" to failed. Any other state is left out of every list. Two state "0" records
                // worth 50 and 30 give a residue of 80.
                if ("0" == entity.datas[i].state) {
                    receivingList.add(entity.datas[i])
                    // Only digit strings are parsed, so a "0" fallback or a numeric amount is
                    // added and nothing else reaches parseInt.
                    if (StringUtils.isNumeric(stringAmount)) {
                        residueAmount += Integer.parseInt(stringAmount)
                    }
                } else if ("1" == entity.datas[i].state) {
                    usedList.add(entity.datas[i])
                } else if ("-2" == entity.datas[i].state) {
                    overdueList.add(entity.datas[i])
                } else if ("2" == entity.datas[i].state) {
                    receivedList.add(entity.datas[i])
                } else if ("-1" == entity.datas[i].state) {
                    receiveFailedList.add(entity.datas[i])
                }
            }
            // allList is assembled bucket by bucket and then reordered by DataProcess.sortData, so
            // the order shown is the one sortData produces.
            allList.addAll(receivingList)
            allList.addAll(usedList)
            allList.addAll(overdueList)
            allList.addAll(receivedList)
            allList.addAll(receiveFailedList)
            DataProcess.getInstance().sortData(allList)
        } catch (e: Exception) {
            // An exception here stops the loop partway, and whatever was already sorted into
            // allList and residueAmount is still displayed below.
            LogUtils.error(Log.getStackTraceString(e))
        }

        // Both adapters, the layout manager and the DelegateAdapter are created anew on each load
        // and replace the previous ones on the RecyclerView.
        val adapter = RecordListAdapter(this, helper, 1)

        val infoAdapter = NavBoxPaymentInfoAdapter(this, helper, 1)

        adapter.setData(allList)
        // The residue is passed as a plain integer string next to the intent's total, which may be
        // null.
        infoAdapter.setData(residueAmount.toString(), totalAmount)
        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
        // The info adapter is added first so the amount header sits above the record list.
        adapters.add(infoAdapter)
        adapters.add(adapter)
        val manager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvPayment).layoutManager = manager
        val delegateAdapter = DelegateAdapter(manager, false)
        findViewById<RecyclerView>(R.id.rvPayment).adapter = delegateAdapter
        delegateAdapter.setAdapters(adapters)
        hideProgress()
    }

    /**
     * The presenter reports a failed receive request here: it dismisses the receive dialog and
     * shows a toast, leaving the loaded list as it is.
     */
    override fun onWelfareRecordError(throwable: Throwable) {
        // The receive dialog is dismissed and a toast shown, while the list already on screen
        // stays unchanged.
        dialog?.dismiss()
        ToastHelper.getInstance().showShortToast("领取失败，请稍后重试")
    }

    override fun onPaymentReceived(entity: ReceivePaymentResultEntitty) {
        dialog?.dismiss()
        // On a failed receive the list is not reloaded, so the item keeps its current state on
        // screen.
        if (!entity.isSuccess) {
            ToastHelper.getInstance().showShortToast("领取失败，请稍后重试")
            return
        }
        ToastHelper.getInstance().showShortToast("领取成功")
        // Other subscribers are told of the success before this page refetches its own list.
        EventBus.getDefault().post(ReceiveSuccessEvent(true))
        reload()


    }

    /**
     * The presenter reports a failed record list load here: it switches to the network-error
     * view, which includes the retry button.
     */
    override fun onPaymentError(throwable: Throwable) {
        // The network-error view is the only one that shows the retry button, which leads back to
        // reload.
        dialog?.dismiss()
        showNetworkError()
    }


    /**
     * The content container is hidden while the progress container is shown, and the error views
     * below reverse this.
     */
    fun showProgress() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }

    fun showNetworkError() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.common_network_warning_icon)
        findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_network_exception)
        findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_network_exception_description)
        // The retry button is made visible here, while showNomalError hides it.
        findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE

    }

    fun hideProgress() {
        // This hides a different container from the one showProgress shows, and it is the only
        // call made after a successful load.
        findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.GONE
    }

    /**
     * 无记录时的提示
     */
    fun showNomalError() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        // No retry button is offered, because an empty list is not treated as a failure worth
        // retrying.
        findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.ic_order_empty)
        findViewById<TextView>(R.id.tv_empty)?.text = "暂无记录"
        findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_data_exception_description)
        findViewById<TextView>(R.id.tv_extra_tips)?.visibility=View.GONE
        findViewById<Button>(R.id.btn_retry)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_box_payment)
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so receive events are
        // delivered for the whole life of the activity.
        EventBus.getDefault().register(this)
        //增加沉浸式菜单
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Page tracking is ended here and started again in onResume, so each visible period is
        // counted once.
        MobclickAgent.onPageEnd("BoxPaymentActivity")
        MobclickAgent.onPause(this)
    }

    /**
     * Delivered on the main thread because the handler builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePaymentEventThread(event: ReceivePaymentItemEvent?) {
        // The dialog is built only once, with sizes scaled through AutoUtils, and shown again on
        // later events.
        if (dialog == null) {
            dialog = ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45)).petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在领取").fadeColor(Color.DKGRAY)
                    .build()
        }
        dialog?.show()
        // A null event still triggers a request, with null record id, product id and amount.
        mPresenter?.receivePayment(event?.getRecordId(),event?.getProductId(),event?.getAmount())
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPageEnd in onPause, under the same page name.
        MobclickAgent.onPageStart("BoxPaymentActivity")
        MobclickAgent.onResume(this)
    }
}
