/*
 * Lets the user claim a video membership reward tied to one of their boxes. loadData asks the
 * presenter for a navigation-bar list and for box welfare data, and both replies come back through
 * onDataLoaded, told apart by a numeric type. The welfare reply fills dataList and ssidList and
 * calls refreshUI, which sorts the box's vouchers, picks the matching reward config into showItem
 * and builds one tab per product; selecting a tab sets detailId. The claim button checks the
 * account and sends the earliest voucher, detailId and the box identifiers to the presenter. A
 * successful reply posts a ReceiveSuccessEvent, opens a result page and closes this screen, while
 * BoxListDialog reports a newly chosen box through onSelected, which reruns refreshUI.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.kaopiz.kprogresshud.KProgressHUD
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.ReceiveBoxVideoVipPresenter
import com.daltavio.appMarket.ui.widget.BoxListDialog
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.entity.box.BoxWelfareResultEntity
import com.daltavio.base.entity.box.ReceiveBoxVideoVipResultEntity
import com.daltavio.base.event.ReceiveSuccessEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.RegexUtil
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.span.setBoldRange
import com.daltavio.base.utils.span.setNormalRange
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.activity_recive_box_video_vip.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Registered with the router under this name, the same way this screen opens other pages by name
 * with a Bundle.
 */
