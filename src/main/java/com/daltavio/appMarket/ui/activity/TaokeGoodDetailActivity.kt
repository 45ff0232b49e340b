/*
 * Shows a rebate goods item from one of four shopping platforms and turns it into a promotion link
 * for sharing or buying. initVariables reads the TaokeConvertEntity extra, and loadData maps it
 * through TaokeGoodsDisplay to texts, icon and picture, keeping the platform's raw goods object.
 * Both bottom buttons call requestLink, which chooses the presenter request by the goods object's
 * type. Each platform's success callback passes into onLink, which opens the share page or the
 * in-app browser, and each failure passes into onLinkFailed. Three global layout listeners write
 * bar heights back through the companion setters, and the public getters expose them.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.GoodsDetailShareCallback
import com.daltavio.appMarket.presenter.TaokeGoodDetailPresenter
import com.daltavio.appMarket.ui.adapter.TaokeGoodsDisplay
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.GetJdShareUrlResultBean
import com.daltavio.base.entity.base.GetTaobaoProxyAuthResultBean
import com.daltavio.base.entity.base.JdDetailResultBean
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.PddAuthUrlResultBean
import com.daltavio.base.entity.base.PddDetailResultBean
import com.daltavio.base.entity.base.PddListEntity
import com.daltavio.base.entity.base.PddShareUrlResultBean
import com.daltavio.base.entity.base.TaobaoGoodDetailResultBean
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeConvertEntity
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.entity.base.WphShareResultBean
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.ToastHelper

/**
 * 返利商品详情（淘宝、京东、拼多多、唯品会）：由 "taokeDetail"（TaokeConvertEntity）打开，显示商品图、名称、到手价、
 * 平台价和返利。“分享赚”先取推广链接再进入分享页，“领券购买”取推广链接后在内置浏览器打开。
 */
class TaokeGoodDetailActivity : BaseActivity<GoodsDetailShareCallback, TaokeGoodDetailPresenter>(), GoodsDetailShareCallback {

    /**
     * Static setters let the listener classes, which receive the activity as an argument, write
     * its private height fields.
     */
    companion object {
        /** 各栏高度，由布局监听在首次布局后写入 */
        @JvmStatic
        fun setTitleBarHeight(activity: TaokeGoodDetailActivity, height: Int) {
            activity.titleBarHeight = height
        }

        @JvmStatic
        fun setStatusBarHeight(activity: TaokeGoodDetailActivity, height: Int) {
            activity.statusBarHeight = height
        }

        @JvmStatic
        fun setConfirmLayoutHeight(activity: TaokeGoodDetailActivity, height: Int) {
            activity.confirmLayoutHeight = height
        }
    }

    /**
     * All three stay 0 until their listener runs, so the getters return 0 before the first layout.
     */
    private var titleBarHeight = 0
    private var statusBarHeight = 0
    private var confirmLayoutHeight = 0

    /** 详情网页片段按屏高减去上、中、下三栏得出最小高度；本页没有标签栏 */
    fun getTopBarHeight() = statusBarHeight + titleBarHeight

    fun getTabBarHeight() = 0

    fun getBottomBarHeight() = confirmLayoutHeight

