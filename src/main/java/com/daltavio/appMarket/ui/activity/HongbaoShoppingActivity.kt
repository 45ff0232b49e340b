/*
 * Runs one red-packet channel screen: it reads a navigation id from the launch extras, asks the
 * presenter for the navigation entry, then for that entry's scheme info, then for one product list
 * per configured category. Each presenter callback (showNaviBar, showHongBao, showGoodsList)
 * starts the next request, and shared fields (loadedCount, remarkarr, categoryIdarr, the per-kind
 * goods lists) carry the state between them. When every category response has arrived, the goods
 * are merged into one list for the hot-goods section of a vlayout RecyclerView. An EventBus event
 * starts a reward draw, and a successful draw reloads the whole chain from the navigation request.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.EmptyMarker
import com.daltavio.appMarket.iview.HongBaoView
import com.daltavio.appMarket.presenter.HongbaoShoppingPresenter
import com.daltavio.appMarket.ui.adapter.HongBaoHotAdapter
import com.daltavio.appMarket.ui.adapter.HongBaoTopAdapter
import com.daltavio.appMarket.ui.widget.HongbaoDetailDialog
import com.daltavio.appMarket.ui.widget.HongbaoGoldDialog
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.GetHongBaoResultBean
import com.daltavio.base.entity.base.GoodsListResultEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OpenRewardResult
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.ui.widget.TipsActivityDialogV2
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * @description:红包频道
 */
