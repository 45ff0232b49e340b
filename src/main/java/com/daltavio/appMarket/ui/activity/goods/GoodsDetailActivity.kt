/*
 * Loads one self-run product by id and lets the user pick a sku and buy it. loadData shows the
 * loading overlay and asks GoodsDetailPresenter for the detail; the presenter answers through
 * onGoodsDetailLoaded or onGoodsDetailFailed. A good answer fills the name, picture and sku
 * buttons, preselects the cheapest sku, adds the web detail fragment once, then calls the
 * onGoodsShown hook for subclasses. selectSku keeps selectedSku, the highlighted button, both
 * prices and the buy button in step, and buy forwards the opening extras together with the sku to
 * SubmitOrderActivity.
 */
package com.daltavio.appMarket.ui.activity.goods

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.GoodsDetailCallback
import com.daltavio.appMarket.presenter.GoodsDetailPresenter
import com.daltavio.appMarket.ui.activity.SubmitOrderActivity
import com.daltavio.appMarket.ui.fragment.GoodsDetailsWebviewFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.global.UserSession
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import com.zhy.autolayout.AutoLinearLayout

/**
 * 自营商品详情：主图、名称、所选规格的价格，规格可切换；下方是图文详情，底部“立即购买”进入填写订单。
 * 由 "productId" 打开。
 */
@Route(value = ["GoodsDetailActivity"])
open class GoodsDetailActivity : BaseActivity<GoodsDetailCallback, GoodsDetailPresenter>(), GoodsDetailCallback {

    /** 各栏高度（用于滚动时切换标题栏），首次布局后才有值 */
    var titleBarHeight = 0
    var statusBarHeight = 0
    var confirmLayoutHeight = 0
    var tabLayoutHeight = 0

    /** 已加载的商品；加载失败时保留上一次的 */
    var goods: GoodsDetail? = null

