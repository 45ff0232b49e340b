/*
 * Shows a membership-package screen: a stacked list of sections, plus a purchase bar with a price,
 * and both depend on whether the user is a member. loadData or refreshData asks the presenter for
 * the nav bar list. showNaviBar stores each item, hands it to the adapter chosen by its css code
 * and starts follow-up requests. Their replies come back through the other show* and error
 * callbacks, which tell requests apart by the codes 2000, 4000, 5000 and 6000. updateUi then
 * rebuilds the adapter order from the stored items and the plus flag, and setPlus reloads
 * everything. The price comes from a cached JSON entry, the nav item or a goods-detail lookup.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.TaskOrderView
import com.daltavio.appMarket.presenter.PlusFamilyPresenter
import com.daltavio.appMarket.ui.activity.PlusFamilyOpenActivity
import com.daltavio.appMarket.ui.adapter.PlusBottomAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyAdAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyCouponAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyGoodsAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyMFFLAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyNoGoldHintAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyNoMFFLAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyTopArrowAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyYesOnNetAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyZXFWAdapter
import com.daltavio.appMarket.ui.adapter.PlusFamilyZSTJAdapter
import com.daltavio.appMarket.ui.adapter.PlusNoFamilyGRTXAdapter
import com.daltavio.appMarket.ui.adapter.PlusNoFamilyOnNetAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.data.DataProcess
import com.daltavio.base.data.DataProcessNew
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.FZSUserEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.PlusPriceEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.event.ReceiveJtswEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.BindCardTipsDialog
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_plus_family.*
import java.util.LinkedList
import kotlin.concurrent.thread
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * PLUS会员全家桶
 */
class PlusFamilyFragment : BaseFragment2<TaskOrderView, PlusFamilyPresenter>(), TaskOrderView {
    /**
     * The presenter gets the hosting activity and sends its results back through the TaskOrderView
     * callbacks below.
     */
    override fun createPresenter(): PlusFamilyPresenter = PlusFamilyPresenter(getActivity())

    override fun onOrderFailure(throwable: Throwable) {
    }

    /**
     * Builds the list and creates every section adapter once; later loads only reorder these same
     * instances.
     */
    override fun bindViews(view: View) {
        layoutManager = VirtualLayoutManager(requireContext())
        rvGoldPlus.layoutManager = layoutManager
        // Keeps up to 10 recycled views for view type 0.
        rvGoldPlus?.recycledViewPool?.setMaxRecycledViews(0, 10)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        rvGoldPlus.isNestedScrollingEnabled = true
        rvGoldPlus.adapter = delegateAdapter
        // The list starts empty; updateUi fills it and notifyLifeDataSetChanged hands it to the
        // delegate adapter.
        adapters = LinkedList()
        // All section adapters share this one SingleLayoutHelper.
        val singleLayoutHelper = SingleLayoutHelper()
        plusTopArrowAdapter = PlusFamilyTopArrowAdapter(activity, singleLayoutHelper, 1)
        plusNoGoldHintAdapter = PlusFamilyNoGoldHintAdapter(activity, singleLayoutHelper, 1)
        plusFamilyYesOnNetAdapter = PlusFamilyYesOnNetAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusNoFamilyOnNetAdapter = PlusNoFamilyOnNetAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusNoFamilyGRTXAdapter = PlusNoFamilyGRTXAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusNoMFFLAdapter = PlusFamilyNoMFFLAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusMFFLAdapter = PlusFamilyMFFLAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusCouponAdapter = PlusFamilyCouponAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusZSTJAdapter = PlusFamilyZSTJAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusZXFWAdapter = PlusFamilyZXFWAdapter(activity, childFragmentManager, singleLayoutHelper, 1)
        plusGoodsAdapter = PlusFamilyGoodsAdapter(activity, singleLayoutHelper, 1)
        plusBottomAdapter = PlusBottomAdapter(activity, singleLayoutHelper, 1)
        plusFamilyAdAdapter = PlusFamilyAdAdapter(activity, singleLayoutHelper, 1)
        delegateAdapter.setAdapters(adapters)
        rvGoldPlus.isNestedScrollingEnabled = true
        btn_retry.setOnClickListener {
            refreshData()
        }
        // Purchase tap: a logged-out user goes to the login route. Otherwise nothing happens until
        // a GMFAMILY nav item has been loaded. A user without a staff code gets the bind-card
        // dialog. Only after these checks does the purchase screen open with that item's product
        // and pay category.
        layoutPlusOpen.setOnClickListener {
            if (UserSession.getInstance().userEntity != null) { //判断是否登录
                if (gmFamilyNavItem != null) {
                    if (!StringUtils.isNotEmpty(getStaffCode())) {
                        BindCardTipsDialog.BindCardTipsFactory.newInstance()
                            .show(childFragmentManager, "plusBuyBindCardTips")
                        return@setOnClickListener
                    }
                    context?.let {
                        PlusFamilyOpenActivity.start(it, gmFamilyNavItem!!.productId, gmFamilyNavItem!!.categoryIdPay)
                    }
                    MobclickAgent.onEvent(context, StatEventKeys.V610_MEMBER_CENTER_GMHY_CLICK)
                }
            } else {
                Router.build("login").go(context)
            }
        }
    }