@Route("receiveBoxVideoVip")
class ReceiveBoxVideoVipActivity : BaseActivity<IHttpCallBack, ReceiveBoxVideoVipPresenter>(),
        IHttpCallBack,
        BoxListDialog.OnBoxSelectListener {

    /**
     * Index into dataList of the box on screen; only refreshUI changes it, and only for an
     * in-range position, yet the claim handler still bounds-checks it.
     */
    private var selectedPosition: Int = 0
    /**
     * Reward config refreshUI chose for the current box; getCustomView and selectTab read product
     * names and ids from its first combiList entry, and it is null when no config matched.
     */
    private var showItem: BoxWelfareResultEntity.DatasBean.RewardConfigListBean? = null
    /**
     * Product id sent with the claim; reset to empty on every refresh and every tab selection,
     * then set only if a product exists at the selected tab's position.
     */
    private var detailId: String? = null
    /**
     * Built on the first box-chooser click and reused afterwards, with its list and selection
     * pushed in again before each show.
     */
    private var chooseAreaDialog: BoxListDialog? = null
    /**
     * Scheme number passed to getBoxWelfare and forwarded to the record and result pages.
     */
    private var schemeNo: String? = null
    /**
     * Shown while a claim request runs and dismissed on both the success and the error path for
     * type 10003.
     */
    private var progressHUD: KProgressHUD? = null


    private fun showProgress() {

        // Built only once; setCancellable(false) stops the user from dismissing it while the claim
        // is pending.
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(this@ReceiveBoxVideoVipActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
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
     * Banner from the matching nav-bar item, handed to the result page after a successful claim;
     * stays null if the nav-bar reply had no match or has not arrived yet.
     */
    private var successBanner: String? = null

    companion object {
        const val TAG: String = "ReceiveBoxVideoVipActivity"
        /**
         * Used both to find the nav-bar tip item and as the record type sent to the record and
         * result pages.
         */
        const val RECORD_TYPE: String = "YSHY"
    }


    override fun initViews() {

        val intent = intent

        val bundle = intent.extras
        // A plain schemeNo extra is read first and a non-empty schemeNo inside the actionArgsMap
        // JSON overrides it, so extras schemeNo A plus actionArgsMap {"schemeNo":"B"} give B,
        // while an empty JSON value keeps A.
        if (null != bundle && bundle.containsKey("schemeNo")) {
            schemeNo = intent.getStringExtra("schemeNo")
        }
        if (null != bundle && bundle.containsKey("actionArgsMap")) {
            val actionArgsMap = bundle.getString("actionArgsMap")
            if (null != actionArgsMap && actionArgsMap.isNotEmpty()) {
                val json: JSONObject = JSONObject(actionArgsMap)
                if (json.has("schemeNo") && !TextUtils.isEmpty(json.getString("schemeNo"))) {
                    schemeNo = json.getString("schemeNo")
                }
            }
        }

        // The toolbar's right-hand slot is repurposed as a link to the receive-record page,
        // filtered by RECORD_TYPE and the schemeNo.
        toolbar_close_layout.visibility = View.VISIBLE
        toolbar_close_layout.setOnClickListener {
            MobclickAgent.onEvent(this, StatEventKeys.v580ChakanyingshihuiyuanlingqujiliuClick)
            val bundle = Bundle().apply {
                putString("recordType", RECORD_TYPE)
                putString("schemeNo", schemeNo)
            }
            Router.build("welfareReceiveRecord").with(bundle).go(this@ReceiveBoxVideoVipActivity)
        }
        toolbar_close_tv.text = getString(R.string.receiveRecord)
        // Text size is scaled from a 36-unit design width by AutoUtils, so it follows the layout's
        // auto-sizing.
        toolbar_close_tv.textSize = AutoUtils.getPercentWidthSize(36).toFloat()
        toolbar_close_tv.setTextColor(ContextCompat.getColor(this, R.color.common_gray))

    }


    override fun initListeners() {

        toolbar_title_tv.text = getString(R.string.receiveBoxVideoVipTitle)

        toolbar_back_layout.setOnClickListener { finish() }

        //点击领取
        btnOK.setOnClickListener {
            // Checks run in order and the first that fails only shows a toast: empty account, an
            // account that is neither a phone nor a QQ number, then a selected box without
            // vouchers; only when all pass is the HUD shown and the request sent.
            val s = edAccount.text.toString()
            when {
                s.isEmpty() -> ToastHelper.getInstance().showShortToast("请输入充值账号")
                !RegexUtil.isPhoneNumber(s) && !RegexUtil.isQqNumber(s) ->
                    ToastHelper.getInstance().showShortToast("请输入正确的充值账号")

                dataList.size <= selectedPosition
                        || dataList[selectedPosition].cVoucherList == null
                        || dataList[selectedPosition].cVoucherList.isEmpty() ->
                    ToastHelper.getInstance().showShortToast("数据异常，请稍后再来")

                else -> showProgress().let {
                    // Sends the first voucher, which after refreshUI's sort is the one ending
                    // earliest; detailId can still be empty if no tab product was picked. The
                    // reply arrives as type 10003.
                    mPresenter.receiveRewardBoxWelfare(dataList[selectedPosition].cVoucherList?.get(0)?.cVoucherNo,
                            detailId, dataList[selectedPosition].ssid, dataList[selectedPosition].snCode, s)

                }
            }


        }

        //选择盒子
        layoutChooseBox.setOnClickListener {
            // The chooser opens only when there is more than one box, the same condition under
            // which refreshUI shows arrowRight.
            if (dataList.size > 1 && dataList.size > selectedPosition) {
                //显示盒子列表
                if (chooseAreaDialog == null) {

                    // Bottom-aligned, full screen width and wrap-content height; this activity is
                    // set as its listener so a choice comes back through onSelected.
                    chooseAreaDialog = BoxListDialog(this@ReceiveBoxVideoVipActivity,
                            R.style.my_dialog, ssidList).also {

                        val window = it.window
                        window!!.setGravity(Gravity.BOTTOM)  //底部显示
                        window.setWindowAnimations(R.style.dialogstyle)  //添加动画
                        val wl = window.attributes
                        val d = resources.displayMetrics  // 获取屏幕解析度
                        wl.width = d.widthPixels     //屏幕宽度
                        wl.height = WindowManager.LayoutParams.WRAP_CONTENT  //设置高度
                        wl.alpha = 9f                 //设置透明度
                        window.attributes = wl

                        it.setSelectListener(this@ReceiveBoxVideoVipActivity)
                    }
                }
                // Before each show the dialog receives the current box's ssid and ssidList again,
                // so it reflects the latest selection and list.
                chooseAreaDialog?.setSeleteBox(dataList[selectedPosition].ssid)

                chooseAreaDialog?.setBoxList(ssidList)
                chooseAreaDialog?.showAndLoop()
            }


        }

    }

    override fun loadData() {
        // Both requests are fired without waiting on each other; their replies can arrive in
        // either order and onDataLoaded tells them apart by type.
        showLoadingState()

        mPresenter.getNavBarList(this, "fzsAndroidlqqy")

        mPresenter.getBoxWelfare(schemeNo)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The layout is inflated before super.onCreate runs, so its views already exist while the
        // base class sets up.
        setContentView(R.layout.activity_recive_box_video_vip)
        super.onCreate(savedInstanceState)


    }

    override fun onPause() {
        super.onPause()
        // Analytics session tracking is paired between onPause and onResume.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

    }


    /**
     * Boxes with at least one claim left, in server order; each index lines up with the same index
     * in ssidList.
     */
    private var dataList: MutableList<BoxWelfareResultEntity.DatasBean> = ArrayList()
    /**
     * Box ssids in dataList order, shown by the chooser dialog and mapped back to a dataList index
     * in onSelected.
     */
    private val ssidList = ArrayList<String>()
    /**
     * Builds the tab view for product i of showItem's first combination; when showItem is null or
     * has fewer than i+1 products the view keeps its empty name and icon.
     */
    private fun getCustomView(i: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.receive_box_video_item, tabLayout, false)
        AutoUtils.autoSize(view)
        val ivIcon: AutoImage = view.findViewById(R.id.ivIcon)
        val tvVideoName: TextView = view.findViewById(R.id.tvVideoName)

        showItem?.let {
            if (!it.combiList.isNullOrEmpty()) {
                //当前渠道是否有商品
                if (null != it.combiList[0] && !it.combiList[0].rdetailList.isNullOrEmpty()
                        && it.combiList[0].rdetailList.size > i) {
                    //商品名称
                    tvVideoName.text = it.combiList[0].rdetailList[i].rdetailRemark

                    val detailUrl = it.combiList[0].rdetailList[i].detailUrl
                    // Nothing is loaded for a null url; a failed load falls back to the default
                    // goods image.
                    detailUrl?.let { url ->
                        Glide.with(this).load(url)
                                .placeholder(R.mipmap.ic_goods_default)
                                .error(R.mipmap.ic_goods_default)
                                .into(ivIcon)
                    }

                }
            }
        }

        return view
    }


    /**
     * Rebuilds the screen for one box; an out-of-range position only clears showItem and leaves
     * the old views in place.
     */
    private fun refreshUI(position: Int) {
        showItem = null
        if (position < dataList.size) {
            selectedPosition = position
            tvSSID.text = dataList[position].ssid
            // Old listeners are cleared so only the one added below stays attached; without this
            // every refresh would add another.
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()
            tvChooseProduct.text = ""
            detailId = ""

            //对cVoucherList根据时间递增排序
            if (dataList[position].cVoucherList != null && dataList[position].cVoucherList.size > 1) {
                // Ascending by dateEnd, so index 0 is the voucher that ends first; the rule text,
                // the reward config match and the claim all read index 0.
                dataList[position].cVoucherList.sortBy { it.dateEnd }
            }
            //规则
            val s = "${DateUtils.formatChineseDate(dataList[position].cVoucherList?.firstOrNull()?.dateEnd)}前"
            tvRule.setBoldRange(s)

            if (dataList[position].rewardConfigList.isNullOrEmpty()) {
                //无可领取商品
            } else {
                // Picks the first reward config whose taskDesc equals that of the earliest
                // voucher. If none matches, showItem stays null and the tab strip stays empty.
                for (i in 0 until dataList[position].rewardConfigList.size) {
                    // Compares against the earliest voucher's taskDesc; with no vouchers that side
                    // is null, so only a config whose taskDesc is also null matches.
                    if (dataList[position].rewardConfigList[i].taskDesc == dataList[position].cVoucherList?.firstOrNull()?.taskDesc) {
                        showItem = dataList[position].rewardConfigList[i]
                        break
                    }
                }


            }

            //可领取次数
            val countText = "${dataList[position].size}次"
            tvCount.setBoldRange(countText)


            // The arrow appears only when there is another box to switch to.
            if (dataList.size > 1) {
                arrowRight.visibility = View.VISIBLE
            } else {
                arrowRight.visibility = View.GONE
            }

            showItem?.let { rewardConfigListBean ->
                if (rewardConfigListBean.combiList.isNullOrEmpty()) {
                    //当前渠道无产品可以选
                } else {
                    if (null != rewardConfigListBean.combiList[0]
                            && !rewardConfigListBean.combiList[0].rdetailList.isNullOrEmpty()) {
                        tabLayout.removeAllTabs()
                        // One tab per product in combiList[0].rdetailList, each with the view
                        // getCustomView builds for its index.
                        for (i in 0 until rewardConfigListBean.combiList[0].rdetailList.size) {
                            val newTab = tabLayout.newTab()
                            newTab.let { view ->
                                val customView = getCustomView(i)
                                view?.customView = customView
                                tabLayout.addTab(view)
                            }
                        }
                        // Reselection runs selectTab as well, so reselecting a tab refills the
                        // product name and detailId.
                        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                selectTab(tab)
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                unSelectTab(tab)

                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {

                                selectTab(tab)

                            }


                        })
                        // The first tab added to an empty TabLayout is already selected before the
                        // listener exists, so this call reaches onTabReselected, which then fills
                        // tvChooseProduct and detailId for product 0.
                        if (tabLayout.tabCount > 0) {
                            tabLayout.getTabAt(0)?.select()
                        }

                    }
                }
            }
        }


    }

    /**
     * Presenter whose requests report back to this activity through onDataLoaded and onLoadError.
     */
    override fun createPresenter(): ReceiveBoxVideoVipPresenter {

        return ReceiveBoxVideoVipPresenter()
    }

    /**
     * Bolds the name, shows the indicator, then copies the name and id of the product at the tab's
     * position; if none exists there, detailId stays empty.
     */
    private fun selectTab(tab: TabLayout.Tab?) {
        detailId = ""
        tab?.run {
            val v = customView
            //文字加粗
            val tvVideoName = v?.findViewById<TextView>(R.id.tvVideoName)
            tvVideoName?.let {
                it.setBoldRange(it.text.toString())
            }

            val indicator = v?.findViewById<View>(R.id.indicator)
            indicator?.let {
                it.visibility = View.VISIBLE
            }


            showItem?.let { rewardConfigListBean ->
                if (rewardConfigListBean.combiList.isNullOrEmpty()) {
                    //当前渠道无产品可以选
                } else {
                    if (null != rewardConfigListBean.combiList[0]
                            && !rewardConfigListBean.combiList[0].rdetailList.isNullOrEmpty()
                            && rewardConfigListBean.combiList[0].rdetailList.size > position) {

                        tvChooseProduct.text = rewardConfigListBean.combiList[0].rdetailList[position]?.rdetailName
                        detailId = rewardConfigListBean.combiList[0].rdetailList[position]?.rdetailId
                    }
                }
            }


        }

    }

    /**
     * Only undoes the bold text and indicator; detailId is left for the next selectTab to reset.
     */
    private fun unSelectTab(tab: TabLayout.Tab?) {
        tab?.run {
            val v = customView
            //文字取消加粗
            val tvVideoName = v?.findViewById<TextView>(R.id.tvVideoName)
            tvVideoName?.let {
                it.setNormalRange(it.text.toString())
            }
            val indicator = v?.findViewById<View>(R.id.indicator)
            indicator?.let {
                it.visibility = View.GONE
            }
        }

    }

    /**
     * The lookup first checks the view exists in the layout before touching it through the
     * synthetic reference.
     */
    fun hideProgress() {
        if (findViewById<View>(R.id.layout_progess) != null) {
            layout_progess.visibility = View.GONE
        }
    }

    /**
     * Type 10002 is the box welfare reply, 1000 the nav-bar list and 10003 the claim reply; every
     * result is logged as JSON first.
     */
    override fun onDataLoaded(result: Any?, type: Int) {
        LogUtils.e(TAG, Gson().toJson(result))
        if (type == 10002) {
            if (null != result) {
                result as BoxWelfareResultEntity
                if (result.datas == null || result.datas.size <= 0) {
                    showNormalError()
                    return
                }

                dataList.clear()
                // Boxes with no claims left are dropped, so sizes [2, 0, 1] keep the first and
                // third box, and their ssids go into ssidList in that order.
                dataList.addAll(result.datas.filter { it.size > 0 })

                ssidList.addAll(dataList.map { it.ssid })

                if (dataList.isNotEmpty()) {
                    hideProgress()
                    // Shows the box at selectedPosition, which starts at 0, so the first load
                    // shows the first kept box.
                    refreshUI(selectedPosition)
                } else {
                    showNormalError()
                }


            } else {
                showNormalError()
            }
        } else if (type == 1000) {
            if (null != result) {
                result as NaviBarListEntity
                result.datas?.let {
                    var found = false
                    // Only an item whose css equals RECORD_TYPE and has a describe fills the tip
                    // bar; a later non-matching item no longer hides it once a match was seen.
                    it.forEach {
                        // Only an item whose css equals RECORD_TYPE and has a describe fills the
                        // tip bar. Any other item hides layoutTop unless a matching item came first.
                        if (it.css == RECORD_TYPE && !it.describe.isNullOrEmpty()) {
                            found = true
                            layoutTop.visibility = View.VISIBLE
                            var describe = it.describe
                            // With a nativeParam, six characters are appended: a space, four link
                            // characters and a space.
                            if (!it.nativeParam.isNullOrEmpty()) {
                                describe += (" 查看详情 ")
                            }
                            var span = SpannableString(describe)
                            if (!it.nativeParam.isNullOrEmpty()) {
                                val clickableSpan = object : ClickableSpan() {
                                    override fun onClick(view: View) {

                                        NavExtendParameterUtil.navigateByEntity(this@ReceiveBoxVideoVipActivity, it)

                                    }

                                }
                                // Counted back from the end, so describe "abc" becomes 9
                                // characters and the click and colour spans cover indices 4 to 7,
                                // the four characters between the two spaces.
                                span.setSpan(clickableSpan, describe.length - 5, describe.length - 1, 33)
                                span.setSpan(ForegroundColorSpan(Color.parseColor("#f0af00")),
                                        describe.length - 5, describe.length - 1, 33)
                                // LinkMovementMethod lets the ClickableSpan receive taps, and a
                                // zero highlight colour removes the press highlight.
                                tvTips.movementMethod = LinkMovementMethod.getInstance()
                                tvTips.highlightColor = 0
                            }

                            tvTips.setText(span)

                            successBanner = it.lunbobanner
                        } else if (!found) {
                            layoutTop.visibility = View.GONE

                        }

                    }

                }
            }
        } else if (type == 10003) {
            if (null != result) {
                result as BaseDataResponse<*>
                val entity = result.datas as? ReceiveBoxVideoVipResultEntity
                // Success needs both the response flag and resultFlag "1"; any other reply,
                // including a datas of another type, only shows the failure toast.
                if (result.success == true && entity?.resultFlag == "1") {
                    LogUtils.e(TAG, "result :${entity?.rVoucherNo},${entity?.resultFlag}")
                    // Subscribers are told about the claim before the result page opens and this
                    // screen finishes.
                    EventBus.getDefault().post(ReceiveSuccessEvent(true))


                    val bundle = Bundle().apply {
                        putString("schemeNo", schemeNo)
                        putString("recordType", RECORD_TYPE)
                        putString("successBanner", successBanner)
                    }
                    Router.build("receivePaymentResult").with(bundle).go(this@ReceiveBoxVideoVipActivity)
                    finish()
                } else {
                    ToastHelper.getInstance().showShortToast("领取失败")

                }
            }
            // Runs for every claim reply, including a null one, so the HUD never stays up after a
            // response.
            dismissDialog()
        }
    }

    /**
     * Shows the spinner, hides the content container and wires the retry button to loadData; each
     * view is looked up first so absent ones are skipped.
     */
    fun showLoadingState() {
        //显示加载动画
        if (findViewById<View>(R.id.ll_progress_container) != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        //隐藏内容容器
        if (findViewById<View>(R.id.fl_content_container) != null) {
            fl_content_container.visibility = View.GONE
        }
        val btn_retry = findViewById<View>(R.id.btn_retry) as Button?
        if (btn_retry != null) {
            btn_retry.setOnClickListener { loadData() }
        }
    }

    /**
     * Used when the box data request fails: shows the overlay, hides the spinner and fills the
     * error page with the network warning icon and texts before revealing retry.
     */
    fun showNetworkError() {
        if (findViewById<View>(R.id.layout_progess) != null) {
            layout_progess.setVisibility(View.VISIBLE)
        }
        //隐藏小圆圈动画
        if (findViewById<View>(R.id.ll_progress_container) != null) {
            ll_progress_container.visibility = View.GONE
        }
        //显示错误页面
        if (findViewById<View>(R.id.fl_content_container) != null) {
            fl_content_container.visibility = View.VISIBLE
            val iv_progress_warning = findViewById<View>(R.id.iv_progress_warning) as AutoImage
            iv_progress_warning.setImageResource(com.daltavio.base.R.mipmap.common_network_warning_icon)
            val tv_empty = findViewById<View>(R.id.tv_empty) as TextView
            tv_empty.text = getString(com.daltavio.base.R.string.app_network_exception)
            val tv_extra_tips = findViewById<View>(R.id.tv_extra_tips) as TextView
            tv_extra_tips.text = getString(com.daltavio.base.R.string.app_network_exception_description)
            val btn_retry = findViewById<View>(R.id.btn_retry) as Button
            if (btn_retry != null) {
                btn_retry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same error page as showNetworkError but with the no-data icon and texts, and it does not
     * make the retry button visible.
     */
    private fun showNormalError() {
        if (findViewById<View>(R.id.layout_progess) != null) {
            layout_progess.setVisibility(View.VISIBLE)
        }
        //隐藏小圆圈动画
        if (findViewById<View>(R.id.ll_progress_container) != null) {
            ll_progress_container.visibility = View.GONE
        }
        //显示错误页面
        if (findViewById<View>(R.id.fl_content_container) != null) {
            fl_content_container.visibility = View.VISIBLE
            val iv_progress_warning = findViewById<View>(R.id.iv_progress_warning) as AutoImage
            iv_progress_warning.setImageResource(com.daltavio.base.R.mipmap.common_nodata_warning_icon)
            val tv_empty = findViewById<View>(R.id.tv_empty) as TextView
            tv_empty.text = getString(com.daltavio.base.R.string.app_data_exception)
            val tv_extra_tips = findViewById<View>(R.id.tv_extra_tips) as TextView
            tv_extra_tips.text = getString(com.daltavio.base.R.string.app_data_exception_description)
        }
    }

    /**
     * A failed nav-bar request (type 1000) is only logged; a failed box data request shows the
     * network error page and a failed claim shows a toast and hides the HUD.
     */
    override fun onLoadError(e: Throwable?, type: Int) {

        LogUtils.e(TAG, "e:${e?.message}")
        if (type == 10002) {
            showNetworkError()
        } else if (type == 10003) {
            ToastHelper.getInstance().showShortToast("领取失败")
            dismissDialog()
        }
    }

    /**
     * Maps the dialog's chosen ssid back to a dataList index; a null or unknown ssid is ignored,
     * and if two boxes share an ssid indexOf picks the first.
     */
    override fun onSelected(dialog: BoxListDialog?) {
        val indexOf = ssidList.indexOf(dialog?.selectedBox)
        if (indexOf >= 0) {
            refreshUI(indexOf)
        }

    }


}
