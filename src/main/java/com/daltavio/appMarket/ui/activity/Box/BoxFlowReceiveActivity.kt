/*
 * Screen for claiming a box's traffic vouchers: loadData asks the presenter for the box list and
 * the scheme's video-VIP data, and the results come back through the BoxWelfareCallback methods.
 * onBoxWelfareLoaded fills the parallel boxList and ssidList and picks curSelectIndex, then
 * bindPageData rebuilds mCVoucherList for that box. Picking another SSID in BoxListDialog moves
 * curSelectIndex through onSelected. The bottom button submits the earliest-ending voucher, and a
 * success in onVideoVipReceived opens the result screen, passing bannerUrl taken from the nav
 * header in onNaviBarLoaded.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.kaopiz.kprogresshud.KProgressHUD
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.BoxWelfareCallback
import com.daltavio.appMarket.presenter.BoxFlowReceivePresenter
import com.daltavio.appMarket.ui.widget.BoxListDialog
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.entity.box.BoxWelfareResultEntity
import com.daltavio.base.entity.box.ReceiveBoxVideoVipResultEntity
import com.daltavio.base.event.ReceiveSuccessEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.SpannableTextBuilder
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

import kotlinx.android.synthetic.main.act_box_flow_receive.*

import org.greenrobot.eventbus.EventBus

import java.util.Comparator

/**
 * Registered under the route key boxFlowReceive, the same kind of key this class passes to
 * Router.build to open other screens.
 */
@Route(value = ["boxFlowReceive"])
class BoxFlowReceiveActivity : BaseActivity<BoxWelfareCallback, BoxFlowReceivePresenter>(), BoxWelfareCallback, BoxListDialog.OnBoxSelectListener {
    /**
     * Read from the extras in initViews and left null when absent; passed to loadBoxVideoVip and
     * to both the record screen and the result screen.
     */
    private var schemeNo: String? = null
    private var proName: String? = null

    /**
     * Index into boxList and ssidList at once, which bindBoxList fills in the same order. It
     * starts at 0 and keeps its old value when no box qualifies.
     */
    private var curSelectIndex: Int = 0
    /**
     * Set to true in bindBoxList once the box matching the session SSID is found with size greater
     * than 0.
     */
    private var curBindBoxCanReceive = false

    /**
     * Built on the first tap of ivExchangeRight, which checks isInitialized before creating it.
     */
    private lateinit var chooseAreaDialog: BoxListDialog

    /**
     * Created on the first showDialog call and reused after that.
     */
    private var progressHUD: KProgressHUD? = null

    private var boxList :ArrayList<BoxWelfareResultEntity.DatasBean> = ArrayList()
    private var ssidList :ArrayList<String> = ArrayList()

    /**
     * Taken from the nav item's lunbobanner in setNavData and sent to the result screen under
     * successBannerKey; it stays null if no nav item has been bound.
     */
    private var bannerUrl: String? = null
    /**
     * Vouchers of the selected box, sorted by DateEndComparator so that index 0 holds the one that
     * ends first.
     */
    private var mCVoucherList: ArrayList<BoxWelfareResultEntity.DatasBean.CVoucherListBean> = ArrayList()

    /**
     * Sorts vouchers by dateEnd in ascending compareTo order.
     */
    private object DateEndComparator : Comparator<BoxWelfareResultEntity.DatasBean.CVoucherListBean> {
        override fun compare(o1: BoxWelfareResultEntity.DatasBean.CVoucherListBean, o2: BoxWelfareResultEntity.DatasBean.CVoucherListBean): Int {
            return o1.dateEnd.compareTo(o2.dateEnd)
        }
    }

    /**
     * A missing extra leaves its field null, so tvName shows no name when proName is absent.
     */
    override fun initViews() {
        val data = intent.extras
        if (data != null && data.containsKey("schemeNo")) {
            schemeNo = data.getString("schemeNo")
        }
        if (data != null && data.containsKey("proName")) {
            proName = data.getString("proName")
        }
    }