@Route("HongbaoShoppingActivity")
class HongbaoShoppingActivity : BaseActivity<HongBaoView, HongbaoShoppingPresenter>(),
    HongBaoView {
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var hongBaoTopAdapter: HongBaoTopAdapter? = null
    private var hotAdapter: HongBaoHotAdapter? = null
    /**
     * Counts showGoodsList callbacks since the last navigation result; the merge runs once it
     * equals remarkarr.size.
     */
    private var loadedCount = 0

    /**
     * Created lazily on the first showDialog call and reused after that.
     */
    private var dialog: ACProgressFlower? = null

    /**
     * Set only by a successful showHongBao; openRewardEvent reads the voucher number from it.
     */
    private var hongBaoResultBean: GetHongBaoResultBean? = null

    private var isNetworkError = false
    /**
     * Parsed from the "navId" key of the actionArgsMap JSON extra; while null, loadData sends no
     * request.
     */
    private var navId: String? = null
    private val adapters: MutableList<DelegateAdapter.Adapter<*>> =
        java.util.ArrayList<DelegateAdapter.Adapter<*>>()
    /**
     * Holds a copy of the last navigation list, but only its first entry drives the screen.
     */
    private val datasEntityList = ArrayList<NavChildsEntity>()

    private val dataList: MutableList<GoodsListResultEntity.DatasDTO> =
        java.util.ArrayList<GoodsListResultEntity.DatasDTO>()
    /**
     * The three per-kind lists keep adding across responses and are emptied only in showNaviBar;
     * mapGoodsData points at these same list objects, so clearing a list also empties its map
     * value.
     */
    private val physicalList: MutableList<GoodsListResultEntity.DatasDTO> =
        java.util.ArrayList<GoodsListResultEntity.DatasDTO>()
    private val teleChargesList: MutableList<GoodsListResultEntity.DatasDTO> =
        java.util.ArrayList<GoodsListResultEntity.DatasDTO>()
    private val virtualList: MutableList<GoodsListResultEntity.DatasDTO> =
        java.util.ArrayList<GoodsListResultEntity.DatasDTO>()
    /**
     * Description of the first navigation entry, shown by the toolbar close button in a rules
     * dialog when it is not blank.
     */
    private var remark = ""

    /**
     * Maps a category's position to its goods-kind name; the merge in showGoodsList reads these
     * entries to decide which per-kind lists go into dataList.
     */
    private val mapCategoryId = HashMap<Int, String>()

    /**
     * Keyed by goods-kind name ("virtualGoods", "teleCharges", "physicalGoods"); other remark
     * values are counted but never stored.
     */
    private val mapGoodsData: HashMap<String, List<GoodsListResultEntity.DatasDTO>> =
        HashMap<String, List<GoodsListResultEntity.DatasDTO>>()
    /**
     * Category id to goods-kind name, filled in showHongBao.
     */
    private val mapSort: HashMap<String, String> = HashMap<String, String>()

    /**
     * Parallel lists split from the comma-separated remark and categoryId of the first navigation
     * entry; index i in one matches index i in the other.
     */
    private val remarkarr = ArrayList<String>()
    private val categoryIdarr = ArrayList<String>()

    /**
     * Sets the response counter to zero and asks the presenter for the navigation data again,
     * which restarts the whole loading chain.
     */
    private fun resetLoadedCount() {
        loadedCount = 0
        mPresenter?.getNav("")
    }

    /**
     * Sizes are converted through AutoUtils so the spinner scales with screen width.
     */
    private fun showDialog() {
        if (dialog == null) {
            val size = 45
            val strokeWidth = 9
            val textSize = 40
            dialog = ACProgressFlower.Builder(this)
                .direction(100)
                .themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(size))
                .petalThickness(AutoUtils.getPercentWidthSize(strokeWidth))
                .textMarginTop(AutoUtils.getPercentWidthSize(textSize))
                .text("")
                .fadeColor(Color.DKGRAY)
                .build()
        }
        dialog?.show()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun showEmpty() {
        dismissDialog()

    }

    override fun hideProgress() {
        showContent()
    }

    /**
     * Only reads navId here; a missing bundle, key or value leaves navId null, so loadData then
     * sends nothing.
     */
    override fun initViews() {

        val bundle = intent.extras
        if (bundle != null) {
            //接收的参数
            if (bundle.containsKey("actionArgsMap")) {
                val urlJson: String? = bundle.getString("actionArgsMap")
                if (!TextUtils.isEmpty(urlJson)) {
                    // JSONObject throws JSONException if the extra is not valid JSON.
                    val jsonObject = JSONObject(urlJson)
                    if (jsonObject.has("navId")) {
                        if (!jsonObject.isNull("navId")) {
                            navId = jsonObject.optString("navId")
                        }
                    }
                }
            }
        }
    }

    /**
     * Logged-out users are sent to the login route and this screen closes; the early return skips
     * all list and listener setup.
     */
    override fun initListeners() {
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.build("login").go(this)
            finish()
            return
        }
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener {
            finish()
        }

        findViewById<AutoLinearLayout>(R.id.toolbar_close_layout).setOnClickListener {
            if (!StringUtils.isBlank(remark))
                TipsActivityDialogV2.newInstance("", remark)
                    .show(supportFragmentManager, "ruleDialog")
        }
        layoutManager = VirtualLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvMain).setLayoutManager(layoutManager)
        //防止item刷新的时候闪烁
        ((findViewById<View>(R.id.rvMain) as RecyclerView).getItemAnimator() as DefaultItemAnimator).setSupportsChangeAnimations(
            false
        )
        val viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(0, 10)
        // The delegate adapter draws its section adapters in list order: the top adapter first,
        // then the hot-goods adapter.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        findViewById<RecyclerView>(R.id.rvMain).setAdapter(delegateAdapter)

        // Each section uses a SingleLayoutHelper, so it lays out as one full-width block.
        if (hongBaoTopAdapter == null) {
            val helper = SingleLayoutHelper()
            hongBaoTopAdapter = HongBaoTopAdapter(this, helper, 1)
        }


        if (hotAdapter == null) {
            val helper = SingleLayoutHelper()
            hotAdapter = HongBaoHotAdapter(this, helper, 1)
        }




        hongBaoTopAdapter?.let {
            adapters.add(it)
        }

        hotAdapter?.let {
            adapters.add(it)
        }


        delegateAdapter?.setAdapters(adapters)
        delegateAdapter?.notifyDataSetChanged()

        // Retry reruns loadData, which restarts the chain from the navigation request.
        findViewById<Button>(R.id.btn_retry).setOnClickListener {
            loadData()
        }

        /**
         * RecyclerView 滚动监听
         */
        findViewById<RecyclerView>(R.id.rvMain).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // canScrollVertically(-1) is false once the list is at its top, so resetTime runs on
            // every scroll callback while it stays there.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!findViewById<RecyclerView>(R.id.rvMain).canScrollVertically(-1)) { //不能再向上滑动
                    // 已经到了顶部
                    if (hongBaoTopAdapter != null) { //判空
                        hongBaoTopAdapter?.resetTime()
                    }
                }
            }
        })

    }

    /**
     * Shows the progress container and hides the message panel; the null checks guard layouts that
     * lack these views.
     */
    override fun showProgress() {

        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container)!=null) {
            findViewById<AutoLinearLayout>(R.id.ll_progress_container).visibility = View.VISIBLE
        }
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container)!=null) {
            findViewById<AutoFrameLayout>(R.id.fl_content_container).visibility = View.GONE
        }
    }

    /**
     * Shows msg with the empty-order image and hides the retry button, so failures reported here
     * cannot be retried from this panel.
     */
    override fun onHongBaoError(msg: String) {
        isNetworkError = false

        if (findViewById<AutoRelativeLayout>(R.id.layout_progess)!=null) {
            findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = android.view.View.VISIBLE
        }
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container)!=null) {
            findViewById<AutoLinearLayout>(R.id.ll_progress_container).visibility = android.view.View.GONE
        }


        if (findViewById<AutoFrameLayout>(R.id.fl_content_container)!=null) {
            findViewById<AutoFrameLayout>(R.id.fl_content_container).visibility = android.view.View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning)
                .setImageResource(R.mipmap.ic_order_empty)
            findViewById<TextView>(R.id.tv_empty)
                .setText(msg)
            findViewById<TextView>(R.id.tv_empty).setTextColor(Color.parseColor(""))
            findViewById<TextView>(R.id.tv_extra_tips).visibility =
                android.view.View.GONE
            findViewById<Button>(R.id.btn_retry).visibility =
                android.view.View.GONE
        }
    }

    /**
     * Only hides layout_progess; showGoodsList calls it after the merged goods reach the adapter.
     */
    override fun showNetworkError() {
        isNetworkError = false

        if (findViewById<AutoRelativeLayout>(R.id.layout_progess)!=null) {
            findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = android.view.View.GONE
        }
    }

    override fun hideContent() {
        showContent()
    }

    /**
     * Shows progress first; when the user is logged out, or navId is null, the progress view stays
     * visible and no request is made.
     */
    override fun loadData() {
        showProgress()
        //判断用户是否登录，未登录不获取数据
        if (UserSession.getInstance().isLoggedIn()) {
            navId?.let {
                mPresenter?.getNav(it)
            }

        }


    }


    /**
     * Registration here pairs with the unregister call in onDestroy; openRewardEvent receives
     * events only between the two.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_hongbao_main)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtils.setTranslucentStatus(this)//真正实现沉浸式状态栏
        StatusBarUtils.setStatusBarDarkMode(this, false)
        findViewById<AutoLinearLayout>(R.id.toolbar_close_layout).visibility = android.view.View.VISIBLE
        findViewById<TextView>(R.id.toolbar_close_tv).text = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Umeng page tracking: onPageEnd/onPause here pair with onPageStart/onResume in onResume under
     * the same page name.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("HongbaoShoppingActivity")

        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("HongbaoShoppingActivity")

        MobclickAgent.onResume(this)
    }


    /**
     * 开奖回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRewardEvent(event: EmptyMarker?) {
        //开奖
        if (!hongBaoResultBean?.datas?.taskList?.get(0)?.cVoucherList.isNullOrEmpty()) {
            // Uses the voucher number of the first voucher in the first task; if no successful
            // scheme result has arrived yet, hongBaoResultBean is null and nothing happens.
            val lotteryId = hongBaoResultBean?.datas?.taskList?.get(0)?.cVoucherList?.get(0)?.cVoucherNo
            // The spinner shown here is dismissed at the start of showOpenReward.
            lotteryId?.let {
                showDialog()
                mPresenter?.openReward(it)
            }
        }
    }


    override fun showRewardDone() {
        showContent()
    }


    override fun createPresenter(): HongbaoShoppingPresenter {
        return HongbaoShoppingPresenter(this)

    }

    /**
     * First step after getNav: a null or empty navigation list ends at the error panel, otherwise
     * only the first entry configures the toolbar, the top section and the category lists.
     */
    override fun showNaviBar(entity: NaviBarListEntity?) {
        val datas = entity?.datas
        if(datas.isNullOrEmpty()) {
            onHongBaoError("")
            return
        }
        // Resets all per-load state before the new category lists are built, so a reload after a
        // draw does not append to the old goods.
        datasEntityList.clear()
        datasEntityList.addAll(datas)
        findViewById<TextView>(R.id.toolbar_title_tv).text = datas[0].navName

        remark = datas[0].describe


        hongBaoTopAdapter?.setData(datas[0])
        hotAdapter?.setNavTitle(datas[0].tag)
        val remarkStr = datas[0].remark
        //分类ID编号
        val categoryId = datas[0].categoryId

        loadedCount = 0
        remarkarr.clear()
        categoryIdarr.clear()
        mapCategoryId.clear()
        virtualList.clear()
        teleChargesList.clear()
        physicalList.clear()
        // Example: remark "virtualGoods,physicalGoods" with categoryId "12,34" gives remarkarr
        // [virtualGoods, physicalGoods], categoryIdarr ["12","34"] and mapCategoryId
        // {0=virtualGoods, 1=physicalGoods}.
        remarkarr.addAll(remarkStr.split(","))
        categoryIdarr.addAll(categoryId.split(","))

        if (remarkarr.isNotEmpty()) {
            for (i in remarkarr.indices) {
                mapCategoryId[i] = remarkarr[i]
            }
        }

        // Next step in the chain: the scheme info request, answered in showHongBao.
        mPresenter?.getHongbaoInfo(datas[0].schemeNo)

    }

    /**
     * A result that is not successful, or has no datas, ends at the error panel and sends no
     * product requests.
     */
    override fun showHongBao(bean: GetHongBaoResultBean?) {
        if(bean == null) { return }
        if(bean.success && bean.datas != null) {
            hongBaoTopAdapter?.run {
                setSchemeInfo(bean)
                hongBaoResultBean = bean
            }
            //请求分类数据
            if (categoryIdarr.isNotEmpty() && remarkarr.isNotEmpty() && categoryIdarr.size == remarkarr.size) {
                // One request per category, and it runs only when both arrays have the same size;
                // with the example above, it sends getProductList("12","virtualGoods","12") and
                // then the one for "34". If the counts differ, no request is made and the error
                // panel shows.
                for (i in remarkarr.indices) {
                    val categoryId = categoryIdarr[i]
                    val remark = remarkarr[i]
                    mapSort[categoryId] = remark
                    mPresenter?.getProductList(categoryId, remark, categoryId)
                }
            }else{
                onHongBaoError("")
            }
        } else {
            onHongBaoError("")
        }
    }

    /**
     * Dismisses the draw spinner whatever the result.
     */
    override fun showOpenReward(entity: OpenRewardResult) {
        dismissDialog()
        if (entity.isSuccess) {
            //本地调用reset方式重置次数
            resetLoadedCount()
            val combiList = entity.datas.combiList
            // The first combination's combiType picks the dialog: HongbaoDetailDialog receives
            // that combination's whole detail list, while HongbaoGoldDialog receives only its
            // first detail.
            if (combiList!=null&&combiList.size>0){
                val combiType = entity.datas.combiList[0].combiType
                if (""==combiType) {
                    HongbaoDetailDialog.newInstance(entity.datas.combiList[0].rdetailList).show(supportFragmentManager,"hongbaooRdetailDialog")
                }else{
                    val rdetail = entity.datas.combiList[0].rdetailList[0]
                    //抽奖成功
                    HongbaoGoldDialog.newInstance(rdetail.rdetailRemark,rdetail.rdetailType).show(supportFragmentManager, "goldDialog")
                }
            }else{
                // A successful response with no combinations means the user did not qualify for
                // the draw.
                ToastHelper.getInstance().showShortToast("不满足抽奖资格")
            }
        }else{
            ToastHelper.getInstance().showShortToast("开奖失败，请稍后重试")
        }
    }

    /**
     * Marks isNetworkError true and fills the message panel with the network-exception icon and
     * texts, with the retry button shown; hideProgress, hideContent and showRewardDone all end
     * here.
     */
    override fun showContent() {
        isNetworkError = true
        if (findViewById<AutoRelativeLayout>(R.id.layout_progess)!=null) {
            findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility =
                android.view.View.VISIBLE
        }
        if (findViewById<AutoLinearLayout>(R.id.ll_progress_container)!=null) {
            findViewById<AutoLinearLayout>(R.id.ll_progress_container).visibility =
                android.view.View.GONE
        }
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container)!=null) {
            findViewById<AutoFrameLayout>(R.id.fl_content_container).visibility =
                android.view.View.VISIBLE
            findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_network_warning_icon)

            findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_network_exception)

            findViewById<TextView>(R.id.tv_extra_tips).visibility =
                android.view.View.VISIBLE

            findViewById<Button>(R.id.btn_retry).visibility =
                android.view.View.VISIBLE
            findViewById<TextView>(R.id.tv_extra_tips).text = getString(R.string.app_network_exception_description)

            findViewById<Button>(R.id.btn_retry).visibility = android.view.View.VISIBLE
        }

    }

    /**
     * Counts every response, even an empty one, so the merge still runs when a category returns
     * nothing.
     */
    override fun showGoodsList(entity: MutableList<GoodsListResultEntity.DatasDTO>, remark: String) {
        loadedCount++
        LogUtils.d("mcdull",remark+"---"+entity.size)
        // Responses for the same kind accumulate in one list, so two categories that share a
        // remark both add their goods.
        if(!entity.isNullOrEmpty()) {
            if("virtualGoods"==remark){
                virtualList.addAll(entity)
                mapGoodsData["virtualGoods"] = virtualList
            }else if("teleCharges"==remark){
                teleChargesList.addAll(entity)
                mapGoodsData["teleCharges"] = teleChargesList
            }else if("physicalGoods"==remark){
                physicalList.addAll(entity)
                mapGoodsData["physicalGoods"] = physicalList
            }

        }
        // Merges only once the count equals the number of categories; a failed request that never
        // calls back leaves the merge waiting, and a count that goes past the size skips the
        // merge.
        if (loadedCount == remarkarr.size) {
            dataList.clear()
            // Example: with mapCategoryId {0=virtualGoods, 1=physicalGoods}, the merged list holds
            // every entry of virtualList and of physicalList, added in the order the map's entries
            // are iterated.
            if(mapCategoryId.isNotEmpty()){
                for (entry in mapCategoryId.entries) {
                    val key = entry.value
                    val goodsList = mapGoodsData[key]
                    if(!goodsList.isNullOrEmpty()){
                        dataList.addAll(goodsList)
                    }
                }
            }
            // If no category returned goods, the error panel is shown instead of an empty list.
            if (dataList.isNullOrEmpty()) {
                onHongBaoError("")
                LogUtils.d("mcdull","dataList.isNullOrEmpty()")
            } else {
                hotAdapter?.setData(dataList)
                showNetworkError()
            }
        }
    }

}
