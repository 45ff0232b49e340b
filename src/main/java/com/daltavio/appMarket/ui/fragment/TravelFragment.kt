/*
 * Builds a scrollable travel home screen whose sections come from a server navigation list, and
 * ties that screen to a selected city. Assigning city, whether from saved GPS data, a city event
 * or the retry button, asks the presenter for the navigation list. Its success callback fills
 * datasEntityList, and updateUi turns each entry's css into a section adapter inside one
 * DelegateAdapter. A Meituan tab entry starts a city-id lookup whose success then requests the hot
 * goods list, while a hot entry requests that list directly. When hosted by TravelActivity the
 * fragment hides its own title bar and copies city, cityId and search hint to that activity;
 * otherwise it fades its own title bar in as the list scrolls.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.Iview.ITravelView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.TravelPresenter
import com.daltavio.appMarket.ui.activity.TravelActivity
import com.daltavio.appMarket.ui.activity.TravelSearchActivity
import com.daltavio.appMarket.ui.adapter.TravelFragmentAdapter
import com.daltavio.appMarket.ui.adapter.TravelHotAdapter
import com.daltavio.appMarket.ui.adapter.TravelMtFragmentAdapter
import com.daltavio.appMarket.ui.adapter.TravelSearchAdapter
import com.daltavio.appMarket.ui.adapter.TravelWechatAdAdapter
import com.daltavio.appMarket.ui.widget.city.CityListActivity
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.ui.adapter.BannerAdapter2
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.base.BaiduGPSInfoBean
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCitysResultBean
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.event.ParamEvent
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.event.CityEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.service.BaiduLocationHelper
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.CustomStatusBar
import com.daltavio.base.ui.widget.persistent.ParentRecyclerView
import com.daltavio.base.utils.ScreenUtils2
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TravelFragment : BaseKotllinFragment<ITravelView, TravelPresenter>(), ITravelView {

  companion object {
    const val TAG = "TravelFragment"

    /**
     * css values of tab entries, matched case-insensitively in updateUi; the first tab entry found
     * ends section building, so entries after it are never shown.
     */
    const val TAB_TUIJIAN = "tabtuijian"
    const val TAB_MEITUAN = "tabMeituan"
    const val TAB_DRAINAGE = "drainage"

    /**
     * css values of the sections placed above the tab, also matched case-insensitively.
     */
    const val TOP_BANNER_CSS = "top_banner"
    const val CHWL_SEARCH_CSS = "chwl_search"
    const val REMEN_CSS = "remen"
  }

  /**
   * Holds the ordered section adapters; adapters is the same list handed to it, cleared and
   * refilled on each updateUi.
   */
  private var delegateAdapter: DelegateAdapter? = null
  private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
  private lateinit var travelBannerAdapter: BannerAdapter2
  private lateinit var travelHotAdapter: TravelHotAdapter
  /**
   * Both tab adapters are created on the first matching entry and reused across refreshes; later
   * refreshes only pass them new data.
   */
  private var travelFragmentAdapter: TravelFragmentAdapter? = null
  private var travelMtFragmentAdapter: TravelMtFragmentAdapter? = null
  private lateinit var searchAdapter: TravelSearchAdapter
  private lateinit var wechatAdAdapter: TravelWechatAdAdapter

  /**
   * Category of the hot section, taken from the first child of the remen entry; it is reused when
   * the Meituan city id arrives.
   */
  private var travelHotCategoryId: String? = null

  // 标题栏显示最大距离
  private var mDistance: Int = 0;
  /**
   * Scroll distance in pixels at which the fragment's own title bar becomes fully opaque;
   * mDistance adds up dy from the scroll listener and initTitleBar resets it to 0.
   */
  private val maxDistance = 370
  private var navChildsEntity: NavChildsEntity? = null
  private var cityId: String? = null
  /**
   * Last saved GPS data; its coordinates go to the Meituan section only while the chosen city
   * equals its city.
   */
  private var baiduGPSInfoBean: BaiduGPSInfoBean? = null

  /**
   * Last non-empty navigation list; it is kept when a refresh fails or returns nothing, so earlier
   * content stays and the error screen only appears while it is empty.
   */
  private val datasEntityList = mutableListOf<NavChildsEntity>()

  /**
   * One list instance reused by both goods callbacks and cleared before each update.
   */
  private var travelHotList: ArrayList<GoodsDetail> = ArrayList<GoodsDetail>()

  /**
   * Ends the pull-to-refresh animation after 500 ms; it goes through the nullable view, so it does
   * nothing when no view exists.
   */
  private fun finishRefresh() {
    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(500)
  }

  // 屏幕高度 - 状态栏高度 - 底部页签高度 = 页面高度
  private fun getViewPagerHeight(): Int {
    // Height for the tab pager section: the real activity height minus the scaled status bar plus
    // 120 and 144 units, with 160 more units subtracted outside TravelActivity. At a scale of 1, a
    // 2000 px screen and a 60 px status bar give 2000 - 324 = 1676 inside TravelActivity and 2000
    // - 484 = 1516 elsewhere.
    val viewPagerHeight: Int = if (activity is TravelActivity) {
      ScreenUtils2.getActivityRealHeight(activity) -
              AutoUtils.getPercentHeightSize(getStatusBarHeight(activity) + 120 + 144)
    } else {
      ScreenUtils2.getActivityRealHeight(activity) -
              AutoUtils.getPercentHeightSize(
                getStatusBarHeight(activity) + 160 + 120 + 144
              )
    }
    // A visible navigation bar lowers the height by its own height.
    return if (ScreenUtils2.hasNavigationBar(requireActivity())) {
      viewPagerHeight - ScreenUtils2.getNavigationBarHeight(activity)
    } else {
      viewPagerHeight
    }
  }

  /**
   * Resets the scroll distance so the alpha or bar switching starts again from the top;
   * TravelActivity shows its title bar, and otherwise the own bar becomes fully transparent.
   */
  private fun initTitleBar() {
    if (activity is TravelActivity) {
      mDistance = 0
      (activity as TravelActivity).showTitleBar()
    } else {
      mDistance = 0
      setTitleBarAlpha(0)
    }
  }

  /**
   * A failure keeps earlier content; the error screen and toast appear only when no navigation
   * data has been loaded yet.
   */
  override fun getNaviBarListError(throwable: Throwable) {
    finishRefresh()
    if (datasEntityList.size == 0) {
      showNomalError()
      Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
    }
    LogUtils.log(Log.getStackTraceString(throwable))
  }

  override fun getMtCategoriesError(throwable: Throwable) {
  }

  /**
   * Clearing the list leaves the hot section with no goods from an earlier request.
   */
  override fun getGoodsListDataError(throwable: Throwable) {
    travelHotList.clear()
    travelHotAdapter.setData(travelHotList)
  }

  override fun getMtCityIdError(throwable: Throwable) {
  }

  /**
   * Uses the key of the first map entry as the Meituan city id; which entry comes first follows
   * the map's iteration order. The hot goods list is then requested again for the current category
   * and city.
   */
  override fun getMtCityIdSuccess(entity: MtCitysResultBean) {
    if (!entity.data.isNullOrEmpty()) {
      cityId = entity.data!!.entries.first().key
      if (activity is TravelActivity) {
        // 同步图表搜索城市
        (activity as TravelActivity).cityId = cityId
      }
      // 热门搜索
      mPresenter?.getGoodsListData(travelHotCategoryId, city)
    } else {
      // An empty result shows the server's details text and leaves cityId unchanged.
      Toast.makeText(requireContext(), entity.details, Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Coordinates are sent only when the chosen city matches the GPS city, so a hand-picked city
   * gets null latitude and longitude.
   */
  override fun getMtCategoriesSuccess(entity: MtCategoriesResultBean) {
    if (entity.isSuccess) {
      if (city == baiduGPSInfoBean?.city) {
        travelMtFragmentAdapter?.setData(
          cityId,
          baiduGPSInfoBean?.latitude,
          baiduGPSInfoBean?.lontitude,
          entity.data
        )
      } else {
        travelMtFragmentAdapter?.setData(cityId, null, null, entity.data)
      }
    } else {
      Toast.makeText(requireContext(), entity.details, Toast.LENGTH_SHORT).show()
    }
  }

  override fun createViewLayoutId(): Int {
    return R.layout.fragment_travel
  }

  override fun createPresenter(): TravelPresenter {
    return TravelPresenter(activity)
  }

  override fun initVariables() {
  }

  /**
   * Shows progress, then takes city from the saved GPS data and falls back to 广州市 when there is no
   * record or it has no city. Assigning city runs its setter, which needs the view and requests
   * the navigation list only if the value changed.
   */
  override fun loadData() {
    showProgress()
    baiduGPSInfoBean = BaiduLocationHelper.getSavedGps()
    baiduGPSInfoBean?.let {
      if (it.city.isNullOrEmpty()) {
        city = "广州市"
      } else {
        city = it.city
      }
    } ?: run {
      city = "广州市"
    }
    // The host activity gets the same city for its own search.
    if (activity is TravelActivity) {
      // 同步图表搜索城市
      (activity as TravelActivity).city = city
    }
  }

  /**
   * Inside TravelActivity the host supplies the title bar, so the fragment's bar, city label and
   * status bar spacer are hidden.
   */
  override fun initViews(view: View) {
    if (activity is TravelActivity) {
      requireView().findViewById<AutoRelativeLayout>(R.id.travelTitlebar).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.tv_fragment_city).visibility = View.GONE
      requireView().findViewById<CustomStatusBar>(R.id.customStatusBar).visibility = View.GONE
    }
    initTitleBar()
    val layoutManager = VirtualLayoutManager(requireActivity())
    // The list uses vlayout: each section is its own adapter inside delegateAdapter, built from
    // the adapters list that updateUi fills.
    requireView().findViewById<ParentRecyclerView>(R.id.rvTravel).layoutManager = layoutManager
    val itemAnimator =
      requireView().findViewById<RecyclerView>(R.id.rvTravel).itemAnimator as DefaultItemAnimator
    // With change animations off, item updates rebind in place instead of cross-fading.
    itemAnimator.supportsChangeAnimations = false
    delegateAdapter = DelegateAdapter(layoutManager, true)
    requireView().findViewById<ParentRecyclerView>(R.id.rvTravel).adapter = delegateAdapter
    adapters = ArrayList()
    delegateAdapter?.setAdapters(adapters)
    // One SingleLayoutHelper instance goes to the banner, hot, search and WeChat adapters; the tab
    // adapters get their own in updateUi.
    val singleLayoutHelper = SingleLayoutHelper()
    travelBannerAdapter = BannerAdapter2(activity, singleLayoutHelper, 1, null)
    travelHotAdapter = TravelHotAdapter(activity, singleLayoutHelper, 1)
    searchAdapter = TravelSearchAdapter(requireContext(), singleLayoutHelper, 1)
    wechatAdAdapter = TravelWechatAdAdapter(requireContext(), singleLayoutHelper, 1)

    // Outside TravelActivity the sticky height is the status bar plus the scaled 144-unit title
    // bar.
    if (activity !is TravelActivity) requireView().findViewById<ParentRecyclerView>(R.id.rvTravel)
      .setStickyHeight(
        getStatusBarHeight(requireActivity())
          + AutoUtils.getPercentHeightSize(144)
      )
    // Retry reruns loadData. If that changed city, the setter has already requested the navigation
    // list, so the request is made here only when the city stayed the same, which avoids a second
    // call.
    requireView().findViewById<Button>(R.id.btn_retry).setOnClickListener {
      val previousCity = city
      loadData()
      if (previousCity == city) {
        mPresenter?.getNavBarList("fzsAndroidchwl2")
      }
    }

    // 标题栏自身的点击不做处理
    ViewClickUtils.setOnClick(requireView().findViewById<AutoRelativeLayout>(R.id.travelTitlebar)) { }

    // Both city labels open the picker through the host activity, so the result arrives in that
    // activity's onActivityResult, not in this fragment.
    ViewClickUtils.setOnClick(requireView().findViewById(R.id.tv_city)) {
      this.activity?.startActivityForResult(
        Intent(this.activity, CityListActivity::class.java).putExtra(
          "city",
          city
        ), 10101
      )
    }
    ViewClickUtils.setOnClick(requireView().findViewById(R.id.tv_fragment_city)) {
      this.activity?.startActivityForResult(
        Intent(this.activity, CityListActivity::class.java).putExtra(
          "city",
          city
        ), 10101
      )
    }
    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
      .setEnableRefresh(true)
    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnMultiPurposeListener(object :
      SimpleMultiPurposeListener() {
      // Pulling down reloads the navigation list for the current city; finishRefresh ends the
      // animation in either the success or the error callback.
      override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter?.getNavBarList(
          "fzsAndroidchwl2"
        )
      }

      override fun onHeaderMoving(
        refreshHeader: com.scwang.smartrefresh.layout.api.RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
      ) {
        // The header only moves while the list is at its top, so the title bar state and distance
        // are reset.
        initTitleBar()
      }

    })

    // When the sticky section reaches or leaves the top, the Meituan adapter is told and a
    // PositionViewEvent tagged with TAG is posted.
    requireView().findViewById<ParentRecyclerView>(R.id.rvTravel)
      .setStickyListener { isTop ->
        travelMtFragmentAdapter?.isTop = isTop
        EventBus.getDefault()
          .post(PositionViewEvent(isTop, 0, null, TAG))
      }
    requireView().findViewById<ParentRecyclerView>(R.id.rvTravel)
      .addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)
          //标题栏
          if (activity !is TravelActivity) {
            mDistance += dy;
            // Distance 0 or less gives alpha 0. The range check holds only when mDistance is at
            // least 370, which gives 255. Anything in between is scaled linearly.
            if (mDistance <= 0) {
              setTitleBarAlpha(0)
            } else if (maxDistance in 1..mDistance) {
              setTitleBarAlpha(255)
            } else {
              // For mDistance 185: 185 / 370 = 0.5, times 255 = 127.5, truncated to 127.
              val alpha: Int = ((1f * mDistance / maxDistance) * 255).toInt()
              setTitleBarAlpha(alpha);
            }
          } else {
            // In TravelActivity the same running distance instead switches the host between its
            // search bar and title bar at a scaled 590 units.
            mDistance += dy
            if (mDistance >= AutoUtils.getPercentHeightSize(590)) {
              (activity as TravelActivity).showSearchBar()
            } else {
              (activity as TravelActivity).showTitleBar()
            }
          }
        }
      })

    // Opens search with the current city, the Meituan city id and top category, and the hint text
    // that updateUi placed in tvSearchHint.
    ViewClickUtils.setOnClick(requireView().findViewById<AutoRelativeLayout>(R.id.rlytTitlebarSearch)) {
      MobclickAgent.onEvent(requireContext(), StatEventKeys.v780SearchBoxChwlClick)
      val tvSearchHint: TextView = requireView().findViewById<TextView>(R.id.tvSearchHint)
      TravelSearchActivity.start(
        requireContext(), city, cityId,
        travelMtFragmentAdapter?.currentCat0Id, tvSearchHint.text.toString()
      )
    }

    // Copies the item's tips to the clipboard, toasts its remark or a default message, opens a
    // dialog with its picture and records a stat event.
    wechatAdAdapter.setOnItemClickListener {
      // 复制
      val cm: ClipboardManager =
        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      // 将文本内容放到系统剪贴板里。
      cm.setPrimaryClip(ClipData.newPlainText("Label", it.tips))
      if (!it.remark.isNullOrEmpty()) {
        Toast.makeText(requireContext(), it.remark, Toast.LENGTH_SHORT).show()
      } else {
        Toast.makeText(requireContext(), "已复制", Toast.LENGTH_SHORT).show()
      }
      TravelWechatAdFragmentDialog.newInstance(it.pic)
        .show(childFragmentManager, "TravelWechatAdFragmentDialog")

      MobclickAgent.onEvent(requireContext(), StatEventKeys.v780DrainageChwlClick)
    }

    // The in-list search box opens the same screen, with the tapped item's tips as hint.
    searchAdapter.setSearchOnClickListener { tips ->
      MobclickAgent.onEvent(requireContext(), StatEventKeys.v780SearchBoxChwlClick)
      TravelSearchActivity.start(
        requireContext(), city, cityId,
        travelMtFragmentAdapter?.currentCat0Id, tips
      )
    }
  }

  /**
   * Falls back to 25 dp when the platform reports no status bar height.
   */
  private fun getStatusBarHeight(context: Context?): Int {
    var statusBarHeight = ViewUtils.getStatusBarHeight(context)
    if (statusBarHeight <= 0)
      statusBarHeight = ViewUtils.dipToPx(context, 25f)
    return statusBarHeight
  }

  /**
   * Every response ends the refresh. An empty list keeps the earlier entries and redraws them,
   * showing the error screen only when nothing was loaded before; otherwise the stored list is
   * replaced.
   */
  override fun getNaviBarListSuccess(entity: NaviBarListEntity) {
    finishRefresh()
    showContent()
    if (entity.datas == null || entity.datas.isEmpty()) {
      if (datasEntityList.size == 0) {
        showNomalError()
        Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
      }
      updateUi()
      return
    }
    datasEntityList.clear()
    for (navDatasEntity in entity.datas) {
      datasEntityList.add(navDatasEntity)
    }
    updateUi()
  }

  /**
   * Rebuilds the sections in navigation order. Banner, search and drainage sections are added only
   * when their entry has children. The hot section is always added, but its goods are requested
   * only when there is a child category. The first tuijian or Meituan entry is added last and ends
   * the loop.
   */
  private fun updateUi() {
    if (datasEntityList.size <= 0) {
      showNomalError()
      return
    }
    showContent()
    adapters?.clear()
    loop@ for (entity in datasEntityList) {
      when {
        TOP_BANNER_CSS.equals(entity.css, true) -> {
          // banner
          if (entity.childs != null && entity.childs.size > 0) {
            travelBannerAdapter.setData(entity)
            adapters?.add(travelBannerAdapter)
          }
        }
        CHWL_SEARCH_CSS.equals(entity.css, true) -> {
          // Search 搜索
          if (entity.childs != null && entity.childs.isNotEmpty()) {
            // The first child's tips become the title bar search hint and, in TravelActivity, the
            // host's hint.
            requireView().findViewById<TextView>(R.id.tvSearchHint)
              .text = (entity.childs[0] as NavChildsEntity).tips
            if (activity is TravelActivity) {
              // 同步搜索hint
              (activity as TravelActivity).searchHint =
                (entity.childs[0] as NavChildsEntity).tips
            }
            searchAdapter.setNavDataEntity(entity.childs[0] as NavChildsEntity?)
            adapters?.add(searchAdapter)
          }
        }
        REMEN_CSS.equals(entity.css, true) -> {
          // Hot 热门
          if (entity.childs != null && entity.childs.isNotEmpty()) {
            val hotEntity: NavChildsEntity = entity.childs[0] as NavChildsEntity
            travelHotCategoryId = hotEntity.categoryId
            travelHotAdapter.setCategoryId(travelHotCategoryId)
            mPresenter?.getGoodsListData(travelHotCategoryId, city)
          }
          adapters?.add(travelHotAdapter)
        }
        TAB_DRAINAGE.equals(entity.css, true) -> {
          // 免费微信引流
          if (entity.childs != null && entity.childs.isNotEmpty()) {
            wechatAdAdapter.setNavDataEntity(entity)
            adapters?.add(wechatAdAdapter)
          }
        }
        TAB_TUIJIAN.equals(entity.css, true) -> {
          // Created once and reused; later refreshes only pass it the current city and entry.
          if (travelFragmentAdapter == null) {
            travelFragmentAdapter = TravelFragmentAdapter(
              TAG, getViewPagerHeight(),
              childFragmentManager, activity, SingleLayoutHelper(),
              1
            )
          }
          navChildsEntity = entity
          travelFragmentAdapter!!.setData(city, entity)
          adapters?.add(travelFragmentAdapter!!)
          break@loop
        }
        TAB_MEITUAN.equals(entity.css, true) -> {
          // Meituan needs its own city id, so the lookup starts here; its success callback then
          // requests the hot goods again.
          mPresenter?.getMtCityId(city)
          if (travelMtFragmentAdapter == null) {
            travelMtFragmentAdapter = TravelMtFragmentAdapter(
              TAG, getViewPagerHeight(),
              childFragmentManager, activity, SingleLayoutHelper(),
              1
            )
          }
          adapters?.add(travelMtFragmentAdapter!!)
          break@loop
        }
      }
    }
    // Clearing the delegate first drops the old section adapters before the rebuilt list is
    // installed and redrawn.
    delegateAdapter?.clear()
    delegateAdapter?.setAdapters(adapters)
    delegateAdapter?.notifyDataSetChanged()
  }

  /**
   * Alpha 255 is the fully shown state, with the search box and tv_city visible and
   * tv_fragment_city hidden; any other value makes the bar transparent and swaps those views back.
   * Backgrounds are mutated so the alpha change applies only to this view's drawable.
   */
  private fun setTitleBarAlpha(alpha: Int) {
    val statusBar = requireView().findViewById<CustomStatusBar>(R.id.customStatusBar)
    statusBar?.background?.mutate()?.alpha = alpha
    if (alpha == 0xff) {
      //显示状态栏
      val searchBar = requireView().findViewById<AutoRelativeLayout>(R.id.rlytTitlebarSearch)
      if (searchBar.visibility == View.GONE) searchBar.visibility = View.VISIBLE
      requireView().findViewById<AutoRelativeLayout>(R.id.travelTitlebar).background.mutate()
        .alpha = 255
      val fragTvCity: TextView? = requireView().findViewById(R.id.tv_fragment_city)
      if (fragTvCity?.visibility == View.VISIBLE) fragTvCity.visibility = View.GONE
      val tvCity: TextView? = requireView().findViewById(R.id.tv_city)
      if (tvCity?.visibility == View.GONE) tvCity.visibility = View.VISIBLE
      return
    }
    //隐藏状态栏
    val searchBar = requireView().findViewById<AutoRelativeLayout>(R.id.rlytTitlebarSearch)
    if (searchBar.visibility == View.VISIBLE) searchBar.visibility = View.GONE
    requireView().findViewById<AutoRelativeLayout>(R.id.travelTitlebar).background.mutate().alpha =
      0
    val tvCity: TextView? = requireView().findViewById(R.id.tv_city)
    if (tvCity?.visibility == View.VISIBLE) tvCity.visibility = View.GONE
    val fragTvCity: TextView? = requireView().findViewById(R.id.tv_fragment_city)
    if (fragTvCity?.visibility == View.GONE) fragTvCity.visibility = View.VISIBLE
  }

  /**
   * Scrolls to the Meituan section, using its index in adapters as the position; if updateUi has
   * not added it, indexOf returns -1.
   */
  fun updateTabUi() {
    // 移动到 美团
    if (adapters != null && travelMtFragmentAdapter != null) {
      requireView().findViewById<ParentRecyclerView>(R.id.rvTravel)
        .smoothScrollToPosition(adapters!!.indexOf(travelMtFragmentAdapter!!))
    }
  }

  /**
   * The progress and content containers are reached through the nullable view, so a call without a
   * view does nothing.
   */
  fun showProgress() {
    view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility =
      View.VISIBLE
    view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
  }

  /**
   * Network error screen; unlike showNomalError, it also makes the retry button visible.
   */
  fun showNetworkError() {
    view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
    view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
    val contentContainer = view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
    if (null != contentContainer) {
      contentContainer.visibility = View.VISIBLE
      requireView().findViewById<AutoImage>(R.id.iv_progress_warning)
        .setImageResource(R.mipmap.common_network_warning_icon)
      requireView().findViewById<TextView>(R.id.tv_empty).text =
        getString(R.string.app_network_exception)
      requireView().findViewById<TextView>(R.id.tv_extra_tips).text =
        getString(R.string.app_network_exception_description)
      requireView().findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
    }
  }

  /**
   * Data error screen; the retry button's visibility is left unchanged.
   */
  fun showNomalError() {
    view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
    view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
    val contentContainer = view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)
    if (null != contentContainer) {
      contentContainer.visibility = View.VISIBLE
      requireView().findViewById<AutoImage>(R.id.iv_progress_warning)
        .setImageResource(R.mipmap.common_nodata_warning_icon)
      requireView().findViewById<TextView>(R.id.tv_empty).text =
        getString(R.string.app_data_exception)
      requireView().findViewById<TextView>(R.id.tv_extra_tips).text =
        getString(R.string.app_data_exception_description)
    }
  }

  /**
   * Hides only the progress and error overlay.
   */
  fun showContent() {
    view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.GONE
  }

  /**
   * A failed or empty response leaves the hot section empty rather than keeping old goods.
   */
  override fun getGoodsListDataSuccess(entity: GoodsListResult) {
    travelHotList.clear()
    if (entity.isSuccess && !entity.datas.isNullOrEmpty()) {
      travelHotList.addAll(entity.datas)
    }
    travelHotAdapter.setData(travelHotList)
  }

  /**
   * Registration starts in onCreate. onDestroyView unregisters, and onViewCreated registers again
   * when the view is rebuilt for the same instance.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: ParamEvent) {
    // New GPS data replaces the city with its city or the 广州市 fallback; the setter reloads only if
    // the value differs.
    if (event.type == "do_type_get_gps") {
      baiduGPSInfoBean = BaiduLocationHelper.getSavedGps()
      city =
        if (baiduGPSInfoBean?.city.isNullOrEmpty()) {
          "广州市"
        } else {
          baiduGPSInfoBean?.city
        }
      if (activity is TravelActivity) {
        // 同步图表搜索城市
        (activity as TravelActivity).city = city
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: CityEvent) {
    // Comparing first skips the setter's unchanged branch when the picked city is already shown.
    if (event.city != city) {
      city = event.city
    }
  }

  /**
   * Every assignment updates both labels, and names longer than four characters show their first
   * four plus "...", so a six-character name loses its last two. Only a changed value is stored
   * and triggers a navigation reload, while an unchanged one just hides the overlay. It calls
   * requireView, so it needs the view to exist.
   */
  var city: String? = ""
    set(value) {
      if (value != null && value.length > 4) {
        val substring = value.substring(0, 4)
        requireView().findViewById<TextView>(R.id.tv_city).text = "${substring}..."
        requireView().findViewById<TextView>(R.id.tv_fragment_city).text = "${substring}..."
      } else {
        requireView().findViewById<TextView>(R.id.tv_city).text = value
        requireView().findViewById<TextView>(R.id.tv_fragment_city).text = value
      }
      if (value != field) {
        field = value
        mPresenter?.getNavBarList("fzsAndroidchwl2")
      } else {
        showContent()
      }
    }


}
