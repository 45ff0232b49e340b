/*
 * Shows one travel product's detail page: it reads the product and category ids from the launching
 * intent, asks the presenter for the goods detail and fills the banner, name, address, tags,
 * price, validity dates and a details web fragment from the result. Measured heights of the title
 * bar and the three content sections, gathered by layout listeners, drive the scroll handler,
 * which fades the title bar in, swaps icon sets and moves the tab highlight. Tab clicks scroll to
 * the same offsets. The chosen SKU in selectSku and the loaded goodsDetail are shared state: the
 * price area, the SKU dialog and the share dialog all read them, so the buttons that use them do
 * nothing or show a toast until a load succeeds. Share text combines values built in
 * makeShareContent with per-product attributes, and a successful share reports an event.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.daltavio.appMarket.Iview.ITravelDetailView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.ScrollCallback
import com.daltavio.appMarket.presenter.TravelDetailPresenter
import com.daltavio.appMarket.ui.fragment.TravelDetailsWebviewFragment
import com.daltavio.appMarket.ui.fragment.TravelSkuSelectDialogFragment
import com.daltavio.appMarket.ui.widget.SuperScrollView
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.TicketVoucherDateBean
import com.daltavio.base.entity.base.ADEntity
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.ui.imageviewpager.ImageViewPagerDialog
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.CommTagTextView
import com.daltavio.base.ui.widget.CustomStatusBar
import com.daltavio.base.ui.widget.TravelVideoImageBanner
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.TaskEventReporter
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.share.ShareCommissionDialog
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the view interface its presenter reports into; productId and categoryId are fixed
 * once initVariables has run, and each later load and refresh resends that same pair.
 */
