/*
 * Shows a goods list in a RecyclerView and chains presenter calls whose callbacks feed each other.
 * When logged in, reLoad asks for commission and for attribute recommendations; getNavSuc matches
 * those against locally stored SKU codes into attrRecommendSku, then requests the recommended
 * list. getProductListSuc keeps only recommended SKUs that match, then requests the ordinary list,
 * which it flattens one row per SKU into dataList. A deduplicated copy goes to the adapter.
 * EventBus events, registered from onCreate to onDestroy, trigger reloads or adapter updates.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.appMarket.Iview.IBoxCShopView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.event.RefreshLayoutEvent
import com.daltavio.appMarket.event.SubmitOrderResultEvent
import com.daltavio.appMarket.event.YJGTCBoxEvent
import com.daltavio.appMarket.presenter.BoxCShopPresenter
import com.daltavio.appMarket.ui.adapter.BoxCShopAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.ActivityRecommendSku
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.box.BoxGoodsListResultEntity
import com.daltavio.base.event.NullEvent
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ListUtils
import com.daltavio.base.utils.ToastHelper
import kotlinx.android.synthetic.main.frg_box_shop_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 盒子C端商品列表页
class BoxCShopFragment : BaseKotllinFragment<IBoxCShopView, BoxCShopPresenter>()
    , IBoxCShopView {


    companion object {
        /**
         * Only sets fragmentTag on a new instance; no arguments Bundle is written.
         */
        fun newInstance(tag: String): BoxCShopFragment {
            val fg = BoxCShopFragment()
            fg.fragmentTag = tag
            return fg
        }
    }

    /**
     * Created only in initViews when an activity is attached, so every later use is a null-safe
     * call.
     */
    private var adapter: BoxCShopAdapter? = null
    /**
     * Set true only by getNavSuc when it starts the recommended request and cleared in both
     * product callbacks, so a second getNavSuc during that request does not start it again.
     */
    private var isRequesting = false    // 正在请求
    /**
     * Becomes true only after an ordinary, non-recommended response is appended;
     * onEventGetBoxListEven reloads while it is false.
     */
    private var isLoaded = false    // 是否已加载普通商品列表
    private var commission = ""    // 佣金信息
    /**
     * Filled by getNavSuc and read by the recommended branch of getProductListSuc; it is cleared
     * only on refresh, so entries otherwise accumulate across calls.
     */
    private val attrRecommendSku = arrayListOf<String>()    // 属性推荐sku列表
    /**
     * Rows gathered across the recommended and ordinary responses; the adapter gets a deduplicated
     * copy, not this list.
     */
    private var dataList = mutableListOf<BoxGoodsListResultEntity.Data>()    // 最终数据
    private val ordinaryCategoryId = "FZS_YJG_android"  // 普通品类id
    private val navCode = "fzsyjgskucode"  // nav_code
    private val tjCategoryId = "tjsp_android"  // 推荐商品品类id

    override fun createViewLayoutId(): Int {
        return R.layout.frg_box_shop_main
    }

    override fun createPresenter(): BoxCShopPresenter? {
        // The !! throws if the presenter is created while the fragment has no activity.
        return BoxCShopPresenter(activity!!)
    }

    override fun initVariables() {

    }

    override fun initViews(view: View) {
        // Without an activity the method returns early, leaving adapter null and the retry button
        // without a listener.
        activity?.let {
            adapter = BoxCShopAdapter(it)
            rvMain.layoutManager = LinearLayoutManager(it)
            rvMain.adapter = adapter
            rvMain.isNestedScrollingEnabled = false

            btn_retry.setOnClickListener { reLoad() }
        } ?: run {
            return
        }
    }

    // 未登录时直接调普通商品列表
    override fun loadData() {
        // For logged-in users nothing is requested here; their list loads only through reLoad.
        if (!GlobalVariables.getInstance().isLoggedIn) {
            mPresenter?.getProductList(ordinaryCategoryId, false, true)
        }
    }

    // 重新加载(根据登录状态去调佣金、推荐属性接口、调非属性商品接口、或直接调非属性商品接口)
    private fun reLoad() {
        showProgress()
        // 登录
        if (GlobalVariables.getInstance().isLoggedIn) {
            // The commission result only sets an adapter field and does not take part in the list
            // request chain.
            mPresenter?.getCommissionAccount()
            // 调属性推荐接口
            mPresenter?.getNavActivityRecommendSku(navCode, true)
        } else { // 调普通商品列表
            mPresenter?.getProductList(ordinaryCategoryId, false, true)
        }
    }

    /**
     * Shows the spinner container and hides the status page; both views are null-safe here.
     */
    private fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    private fun showContent() {
        layout_progess.visibility = View.GONE

    }

    // 显示正常错误状态页（当前返回数据为空）
    private fun showNormalError(isInterfaceError: Boolean) {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.no_product_icon)
        tv_empty?.text = if (isInterfaceError) {
            getString(R.string.app_data_exception_description)
        } else {
            getString(R.string.goods_nodata_exception)
        }
        tv_extra_tips?.text = getString(R.string.app_data_exception_description)
        tv_extra_tips?.visibility = View.GONE
        btn_retry?.visibility = View.GONE
    }


    // 显示网络错误状态页
    private fun showNetworkError() {
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
        tv_empty?.text = getString(R.string.app_network_exception)
        tv_extra_tips?.text = getString(R.string.app_network_exception_description)
        btn_retry?.visibility = View.VISIBLE
    }

    // 获取商品信息失败
    override fun getProductListError(throwable: Throwable, isRecommend: Boolean) {
        // Any product failure, recommended or ordinary, ends on the network error page with a
        // visible retry button.
        showNetworkError()
        isRequesting = false
    }

    override fun getProductListSuc(
        entity: BoxGoodsListResultEntity,
        isRecommend: Boolean,
        isRefresh: Boolean
    ) {
        isRequesting = false    // 请求完成
        // Failure, a null list and an empty list are handled alike.
        if (!entity.success || entity.datas == null || entity.datas.isEmpty()) {  // 数据异常
            // Falls back to the ordinary list with the same isRefresh, so the chain still reaches
            // the ordinary request.
            if (isRecommend) {  // 推荐数据异常时仍调普通商品列表
                mPresenter?.getProductList(ordinaryCategoryId, false, isRefresh)
                return
            }
            // Rows already shown stay visible and only a toast is raised.
            if (dataList.isEmpty()) {  // 本地无缓存时返回通用状态页
                showNormalError(true)
            } else {
                ToastHelper.getInstance().showShortToast(getString(R.string.app_data_exception_description))
            }
            return
        }
        // Clearing happens before appending, so a refresh replaces rows instead of adding to them.
        if (isRefresh) {  // 刷新时清空本地缓存
            dataList.clear()
        }
        // Example: attrRecommendSku holds A and B, a bean has SKUs A and C; one row is added as a
        // copy of the bean with sku A. A code listed twice yields two rows, which the later dedupe
        // removes.
        if (isRecommend) {    // 推荐数据需要过滤
            val tempList = mutableListOf<BoxGoodsListResultEntity.Data>()
            for (bean in entity.datas) {
                if (bean == null || bean.skus == null || bean.skus.isEmpty()) {
                    continue
                }
                attrRecommendSku.forEach { itemSku ->
                    bean.skus.forEach { skusBean ->
                        if (!TextUtils.isEmpty(skusBean.skuCode) && itemSku == skusBean.skuCode) {
                            tempList.add(bean.copy(sku = skusBean))
                        }
                    }
                }
            }
            // The ordinary request then passes isRefresh false, so these recommended rows survive
            // when its response arrives.
            dataList.addAll(tempList)
            // 调后台获取非属性商品推荐接口
            mPresenter?.getProductList(ordinaryCategoryId, false, false)
        } else {
            // Each SKU becomes its own row: a bean with three SKUs adds three copies, each with
            // one sku set.
            entity.datas.forEach {
                it.skus.forEach { list ->
                    val item = it.copy(sku = list)
                    dataList.add(item)
                }
            }
            isLoaded = true
        }
        // A fresh list is handed over, so the adapter never holds dataList itself.
        val newList = arrayListOf<BoxGoodsListResultEntity.Data>()
        newList.addAll(dataList)
        // 去重
        adapter?.dataList = ListUtils.removeDuplicateProduct(newList)
        showContent()   // 显示内容界面
    }


    // 获取佣金失败
    override fun getCommissionError(throwable: Throwable) {
        LogUtils.e(Log.getStackTraceString(throwable))
    }

    // 获取佣金成功
    override fun getCommissionSuccess(entity: CommissionAccountResult) {
        // commission keeps its earlier value when the result fails or has an empty withdrawable
        // amount.
        if (entity.isSuccess && entity.datas != null
            && !TextUtils.isEmpty(entity.datas.ableWithdrawMoney)) {
            commission = entity.datas.ableWithdrawMoney
            adapter?.commissionAccount = commission
        }
    }

    /**
     * An empty or null response skips matching and the recommended request and goes straight to
     * the ordinary list.
     */
    override fun getNavSuc(entity: ActivityRecommendSku, isRefresh: Boolean) {
        // 若数据有误
        if (entity.datas == null || entity.datas.isEmpty()) {
            // 调后台获取商品列表接口
            mPresenter?.getProductList(ordinaryCategoryId, false, isRefresh)
            return
        }
        // 获取本地sku列表
        val localList = GlobalVariables.getInstance().boxskuCodeList
        // Clearing is tied to refresh, so without it new matches add to the old ones.
        if (isRefresh) {
            attrRecommendSku.clear()
        }
        // 本地有sku缓存时才匹配属性推荐sku
        if (localList != null && localList.isNotEmpty()) {
            // Example: recommendSku "A,B", currentSku "C", local list holds C; skuList is A,B,C,
            // and the match on C adds A and B. If local also held A, A and B would be added twice.
            entity.datas.forEach { bean ->
                val skuList = arrayListOf<String>()
                val recommendSkuList = arrayListOf<String>()
                // Only recommendSku codes are added to attrRecommendSku; currentSku codes serve
                // only as match keys.
                if (!TextUtils.isEmpty(bean.recommendSku) && bean.recommendSku.split(",") != null) {
                    if (bean.recommendSku.split(",").isNotEmpty()) {
                        recommendSkuList.addAll(bean.recommendSku.split(","))
                    }

                    if (recommendSkuList.isNotEmpty()) {
                        skuList.addAll(recommendSkuList)
                    }
                }
                if (!TextUtils.isEmpty(bean.currentSku)) {
                    val currentSkuList = bean.currentSku.split(",")
                    if (!currentSkuList.isNullOrEmpty())  {
                        skuList.addAll(currentSkuList)
                    }
                }
                if (!skuList.isEmpty()) {
                    skuList.forEach { item ->
                        if (!TextUtils.isEmpty(item)) {
                            localList.forEach { localSku ->
                                if (localSku == item) {
                                    attrRecommendSku.addAll(recommendSkuList)
                                }
                            }
                        }
                    }

                }
            }
        }
        // The recommended request uses tjCategoryId and isRecommend true, so its response takes
        // the filtering branch.
        if (!isRequesting) {    // 非请求状态
            // 调后台获取推荐接口
            mPresenter?.getProductList(tjCategoryId, true, isRefresh)
            isRequesting = true
        }

    }

    // 获取属性推荐失败
    override fun getNavFail(throwable: Throwable) {
        // Always asks for the ordinary list as a refresh, whatever refresh state triggered the nav
        // request.
        LogUtils.e(Log.getStackTraceString(throwable))
        // 调后台获取非属性商品推荐接口
        mPresenter?.getProductList(ordinaryCategoryId, false, true)
    }


    // 接收登录/登出后的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent?) {
        if (event == null) {
            return
        }

        // Reloads only when the event reports failure and carries no user info; other events are
        // ignored.
        if (!event.isSuccess && event.userInfo == null) {
            // 重新加载
            reLoad()
        }
    }

    // 接收已请求分类数据事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGetBoxListEven(event: NullEvent?) {
        if (event==null) {
            return
        }
        if (!isLoaded) {    // 当前未请求到商品数据
            // 重新加载数据
            reLoad()
        }
    }

    // 接收提交订单结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SubmitOrderResultEvent?) {
        if (event==null) {
            return
        }
        // With no rows nothing happens; otherwise the adapter is emptied before the reload refills
        // it.
        if (dataList.size > 0) {
            // 清除本地缓存
            dataList.clear()
            adapter?.dataList = dataList
            // 重新加载数据
            reLoad()
        }
    }

    // 接收刷新布局事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshLayout(event: RefreshLayoutEvent?) {
        if (event==null) {
            return
        }
        // Every non-null event reloads, with no check of isRequesting.
        reLoad()
    }

    // 接收盒子事件，刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyBoxEvent(msg: YJGTCBoxEvent) {
        // Replaces the adapter's box data and redraws every row; dataList is not touched.
        adapter?.childsEntity = msg.childsEntity
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps events arriving while the fragment
        // exists, even without a view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