    /**
     * Reads the staff code of the logged-in user. It returns an empty string when nobody is logged
     * in or when reading the nested user fields throws; the exception is only logged.
     */
    private fun getStaffCode(): String? {
        try {
            val userEntity: UserSession = UserSession.getInstance()
            if (userEntity.userEntity != null) {
                val entity: FZSUserEntity = UserSession.getInstance().userEntity
                return entity.valueObject.userInfo.user.staffCode
            }
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }
        return ""
    }

    /**
     * Always ends the parent's pull-to-refresh. The error page and toast appear only when no nav
     * data has ever loaded, so a failed refresh keeps the sections already shown.
     */
    override fun showGoodsListError(throwable: Throwable) {
        if (parentFragment is PlusGroupFragment) {
            (parentFragment as PlusGroupFragment).finishRefresh()
        }
        if (datasEntityList.isEmpty()) {
            showNomalError()
            Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }

    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * Order of sections as last built by updateUi; it is cleared and refilled on each rebuild.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()

    private lateinit var plusTopArrowAdapter: PlusFamilyTopArrowAdapter
    private lateinit var plusNoGoldHintAdapter: PlusFamilyNoGoldHintAdapter
    private lateinit var plusFamilyYesOnNetAdapter: PlusFamilyYesOnNetAdapter
    private lateinit var plusNoFamilyOnNetAdapter: PlusNoFamilyOnNetAdapter
    private lateinit var plusNoFamilyGRTXAdapter: PlusNoFamilyGRTXAdapter
    private lateinit var plusNoMFFLAdapter: PlusFamilyNoMFFLAdapter
    private lateinit var plusMFFLAdapter: PlusFamilyMFFLAdapter
    private lateinit var plusCouponAdapter: PlusFamilyCouponAdapter
    private lateinit var plusZSTJAdapter: PlusFamilyZSTJAdapter
    private lateinit var plusGoodsAdapter: PlusFamilyGoodsAdapter
    private lateinit var plusZXFWAdapter: PlusFamilyZXFWAdapter
    private lateinit var plusFamilyAdAdapter: PlusFamilyAdAdapter
    private lateinit var plusBottomAdapter : PlusBottomAdapter

    private var layoutManager: VirtualLayoutManager? = null
    /**
     * Nav items from the last non-empty nav response. An empty response leaves it untouched, so
     * updateUi keeps drawing the previous sections.
     */
    private val datasEntityList: MutableList<NavChildsEntity> = ArrayList()
    /**
     * Category of the PLUSSWV1 goods section, saved so updateUi can hand it to the goods adapter
     * again on each rebuild.
     */
    private var plusSWCategoryId: String? = ""
    /**
     * Membership flag. It is changed only through setPlus, which also reloads, and it decides
     * which section variants updateUi picks.
     */
    private var plus: Boolean = false
    /**
     * Goods for the PLUSSWV1 section, filled by showGoodsList and passed back to the adapter on
     * every rebuild.
     */
    private val plusSWGoodsList: ArrayList<GoodsDetail> = ArrayList()

    /**
     * First load shows the spinner; refreshData repeats the same request without it.
     */
    override fun loadData() {
        showProgress()
        mPresenter?.getNavBarList("fzsAndroidFamilyPlus")
    }

    fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    /**
     * Shows the data-error page inside the progress layout; showContent hides that layout again.
     */
    fun showNomalError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (null != fl_content_container) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
    }

