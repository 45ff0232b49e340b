/*
 * Shows one shop's detail page. It reads a category id and a shop uuid from the launching intent
 * and asks the presenter for the shop list. It then renders the first returned entity into a
 * scrolling header and a list of deals grouped under section headers. While the list scrolls, the
 * title and status bars fade from transparent to white and the icon set switches. Header taps open
 * an installed Baidu Map app by URI. A blurred copy of the first deal picture is built on a worker
 * thread and handed back through a Handler.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IMTGoodDetailView
import com.daltavio.appMarket.presenter.MTGoodDetailPresenter
import com.daltavio.appMarket.ui.adapter.MtDetailListAdapter
import com.daltavio.appMarket.ui.widget.RoundedBitmapTransform
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.MtDetailListData
import com.daltavio.base.entity.base.MtListEntity
import com.daltavio.base.entity.base.MtListResultBean
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.SmallTipDialog
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.AppEnvUtils
import com.daltavio.base.utils.FileAndBitmapUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.act_meituan_detail.*
import kotlinx.android.synthetic.main.meituan_detail_top_view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for MTGoodDetailPresenter, which createPresenter supplies; the presenter
 * reports back through getMtListSuccess and getMtListError.
 */
class MTGoodDetailActivity : BaseActivity<IMTGoodDetailView, MTGoodDetailPresenter>(), IMTGoodDetailView {

    /**
     * Running sum of every dy reported by the scroll listener; it is never reset, so it tracks the
     * list's total vertical offset.
     */
    private var scrollOffset: Float = 0f
    /**
     * Created in onCreate with the no-argument Handler constructor, so it is bound to the main
     * thread's looper; it receives the blurred bitmap posted from the worker thread in
     * showListEntity.
     */
    var hander: Handler? = null

    /**
     * Both stay null when the intent lacks the matching extra; loadData passes them to the
     * presenter.
     */
    var mCat0Id: String? = null
    var mShopUuid: String? = null
    override fun createPresenter(): MTGoodDetailPresenter {

        return MTGoodDetailPresenter()
    }

    /**
     * Entity last passed to showListEntity and read by both map click handlers; while it is null
     * their URIs contain the text "null".
     */
    private var detailData: MtListEntity? = null

    override fun initVariables() {
        if (intent.hasExtra("cat0Id")) {
            mCat0Id = intent.getStringExtra("cat0Id")
        }
        if (intent.hasExtra("shopUuid")) {
            mShopUuid = intent.getStringExtra("shopUuid")
        }
    }

