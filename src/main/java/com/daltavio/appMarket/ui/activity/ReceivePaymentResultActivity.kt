/*
 * Shows a result screen with a fixed title and, optionally, a banner of ads. initVariables copies
 * three optional string extras into fields. The confirm button forwards two of them to the
 * welfareReceiveRecord route. loadData uses the third to ask the presenter for banner content, and
 * the reply arrives in getADSuccess or getADError. loadData reads a field that only initVariables
 * sets, so it must run after it.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IReceivePaymentResultView
import com.daltavio.appMarket.presenter.ReceivePaymentResultPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.BannerEntity
import com.daltavio.base.ui.widget.CommonBanner
import com.daltavio.base.utils.BannerManager
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("receivePaymentResult")
class ReceivePaymentResultActivity : BaseActivity<IReceivePaymentResultView, ReceivePaymentResultPresenter>(),
    IReceivePaymentResultView {
    /**
     * Ad position key taken from the successBanner extra; null when the extra is absent.
     */
    private var adPos: String? = null
    private var schemeNo: String? = null
    private var recordType: String? = null
    override fun initVariables() {

        val intent = intent
        val bundle = intent.extras


        // Each key is read only when present, so a missing extra leaves its field null.
        if (bundle != null && bundle.containsKey("schemeNo")) {
            schemeNo = bundle.getString("schemeNo")
        }

        if (bundle != null && bundle.containsKey("recordType")) {
            recordType = bundle.getString("recordType")
        }

        if (bundle != null && bundle.containsKey("successBanner")) {
            adPos = bundle.getString("successBanner")
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "领取结果"

        // 绑定监听
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }

        // Passes schemeNo and recordType on unchanged, even when null, and does not finish this
        // screen.
        findViewById<Button>(R.id.btuConfirm).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("schemeNo", schemeNo)
            bundle.putString("recordType", recordType)
            Router.build("welfareReceiveRecord").with(bundle).go(this)
        }
    }

    override fun loadData() {
        // TextUtils.isEmpty is true for null too, so the !! below is reached only with a non-empty
        // value.
        if (!TextUtils.isEmpty(adPos)) {
            mPresenter.requestBanner(adPos!!, "1048", "360")
        }
    }

    /**
     * Same order as PopularizeListActivity: layout first, then the base onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_receive_payment_result)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ReceivePaymentResultActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ReceivePaymentResultActivity")
        MobclickAgent.onResume(this)
    }

    /**
     * Passes this activity as the view the presenter reports banner results to.
     */
    override fun createPresenter(): ReceivePaymentResultPresenter {
        return ReceivePaymentResultPresenter(this)
    }

    override fun getADSuccess(entity: BannerEntity) {
        // Nothing is shown unless the response is flagged successful and carries at least one
        // item.
        if (!entity.isSuccess) return
        val zoneDto = entity.valueObject
        if (zoneDto != null && zoneDto.items != null && zoneDto.items.size != 0) {
            val bannerItems = entity.valueObject.items
            // The item count picks the banner mode. For example, 1 item shows the banner without
            // an indicator or looping, while 3 items show it with both.
            if (bannerItems.size == 1) {
                // 只有一个广告位 不显示指示器，不轮播
                findViewById<CommonBanner>(R.id.banner).visibility = View.VISIBLE
                findViewById<CommonBanner>(R.id.banner).setIndicatorShow(false)
                findViewById<CommonBanner>(R.id.banner).setLoopEnabled(false)
            } else if (bannerItems.size > 1) {
                // 不止一个广告位 显示指示器，开启轮播
                findViewById<CommonBanner>(R.id.banner).visibility = View.VISIBLE
                findViewById<CommonBanner>(R.id.banner).setIndicatorShow(true)
                findViewById<CommonBanner>(R.id.banner).setLoopEnabled(true)
            } else {
                findViewById<CommonBanner>(R.id.banner).visibility = View.GONE
                findViewById<CommonBanner>(R.id.banner).setLoopEnabled(false)
                findViewById<CommonBanner>(R.id.banner).setIndicatorShow(false)
            }
            // BannerManager converts the items, and scrolling starts after the mode flags above
            // are set.
            findViewById<CommonBanner>(R.id.banner)
                .setSource(BannerManager.toBannerItems(bannerItems))
                .startScroll()
        }
    }

    override fun getADError(throwable: Throwable) {

    }
}