class TravelDetailActivity : BaseActivity<ITravelDetailView, TravelDetailPresenter>(),
    ITravelDetailView {

    /**
     * Both ids stay null when the intent carries none of the keys read in initVariables, and they
     * are then passed to the presenter as null.
     */
    private var productId: String? = null
    private var categoryId: String? = null

    //标题栏高度
    private var titleBarHeight = 0

    //状态栏高度
    private var statusBarHeight = 0

    //底部购买栏高度
    private var layoutConfirmHeight = 0

    //顶部Item高度
    private var item1Height = 0
    /**
     * Unlike item1Height, these are cumulative offsets: item2Height is item1Height plus the second
     * section's height, and item3Height adds the third section's height on top.
     */
    private var item2Height = 0
    private var item3Height = 0

    //滚动距离
    private var totaldy = 0f


    /**
     * Banner entries; filled only from productPic, so it holds at most one element, and it is
     * cleared only when a new non-empty picture arrives.
     */
    private val adDatas: ArrayList<ADEntity> = arrayListOf()

    //选中的sku
    private var selectSku: Skus? = null

    private var goodsDetail: GoodsDetail? = null
    /**
     * Taken from the "sharingActivities" attribute in showShareDialog and sent with the event
     * after a successful share; it keeps its last value across later share attempts.
     */
    private var shareActionNO: String? = null
    /**
     * Updated only by the banner page listener while adDatas is non-empty, and used as the start
     * index of the full-screen image dialog.
     */
    private var bannerCurPosition = 0

    companion object {
        /**
         * Section indexes: getMeasureHeight uses them to pick which height to store and updateTab
         * uses the first two to pick the highlighted tab; TAB_3 has no tab of its own.
         */
        const val TAB_1 = 0

        const val TAB_2 = 1

        const val TAB_3 = 2


        const val PRODUCT_ID = "productId"
        const val CATEGORY_ID = "categoryId"
        /**
         * Puts each id into the intent only when it is non-null, so initVariables' containsKey
         * checks see exactly the ids that were given.
         */
        fun start(
            context: Context,
            productId: String?,
            categoryId: String?
        ) {
            val intent = Intent(context, TravelDetailActivity::class.java)
            productId?.apply {
                intent.putExtra(PRODUCT_ID, this)
            }
            categoryId?.apply {
                intent.putExtra(CATEGORY_ID, this)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Ends any pull-to-refresh animation after a 500 ms delay and swaps the progress area for the
     * network error view with its retry button.
     */
    override fun getTravelDetailFail(throwable: Throwable) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(500)
        showNetworkError()
    }

    /**
     * Shows the full loading overlay before the request; pull-to-refresh uses the same presenter
     * call but hides that overlay.
     */
    override fun loadData() {
        showProgress()
        mPresenter.getTravelDetail(productId, categoryId)
    }

    /**
     * The layout is set before super.onCreate so the views already exist if the base class's
     * onCreate reaches initViews or loadData; the status bar is then made translucent with dark
     * icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_travel_detail)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    /**
     * Starts true and is cleared after the details fragment is added, so later successful loads do
     * not add a second copy.
     */
    private var isNeedUpdate = true

    /**
     * Analytics page end and banner video pause are paired with the page start and video resume in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TravelDetailActivity")
        MobclickAgent.onPause(this)
        findViewById<TravelVideoImageBanner>(R.id.banner)?.setVideoPlay(false)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TravelDetailActivity")
        MobclickAgent.onResume(this)
        findViewById<TravelVideoImageBanner>(R.id.banner)?.setVideoPlay(true)
    }

    /**
     * Wires every listener once; all the height fields stay 0 until the first layout pass, so
     * scroll and tab logic that checks for 0 is inert until then.
     */
    override fun initViews() {
        // afterMeasured never removes its listener, so these heights are refreshed on every layout
        // pass, not only the first.
        findViewById<AutoRelativeLayout>(R.id.titleBar).afterMeasured {
            titleBarHeight = height
        }

        findViewById<CustomStatusBar>(R.id.statusBar).afterMeasured {
            statusBarHeight = height
        }

        findViewById<AutoLinearLayout>(R.id.layoutConfirm).afterMeasured {
            layoutConfirmHeight = height
        }

        // The three sections report their heights through getMeasureHeight, which turns them into
        // the cumulative offsets used by the scroll handler and the tab clicks.
        findViewById<View>(R.id.layoutItem1).apply {
            getMeasureHeight(this, TAB_1)
        }
        findViewById<View>(R.id.layoutItem2).apply {
            getMeasureHeight(this, TAB_2)
        }
        findViewById<View>(R.id.layoutItem3).apply {
            getMeasureHeight(this, TAB_3)
        }

        // Initial state matches scroll position 0: tab strip hidden and a fully transparent white
        // title bar, the same as the first branch of the scroll handler.
        findViewById<AutoRelativeLayout>(R.id.layoutTab).visibility = View.GONE
        findViewById<AutoRelativeLayout>(R.id.titleBar)
            .setBackgroundColor(Color.argb(0, 255, 255, 255))
        // Each scroll event updates the tab highlight and the title bar's look from the absolute
        // scroll Y.
        findViewById<SuperScrollView>(R.id.scrollView)
            .setScrollViewListener(object : ScrollCallback {
                override fun onScrollChanged(
                    scrollView: SuperScrollView?,
                    x: Int,
                    y: Int,
                    oldx: Int,
                    oldy: Int
                ) {
                    // Stores the absolute vertical offset reported by the scroll view, not an
                    // accumulated delta, despite the field's name.
                    totaldy = y.toFloat()
                    // Tab selection runs only once all three section heights are known; scroll Y
                    // below item2Height keeps TAB_1, and from item2Height on TAB_2 is marked.
                    if (item2Height != 0) {
                        if (item1Height != 0 && item3Height != 0) {
                            if (totaldy < item1Height) {
                                updateTab(TAB_1)
                            } else if (totaldy > item1Height && totaldy < item2Height) {
                                updateTab(TAB_1)
                            } else if (totaldy >= item2Height) {
                                updateTab(TAB_2)
                            }
                        }
                    }
                    // At or above the top the title bar is transparent and the tabs hidden;
                    // between the top and item1Height it fades in; past item1Height it is solid
                    // white with the tabs shown.
                    if (0f >= totaldy) {
                        findViewById<AutoRelativeLayout>(R.id.layoutTab).visibility =
                            View.GONE
                        findViewById<AutoRelativeLayout>(R.id.titleBar)
                            .setBackgroundColor(Color.argb(0, 255, 255, 255))
                    } else if (0f < totaldy && totaldy <= item1Height) {
                        // Alpha grows linearly across the first section: with item1Height 840,
                        // scroll Y 420 gives 127 and Y 630 gives 191; the range check above keeps
                        // it in 1..255.
                        val alpha: Int = (totaldy / item1Height * 255).toInt()
                        // Below alpha 160 the page still shows the banner, so the tab strip stays
                        // hidden and the first icon set is kept; from 160 up the second set and
                        // the tabs appear.
                        if (alpha < 160) {
                            findViewById<AutoRelativeLayout>(R.id.layoutTab).visibility =
                                View.GONE
                            findViewById<ImageView>(R.id.ivGoodsDetailsBack)
                                .setImageResource(R.mipmap.ic_goods_details_back)
                            findViewById<ImageView>(R.id.ivGoodsDetailsShare)
                                .setImageResource(R.mipmap.ic_goods_details_share)
                        } else {
                            findViewById<AutoRelativeLayout>(R.id.layoutTab).visibility =
                                View.VISIBLE
                            findViewById<ImageView>(R.id.ivGoodsDetailsBack)
                                .setImageResource(R.mipmap.ic_goods_details_back_2)
                            findViewById<ImageView>(R.id.ivGoodsDetailsShare)
                                .setImageResource(R.mipmap.ic_goods_details_share_2)
                        }

                        findViewById<AutoRelativeLayout>(R.id.titleBar)
                            .setBackgroundColor(Color.argb(alpha, 255, 255, 255))

                    } else {
                        // Also reached when item1Height is still 0 and the page has scrolled,
                        // because the middle branch then needs Y <= 0, so the title bar goes
                        // straight to opaque white.
                        findViewById<AutoRelativeLayout>(R.id.titleBar)
                            .setBackgroundColor(Color.parseColor("#ffffff"))
                        findViewById<ImageView>(R.id.ivGoodsDetailsBack)
                            .setImageResource(R.mipmap.ic_goods_details_back_2)
                        findViewById<ImageView>(R.id.ivGoodsDetailsShare)
                            .setImageResource(R.mipmap.ic_goods_details_share_2)
                        findViewById<AutoRelativeLayout>(R.id.layoutTab).visibility =
                            View.VISIBLE
                    }
                }
            })
        // Marks the first tab bold with its icon visible before any scroll event arrives.
        updateTab(TAB_1)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableRefresh(true)
        // Refresh reloads the same ids without the full overlay; getTravelDetailSuccess or
        // getTravelDetailFail ends the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    super.onRefresh(refreshLayout)
                    showProgress(false)
                    mPresenter.getTravelDetail(productId, categoryId)
                }
            })

        //返回
        findViewById<ImageView>(R.id.ivGoodsDetailsBack).apply {
            ViewClickUtils.setOnClick(this) {
                finish()
            }
        }

        //分享
        findViewById<ImageView>(R.id.ivGoodsDetailsShare).apply {
            ViewClickUtils.setOnClick(this) {
                showShareDialog()
            }
        }

        findViewById<Button>(R.id.btn_retry).apply {
            ViewClickUtils.setOnClick(this) {
                loadData()
            }
        }

        // Scrolling by the negative of the current offset returns the view to Y 0; totaldy is
        // reset here rather than waiting for the next scroll callback.
        findViewById<AutoLinearLayout>(R.id.mTab1).apply {
            ViewClickUtils.setOnClick(this) {
                if (0 != item1Height && this@TravelDetailActivity.findViewById<SuperScrollView>(R.id.scrollView) != null) {
                    this@TravelDetailActivity.findViewById<SuperScrollView>(R.id.scrollView)
                        .scrollBy(0, -totaldy.toInt())
                    totaldy = 0f
                }
                updateTab(TAB_1)
            }
        }
        findViewById<AutoLinearLayout>(R.id.mTab2).apply {
            ViewClickUtils.setOnClick(this) {
                // Scrolls by the gap between item2Height and the current offset so the view lands
                // at Y = item2Height, e.g. from 300 with item2Height 2040 it scrolls by 1740.
                if (0 != item2Height) {
                    if (this@TravelDetailActivity.findViewById<SuperScrollView>(R.id.scrollView) != null) {
                        this@TravelDetailActivity.findViewById<SuperScrollView>(R.id.scrollView).scrollBy(
                            0, item2Height - totaldy.toInt()
                        )
                    }
                }
                updateTab(TAB_2)
            }
        }

        // Keeps the "n/size" label and bannerCurPosition in step with the visible page and pauses
        // any playing video when the page changes.
        findViewById<TravelVideoImageBanner>(R.id.banner).apply {
            if (this != null) {
                this.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(p0: Int) {
                    }

                    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Positions are 0-based, so page 0 of one item shows "1/1".
                        if (adDatas.isNotEmpty()) {
                            bannerCurPosition = position
                            this@TravelDetailActivity.findViewById<TextView>(R.id.tvBannerPosition).text =
                                "${position + 1}/${adDatas.size}"
                            this@TravelDetailActivity.findViewById<TravelVideoImageBanner>(R.id.banner)
                                ?.setVideoPlay(false)
                        }
                    }

                })
            }
        }

        findViewById<TravelVideoImageBanner>(R.id.banner).apply {
            if (this != null) {
                // Opens a full-screen viewer holding only the raw productPic string, starting at
                // bannerCurPosition; nothing happens before a load succeeds or when the picture is
                // empty.
                this.setOnItemClickL {
                    goodsDetail?.let { goods ->
                        goods.productPic?.let {
                            if (it.isNotEmpty()) {
                                val ads = arrayListOf<Any>()
                                ads.add(it)
                                ImageViewPagerDialog.Builder()
                                    .setImages(ads)
                                    .setPosition(bannerCurPosition)
                                    .build()
                                    .show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
        }

        // Reopens the SKU dialog for the current selection; it stays silent when no data has
        // loaded, unlike the confirm button below.
        findViewById<AutoRelativeLayout>(R.id.llytStandards).apply {
            if (this != null) {
                ViewClickUtils.setOnClick(this) {
                    val sku = selectSku
                    if (goodsDetail != null && sku != null) {
                        showSelectSkuDialog(sku.skuId, goodsDetail!!)
                    }
                }
            }
        }

        // Opens the in-app browser with a title and a fixed chat page URL as intent extras.
        findViewById<AutoLinearLayout>(R.id.lyCustomer).apply {
            ViewClickUtils.setOnClick(this) {
                //在线客服
                Intent(
                    this@TravelDetailActivity,
                    X5BrowserActivity::class.java
                ).apply {
                    putExtra(
                        "title",
                        "在线客服"
                    )
                    putExtra(
                        "pushUrl",
                        "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle="
                    )//链接
                }.let { startActivity(it) }
            }
        }

        // Same dialog as the specifications row, but shows an error toast when goods data or a
        // selected SKU is missing.
        findViewById<Button>(R.id.btnConfirm).apply {
            ViewClickUtils.setOnClick(this) {
                val sku = selectSku
                if (goodsDetail != null && sku != null) {
                    showSelectSkuDialog(sku.skuId, goodsDetail!!)
                } else {
                    ToastHelper.getInstance().showLongToast("数据异常")
                }
            }
        }
    }

    /**
     * Exposes the heights measured in initViews; each reads 0 until its view has been laid out.
     */
    fun getLayoutConfirmHeight(): Int {
        return layoutConfirmHeight
    }

    fun getTitleBarHeiht(): Int {
        return titleBarHeight
    }

    fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    /**
     * Later keys win: productId can be overwritten by "actionArgs", and both ids by the fields
     * inside "actionArgsMap" when present.
     */
    override fun initVariables() {
        intent.extras?.let {
            if (it.containsKey(PRODUCT_ID)) {
                productId = it.getString(PRODUCT_ID)
            }
            if (it.containsKey(CATEGORY_ID)) {
                categoryId = it.getString(CATEGORY_ID)
            }
            if (it.containsKey("actionArgs")) {
                productId = it.getString("actionArgs")
            }
            // The JSON string may carry either or both ids; keys it lacks leave the earlier values
            // untouched.
            if (it.containsKey("actionArgsMap")) {//actionArgsMap中包含多个字段
                val actionArgsMap = it.getString("actionArgsMap")
                if (!actionArgsMap.isNullOrEmpty()) {
                    try {
                        val actionMap = JSONObject(actionArgsMap)
                        if (actionMap.has("categoryId"))
                            categoryId = actionMap.getString("categoryId")
                        if (actionMap.has("productId"))
                            productId = actionMap.getString("productId")
                    } catch (e: JSONException) {
                        // Malformed JSON is only logged, so the ids read from the earlier keys
                        // remain in use.
                        LogUtils.error(Log.getStackTraceString(e))
                    }

                }

            }
        }

    }

    override fun createPresenter(): TravelDetailPresenter {
        return TravelDetailPresenter()
    }

    /**
     * 绑定各个模块的高度
     */
    private fun getMeasureHeight(view: View, type: Int) {
        // The listener is never removed, so the offsets are recomputed on every layout pass; each
        // later section adds its height to the previous offset as last stored.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = view.height
                if (TAB_1 == type) {
                    if (0 != height) {
                        // The status bar height is subtracted because the first section sits under
                        // the translucent bar: a 900 px section with a 60 px bar gives 840.
                        item1Height = height - statusBarHeight
                    }
                } else if (TAB_2 == type) {
                    if (0 != height) {
                        // With item1Height 840 and a 1200 px second section this stores 2040; a
                        // third section of 500 px then gives item3Height 2540.
                        item2Height = item1Height + height
                    }
                } else if (TAB_3 == type) {
                    if (0 != height) {
                        item3Height = item2Height + height
                    }
                }
            }
        })
    }

    /**
     * 切换标签选中状态
     */
    private fun updateTab(position: Int) {
        // Only TAB_1 and TAB_2 change the tabs; any other value leaves them as they are.
        if (TAB_1 == position) {
            findViewById<ImageView>(R.id.tabIcon1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tabIcon2).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tabText1).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
            findViewById<TextView>(R.id.tabText2).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
        } else if (TAB_2 == position) {
            findViewById<ImageView>(R.id.tabIcon1).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.tabIcon2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tabText1).typeface =
                Typeface.defaultFromStyle(Typeface.NORMAL)
            findViewById<TextView>(R.id.tabText2).typeface =
                Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }


    /**
     * Hides the progress container and shows the content container with the network icon, texts
     * and the retry button.
     */
    private fun showNetworkError() {
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null)
            findViewById<LinearLayout>(R.id.ll_progress_container).visibility = View.GONE
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            findViewById<FrameLayout>(R.id.fl_content_container).visibility = View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning)
                .setImageResource(R.mipmap.common_network_warning_icon)
            findViewById<TextView>(R.id.tv_empty).text =
                this.getString(R.string.app_network_exception)
            findViewById<TextView>(R.id.tv_extra_tips).text =
                this.getString(R.string.app_network_exception_description)
            findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
        }
    }

    /**
     * Only hides the loading overlay; the progress and content containers keep the state
     * showProgress left them in.
     */
    private fun showContent() {
        if (findViewById<AutoRelativeLayout>(R.id.layout_progess) != null)
            findViewById<RelativeLayout>(R.id.layout_progess).visibility = View.GONE
    }

    /**
     * Same layout as the network error but with the no-data icon and texts; the retry button's
     * visibility is not changed here.
     */
    private fun showNomalError() {
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null)
            findViewById<LinearLayout>(R.id.ll_progress_container).visibility = View.GONE
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            findViewById<FrameLayout>(R.id.fl_content_container).visibility = View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning)
                .setImageResource(R.mipmap.common_nodata_warning_icon)
            findViewById<TextView>(R.id.tv_empty).text =
                this.getString(R.string.app_data_exception)
            findViewById<TextView>(R.id.tv_extra_tips).text =
                this.getString(R.string.app_data_exception_description)
        }
    }

    /**
     * Fallback share values built by makeShareContent and used by showShareDialog when the
     * product's own share attributes are empty.
     */
    private var mShareTitle: String? = ""
    private var mShareText: String? = ""
    private var mShareLogoUrl: String? = ""

    /**
     * After it runs, the title is always built from the selected SKU's price and the product name,
     * the text is the "shareText" attribute or else the product name, and the logo comes from
     * productPic.
     */
    private fun makeShareContent() {
        mShareTitle = ""
        mShareText = ""
        mShareLogoUrl = ""
        this.goodsDetail?.attrs?.let {
            for (attr in it) {
                val attrCode = attr.attrCode
                when (attrCode) {
                    "shareTitle" -> mShareTitle = attr.attrValue
                    "shareText" -> mShareText = attr.attrValue
                    "shareLogoUrl" -> mShareLogoUrl =
                        ApiUrls.toXFolderUrl(attr.attrValue)
                }
            }
        }
        // E.g. sellingPrice 99.0 and product name "Lake Tour" give "仅需99.0元，Lake Tour", since a
        // Double is concatenated with its default string form.
        mShareTitle = "仅需" + this.selectSku?.sellingPrice + "元，" + this.goodsDetail?.productName
        if (TextUtils.isEmpty(mShareText)) {
            mShareText = this.goodsDetail?.productName
        }
        mShareLogoUrl = ApiUrls.toXFolderUrl(this.goodsDetail?.productPic)
    }

    /**
     * With false the overlay is hidden, as used by pull-to-refresh; in both modes the progress
     * container is shown and the content container, which holds the error views, is hidden.
     */
    private fun showProgress(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            if (findViewById<AutoRelativeLayout>(R.id.layout_progess) != null)
                findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.VISIBLE
        } else {
            if (findViewById<AutoRelativeLayout>(R.id.layout_progess) != null)
                findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.GONE
        }

        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null)
            findViewById<LinearLayout>(R.id.ll_progress_container).visibility = View.VISIBLE
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null)
            findViewById<FrameLayout>(R.id.fl_content_container).visibility = View.GONE
    }

    /**
     * A response counts only when it reports success and carries data; otherwise the no-data error
     * view is shown.
     */
    override fun getTravelDetailSuccess(entity: GoodsDetailResult) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(500)
        if (entity.isSuccess && entity.datas != null) {
            showContent()
            goodsDetail = entity.datas
            initProductInfo(entity.datas)
            // The default SKU is the cheapest: entries are sorted by sellingPrice with a missing
            // price treated as Double.MAX_VALUE, so prices 120, none and 80 select the 80 entry.
            if (!entity.datas.skus.isNullOrEmpty()) {
                //获取第一项
                selectSku = entity.datas.skus.sortedBy { it.sellingPrice ?: Double.MAX_VALUE }[0]
            }
            // Called even when the list is empty; selectSku then keeps any earlier value, and a
            // null leaves the price area unchanged.
            setSkuData(selectSku)
            // Adds the details web fragment only on the first successful load.
            showDetailsOnce(entity.datas)
        } else {
            showNomalError()
        }
    }

    /**
     * 显示sku选择弹窗
     */
    private fun showSelectSkuDialog(skuId: String, goodDetail: GoodsDetail) {
        // Reuses a dialog already registered under the tag; a reused instance keeps the SKU id and
        // goods it was first created with.
        val dialogFragment = supportFragmentManager
            .findFragmentByTag("TravelSkuSelectDialogFragment")
                ?: TravelSkuSelectDialogFragment.newInstance(
                    skuId,
                    goodDetail
                )
        val dialog = dialogFragment as TravelSkuSelectDialogFragment
        // Guards against showing the same fragment twice when it is already attached.
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "TravelSkuSelectDialogFragment")
        }
    }

    /**
     * 绑定商品数据
     */
    private fun initProductInfo(detail: GoodsDetail) {
        // An empty picture skips the clear, so a previous load's entry stays in the list.
        if (!detail.productPic.isNullOrEmpty()) {
            adDatas.clear()
            adDatas.add(ADEntity().apply {
                imageUrl = ApiUrls.toXFolderUrl(detail.productPic)
            })
        }

        //主图
        if (adDatas.isNotEmpty()) {
            // The banner and the no-picture placeholder are mutually exclusive; this branch shows
            // the banner.
            if (findViewById<TravelVideoImageBanner>(R.id.banner).visibility == View.GONE) {
                findViewById<TravelVideoImageBanner>(R.id.banner).visibility = View.VISIBLE
            }
            if (findViewById<AutoImage>(R.id.ivSkuNoPic).visibility == View.VISIBLE) {
                findViewById<AutoImage>(R.id.ivSkuNoPic).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvBannerPosition).text = "1/${adDatas.size}"
            // Auto scroll is turned off in both branches; only the indicator depends on the count.
            if (adDatas.size > 1) {
                findViewById<TravelVideoImageBanner>(R.id.banner)?.setAutoScrollEnable(false)
                findViewById<TravelVideoImageBanner>(R.id.banner)?.setIndicatorShow(true)
            } else {
                findViewById<TravelVideoImageBanner>(R.id.banner)?.setIndicatorShow(false)
                findViewById<TravelVideoImageBanner>(R.id.banner)?.setAutoScrollEnable(false)
            }

            // With a single image the page tag and the "1/1" label are hidden.
            if (adDatas.size == 1) {
                findViewById<ImageView>(R.id.ivBannerTagBg).visibility = View.GONE
                findViewById<TextView>(R.id.tvBannerPosition).visibility = View.GONE
            }
            findViewById<TravelVideoImageBanner>(R.id.banner)?.setSource(adDatas)?.startScroll()
        } else {
            // No picture at all: the placeholder image replaces the banner and the page label is
            // hidden.
            if (findViewById<TravelVideoImageBanner>(R.id.banner).visibility == View.VISIBLE) {
                findViewById<TravelVideoImageBanner>(R.id.banner).visibility = View.GONE
            }
            if (findViewById<AutoImage>(R.id.ivSkuNoPic).visibility == View.GONE) {
                findViewById<AutoImage>(R.id.ivSkuNoPic).visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.ivBannerTagBg).visibility = View.GONE
            findViewById<TextView>(R.id.tvBannerPosition).visibility = View.GONE
        }

        // Without a description the name is shown as plain text with top padding added; with one,
        // the name and description are drawn together by setTextTag.
        if (detail.productDesc.isNullOrEmpty()) {
            findViewById<CommTagTextView>(R.id.tvTravelName).text = detail.productName
            findViewById<AutoLinearLayout>(R.id.llytTravelName)
                .setPadding(0, AutoUtils.getPercentWidthSize(10), 0, 0)
        } else {
            findViewById<CommTagTextView>(R.id.tvTravelName).setTextTag(
                detail.productName,
                detail.productDesc,
                33
            )
            findViewById<AutoLinearLayout>(R.id.llytTravelName).setPadding(0, 0, 0, 0)
        }

        // The address is taken from the first "address" entry in values; a missing entry or an
        // empty value hides the field.
        detail.values.firstOrNull { it.attributeCode == "address" }?.apply {
            if (this.attributeValue.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvAddress).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAddress).text = this.attributeValue
            }
        } ?: run {
            findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
        }

        // The tag row is hidden only when both tags are empty; otherwise each tag view is shown or
        // hidden separately.
        if (detail.tag.isNullOrEmpty() && detail.detailsTag.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llytTags).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llytTags).visibility = View.VISIBLE
            if (detail.tag.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTag).text = detail.tag
            }
            if (detail.detailsTag.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvDetailsTag).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvDetailsTag).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDetailsTag).text = detail.detailsTag
            }
        }
    }

    /**
     * 设置购买价格数据
     */
    fun setSkuData(sku: Skus?) {
        // Stores the SKU first so later dialogs and sharing use it; a null argument clears the
        // selection but leaves the shown price views as they were.
        this.selectSku = sku
        if (selectSku != null) {
            // The selling price is formatted as a trimmed double with a "¥" prefix, then passed
            // through formatPrice.
            findViewById<TextView>(R.id.tvPrice).text =
                StringUtils.formatPrice("¥" + StringUtils.formatDoubleTrimmed(selectSku!!.sellingPrice.toDouble()))
            //差价==0 不显示市场价
            if (selectSku!!.sellingPrice == selectSku!!.marketPrice) {
                findViewById<TextView>(R.id.tvMarkPrice).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvMarkPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMarkPrice).text =
                    "¥" + StringUtils.formatDoubleTrimmed(selectSku!!.marketPrice)
                // Setting the paint flags replaces all existing flags, leaving anti-alias and
                // strike-through.
                findViewById<TextView>(R.id.tvMarkPrice).paint?.flags =
                    Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            }

            //可选规格
            if (!selectSku!!.skuName.isNullOrEmpty()) {
                findViewById<AutoRelativeLayout>(R.id.llytStandards).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStandards).text =
                    selectSku!!.skuName
            } else {
                findViewById<AutoRelativeLayout>(R.id.llytStandards).visibility = View.GONE
            }
            //有效期
            if (selectSku!!.skuAttrGroup.containsKey("TICKET_VOUCHER_INFO")) {
                // The voucher info is turned back into text and parsed as JSON; a null value
                // leaves the date row as it was.
                val ticketVoucherInfo: Any? = selectSku!!.skuAttrGroup["TICKET_VOUCHER_INFO"]
                if (ticketVoucherInfo != null) {
                    val ticketVoucherBean = JsonUtils.fromJson(
                        ticketVoucherInfo.toString(),
                        TicketVoucherDateBean::class.java
                    )
                    // The date row appears only when parsing succeeds and both the begin and end
                    // values are non-empty.
                    if (ticketVoucherBean == null || ticketVoucherBean.ticketVoucherDateBegin.isNullOrEmpty() || ticketVoucherBean.ticketVoucherDateEnd.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.llytDate).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.llytDate).visibility = View.VISIBLE
                        val start = ticketVoucherBean.ticketVoucherDateBegin
                        val end = ticketVoucherBean.ticketVoucherDateEnd
                        // Each value is cut to its first 10 characters only when both are that
                        // long; a 19-character begin value becomes its first 10, and if either is
                        // shorter both are shown in full.
                        if (start!!.length >= 10 && end!!.length >= 10) {
                            findViewById<TextView>(R.id.tvDate).text = "${start.substring(0, 10)} 至 ${
                                end.substring(
                                    0,
                                    10
                                )
                            }"
                        } else {
                            findViewById<TextView>(R.id.tvDate).text =
                                ticketVoucherBean.ticketVoucherDateBegin + " 至 " + ticketVoucherBean.ticketVoucherDateEnd
                        }
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.llytDate).visibility = View.GONE
            }
        }
    }

    /**
     * 展示商品详情（保证仅添加一次）
     */
    private fun showDetailsOnce(detail: GoodsDetail) {
        // Any error while adding the fragment is printed and swallowed; the flag then stays true,
        // so the next successful load tries again.
        try {
            if (isNeedUpdate) {
                addDetailsFragment(detail)
                isNeedUpdate = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 添加详情Fragment
     */
    private fun addDetailsFragment(detail: GoodsDetail) {
        // The fragment receives the product's detail content with the type "details" and an empty
        // third argument.
        val fragment = TravelDetailsWebviewFragment.newInstance(detail.productDetail, "details", "")
        this.supportFragmentManager.inTransaction {
            add(
                R.id.fragmentDetail,
                fragment
            )
        }
    }

    /**
     * Runs the given builder on a new transaction and commits it even after state has been saved,
     * in which case the change can be lost when the activity is restored.
     */
    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commitAllowingStateLoss()
    }

    /**
     * Runs f on every global layout pass of the view, not just the first, because the listener is
     * never removed.
     */
    private inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                f()
            }
        })
    }

    /**
     * Needs both goods data and a selected SKU; without either it only shows a toast.
     */
    private fun showShareDialog() {
        if (goodsDetail == null || selectSku == null) {
            ToastHelper.getInstance().showLongToast("数据异常，分享失败")
            return
        }
        goodsDetail?.let {
            val eventDetailUrl: String
            val shareLongUrl: String
            // The event page URL and the long share URL each switch between test and production
            // hosts and carry the current productId.
            eventDetailUrl = if (!ApiUrls.isProductionServer()) {
                "http://test.www.shop.example:8000/activity/make-money-share/?productId=" + this.productId
            } else {
                "https://promotion.shop.example/activity/make-money-share/index.html?productId=" + this.productId
            }
            shareLongUrl = if (!ApiUrls.isProductionServer()) {
                "http://test.s.shop.example:8000/service/test/store/goods/khdqd2.html?id=" + this.productId
            } else {
                "https://s.shop.example/store/goods/shopapp.html?id=" + this.productId
            }
            // Fills the fallback values first; the product's own attributes below override each
            // one only when non-empty.
            makeShareContent()
            var shareTitle = ""
            var shareText = ""
            var shareLogoUrl = ""
            // The image here comes from the "shareImageUrl" attribute, not the "shareLogoUrl" one
            // read in makeShareContent.
            val attrs = this.goodsDetail?.attrs
            attrs?.forEach { attr ->
                when (attr.attrCode) {
                    "shareTitle" -> shareTitle = attr.attrValue
                    "shareText" -> shareText = attr.attrValue
                    "shareImageUrl" -> shareLogoUrl = ApiUrls.toXFolderUrl(attr.attrValue)
                    "sharingActivities" -> shareActionNO = attr.attrValue
                }
            }
            val shareInfo = ShareH5Info()
            shareInfo.shareType = "shareWeb"
            // E.g. an empty "shareTitle" attribute falls back to the price-and-name title.
            shareInfo.shareTitle = if (TextUtils.isEmpty(shareTitle)) mShareTitle else shareTitle
            shareInfo.shareText = if (TextUtils.isEmpty(shareText)) mShareText else shareText
            shareInfo.shareLongUrl = shareLongUrl
            shareInfo.shareLogoUrl = if (TextUtils.isEmpty(shareLogoUrl)) {
                mShareLogoUrl
            } else {
                shareLogoUrl
            }
            shareInfo.shareImageUrl = shareInfo.shareLogoUrl
            // Prices are sent as strings; the guard at the top means selectSku is not null here.
            shareInfo.marketPrice = selectSku?.marketPrice.toString()
            shareInfo.sellingPrice = selectSku?.sellingPrice.toString()
            shareInfo.eventDetailUrl = eventDetailUrl
            //直接进行分享
            ShareCommissionDialog.instant.show(this, shareInfo, object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {}
                // The share event is sent only when the product supplied a "sharingActivities"
                // value.
                override fun onResult(share_media: SHARE_MEDIA?) {
                    ToastHelper.getInstance().showShortToast("分享成功!")
                    if (!TextUtils.isEmpty(shareActionNO)) {
                        TaskEventReporter.getInstance(this@TravelDetailActivity)
                            .sendEvent(shareActionNO, 104)
                    }
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    // The error toast says whether the chosen platform's client is installed,
                    // using the share library's install check.
                    if (UMShareAPI.get(this@TravelDetailActivity)
                            .isInstall(this@TravelDetailActivity, share_media)
                    ) {
                        ToastHelper.getInstance().showShortToast("分享失败!")
                    } else {
                        ToastHelper.getInstance().showShortToast("分享失败:您没有安装该客户端")
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    ToastHelper.getInstance().showShortToast("取消分享")
                }
            })
        }
    }
}