    /**
     * Same as showNomalError but with network texts, and it also reveals the retry button, which
     * calls refreshData.
     */
    fun showNetworkError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (null != fl_content_container) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
    }

    fun showContent() {
        layout_progess?.visibility = View.GONE
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_plus_family
    }

    /**
     * Scheme number of the ZSQYV1 item, reused for the member task query (code 2000) when a
     * ReceiveJtswEvent arrives.
     */
    private var mfflSchemeNo: String? = null
    /**
     * Set from the arguments in initViews; PositionViewEvents with a different origin are ignored.
     */
    private var origin: String? = null
    private var schemeNoJTSW: String? = null
    /**
     * The GMFAMILY nav item. It feeds the purchase button, the price fallback and the tag, and it
     * is passed to several adapters.
     */
    private var gmFamilyNavItem: NavChildsEntity? = null
    private var jtswNavItem: NavChildsEntity? = null
    /**
     * Price shown in the purchase bar. It may come from the cache, from the nav item's
     * ttitle/describe or from a matching SKU.
     */
    private var priceEntity: PlusPriceEntity? = null

    override fun initViews() {
        arguments?.let {
            if(it.containsKey(PlusFamilyFragment.ORIGIN_KEY)) {
                origin = it.getString(PlusFamilyFragment.ORIGIN_KEY)
            }
        }
    }

    fun isPlus(): Boolean {
        return plus
    }

    /**
     * Changing membership reloads the nav bar, so every section is rebuilt for the new state.
     */
    fun setPlus(plus: Boolean) {
        this.plus = plus
        refreshData()
    }

    fun refreshData() {
        mPresenter?.getNavBarList("fzsAndroidFamilyPlus")
    }

    /**
     * Normal tasks converted for display, used as is by the non-member adapter and as the member
     * adapter's fallback.
     */
    private val mfflTaskList = ArrayList<CommTaskEntity>()
    /**
     * Raw normal task data, kept so showPlusTaskList can merge it with the member task data.
     */
    private val mfflTaskListResultEntityList = ArrayList<TaskListResultEntity.Data>()
    private val mfflPlusListResultEntityList = ArrayList<PlusTaskListResultEntity.Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy bound the two @Subscribe handlers
        // below to this fragment's life.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEventMainThread(event: ReceiveJtswEvent) {
        if (event.iReceiveSuccess) {
            mPresenter?.queryPlusTaskList(mfflSchemeNo, 2000)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        if (event?.origin != origin) {
            return
        }
        if (event != null && !event.visible) {
            rvGoldPlus.scrollToPosition(0)
        }
    }

    /**
     * Rebuilds the section order from datasEntityList and plus, starting with the top-arrow
     * section. For a logged-in member, for example, JTHYYDGM, JTSWFW, GRTXFW and notActiveFamilyAd
     * add nothing, ZSQYV1 adds the member variant and GMFAMILY hides the purchase bar. For a
     * non-member all of these appear, with the non-member ZSQYV1 variant and the bottom section.
     * Items with unknown css codes are skipped.
     */
    private fun updateUi() {
        if (datasEntityList.isEmpty()) {
            return
        }
        adapters.clear()
        adapters.add(plusTopArrowAdapter as DelegateAdapter.Adapter<*>)
        for (item in datasEntityList) {
            val css = item.css
            if ("JTHYYDGM".equals(css, ignoreCase = true)) {
                // The hint is dropped only for a logged-in member; a logged-out user sees it even
                // when plus is true.
                if (UserSession.getInstance().userEntity != null && plus) {
                    continue
                }
                adapters.add(plusNoGoldHintAdapter as DelegateAdapter.Adapter<*>)
            } else if ("JTSWFW".equals(css, ignoreCase = true)) {
                if (!plus) {
                    adapters.add(plusNoFamilyOnNetAdapter as DelegateAdapter.Adapter<*>)
                }
            } else if ("GRTXFW".equals(css, ignoreCase = true)) {
                if (!plus) {
                    adapters.add(plusNoFamilyGRTXAdapter as DelegateAdapter.Adapter<*>)
                }
            } else if ("ZSQYV1".equals(css, ignoreCase = true)) {
                if (plus) {
                    adapters.add(plusMFFLAdapter as DelegateAdapter.Adapter<*>)
                } else {
                    adapters.add(plusNoMFFLAdapter as DelegateAdapter.Adapter<*>)
                }
            } else if ("YHHQ".equals(css, ignoreCase = true)) {
                adapters.add(plusCouponAdapter as DelegateAdapter.Adapter<*>)
            } else if ("HYTQV1".equals(css, ignoreCase = true)) {
                adapters.add(plusZSTJAdapter as DelegateAdapter.Adapter<*>)
            } else if ("PLUSSWV1".equals(css, ignoreCase = true)) {
                // Goods data is pushed again on each rebuild, so goods loaded earlier survive a
                // reorder.
                plusGoodsAdapter.setNavItemData(item)
                plusGoodsAdapter.setCategoryId(plusSWCategoryId)
                plusGoodsAdapter.setGoodsData(plusSWGoodsList)
                adapters.add(plusGoodsAdapter as DelegateAdapter.Adapter<*>)
            } else if ("ZXHFW".equals(css, ignoreCase = true)) {
                adapters.add(plusZXFWAdapter as DelegateAdapter.Adapter<*>)
            } else if ("notActiveFamilyAd".equals(css, ignoreCase = true)) {
                if (plus) {
                    continue
                }
                adapters.add(plusFamilyAdAdapter as DelegateAdapter.Adapter<*>)
            } else if ("GMFAMILY".equals(css, ignoreCase = true)) {
                if (!plus) {
                    layoutPlusFamilyOpen.visibility = View.VISIBLE
                    val tag = item.tag
                    // An empty tag falls back to the default buy label.
                    if (TextUtils.isEmpty(tag)) tvBuy.text =
                        "立即购买" else tvBuy.text = item.tag
                    adapters.add(plusBottomAdapter as DelegateAdapter.Adapter<*>)
                } else { // 开通了的PLUS会员
                    layoutPlusFamilyOpen.visibility = View.GONE
                }
            }
        }
        notifyLifeDataSetChanged()
    }

    /**
     * Runs on the RecyclerView's next message, so the swap happens after the current layout pass.
     * It clears the delegate's sub-adapters, sets the rebuilt list and refreshes everything.
     */
    private fun notifyLifeDataSetChanged() {
        rvGoldPlus.post {
            delegateAdapter.clear()
            delegateAdapter.setAdapters(adapters)
            delegateAdapter.notifyDataSetChanged()
            if (rvGoldPlus != null && rvGoldPlus.adapter != null) {
                rvGoldPlus.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing for a field whose source is still null. The mark price gets a currency prefix
     * and is struck through. Assigning the paint flags replaces any flags the TextView's paint had
     * before with strike-through and anti-aliasing.
     */
    private fun refreshPriceViews() {
        priceEntity?.let {
            tvPlusFzsPrice.text = it.fzsPrice
            tvPlusMarkPrice.text = "¥" + it.markPrice
            tvPlusMarkPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

        gmFamilyNavItem?.let {
            // The tag shows only when the GMFAMILY item has a summary; otherwise it is hidden.
            if (!TextUtils.isEmpty(it.summary)) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = it.summary
            } else {
                tvTag.visibility = View.GONE
            }
        }
    }

    /**
     * Member tasks (code 2000) arrive here only after showTaskList, so the raw normal tasks are
     * already stored for the merge. count is the number of entries with a non-empty detailList:
     * for three entries where one list is empty, count is 2.
     */
    override fun showPlusTaskList(entity: PlusTaskListResultEntity, requestCode: Int) {
        if (2000 == requestCode) {
            mfflPlusListResultEntityList.clear()
            if (entity.datas != null) {
                mfflPlusListResultEntityList.addAll(entity.datas!!)
            }
            var count = 0
            for (item in mfflPlusListResultEntityList) {
                if (item != null) {
                    val plusList = item.detailList
                    if (plusList != null && !plusList.isEmpty()) {
                        count++
                    }
                }
            }
            plusMFFLAdapter.setZSQYTaskList(
                DataProcessNew.mergeZSQYTaskListNew2(
                    mfflTaskListResultEntityList,
                    mfflPlusListResultEntityList
                ), count
            )
        }
    }

    /**
     * If the member query fails, the member adapter falls back to the normal task list from code
     * 4000.
     */
    override fun onPlusListError(throwable: ResponseException, requestCode: Int) {
        if (2000 == requestCode) {
            plusMFFLAdapter.setZSQYTaskList(mfflTaskList)
        }
    }


    /**
     * Normal tasks (code 4000) for the ZSQYV1 scheme. A member gets a second query for member
     * tasks, whose result is merged in showPlusTaskList; a non-member gets this list directly.
     */
    override fun showTaskList(entity: TaskListResultEntity, requestCode: Int) {
        if (requestCode == 4000) {
            mfflTaskList.clear()
            val commTaskEntityList: MutableList<CommTaskEntity> = DataProcess.getInstance().makeCommTaskListNew(entity)
            mfflTaskList.addAll(commTaskEntityList)
            mfflTaskListResultEntityList.clear()
            if (entity.datas != null) {
                mfflTaskListResultEntityList.addAll(entity.datas!!)
            }
            if (plus) {
                mPresenter?.queryPlusTaskList(mfflSchemeNo, 2000)
            } else {
                plusNoMFFLAdapter.setZSQYTaskList(mfflTaskList)
            }
        }
    }

    override fun onTaskListError(throwable: ResponseException, requestCode: Int) {
        if (requestCode == 4000) {
            mfflTaskList.clear()
            plusNoMFFLAdapter.setZSQYTaskList(null)
        }
    }

    override fun onTaskListFailure(throwable: Throwable, requestCode: Int) {

    }

    /**
     * With a SKU, the price comes from the SKU whose code equals skuId; it is not written to the
     * cache. Selling price goes through Double and back to text, so a whole value such as 99 shows
     * as "99.0". Without a SKU, the price comes from the GMFAMILY item's ttitle and describe and
     * is cached.
     */
    override fun showGoodsDetail(entity: GoodsDetailResult, isHasSkuId: Boolean, skuId: String?) {
        if (isHasSkuId) {
            if (entity.isSuccess && entity.datas != null && entity.datas.skus != null && entity.datas.skus.size > 0) {
                for (skus in entity.datas.skus) {
                    if (!TextUtils.isEmpty(skuId)) {
                        if (skuId == skus.skuCode) {
                            val sellingPrice: Double = skus.sellingPrice.toDouble()
                            val price = sellingPrice.toString()
                            var oldPrice = skus.marketPrice.toString()
                            priceEntity = PlusPriceEntity(price, oldPrice)
                            refreshPriceViews()
                        }
                    }
                }
            }
        } else { // 无sku_id
            gmFamilyNavItem?.let {
                priceEntity =PlusPriceEntity(it.ttitle, it.describe)
                refreshPriceViews()
                updatePlusPriceCache(priceEntity)
            }
        }
    }

    override fun onDetailError(throwable: ResponseException) {
    }

    override fun showOrderList(entity: OrderListResultEntity) {

    }
    override fun onOrderError(throwable: ResponseException) {

    }

    /**
     * Failed or empty goods responses leave the earlier goods list in place.
     */
    override fun showGoodsList(entity: GoodsListResult) {
        if (entity.isSuccess && entity.datas != null && entity.datas.size > 0) {
            plusSWGoodsList.clear()
            plusSWGoodsList.addAll(entity.datas)
            plusGoodsAdapter.setGoodsData(plusSWGoodsList)
        }
    }


    /**
     * Handles the nav bar response. It ends the parent refresh, stores every item and configures
     * the adapter that matches each css code. It starts follow-up queries: normal tasks (4000),
     * coupon promotions (5000), HYTQ promotions (6000) and PLUSSWV1 goods. updateUi runs even for
     * an empty response and then redraws the previous items.
     */
    override fun showNaviBar(entity: NaviBarListEntity) {
        if (parentFragment is PlusGroupFragment) {
            (parentFragment as PlusGroupFragment).finishRefresh()
        }
        showContent()
        if (entity.datas != null && !entity.datas.isEmpty()) {
            datasEntityList.clear()
            for (item in entity.datas) {
                datasEntityList.add(item)
                val css = item.css
                if ("JTHYYDGM".equals(css, ignoreCase = true)) {
                    if (!plus) {
                        plusNoGoldHintAdapter.setNavItemData(item)
                    }
                } else if ("JTSWFW".equals(css, ignoreCase = true)) {
                    schemeNoJTSW = item.schemeNo
                    jtswNavItem = item
                    plusNoFamilyOnNetAdapter.setNavItemData(item)
                    plusFamilyYesOnNetAdapter.setNavItemData(item)
                } else if ("GRTXFW".equals(css, ignoreCase = true)) {
                    // gmFamilyNavItem may still be the previous load's value here; the GMFAMILY
                    // branch sets it again on this adapter, so the item order in the response does
                    // not matter.
                    plusNoFamilyGRTXAdapter.setGMPLUSNavItem(gmFamilyNavItem)
                    plusNoFamilyGRTXAdapter.setNavItemData(item)
                } else if ("ZSQYV1".equals(css, ignoreCase = true)) {
                    mfflSchemeNo = item.schemeNo
                    plusNoMFFLAdapter.setGMPLUSNavItem(gmFamilyNavItem)
                    plusNoMFFLAdapter.setNavItemData(item)
                    plusMFFLAdapter.setNavItemData(item)
                    mPresenter?.queryNormalTaskList(item.schemeNo, 4000)
                } else if ("YHHQ".equals(css, ignoreCase = true)) {
                    plusCouponAdapter.setIsPlus(plus)
                    plusCouponAdapter.setNavItemData(item)
                    // Only members query coupons. Child scheme numbers are joined with a trailing
                    // comma, so children A and B give "A,B,".
                    if (plus) {
                        var schemeNo = ""
                        for (schemeItem in item.childs) { // 所有子方案
                            schemeNo += schemeItem.schemeNo + ","
                        }
                        mPresenter?.getPromotionsData(schemeNo, 5000)
                    }
                } else if ("HYTQV1".equals(css, ignoreCase = true)) {
                    // Takes the children of the first HYTQSP child that has any and stops there.
                    // If none match, an empty scheme string is sent.
                    if (plus) { // 查询方案为"HYTQSP"的子方案
                        var schemeNo = ""
                        childs@ for (schemeItem in item.childs) { // 所有子方案
                            if ("HYTQSP" == schemeItem.css) { // 查询"HYTQSP"的子方案
                                if (schemeItem.childs != null && !schemeItem.childs.isEmpty()) {
                                    for (childScheme in schemeItem.childs) {
                                        schemeNo += childScheme.schemeNo + ","
                                    }
                                    break@childs
                                }
                            }
                        }
                        mPresenter?.getPromotionsData(schemeNo, 6000)
                    }
                    plusZSTJAdapter.isPlus(plus)
                    plusZSTJAdapter.setNavDataEntity(item)
                    plusZSTJAdapter.setGMPLUSNavItem(gmFamilyNavItem)
                } else if ("PLUSSWV1".equals(css, ignoreCase = true)) {
                    // Goods are requested only when the item has a category; the "2" argument is
                    // passed through to the presenter.
                    if (!TextUtils.isEmpty(item.categoryId)) {
                        plusSWCategoryId = item.categoryId
                        mPresenter?.getGoodsListData(item.categoryId, "2")
                    }
                } else if ("ZXHFW".equals(css, ignoreCase = true)) {
                    plusZXFWAdapter.setNavItemData(item)
                } else if ("notActiveFamilyAd".equals(css, ignoreCase = true)) {
                    plusFamilyAdAdapter.setNavDataEntity(item)
                } else if ("GMFAMILY".equals(css, ignoreCase = true)) {
                    // Besides storing the item, this starts the price lookup in initCache.
                    // refreshPriceViews then draws whatever price is known at this point, which
                    // may be from the last load.
                    gmFamilyNavItem = item
                    plusNoFamilyOnNetAdapter.setGMPLUSNavItem(item)
                    plusNoFamilyGRTXAdapter.setGMPLUSNavItem(item)
                    plusNoMFFLAdapter.setGMPLUSNavItem(item)
                    plusZSTJAdapter.setGMPLUSNavItem(item)
                    initCache(gmFamilyNavItem)
                    refreshPriceViews()
                }
            }
        } else {
            if (datasEntityList.isEmpty()) {
                Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
        updateUi()
    }

    /**
     * Reads the cached price on an IO thread and goes on on the main thread. A nav item with a
     * skuCode leaves the price to showGoodsDetail. Without a skuCode, the nav item's
     * ttitle/describe price overrides the cached one, is drawn and is cached again. A null navItem
     * leaves only the cached price in priceEntity, without redrawing.
     */
    private fun initCache(navItem : NavChildsEntity?) {
        Observable.create<PlusPriceEntity> { subscriber ->
            if(CacheManager.getInstance(activity).contains("PLUS_PRICE_KEY_FAMILY")) {
                val plusPriceEntity = JsonUtils.fromJson(CacheManager.getInstance(activity).get("PLUS_PRICE_KEY_FAMILY") as String, PlusPriceEntity::class.java)
                subscriber?.onNext(plusPriceEntity)
            } else {
                // Emitting null marks a cache miss; onNext then falls back to the nav item's
                // price.
                subscriber?.onNext(null)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<PlusPriceEntity>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onNext(plusPriceEntity: PlusPriceEntity?) {
                        if(null != plusPriceEntity) {
                            priceEntity = plusPriceEntity
                        } else {
                            navItem?.let {
                                priceEntity = PlusPriceEntity(it.ttitle, it.describe)
                            }
                        }
                        navItem?.let {
                            if(null != it.skuCode && !it.skuCode.equals("")) {
                                mPresenter?.getGoodsDetail(it.productId, it.categoryId, it.skuCode)
                                // Returns from onNext; the detail reply calls refreshPriceViews.
                                return
                            }
                            priceEntity = PlusPriceEntity(it.ttitle, it.describe)
                            updatePlusPriceCache(PlusPriceEntity(it.ttitle, it.describe))
                            refreshPriceViews()
                        }
                    }
                })
    }

    /**
     * Writes on a new background thread as JSON under the key initCache reads on the next load. A
     * null entity writes nothing.
     */
    private fun updatePlusPriceCache(entity : PlusPriceEntity?) {
        thread {
            entity?.let {
                val priceJson : String = JsonUtils.toJson(entity as Any)
                CacheManager.getInstance(activity).put("PLUS_PRICE_KEY_FAMILY", priceJson)
            }
        }
    }

    /**
     * Failed or empty promotion replies change nothing. Code 5000 goes to the coupon section and
     * 6000 to the HYTQ section; other codes are ignored.
     */
    override fun showPromotions(entity: PromotionsResult, requestCode: Int) {
        if (entity.isSuccess && entity.datas != null && entity.datas.isNotEmpty()) {
            when (requestCode) {
                5000 -> {
                    plusCouponAdapter.reSetScheme(entity.datas)
                }
                6000 -> {
                    plusZSTJAdapter.reSetScheme(entity.datas)
                }
            }
        }
    }

    companion object {
        /**
         * The origin stored here is read back in initViews and used to filter PositionViewEvents.
         */
        fun newInstance(origin: String) : PlusFamilyFragment{
            val fragment = PlusFamilyFragment()
            val args = Bundle()
            args.putString(PlusFamilyFragment.ORIGIN_KEY, origin)
            fragment.arguments = args
            return fragment
        }
        const val ORIGIN_KEY = "origin"
    }
}