    private var taokeDetail: TaokeConvertEntity? = null
    /**
     * Set in loadData to the platform's goods object, whose runtime type selects the link request.
     * It stays null when no extra arrived, and both buttons then do nothing after the login check.
     */
    private var goods: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_taoke_good_detail)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter() = TaokeGoodDetailPresenter()

    override fun initVariables() {
        taokeDetail = intent.getSerializableExtra("taokeDetail") as? TaokeConvertEntity
    }

    override fun initViews() {
        findViewById<View>(R.id.titleBar).viewTreeObserver.addOnGlobalLayoutListener(
            TitleBarHeightListener(findViewById(R.id.titleBar), this))
        findViewById<View>(R.id.statusBar).viewTreeObserver.addOnGlobalLayoutListener(
            StatusBarHeightListener(findViewById(R.id.statusBar), this))
        findViewById<View>(R.id.layoutConfirm).viewTreeObserver.addOnGlobalLayoutListener(
            ConfirmLayoutHeightListener(findViewById(R.id.layoutConfirm), this))
        findViewById<View>(R.id.ivGoodsDetailsBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnShare).setOnClickListener { requestLink(true) }
        findViewById<Button>(R.id.btnBuy).setOnClickListener { requestLink(false) }
    }

    override fun loadData() {
        // Without the extra nothing is filled in and goods stays null.
        val detail = taokeDetail ?: return
        val display = TaokeGoodsDisplay.of(TaokeRecommendProductBean(detail.platform, detail.data))
        goods = display.data
        findViewById<TextView>(R.id.tvGoodsName).text = display.title
        findViewById<TextView>(R.id.tvPrice).text = display.price
        val market = findViewById<TextView>(R.id.tvMarketPrice)
        market.text = display.marketPrice
        // Assigning flags replaces all of the paint's flags, so anti-aliasing is included again
        // alongside the strike-through.
        market.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        val commission = findViewById<TextView>(R.id.tvCommission)
        // Null or empty commission hides the line; otherwise "1.5" is shown as 预计返1.5元.
        if (display.commission.isNullOrEmpty()) {
            commission.visibility = View.GONE
        } else {
            commission.visibility = View.VISIBLE
            commission.text = "预计返${display.commission}元"
        }
        // An icon of 0 means none, and the layout's own image is left in place.
        if (display.platformIcon != 0) findViewById<ImageView>(R.id.ivPlatform).setImageResource(display.platformIcon)
        // The picture path goes through ApiUrls.toXFolderUrl before loading, and the gray
        // placeholder shows until the image arrives.
        Glide.with(this).load(ApiUrls.toXFolderUrl(display.pic))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .into(findViewById<ImageView>(R.id.ivGoodsPic))
    }

    /**
     * 取推广链接：share 为 true 时用于分享，否则用于购买。
     */
    private fun requestLink(share: Boolean) {
        // A signed-out user is sent to login and no request is made. Tapping again after logging
        // in sends it.
        if (!UserSession.getInstance().isLoggedIn) {
            Router.build("login").go(this)
            return
        }
        // Missing string fields are sent as empty strings, not null. Goods that are null or of any
        // other type send no request. The share value comes back as the boolean argument of the
        // matching callback below, where onLink uses it to choose the target page.
        when (val data = goods) {
            is TaobaoListEntity -> mPresenter.getOrderUrl(data.num_iid ?: "", data.item_url ?: "", share)
            is JdListEntity -> mPresenter.getJdShareUlr(data.materialUrl ?: "", data.couponUrl ?: "", share)
            is PddListEntity -> mPresenter.getPddShareUrl(listOf(data.goodsSign ?: ""), data.searchId ?: "", share)
            is WphListEntity -> mPresenter.getWphShareUrl(data.goodsId, share)
        }
    }

    private fun onLink(success: Boolean, shortUrl: String?, share: Boolean, tbkPwd: String? = null) {
        // An unsuccessful answer and an empty link get the same toast, and nothing opens.
        if (!success || shortUrl.isNullOrEmpty()) {
            ToastHelper.getInstance().showShortToast("获取推广链接失败")
            return
        }
        if (share) {
            // Only the Taobao callback passes tbkPwd; the other platforms send an empty string
            // here.
            startActivity(Intent(this, TaokeShareActivity::class.java)
                .putExtra("taokeDetail", taokeDetail)
                .putExtra("shortUrl", shortUrl)
                .putExtra("global_tbk_pwd", tbkPwd ?: ""))
        } else {
            // The browser title is the goods name already shown on screen.
            startActivity(Intent(this, X5BrowserActivity::class.java)
                .putExtra("title", findViewById<TextView>(R.id.tvGoodsName).text.toString())
                .putExtra("pushUrl", shortUrl))
        }
    }

    private fun onLinkFailed(e: ResponseException) {
        // Shows errorDes when it is present, otherwise a fixed message.
        ToastHelper.getInstance().showShortToast(e.errorDes ?: "获取推广链接失败")
    }

    override fun onTaobaoAuthLoaded(bean: GetTaobaoProxyAuthResultBean, needStart: Boolean) =
        onLink(bean.isSuccess, bean.shortUrl, needStart, bean.tbkPwd)

    override fun onJdShareUrlLoaded(bean: GetJdShareUrlResultBean, needStart: Boolean) = onLink(bean.isSuccess, bean.shortUrl, needStart)

    override fun onPddShareUrlLoaded(bean: PddShareUrlResultBean, flag: Boolean) = onLink(bean.isSuccess, bean.shortUrl, flag)

    override fun onWphShareLoaded(bean: WphShareResultBean, needStart: Boolean) = onLink(bean.isSuccess, bean.shortUrl, needStart)

    override fun onTaobaoAuthFailed(it: ResponseException) = onLinkFailed(it)

    override fun onJdShareFailed(it: ResponseException) = onLinkFailed(it)

    override fun onPddShareFailed(it: ResponseException) = onLinkFailed(it)

    override fun onWphShareFailed(it: ResponseException) = onLinkFailed(it)

    override fun onJdDetailLoaded(bean: JdDetailResultBean) {
    }

    override fun onJdDetailFailed(it: ResponseException) {
    }

    override fun onPddDetailLoaded(bean: PddDetailResultBean) {
    }

    override fun onPddDetailFailed(it: ResponseException) {
    }

    override fun onTaobaoDetailLoaded(bean: TaobaoGoodDetailResultBean) {
    }

    override fun onTaobaoDetailFailed(it: ResponseException) {
    }

    override fun onPddAuthLoaded(bean: PddAuthUrlResultBean) {
    }

    override fun onPddAuthUrlFailed(error: ResponseException) {
    }
}