    /**
     * Protected so that subclasses can read the id this screen was opened with.
     */
    protected var productId: String? = null
    private var selectedSku: Skus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_goods_detail)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter() = GoodsDetailPresenter()

    override fun initVariables() {
        // "productId" is preferred, with "actionArgs" as the fallback; if both are missing, null
        // is passed to the presenter.
        productId = intent.getStringExtra("productId") ?: intent.getStringExtra("actionArgs")
    }

    override fun initViews() {
        findViewById<View>(R.id.ivGoodsDetailsBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn_retry).setOnClickListener { loadData() }
        findViewById<Button>(R.id.btnBuy).setOnClickListener { buy() }
        // The height is read in a posted runnable because it is still 0 until the title bar has
        // been laid out.
        findViewById<View>(R.id.titleBar).post { titleBarHeight = findViewById<View>(R.id.titleBar).height }
    }

    override fun loadData() {
        showState(getString(R.string.app_loading), false)
        mPresenter.getGoodsDetail(productId)
    }

    private fun showState(tip: String?, canRetry: Boolean) {
        // A null tip hides the whole overlay; a non-null tip shows it with that text, and canRetry
        // decides whether the retry button appears.
        findViewById<View>(R.id.layout_progess).visibility = if (tip == null) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_empty).text = tip
        findViewById<View>(R.id.btn_retry).visibility = if (canRetry) View.VISIBLE else View.GONE
    }

    override fun onGoodsDetailLoaded(bean: GoodsDetailResult) {
        val detail = bean.datas
        // A failed or empty answer shows the server's message with a retry button. An empty
        // errorMessage falls back to app_data_nodata, for example "" gives the no-data text. goods
        // is left unchanged.
        if (!bean.isSuccess || detail == null) {
            showState(bean.errorMessage?.takeIf { it.isNotEmpty() } ?: getString(R.string.app_data_nodata), true)
            return
        }
        showState(null, false)
        goods = detail
        findViewById<TextView>(R.id.tvGoodsName).text = detail.productName
        Glide.with(this).load(ApiUrls.toXFolderUrl(detail.productPic))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(findViewById<ImageView>(R.id.ivGoodsPic))
        // Null skus count as none: no buttons are shown, selectSku(null) clears the price and the
        // buy button is disabled.
        showSkus(detail.skus ?: listOf())
        // The detail fragment is added only on the first successful load, so a reload after retry
        // keeps the first fragment and its content. The state-loss commit lets this run even when
        // the answer arrives after the state has been saved.
        if (supportFragmentManager.findFragmentById(R.id.fragmentDetail) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentDetail, GoodsDetailsWebviewFragment.newInstance(detail.productDetail, "details", productId))
                .commitAllowingStateLoss()
        }
        onGoodsShown(detail)
    }

    /**
     * 商品显示后子类可补充（如返利和券）。
     */
    protected open fun onGoodsShown(detail: GoodsDetail) {
    }

    private fun showSkus(skus: List<Skus>) {
        val group = findViewById<ViewGroup>(R.id.llytSkus)
        // Old buttons are cleared first so that a reload does not list the skus twice.
        group.removeAllViews()
        skus.forEach { sku ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_goods_sku, group, false) as TextView
            item.text = sku.skuName
            item.setOnClickListener { selectSku(sku) }
            group.addView(item)
        }
        // The cheapest sku is preselected, and a null price ranks as the highest. Prices 30, null
        // and 25 pick the 25 one; when every price is null the first sku wins; an empty list gives
        // null.
        selectSku(skus.minByOrNull { it.sellingPrice ?: Double.MAX_VALUE })
    }

    private fun selectSku(sku: Skus?) {
        selectedSku = sku
        val group = findViewById<ViewGroup>(R.id.llytSkus)
        // Buttons are matched by name text, so two skus with the same name are highlighted
        // together.
        for (i in 0 until group.childCount) {
            (group.getChildAt(i) as TextView).isSelected = (group.getChildAt(i) as TextView).text == sku?.skuName
        }
        findViewById<TextView>(R.id.tvPrice).text = sku?.sellingPrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) } ?: ""
        val market = findViewById<TextView>(R.id.tvMarketPrice)
        // The struck-through market price is hidden when there is no sku or when it equals the
        // selling price, which includes both prices being null.
        if (sku == null || sku.marketPrice == sku.sellingPrice) {
            market.visibility = View.GONE
        } else {
            market.visibility = View.VISIBLE
            market.text = "¥" + StringUtils.formatDoubleTrimmed(sku.marketPrice)
            // Assigning the flags replaces any other paint flags with anti-aliasing plus
            // strike-through.
            market.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }
        findViewById<Button>(R.id.btnBuy).isEnabled = sku != null
    }

    private fun buy() {
        // Nothing happens without a selected sku, which matches the disabled button. The login
        // check comes second.
        val sku = selectedSku ?: return
        if (!UserSession.getInstance().isLoggedIn) {
            Router.build("login").go(this)
            return
        }
        // What the detail was opened with goes on to the order (e.g. a commission exchange's
        // commissionPayType and commissionBalance, from the navigation item's parameters).
        val bundle = intent.extras ?: Bundle()
        // Keys written here replace same-named keys from the opening extras, so for example an
        // incoming "productName" is overwritten. Here the sku goes as a JSON string.
        bundle.putString("sku", JsonUtils.toJson(sku))
        bundle.putString("productName", goods?.productName)
        // The quantity is fixed at 1 here; this screen has no quantity picker.
        bundle.putInt("amount", 1)
        bundle.putString("selectSkuNames", sku.skuName)
        bundle.putString("payMethod", JsonUtils.toJson(goods?.payMethodList))
        bundle.putString("isShowInvoice", goods?.isInvoice)
        launchActivity(SubmitOrderActivity::class.java, bundle)
    }

    override fun onGoodsDetailFailed(e: Throwable) {
        // Any transport failure shows the network-error text with retry; goods keeps its earlier
        // value.
        showState(getString(R.string.app_network_exception), true)
    }
}