    override fun initListeners() {
        toolbar_title_tv.text = "领腾讯极光盒子流量"
        toolbar_close_layout.visibility = View.VISIBLE
        toolbar_close_tv.text = "领取记录"
        tvName.text = proName
        // Opens the record screen with recordType HZLL and the current schemeNo.
        toolbar_close_layout.setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.v580ChakanheziliulianglingqujiliuClick)
            val data = Bundle()
            data.putString("recordType", recordType)
            data.putString("schemeNo", schemeNo)
            Router.build("welfareReceiveRecord")
                    .with(data).go(this)
        }

        // Sends both requests again, through the same path as the first load.
        btn_retry.setOnClickListener {
            loadData()
        }

        // Submits mCVoucherList[0], which is the earliest-ending voucher after sorting, with the
        // selected box's ssid and snCode. The HUD shown first is dismissed by onWelfareLoadFailed
        // or onVideoVipReceived. An empty list only shows a toast that the box's welfare is used
        // up.
        tvBottom.setOnClickListener {
            if (mCVoucherList.size > 0) {
                showDialog()
                mPresenter.receiveWelfare(mCVoucherList[0].cVoucherNo,boxList[curSelectIndex].ssid,boxList[curSelectIndex].snCode)
            } else {
                Toast.makeText(this, "该盒子福利已领完", Toast.LENGTH_SHORT).show()
            }
        }

        ivExchangeRight.setOnClickListener {
            //弹窗：选择路由
            if (!::chooseAreaDialog.isInitialized) {
                // The dialog is created once, pinned to the bottom of the screen and as wide as
                // the display, and this activity receives its selection through onSelected.
                chooseAreaDialog = BoxListDialog(this@BoxFlowReceiveActivity, R.style.my_dialog, ssidList)
                val areaWindow = chooseAreaDialog.window!!
                areaWindow.setGravity(Gravity.BOTTOM)
                areaWindow.setWindowAnimations(R.style.dialogstyle)
                val lp = areaWindow.attributes
                lp.width = resources.displayMetrics.widthPixels
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.alpha = 9f
                areaWindow.attributes = lp
                chooseAreaDialog.setSelectListener(this)
            }

            // Refreshes the list and the preselected SSID each time the dialog opens. Indexing
            // ssidList at curSelectIndex needs bindBoxList to have filled it first.
            chooseAreaDialog.setBoxList(ssidList)
            chooseAreaDialog.setSeleteBox(ssidList[curSelectIndex])
            chooseAreaDialog.showAndLoop()

        }

        // Tapping the SSID text opens the same picker.
        tvSSID.setOnClickListener {
            ivExchangeRight.performClick()
        }

        toolbar_back_layout.setOnClickListener { finish() }

    }

    /**
     * Failure path of the receive request: closes the HUD and shows a failure toast.
     */
    override fun onWelfareLoadFailed(e: Throwable) {
        dismissDialog()
        Toast.makeText(this,"领取失败",Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the loading state, then sends two independent presenter requests: the box list for
     * activityCode, and the video-VIP data for schemeNo.
     */
    override fun loadData() {
        showProgress()
        mPresenter.loadBoxWelfare(this, activityCode)
        mPresenter.loadBoxVideoVip(schemeNo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.act_box_flow_receive)
        super.onCreate(savedInstanceState)

        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page session that onResume starts under the same page name.
        MobclickAgent.onPageEnd("BoxFlowReceiveActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BoxFlowReceiveActivity")
        MobclickAgent.onResume(this)
    }

    override fun createPresenter(): BoxFlowReceivePresenter {
        return BoxFlowReceivePresenter()
    }

    /**
     * Loading state: shows the spinner container and hides the message container. Each view is
     * null-checked, so a layout without one of them is skipped.
     */
    fun showProgress() {
        val llProgressContainer = findViewById<AutoLinearLayout>(R.id.ll_progress_container)
        if (llProgressContainer != null) {
            llProgressContainer.visibility = View.VISIBLE
        }
        val flContentContainer = findViewById<AutoFrameLayout>(R.id.fl_content_container)
        if (flContentContainer != null) {
            flContentContainer.visibility = View.GONE
        }
    }

    /**
     * 显示网络异常
     */
    fun showNetworkError() {
        // Network-error state: the overlay stays visible with a warning icon, an explanation and a
        // visible retry button that calls loadData.
        val layoutProgess = findViewById<AutoRelativeLayout>(R.id.layout_progess)
        if (layoutProgess != null) {
            layoutProgess.visibility = View.VISIBLE
        }
        val llProgressContainer = findViewById<AutoLinearLayout>(R.id.ll_progress_container)
        if (llProgressContainer != null) {
            llProgressContainer.visibility = View.GONE
        }
        val flContentContainer = findViewById<AutoFrameLayout>(R.id.fl_content_container)
        if (flContentContainer != null) {
            flContentContainer.visibility = View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            val tvSupplementTips = findViewById<TextView>(R.id.tv_extra_tips)
            tvSupplementTips.visibility = View.VISIBLE
            tvSupplementTips.text = getString(R.string.app_network_exception_description)
            findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
        }
    }

    /**
     * Hides the whole overlay so the real content shows through.
     */
    fun showContent() {
        val layoutProgess = findViewById<AutoRelativeLayout>(R.id.layout_progess)
        if (layoutProgess != null) {
            layoutProgess.visibility = View.GONE
        }
    }

    /**
     * Empty state: "no records" text with both the extra tips and the retry button hidden.
     */
    fun showNomalError() {
        val layoutProgess = findViewById<AutoRelativeLayout>(R.id.layout_progess)
        if (layoutProgess != null) {
            layoutProgess.visibility = View.VISIBLE
        }
        val llProgressContainer = findViewById<AutoLinearLayout>(R.id.ll_progress_container)
        if (llProgressContainer != null) {
            llProgressContainer.visibility = View.GONE
        }
        val flContentContainer = findViewById<AutoFrameLayout>(R.id.fl_content_container)
        if (flContentContainer != null) {
            flContentContainer.visibility = View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.ic_order_empty)
            tv_empty.text = "暂无记录"
            findViewById<TextView>(R.id.tv_empty).setTextColor(Color.parseColor("#313131"))
            val tvSupplementTips = findViewById<TextView>(R.id.tv_extra_tips)
            tvSupplementTips.visibility = View.GONE
            findViewById<Button>(R.id.btn_retry).visibility = View.GONE
        }
    }

    /**
     * Content shows only when the response succeeded and holds at least one box. Otherwise the
     * empty state appears. bindBoxList must run before bindPageData, because bindPageData reads
     * boxList[curSelectIndex].
     */
    override fun onBoxWelfareLoaded(data: BoxWelfareResultEntity) {
        if (data.isSuccess && data.datas != null && !data.datas.isEmpty()) {
            showContent()

            bindBoxList(data)

            bindPageData()


        } else {
            showNomalError()
        }
    }

    /**
     * First pass: prefer the box whose ssid equals the session SSID and whose size is above 0.
     * Second pass, only if none matched: take the first box with size above 0. Example: A(size 0),
     * B(size 2, connected), C(size 1) gives index 1. With A connected instead, the first pass
     * finds nothing and the second pass picks B, index 1.
     */
    private fun bindBoxList(data: BoxWelfareResultEntity) {
        boxList.clear()
        boxList.addAll(data.datas)

        ssidList.clear()

        for (item in boxList) {
            // Every box adds its ssid, even when empty, so ssidList positions match boxList
            // positions.
            ssidList.add(item.ssid)
            //优先选中当前连接且可领取的盒子
            if (!TextUtils.isEmpty(item.ssid) && item.ssid == UserSession.getInstance().ssid) {
                if (item.size > 0) {
                    curSelectIndex = boxList.indexOf(item)
                    curBindBoxCanReceive = true
                }
            }
        }

        if (!curBindBoxCanReceive) {
            boxList.forEach {
                if (it.size > 0) {
                    curSelectIndex = boxList.indexOf(it)
                    // Non-local return out of bindBoxList; ssidList was already completed by the
                    // loop above.
                    return
                }
            }
        }
    }

    /**
     * Rebuilds the voucher list for the selected box and shows its count, e.g. "3次". When the list
     * is not empty, the rule text shows the earliest dateEnd followed by 前, meaning "before".
     */
    private fun bindPageData() {
        mCVoucherList.clear()
        mCVoucherList.addAll(boxList[curSelectIndex].cVoucherList)

        mCVoucherList.sortWith(DateEndComparator)

        tvSSID.text = boxList[curSelectIndex].ssid

        tvReceiveCount.text = "${mCVoucherList.size}次"
        ViewUtils.setMiddleBoldText(tvReceiveCount)

        if (mCVoucherList.size == 0) {
            // No vouchers means no expiry date to show, so the rule text is cleared.
            tvRule.text = ""
        } else {
            val bean = mCVoucherList[0]
            tvRule.text = "${DateUtils.formatChineseDate(bean.dateEnd)}前"
            ViewUtils.setMiddleBoldText(tvRule)
        }

    }

    /**
     * The network-error screen is shown and the stack trace is logged.
     */
    override fun onBoxWelfareError(e: Throwable) {
        showNetworkError()
        LogUtils.error(Log.getStackTraceString(e))

    }

    /**
     * Success needs success == true and resultFlag "1". It broadcasts ReceiveSuccessEvent, opens
     * receivePaymentResult with schemeNo, recordType and bannerUrl, and closes this screen. Any
     * other reply shows a failure toast.
     */
    override fun onVideoVipReceived(data: BaseDataResponse<ReceiveBoxVideoVipResultEntity>) {
        dismissDialog()
        if (data.success == true && data.datas != null
                && "1" == data.datas!!.resultFlag) {
            EventBus.getDefault().post(ReceiveSuccessEvent(true))
            val data = Bundle().apply {
                putString("schemeNo",schemeNo)
                putString("recordType", recordType)
                putString(successBannerKey,bannerUrl)
            }
            Router.build("receivePaymentResult").with(data).go(this)
            finish()

        } else {
            Toast.makeText(this,"领取失败",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onVideoVipError(e: Throwable) {
    }

    private fun showDialog() {
        if (progressHUD == null) {
            // Spinner that cannot be cancelled and does not dim the screen, so a tap cannot
            // dismiss it while a request is running.
            progressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在请求..")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0f)
        }

        progressHUD?.show()
    }

    private fun dismissDialog() {
        progressHUD?.dismiss()
    }

    /**
     * Maps the chosen SSID back to a box index. indexOf gives -1 when the SSID is not found or the
     * dialog is null, and that case is skipped by the range check. Duplicate SSIDs resolve to the
     * first match.
     */
    override fun onSelected(dialog: BoxListDialog?) {
        try {
            val indexOf = ssidList.indexOf(dialog?.selectedBox)
            if (indexOf in 0 until boxList.size) {
                curSelectIndex = indexOf
                bindPageData()
            }
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Binds only the first nav item whose css is HZLL, the same value as recordType.
     */
    override fun onNaviBarLoaded(data: NaviBarListEntity) {
        if (data.datas != null && data.datas.size > 0) {
            for (item in data.datas) {
                if (item.css == "HZLL") {
                    setNavData(item)
                    break
                }
            }
        }
    }

    /**
     * describe and nativeParam choose among four cases: both present gives a description with a
     * clickable 查看详情 link; only describe gives plain text; only nativeParam gives the link alone;
     * neither, or a null child, hides the header.
     */
    private fun setNavData(child: NavChildsEntity?) {
        try {
            if (child != null) {
                layoutHeader.visibility = View.VISIBLE
                bannerUrl = child.lunbobanner
                if (!TextUtils.isEmpty(child.describe) && !TextUtils.isEmpty(child.nativeParam)) {//是否同时有 描述 和跳转
                    SpannableTextBuilder().setClickableText(child.describe + " 查看详情 ", "查看详情", ContextCompat.getColor(this, R.color.welfare_receive_check_detail), true).applyTo(tvTitle).setClickListener(object : SpannableTextBuilder.SpanClickListener {
                        override fun onClick(text: String?, span: String?) {
                            NavExtendParameterUtil.navigateByEntity(this@BoxFlowReceiveActivity, child)
                        }
                    })
                } else if (!TextUtils.isEmpty(child.describe) && TextUtils.isEmpty(child.nativeParam)) {
                    tvTitle.text = child.describe
                } else if (TextUtils.isEmpty(child.describe) && !TextUtils.isEmpty(child.nativeParam)) {
                    SpannableTextBuilder().setClickableText(" 查看详情 ", "查看详情", ContextCompat.getColor(this, R.color.welfare_receive_check_detail), true).applyTo(tvTitle).setClickListener(object : SpannableTextBuilder.SpanClickListener {
                        override fun onClick(text: String?, span: String?) {
                            NavExtendParameterUtil.navigateByEntity(this@BoxFlowReceiveActivity, child)
                        }
                    })
                } else if (TextUtils.isEmpty(child.describe) && TextUtils.isEmpty(child.nativeParam)) {
                    layoutHeader.visibility = View.GONE
                }
            } else {
                layoutHeader.visibility = View.GONE
            }
        } catch (error: Throwable) {
            LogUtils.error(Log.getStackTraceString(error))
        }

    }

    companion object {
        /**
         * successBannerKey is the extras key the result screen reads the banner under. recordType
         * is sent to the record and result screens. activityCode is sent with the box-list
         * request.
         */
        const val successBannerKey: String = "successBanner"
        const val recordType: String = "HZLL"
        const val activityCode: String = "fzsAndroidlqqy"
    }

}