    /**
     * The header is inflated without a parent and attached to the list, so it scrolls away with
     * the rows and its ivMakeCar and tvShopLocal views are found through the inflated view.
     */
    override fun initViews() {
        val careStockAtyListLayoutManager = LinearLayoutManager(this@MTGoodDetailActivity)
        val inflate = LayoutInflater.from(this).inflate(R.layout.meituan_detail_top_view, null)

        tvMeiTuanList.layoutManager = careStockAtyListLayoutManager
        tvMeiTuanList.adapter = mtListAdapter

        tvMeiTuanList.addHeaderView(inflate)

        ivGoodsDetailsBack.setOnClickListener {
            finish()
        }

        tvTopShopName.visibility = View.GONE
        // Starts fully transparent to match the scrollOffset of 0 band in the listener below.
        titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255))

        tvMeiTuanList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy

                // Three bands: at or above the top the bars are transparent; within item1Height
                // pixels they fade in; past it they are opaque white and the shop name appears in
                // the title.
                if (scrollOffset <= 0) {


                    titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    statusBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    tvTopShopName.visibility = View.GONE


                } else if (scrollOffset > 0 && scrollOffset <= item1Height) {
                    //标题栏颜色渐变
                    tvTopShopName.visibility = View.GONE


                    //根据滑动距离得出透明度值
                    val scale = scrollOffset / item1Height
                    //将透明度值换算成带Alpha的颜色值
                    val alpha = (scale * 255)

                    // With item1Height 200, an offset of 100 gives scale 0.5 and alpha 127.5, so
                    // the first icon set stays; an offset of 130 gives alpha 165.75, so the "_2"
                    // icons are used. The switch happens near an offset of 125.5.
                    if (alpha < 160) {
                        ivGoodsDetailsBack.setImageResource(R.mipmap.ic_goods_details_back)
                        ivGoodsDetailsShare.setImageResource(R.mipmap.ic_goods_details_share)

                        ivGoodsDetailsQuestion.setImageResource(R.mipmap.goods_question_icon)


                    } else {
                        ivGoodsDetailsBack.setImageResource(R.mipmap.ic_goods_details_back_2)
                        ivGoodsDetailsShare.setImageResource(R.mipmap.ic_goods_details_share_2)

                        ivGoodsDetailsQuestion.setImageResource(R.mipmap.goods_question_icon_2)
                    }

                    // toInt truncates the alpha, so 127.5 becomes 127.
                    titleBar.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
                    statusBar.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))


                } else {
                    tvTopShopName.visibility = View.VISIBLE
                    titleBar.setBackgroundColor(Color.parseColor("#ffffff"))
                    statusBar.setBackgroundColor(Color.parseColor("#ffffff"))

                    ivGoodsDetailsBack.setImageResource(R.mipmap.ic_goods_details_back_2)
                    ivGoodsDetailsShare.setImageResource(R.mipmap.ic_goods_details_share_2)
                    ivGoodsDetailsQuestion.setImageResource(R.mipmap.goods_question_icon_2)

                }

            }
        })

        // Requests driving directions with the shop name as the destination, but only if the Baidu
        // Map package is installed; otherwise a tip dialog is shown.
        var ivMakeCar = inflate.findViewById<ImageView>(R.id.ivMakeCar)
        ivMakeCar?.setOnClickListener {
            //跳转到百度地图
            if (AppEnvUtils.isPackageInstalled(this@MTGoodDetailActivity, "com.baidu.BaiduMap")) {

                val intent = Intent()
                // The shop name is concatenated into the query as it stands.
                val string_url = ("baidumap://map/direction?destination=" + detailData?.shopInfo?.shopName
                        + "&coord_type=bd09ll&mode=driving&sy=3&index=0&target=1&src=com.daltavio.cn.FBSMarket")
                Log.e("wing_log", string_url)
                intent.data = Uri.parse(string_url)
                startActivity(intent)

            } else {


                SmallTipDialog.newInstance("提示", "手机未安装百度地图，\n请安装后重试").show(supportFragmentManager, "autoPaymentDialog")
            }

        }


        // Looks up the shop address in Baidu Map through its geocoder URI, with the same
        // installed-package check and fallback dialog as the directions icon.
        var ivShopLocal = inflate.findViewById<TextView>(R.id.tvShopLocal)
        ivShopLocal?.setOnClickListener {
            //跳转到百度地图
            if (AppEnvUtils.isPackageInstalled(this@MTGoodDetailActivity, "com.baidu.BaiduMap")) {

                val intent = Intent()
                val string_url = ("baidumap://map/geocoder?src=com.daltavio.cn.FBSMarket&address=" + detailData?.shopInfo?.address)
                intent.data = Uri.parse(string_url)
                startActivity(intent)

            } else {


                SmallTipDialog.newInstance("提示", "手机未安装百度地图，\n请安装后重试").show(supportFragmentManager, "autoPaymentDialog")
            }

        }
    }

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque.
     */
    private var item1Height = 200

    //显示加载页
    fun showProgress() {
        // Each lookup is guarded by a null check, so the layout can leave out any of these
        // containers.
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            findViewById<LinearLayout>(R.id.ll_progress_container).visibility = View.VISIBLE
        }
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            findViewById<FrameLayout>(R.id.fl_content_container).visibility = View.GONE
        }

    }

    //显示加载网络异常页
    fun showNetworkError() {
        // Shows the overlay with the spinner hidden and the content area holding the network
        // warning, its texts and the retry button.
        if (findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            findViewById<RelativeLayout>(R.id.layout_progess).visibility = View.VISIBLE
        }
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            findViewById<LinearLayout>(R.id.ll_progress_container).visibility = View.GONE
        }
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            findViewById<FrameLayout>(R.id.fl_content_container).visibility = View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_network_warning_icon)
            findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_network_exception)
            findViewById<TextView>(R.id.tv_extra_tips).text = getString(R.string.app_network_exception_description)
            val btn_retry = findViewById<Button>(R.id.btn_retry)
            btn_retry.visibility = View.VISIBLE
        }


    }


    //恢复默认页
    fun showContent() {
        // Only hides the overlay; the spinner and message states inside it stay as they were until
        // the next show call.
        if (findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            findViewById<RelativeLayout>(R.id.layout_progess).visibility = View.GONE

        }
    }

    //显示null页
    fun showNoDataError() {
        // Same layout switch as showNetworkError but with the no-data icon and texts; the retry
        // button's visibility is left unchanged.
        if (findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            findViewById<RelativeLayout>(R.id.layout_progess).visibility = View.VISIBLE
        }
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            findViewById<LinearLayout>(R.id.ll_progress_container).visibility = View.GONE
        }
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            findViewById<FrameLayout>(R.id.fl_content_container).visibility = View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_nodata_warning_icon)
            findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_data_exception)
            findViewById<TextView>(R.id.tv_extra_tips).text = getString(R.string.app_data_exception_description)
        }
    }

    /**
     * Any failure reported by the presenter is shown as a network error, whatever the throwable
     * is.
     */
    override fun getMtListError(throwable: Throwable) {
        showNetworkError()
    }

    /**
     * Shows the spinner first, then requests the list; the uuid list is empty when no shopUuid
     * extra was given, and has one element otherwise.
     */
    override fun loadData() {
        showProgress()
        val tempList= ArrayList<String>()

        mShopUuid?.let {
            tempList.add(it)
        }
        mPresenter?.getMtList(mCat0Id,tempList)
    }


    /**
     * 美团列表适配器
     */
    private val mtListAdapter: MtDetailListAdapter by lazy { MtDetailListAdapter(this) }
    /**
     * The layout is set before super.onCreate, so its views already exist when the base class's
     * onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_meituan_detail)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this@MTGoodDetailActivity)
        StatusBarUtils.setStatusBarDarkMode(this@MTGoodDetailActivity, true)

        // Registration lets onEventMainThread receive UserInfoEvent posts on the main thread.
        EventBus.getDefault().register(this)

        hander = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val srcBit = msg.obj as? Bitmap ?: return // the download failed: the background stays as it is
                ivMtTopBg.setImageBitmap(srcBit)
            }
        }

    }

    /**
     * Reloads when a successful event matches a logged-in state or a failed event matches a
     * logged-out state; the two mixed cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent) {
        if (event.isSuccess && GlobalVariables.getInstance().isLoggedIn) {
            loadData()
        }
        if (!event.isSuccess && !GlobalVariables.getInstance().isLoggedIn) {
            loadData()
        }
    }


    override fun getMtListSuccess(response: MtListResultBean) {
        // Only the first entity is shown; a null or empty data list shows the no-data page.
        if (!response.data.isNullOrEmpty()) {
            showListEntity(response.data!![0])
        } else {
            showNoDataError()
        }
    }


    /**
     * Reused between calls; it is cleared only when the new entity has deals, so an entity without
     * deals keeps the previous rows.
     */
    var dataList = mutableListOf<MtDetailListData>()

    fun showListEntity(entity: MtListEntity) {
        showContent()
        detailData = entity

        if (entity.shopInfo != null) {
            var shopInfo = entity.shopInfo

            tvShopName.text = shopInfo?.shopName
            tvTopShopName.text = shopInfo?.shopName

            // shopPower is scaled down by 10, so 45 becomes a 4.5 rating; a null value leaves the
            // rating at 0.
            var shopStore = 0f
            if (shopInfo?.shopPower != null) {
                shopStore = shopInfo?.shopPower!!.toFloat() / 10
            }

            RbShopStar.setRating(shopStore)
            tvShopStore.text = shopStore.toString()


            tvShopLocal.text = shopInfo?.address
        }

        // Rounds all four corners of the shop icon with a radius of 20 units scaled to screen
        // width.
        val transformation = RoundedBitmapTransform(this, AutoUtils.getPercentWidthSize(20).toFloat())
        transformation.setSquareCorners(true, true, true, true)

        if (!entity.dealsInfo.isNullOrEmpty()) {
            if (entity.dealsInfo!![0].dealBaseInfo != null) {
                val dealBaseInfo = entity.dealsInfo!![0].dealBaseInfo
                // The icon load and the background blur happen only when the first deal has a
                // non-empty default picture.
                if (!dealBaseInfo!!.defaultPic.isNullOrEmpty()) {
                    Glide.with(this).load(
                            ApiUrls.toXFolderUrl(entity.dealsInfo!![0].dealBaseInfo!!.defaultPic))
                            .bitmapTransform(transformation)
                            .placeholder(R.drawable.default_image_gray_corner_bg).into(ivShopIcon)

                    //配置当前背景
                    ivMtTopBg?.postDelayed({
                        // The download and blur run off the main thread after a 100 ms delay; the
                        // resulting Bitmap, or a null obj, goes to hander, which updates ivMtTopBg
                        // on the main thread.
                        Thread(Runnable {
                            val msg = Message()
                            msg.obj = FileAndBitmapUtils.blurBitmap(this@MTGoodDetailActivity, FileAndBitmapUtils.downloadBitmap(this@MTGoodDetailActivity,
                                    entity.dealsInfo!![0].dealBaseInfo!!.defaultPic))
                            hander?.sendMessage(msg)
                        }).start()


                    }, 100);
                }
            }
        }


        if (!entity.dealsInfo.isNullOrEmpty()) {
            dataList.clear()

            val arrModel = entity.dealsInfo!!
            // Deals with dealType 1 and dealType 2 are split into two groups; deals of any other
            // type are left out of the list.
            val listModel = arrModel.filter {
                it.dealBaseInfo?.dealType == 1
            }

            val listCoupon = arrModel.filter {
                it.dealBaseInfo?.dealType == 2
            }


            // The dealType 2 group comes first: a type 1 header row with no deal, then one type 2
            // row per deal; the dealType 1 group follows in the same form.
            if (!listCoupon.isEmpty()) {
                dataList.add(MtDetailListData(null, 1, "美团代金券"))
                listCoupon.forEach {
                    dataList.add(MtDetailListData(it, 2, "美团团购"))
                }
            }

            if (!listModel.isEmpty()) {
                dataList.add(MtDetailListData(null, 1, "美团团购"))
                listModel.forEach {
                    dataList.add(MtDetailListData(it, 2, "美团团购"))
                }
            }

        }
        // Assigns the rebuilt list to the adapter; the same list object is passed on every call.
        mtListAdapter.data = dataList

    }
}
