/*
 * Builds a membership page from a navigation list that the presenter fetches, shown as stacked
 * sections of a VirtualLayout DelegateAdapter. getNaviBarListSuccess reads each nav item by its
 * css code and hands it to the matching section adapter. It also starts follow-up presenter
 * requests, each tagged with a numeric type code that the callbacks use to route the result:
 * 3000/4000 for normal task lists, 1000/2000 for plus task lists and 5000/6000 for promotions.
 * initOpenData then rebuilds the ordered section list, picking member or non-member variants by
 * isPlus. The price comes from the cache or the GMPLUS nav item, may be refined by a goods-detail
 * request, and is written back to the cache. All lateinit adapters are created in initViews, so no
 * presenter callback may arrive before it.
 */
package com.daltavio.appMarket.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.daltavio.appMarket.Iview.IPlusMemberView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.PlusMemberPresenter
import com.daltavio.appMarket.ui.adapter.PlusBottomAdapter
import com.daltavio.appMarket.ui.adapter.PlusCouponAdapter
import com.daltavio.appMarket.ui.adapter.PlusFXTQAdapter
import com.daltavio.appMarket.ui.adapter.PlusGoldAdAdapter
import com.daltavio.appMarket.ui.adapter.PlusGoodsAdapter
import com.daltavio.appMarket.ui.adapter.PlusMFFLAdapter
import com.daltavio.appMarket.ui.adapter.PlusNoFXTQAdapter
import com.daltavio.appMarket.ui.adapter.PlusNoGoldHintAdapter
import com.daltavio.appMarket.ui.adapter.PlusNoMFFLAdapter
import com.daltavio.appMarket.ui.adapter.PlusTopArrowAdapter
import com.daltavio.appMarket.ui.adapter.PlusZSTJAdapter
import com.daltavio.appMarket.ui.adapter.PlusZXFWAdapter
import com.daltavio.base.BaseKotllinFragment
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
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.PlusPriceEntity
import com.daltavio.base.entity.base.Sku
import com.daltavio.base.entity.base.WelfareListResultBean
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.event.ReceiveKxqyEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.BindCardTipsDialog
import com.daltavio.base.ui.fragement.PlusMemberBuyDialogFragment
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import java.util.LinkedList
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.fragment_plus_gold.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PlusGoldMemberFragment : BaseKotllinFragment<IPlusMemberView, PlusMemberPresenter>(), IPlusMemberView {

	//是否为黄金用户
	var isPlus: Boolean = false
		set(value) {
			// Any assignment, even of the same value, refetches the nav list, so the page switches
			// between member and non-member section variants on the next success callback.
			field = value
			refreshData()
		}
	/**
	 * GMPLUS nav item. Supplies productId/categoryId for the buy dialog, the fallback price and
	 * the summary tag; while it is null, tapping the open button does nothing for a logged-in
	 * user.
	 */
	private var mPLUSNavItem: NavChildsEntity? = null
	/**
	 * Price shown in the bottom bar, taken from the cache, the GMPLUS item or a matching sku, in
	 * that order of arrival.
	 */
	private var mPriceEntity: PlusPriceEntity? = null
	/**
	 * Read from the arguments; compared against PositionViewEvent.origin so only events from the
	 * same source scroll this list.
	 */
	private var origin: String? = null

	private lateinit var delegateAdapter: DelegateAdapter
	/**
	 * Ordered section list handed to delegateAdapter; replaced by a LinkedList in initViews and
	 * rebuilt from scratch by initOpenData.
	 */
	private var adapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()



	private lateinit var plusTopArrowAdapter: PlusTopArrowAdapter//返回上级页面
	private lateinit var plusNoGoldHintAdapter: PlusNoGoldHintAdapter//非黄金客户title
	private lateinit var plusFXTQAdapter: PlusFXTQAdapter//分销特权
	private lateinit var plusNoFXTQAdapter: PlusNoFXTQAdapter//非黄金
	private lateinit var plusNoMFFLAdapter: PlusNoMFFLAdapter//非黄金
	private lateinit var plusMFFLAdapter: PlusMFFLAdapter//会员免费福利
	private lateinit var plusCouponAdapter: PlusCouponAdapter//优惠券
	private lateinit var plusZSTJAdapter: PlusZSTJAdapter//会员特权
	private lateinit var plusGoodsAdapter: PlusGoodsAdapter//products
	private lateinit var plusZXFWAdapter: PlusZXFWAdapter//增值特权
	private lateinit var plusGoldAdAdapter: PlusGoldAdAdapter//非黄金
	private lateinit var plusBottomAdapter: PlusBottomAdapter//bottomBuy

	private lateinit var layoutManager: VirtualLayoutManager

	/**
	 * Scheme number of the KXQYV1 item, reused for the type-1000 plus task query and when
	 * ReceiveKxqyEvent arrives.
	 */
	private var schemeNoFXTQ: String ?=null
	private var mFXTQNavItem: NavChildsEntity? = null
	/**
	 * Scheme number of the ZSQYV1 item, reused for the type-2000 plus task query.
	 */
	private var schemeNoMFFL: String? = null

	/**
	 * Last non-empty nav list, kept in response order; it fixes the section order, and its
	 * emptiness decides whether errors are shown.
	 */
	private var datasEntityList: MutableList<NavChildsEntity> = ArrayList()
	/**
	 * Goods and category id from the PLUSSWV1 item, reapplied to plusGoodsAdapter on every
	 * rebuild.
	 */
	private var plusSWGoodsList: ArrayList<GoodsDetail> = ArrayList()
	private var plusSWCategoryId = ""
	/**
	 * kxqyTaskList holds the converted 3000 result, kxqyPlusList the 1000 result, and zsqyTaskList
	 * the converted 4000 result.
	 */
	private val kxqyTaskList = ArrayList<CommTaskEntity>()
	private val kxqyPlusList = ArrayList<CommTaskEntity>()
	private val zsqyTaskList = ArrayList<CommTaskEntity>()
	/**
	 * Raw 4000 and 2000 data, kept unconverted because mergeZSQYTaskListNew2 needs both.
	 */
	private val mfflTaskListResultEntityList = ArrayList<TaskListResultEntity.Data>()
	private val mfflPlusListResultEntityList: ArrayList<PlusTaskListResultEntity.Data> = ArrayList()
	/**
	 * Filled from the first sku of the first promotion in onMobilePromotionSuccess.
	 */
	private var mSkuId = ""
	private var mProductId = ""

	/**
	 * Same request as loadData but without showProgress, so the current content stays visible
	 * while it reloads.
	 */
	fun refreshData() {
		mPresenter?.getNavBarList("fzsAndroidGoldPlus")

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registration here is paired with the unregister in onDestroy; both @Subscribe handlers
		// depend on it.
		EventBus.getDefault().register(this)
	}

	override fun createPresenter(): PlusMemberPresenter {
		return PlusMemberPresenter(activity)
	}

	override fun createViewLayoutId(): Int {
		return R.layout.fragment_plus_gold
	}

	override fun initVariables() {
		// Without the key, origin stays null and only events whose origin is also null pass the
		// check in onIsStickyEvent.
		if (arguments != null && arguments!!.containsKey(ORIGIN_KEY)) {
			origin = arguments!!.getString(ORIGIN_KEY)
		}
	}

	override fun loadData() {
		// The progress container is shown before the first request; showContent later hides only
		// layout_progess.
		showProgress()
		mPresenter?.getNavBarList("fzsAndroidGoldPlus")
	}

	override fun initViews(view: View) {
		//设置虚拟布局
		layoutManager = VirtualLayoutManager(requireContext())
		rvGoldPlus.layoutManager = layoutManager
		// The recycled-view pool keeps up to 10 views of view type 0.
		rvGoldPlus?.recycledViewPool?.setMaxRecycledViews(0, 10)
		//设置适配器
		delegateAdapter = DelegateAdapter(layoutManager, false)
		rvGoldPlus.isNestedScrollingEnabled = true
		rvGoldPlus.adapter = delegateAdapter

		adapters = LinkedList()
		// One SingleLayoutHelper instance is shared by every section adapter.
		val helper = SingleLayoutHelper()
		plusTopArrowAdapter = PlusTopArrowAdapter(activity, helper, 1)

		plusNoGoldHintAdapter = PlusNoGoldHintAdapter(activity, helper, 1)

		plusFXTQAdapter = PlusFXTQAdapter(activity, childFragmentManager, helper, 1)

		plusNoFXTQAdapter = PlusNoFXTQAdapter(activity, childFragmentManager, helper, 1)

		plusNoMFFLAdapter = PlusNoMFFLAdapter(activity, childFragmentManager, helper, 1)

		plusMFFLAdapter = PlusMFFLAdapter(activity, childFragmentManager, helper, 1)

		plusCouponAdapter = PlusCouponAdapter(activity, childFragmentManager, helper, 1)

		plusZSTJAdapter = PlusZSTJAdapter(activity, childFragmentManager, helper, 1)

		plusZXFWAdapter = PlusZXFWAdapter(activity, childFragmentManager, helper, 1)

		plusGoodsAdapter = PlusGoodsAdapter(activity, helper, 1)

		plusGoldAdAdapter = PlusGoldAdAdapter(activity, helper, 1)

		plusBottomAdapter = PlusBottomAdapter(activity, helper, 1)


		// Starts with an empty list; the sections appear once initOpenData posts the rebuilt list.
		delegateAdapter.setAdapters(adapters)//Adapter对象列表

		/**
		 * 事件点击运用
		 *
		 */
		btn_retry.setOnClickListener{             //重新请求网络加载布局
			// Retry reloads without showProgress, through the same path as a change to isPlus.
			refreshData()
		}

		// Flow: no user goes to the login route. A user without a staff code gets the bind-card
		// tips dialog. Otherwise the buy dialog opens with the GMPLUS product and category, and an
		// analytics event is recorded.
		layoutPlusOpen.setOnClickListener {
			if (GlobalVariables.getInstance().userEntity != null) {
				//点击开通，弹出开通页面
				if (mPLUSNavItem != null) {
					// getStaffCode returns "" when there is no user or reading the nested fields
					// throws, which also leads to the bind-card dialog.
					if (!StringUtils.isNotEmpty(getStaffCode())) {
						val bindCardTipsFragment = BindCardTipsDialog.BindCardTipsFactory.newInstance()
						bindCardTipsFragment.show(childFragmentManager, "plusBuyBindCardTips")
					} else {
						//购买Plus会员特权弹出引导页
						val buyCardFragement = PlusMemberBuyDialogFragment.newInstance(mPLUSNavItem!!.productId,
								mPLUSNavItem!!.categoryId)
						buyCardFragement.show(childFragmentManager, "plusMemberBuy")
						MobclickAgent.onEvent(context, StatEventKeys.V610_MEMBER_CENTER_GMHY_CLICK)
					}
				}
			} else {
				Router.build("login").go(context)
			}
		}
	}

	/**
	 * 获取数据成功
	 *
	 * @param entity
	 */
	override fun getNaviBarListSuccess(entity: NaviBarListEntity) {
		// Ends the parent's pull-to-refresh when hosted in PlusGroupFragment, on success and on
		// error alike.
		if (parentFragment is PlusGroupFragment) {
			(parentFragment as PlusGroupFragment).finishRefresh()

		}
		// Hides the error/progress overlay even when the list turns out to be empty.
		showContent()
		//成功对数据处理
		val datas = entity.datas
		if (!datas.isNullOrEmpty()) {
			// Cleared only when a non-empty list arrives, so an empty response leaves the previous
			// page in place.
			datasEntityList.clear()
			for (item in datas) {
				datasEntityList.add(item)
				when {
					"GRYHYDGM".equals(item.css, ignoreCase = true) -> if (!isPlus) {
						plusNoGoldHintAdapter.setNavItemData(item)
					}
					"KXQYV1".equals(item.css, ignoreCase = true) -> {
						// Both member and non-member adapters get the item; the 3000 result chains
						// into a 1000 query for members in onTaskListSuccess.
						schemeNoFXTQ = item.schemeNo
						mFXTQNavItem = item
						plusNoFXTQAdapter.setNavItemData(item)
						plusFXTQAdapter.setNavItemData(item)

						//查询开心取益列表
						mPresenter?.queryNormalTaskList(item.schemeNo, 3000)
					}
					"ZSQYV1".equals(item.css, ignoreCase = true) -> {//第三方会员权益
						// Same pattern as KXQYV1: the 4000 result chains into a 2000 query for
						// members.
						schemeNoMFFL = item.schemeNo
						plusNoMFFLAdapter.setNavItemData(item)
						plusMFFLAdapter.setNavItemData(item)
						//查询第三方会员权益列表
						mPresenter?.queryNormalTaskList(item.schemeNo, 4000)

					}
					"YHHQ".equals(item.css, ignoreCase = true) -> {//优惠券
						plusCouponAdapter.isPlus(isPlus)
						plusCouponAdapter.setNavItemData(item)
						//需要判断用户是否为黄金会员
						if (isPlus) {
							//获取折扣信息
							var middleLayer = ""
							// Joins the child scheme numbers with a trailing comma: children "A"
							// and "B" give "A,B,". With no children, "" is still sent with tag
							// 5000.
							val datas4000 = item.childs
							for (dataItem in datas4000) {
								middleLayer += dataItem.schemeNo + ","
							}
							mPresenter?.getPromotionsData(middleLayer, 5000)
						}
					}
					"HYTQV1".equals(item.css, ignoreCase = true) -> {//会员特权
						//需要判断用户是否为黄金会员
						if (isPlus) {
							//获取折扣信息
							var priceMiddleLayer = ""
							val datas5000 = item.childs
							for (dataItem in datas5000) {
								// Only the first HYTQSP child that has children is used, because
								// of the break. If none exists, priceMiddleLayer stays "" and is
								// still requested with tag 6000.
								if ("HYTQSP" == dataItem.css && !dataItem.childs.isNullOrEmpty()) {
									for (childItem in dataItem.childs) {
										priceMiddleLayer += childItem.schemeNo + ","
									}
									break
								}
							}
							mPresenter?.getPromotionsData(priceMiddleLayer, 6000)
						}
						plusZSTJAdapter.isPlus(isPlus)
						plusZSTJAdapter.setNavDataEntity(item)
						// mPLUSNavItem is still null here if the GMPLUS item comes later in the
						// list, so the result depends on the item order.
						plusZSTJAdapter.setGMPLUSNavItem(mPLUSNavItem)
					}
					"PLUSSWV1".equals(item.css, ignoreCase = true) -> {//商品数据
						// Goods are requested only when a category id exists; the result lands in
						// onGoodListSuccess.
						if (!TextUtils.isEmpty(item.categoryId)) {
							plusSWCategoryId = item.categoryId
							//请求数据
							mPresenter?.getGoodsListData(item.categoryId, "2")
						}
					}
					"ZXHFW".equals(item.css, ignoreCase = true) -> plusZXFWAdapter.setNavItemData(item)
					"notActivePlusAd".equals(item.css, ignoreCase = true) -> {
						plusGoldAdAdapter.setNavDataEntity(item)
					}
					"GMPLUS".equals(item.css, ignoreCase = true) -> {
						mPLUSNavItem = item
						plusNoFXTQAdapter.setGMPLUSNavItem(item)
						plusNoMFFLAdapter.setGMPLUSNavItem(item)

						// initCache finishes asynchronously, so the updateUi right after it shows
						// the price from a previous load or nothing; the cache result refreshes it
						// later.
						initCache(item)
						updateUi()
					}
				}
			}
		} else {
			// The toast appears only when nothing has ever loaded; otherwise the old page stays
			// silently.
			if (datasEntityList.isEmpty()) {
				Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
			}
		}
		// Runs on every success, including an empty one, where it returns early if nothing was
		// ever loaded.
		initOpenData()
	}

	override fun getNaviBarListError(throwable: Throwable) {
		if (parentFragment is PlusGroupFragment) {
			(parentFragment as PlusGroupFragment).finishRefresh()
		}
		// With earlier data present, failures are silent and the old sections remain.
		if (datasEntityList.isEmpty()) {
			showNomalError() //只有在没有获取到任何数据后展示当前异常
			Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
		}
	}

	override fun onGoodListSuccess(entity: GoodsListResult) {
		if (entity.isSuccess) {
			val datas = entity.datas
			// An empty or missing goods list keeps the previous goods rather than clearing the
			// section.
			if (datas != null && !datas.isEmpty()) {
				plusSWGoodsList.clear()
				plusSWGoodsList.addAll(datas)
				plusGoodsAdapter.setGoodsData(plusSWGoodsList)
			}

		}
	}

	/**
	 * Failures keep whatever goods were shown before.
	 */
	override fun onGoodListError(throwable: Throwable) {}

	/**
	 * 适配器计算
	 */
	private fun initOpenData() {
		//数据为空，中断循环
		if (datasEntityList.isEmpty()) {
			// Leaves the current sections untouched when no nav data exists.
			return
		}
		//先清空数据，重新获取循环bean对象数据判断
		adapters.clear()
		//循环依次添加组件
		adapters.add(plusTopArrowAdapter)
		// Sections follow the nav list order, and each matched item appends its adapter. Items
		// with an unknown css add nothing, and the top arrow is always first.
		for (item in datasEntityList) {
			if ("GRYHYDGM".equals(item.css, ignoreCase = true)) {
				if (!isPlus) {
					adapters.add(plusNoGoldHintAdapter)
				}
			} else if ("KXQYV1".equals(item.css, ignoreCase = true) ) {
				if (isPlus) {
					adapters.add(plusFXTQAdapter)
				} else {
					adapters.add(plusNoFXTQAdapter)
				}
			} else if ("ZSQYV1".equals(item.css, ignoreCase = true)) {
				if (isPlus) {
					adapters.add(plusMFFLAdapter)
				} else {
					adapters.add(plusNoMFFLAdapter)
				}
			} else if ("YHHQ".equals(item.css, ignoreCase = true)) {
				adapters.add(plusCouponAdapter)
			} else if ("HYTQV1".equals(item.css, ignoreCase = true)) {
				adapters.add(plusZSTJAdapter)
			} else if ("PLUSSWV1".equals(item.css, ignoreCase = true)) {
				// Goods data is reapplied here because the goods request may have finished before
				// or after this rebuild.
				plusGoodsAdapter.setNavItemData(item)
				plusGoodsAdapter.setCategoryId(plusSWCategoryId)
				plusGoodsAdapter.setGoodsData(plusSWGoodsList)
				adapters.add(plusGoodsAdapter)
			} else if ("ZXHFW".equals(item.css, ignoreCase = true)) {
				adapters.add(plusZXFWAdapter)
			} else if ("notActivePlusAd".equals(item.css, ignoreCase = true)) {
				if (!isPlus) {
					adapters.add(plusGoldAdAdapter)
				}
			} else if ("GMPLUS".equals(item.css, ignoreCase = true)) {
				if (!isPlus) {
					// For non-members the bottom buy bar shows the item tag, or the default label
					// when the tag is empty; for members it is hidden. Without a GMPLUS item its
					// visibility is not touched. requireView needs the fragment view to exist.
					layoutPlusGoldOpen!!.visibility = View.VISIBLE
					val tagView = requireView().findViewById<TextView>(R.id.tvBuy)
					if (!TextUtils.isEmpty(item.tag)) {
						tagView.text = item.tag
					} else {
						tagView.text = "立即购买"
					}
					adapters.add(plusBottomAdapter)
				} else {
					layoutPlusGoldOpen!!.visibility = View.GONE
				}
			}
		}
		//刷新适配器
		notifyLifeDataSetChanged()
	}

	/**
	 * 更新适配器
	 */
	private fun notifyLifeDataSetChanged() {
		// Posted to the RecyclerView queue, so the sub-adapters are swapped after any pending work
		// on it. clear() followed by setAdapters replaces every section at once.
		rvGoldPlus.post {

			delegateAdapter.clear()
			delegateAdapter.setAdapters(adapters)
			delegateAdapter.notifyDataSetChanged()
			rvGoldPlus?.adapter?.notifyDataSetChanged()

		}
	}

	/**
	 * 加载Plus会员、金卡会员真实价格
	 */
	@SuppressLint("CheckResult")
	private fun initCache(gMPLUSNavItem: NavChildsEntity?) {
		Observable.create(Observable.OnSubscribe<PlusPriceEntity> { subscriber ->
			if (CacheManager.getInstance(activity).contains("PLUS_PRICE_KEY")) {
				val priceEntity = JsonUtils.fromJson(CacheManager.getInstance(activity).get("PLUS_PRICE_KEY") as String,
						PlusPriceEntity::class.java)
				subscriber?.onNext(priceEntity)
			} else {
				subscriber?.onNext(null)
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<PlusPriceEntity>() {
			override fun onCompleted() {
			}

			override fun onError(e: Throwable?) {

			}

			override fun onNext(plusPriceEntity: PlusPriceEntity?) {
				// A cached price wins; otherwise the GMPLUS item's ttitle/describe are used.
				if (plusPriceEntity != null) {
					mPriceEntity = plusPriceEntity
				} else if (gMPLUSNavItem != null) {
					mPriceEntity = PlusPriceEntity(gMPLUSNavItem.ttitle, gMPLUSNavItem.describe)
				}
				if (gMPLUSNavItem != null) {
					// With a skuCode, the price is refined through getGoodsDetail, whose result
					// arrives in onPlusSkuListSuccess. Without one, the nav values overwrite even
					// a cached price and are cached again.
					if (!TextUtils.isEmpty(gMPLUSNavItem.skuCode)) {
						//底部商品请求商品详情
						mPresenter?.getGoodsDetail(gMPLUSNavItem.productId,
								gMPLUSNavItem.categoryId, gMPLUSNavItem.skuCode)
					} else {
						mPriceEntity = PlusPriceEntity(gMPLUSNavItem.ttitle, gMPLUSNavItem.describe)
						updatePlusPriceCache(mPriceEntity)
					}
				}
			}
		})
	}

	/**
	 * 绑定价格信息
	 */
	private fun updateUi() {
		if (mPriceEntity != null) {
			// With markPrice "199", the struck-through label reads "¥199".
			tvPlusFzsPrice!!.text = mPriceEntity?.fzsPrice
			tvPlusMarkPrice.text = ("¥" + mPriceEntity?.markPrice)
			// Assigning the flags replaces all previous paint flags with strike-through plus
			// anti-alias.
			tvPlusMarkPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
		}
		if (mPLUSNavItem != null) {
			val tagView = requireView().findViewById<TextView>(R.id.tvTag)
			// The summary tag is visible only when the GMPLUS summary is non-empty.
			if (!mPLUSNavItem?.summary.isNullOrEmpty()) {
				tagView.visibility = View.VISIBLE
				tagView.text = mPLUSNavItem?.summary
			} else {
				tagView.visibility = View.GONE
			}
		}
	}

	/**
	 * 展示查询成功的权益任务列表
	 *
	 * @param entity
	 * @param type
	 */

	override fun onTaskListSuccess(entity: TaskListResultEntity, type: Int) {
		if (type == 3000) {
			kxqyTaskList.clear()
			kxqyTaskList.addAll(DataProcess.getInstance().makeCommTaskListNew(entity))
			// Members need the plus list merged in before display, so the 3000 result is held
			// until the 1000 query returns; non-members get it directly.
			if (isPlus) {
				//查询开心取益权益id
				mPresenter?.queryPlusTaskList(schemeNoFXTQ, 1000)
			} else {
				plusNoFXTQAdapter.setKXQYTaskList(kxqyTaskList)
			}
		} else if (type == 4000) {
			zsqyTaskList.clear()
			zsqyTaskList.addAll(DataProcess.getInstance().makeCommTaskListNew(entity))
			mfflTaskListResultEntityList.clear()
			// The raw 4000 data is kept alongside the converted list, because the 2000 branch
			// merges against the raw form.
			entity.datas?.let { mfflTaskListResultEntityList.addAll(it) }
			if (isPlus) {
				//查询第三方会员权益id
				mPresenter?.queryPlusTaskList(schemeNoMFFL, 2000)
			} else {
				plusNoMFFLAdapter.setZSQYTaskList(zsqyTaskList)
			}
		}
	}

	override fun onTaskListError(throwable: ResponseException, type: Int) {
		// On failure, only the non-member adapters are reset to null; the member adapters keep
		// their earlier lists.
		if (type == 3000) {
			kxqyTaskList.clear()
			plusNoFXTQAdapter.setKXQYTaskList(null)
		} else if (type == 4000) {
			zsqyTaskList.clear()
			mfflTaskListResultEntityList.clear()
			plusNoMFFLAdapter.setZSQYTaskList(null)
		}
	}

	/**
	 * 展示查询成功的已领开心取益plusList信息(黄金客户)
	 *
	 * @param entity
	 * @param type
	 */

	override fun onPlusTaskListSuccess(entity: PlusTaskListResultEntity, type: Int) {
		if (type == 1000) {
			kxqyPlusList.clear()
			kxqyPlusList.addAll(DataProcess.getInstance().makeCommTaskListNew(true, entity))
			//组合查询结果
			val kxqyTasks = DataProcess.getInstance().mergeKXQYTaskListNew(kxqyTaskList, kxqyPlusList)
			plusFXTQAdapter.setKXQYTaskList(kxqyTasks)
		} else if (type == 2000  ) {
			mfflPlusListResultEntityList.clear()
			entity.datas?.let { mfflPlusListResultEntityList.addAll(it.filterNotNull()) }
			// Counts the entries that have a non-empty detailList: three entries with list sizes
			// 2, 0 and 1 give 2.
			var exchangeNum = 0
			for (mfflDataItem in mfflPlusListResultEntityList) {
				if (mfflDataItem != null) {
					val infoList = mfflDataItem.detailList
					if (!infoList.isNullOrEmpty()) {
						exchangeNum++
					}
				}
			}

			// The task ids come from what plusFXTQAdapter already holds, so the MFFL section
			// depends on the FXTQ data loaded earlier.
			val kxqyTasks = plusFXTQAdapter.getTaskIdList()
			val zsqyTasks = DataProcessNew.mergeZSQYTaskListNew2(mfflTaskListResultEntityList, mfflPlusListResultEntityList)
			//获取组合查询之后的任务数据
			plusMFFLAdapter.setZSQYTaskList(zsqyTasks, exchangeNum, kxqyTasks)
		}
	}

	override fun onPlusTaskListError(throwable: ResponseException, type: Int) {
		// On failure, the member sections fall back to the unmerged normal lists.
		if (type == 1000) {
			plusFXTQAdapter.setKXQYTaskList(kxqyTaskList)
		} else if (type == 2000) {
			plusMFFLAdapter.setZSQYTaskList(zsqyTaskList)
		}
	}

	/**
	 * 获取数据成功
	 *
	 * @param entity
	 */
	override fun onPromotionsSuccess(entity: PromotionsResult, type: Int) {
		if (entity.isSuccess) {
			// Unsuccessful or empty results leave the current schemes in place; the type code
			// routes coupons (5000) and privileges (6000).
			if (entity.datas.isNullOrEmpty()) {
				return
			}
			when (type) {
				5000 -> plusCouponAdapter.reSetScheme(entity.datas)

				6000 -> plusZSTJAdapter.reSetScheme(entity.datas)

			}
		}
	}

	/**
	 * Failures keep the schemes that are already shown.
	 */
	override fun onPromotionsError(throwable: Throwable, type: Int) {}

	override fun onMobilePromotionSuccess(bean: WelfareListResultBean?) {
		if (bean != null) {
			if (bean.success) {
				//添加免费领取活动
				val list = bean.datas.promotion
				if (!list.isNullOrEmpty()) {
					// Only the first promotion and its first sku are used.
					var item = bean.datas.promotion.get(0);
					val skuList = item.skuList
					if (!skuList.isNullOrEmpty()) {
						mSkuId = (item.skuList.get(0) as Sku).skuId
						mProductId = (item.skuList.get(0) as Sku).productId
					}
				}
			}
		}
	}

	override fun onMobilePromotionError(throwable: ResponseException) {}

	override fun onPlusSkuListSuccess(entity: GoodsDetailResult, isHasSkuId: Boolean, skuId: String?) {
		// The price comes from the sku whose skuCode equals skuId, so a sellingPrice of 99
		// displays as "99.0". This branch updates the UI without writing the cache.
		if (isHasSkuId) {
			val skus = entity.datas?.skus
			if (entity.isSuccess && skus != null && skus.size > 0) {
				for (sku in skus) {
					if (!TextUtils.isEmpty(skuId)) {
						if (skuId == sku.skuCode) {
							mPriceEntity = PlusPriceEntity(sku.sellingPrice.toDouble().toString(),
									sku.marketPrice.toString())
							updateUi()
						}
					}
				}
			}
		} else {
			// Without a sku id, the GMPLUS nav values become the price and are cached for the next
			// initCache.
			val navItem = mPLUSNavItem
			if (navItem != null) {
				mPriceEntity = PlusPriceEntity(navItem.ttitle,
						navItem.describe)
				updateUi()
				//缓存数据
				updatePlusPriceCache(mPriceEntity)
			}
		}
	}

	override fun onPlusSkuListError(throwable: ResponseException) {}

	/**
	 * 缓存数据信息
	 */
	private fun updatePlusPriceCache(entity: PlusPriceEntity?) {
		// Writes the price as JSON on a plain thread under the same key that initCache reads; a
		// null entity writes nothing.
		thread {
			if (entity!= null) {
				val json = JsonUtils.toJson(entity)
				CacheManager.getInstance(activity).put("PLUS_PRICE_KEY", json)
			}
		}

	}

	private fun getStaffCode(): String? {
		// Any exception while walking userEntity → valueObject → userInfo → user is logged, and ""
		// is returned; a missing user also yields "".
		try {
			val entity = GlobalVariables.getInstance().userEntity
			if (entity != null) {
				val valueObject = entity.valueObject
				val userInfo = valueObject.userInfo
				return userInfo.user.staffCode
			}
		} catch (e: Exception) {
			LogUtils.error(Log.getStackTraceString(e))
		}

		return ""
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: ReceiveKxqyEvent) {
		// Requests are sent whatever the value of isPlus. A KXQY receipt also refreshes type 2000,
		// because the MFFL section uses task ids from the FXTQ section.
		if (event.iReceiveSuccess) {
			LogUtils.debug("topic", "PlusGoldMemberFragment--权益领取成功")
			if (event.KXQY) {
				//查询plusList
				mPresenter?.queryPlusTaskList(schemeNoFXTQ, 1000)
				//刷新第三方会员权益任务列表的兑换次数
				mPresenter?.queryPlusTaskList(schemeNoMFFL, 2000)
			} else {
				//第三方会员权益领取成功，刷新第三方会员权益任务列表的兑换次数
				mPresenter?.queryPlusTaskList(schemeNoMFFL, 2000)
			}
		}
	}

	//同一来源的事件取消吸顶时，列表回到顶部
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onIsStickyEvent(event: PositionViewEvent?) {
		// A null event passes this check only when origin is null too, and the next condition then
		// stops it.
		if (event?.origin != origin) {
			return
		}
		if (event != null && !event.visible) {
			rvGoldPlus.scrollToPosition(0)
		}
	}

	fun showProgress() {
		// Shows the progress container and hides the content container; each view is touched only
		// if it is found.
		val progressLayout = view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)
		if (progressLayout != null) {
			progressLayout.visibility = View.VISIBLE
		}
		val contentLayout =  view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
		if (contentLayout != null) {
			contentLayout.visibility = View.GONE
		}
	}

	fun showNetworkError() {
		// Shows the overlay with the network-warning icon, the texts and the retry button; the
		// texts are set only when the content container exists.
		val layoutProgess = view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)
		if (layoutProgess != null) {
			layoutProgess.visibility = View.VISIBLE
		}

		val progressLayout = view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)
		if (progressLayout != null) {
			progressLayout.visibility = View.GONE
		}
		val contentLayout =  view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
		if (contentLayout != null) {
			contentLayout.visibility = View.VISIBLE
			requireView().findViewById<ImageView>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_network_warning_icon)
			requireView().findViewById<TextView>(R.id.tv_empty).setText(R.string.app_network_exception)
			requireView().findViewById<TextView>(R.id.tv_extra_tips).setText(R.string.app_network_exception_description)
			requireView().findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
		}
	}

	fun showNomalError() {
		// Same as showNetworkError but with the data-exception icon and texts; the retry button's
		// visibility is left as it was.
		val layoutProgess = view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)
		if (layoutProgess != null) {
			layoutProgess.visibility = View.VISIBLE
		}

		val progressLayout = view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)
		if (progressLayout != null) {
			progressLayout.visibility = View.GONE
		}
		val contentLayout = view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
		if (contentLayout != null) {
			contentLayout.visibility = View.VISIBLE
			requireView().findViewById<ImageView>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_nodata_warning_icon)
			requireView().findViewById<TextView>(R.id.tv_empty).setText(R.string.app_data_exception)
			requireView().findViewById<TextView>(R.id.tv_extra_tips).setText(R.string.app_data_exception_description)
		}
	}

	fun showContent() {
		// Only the overlay is hidden; the progress and content containers keep the visibility they
		// had.
		val layoutProgess = view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)
		if (layoutProgess != null) {
			layoutProgess.visibility = View.GONE
		}


	}

	companion object {
		const val ORIGIN_KEY = "origin"

		/**
		 * The origin is stored in the arguments and read back in initVariables. It is later
		 * compared against PositionViewEvent.origin.
		 */
		fun newInstance(origin: String): PlusGoldMemberFragment {
			val fragment = PlusGoldMemberFragment()
			val bundle = Bundle()
			bundle.putString(ORIGIN_KEY, origin)
			fragment.arguments = bundle
			return fragment
		}
	}

}
