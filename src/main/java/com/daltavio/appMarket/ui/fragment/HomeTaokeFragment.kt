/*
 * Shows one platform's goods in a RecyclerView. request picks the presenter call by platform, and
 * each platform's callback funnels into showGoods/showPage or showError. showPage merges the page
 * into goodsList and updates the adapter and the load-more footer. pageNo and isLoadMore carry the
 * paging state: loadData, refresh and the load-more listener each set them before requesting, and
 * the callbacks read them. The overlay helpers switch between progress, content, no-data and
 * network-error screens.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.common.TaokeType
import com.daltavio.appMarket.iview.ProductListCallback
import com.daltavio.appMarket.presenter.HomeTaokePresenter
import com.daltavio.appMarket.ui.adapter.TaokeRecommendAdapter
import com.daltavio.appMarket.ui.adapter.TaokeRecommendLinearAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.entity.base.GetTaobaoListResultBean
import com.daltavio.base.entity.base.JdListResultBean
import com.daltavio.base.entity.base.PddListResultBean
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean
import com.daltavio.base.entity.base.WphListResultBean
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.ui.widget.persistent.ChildRecyclerView
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页返利模块的一页：按平台（淘宝、京东、拼多多、唯品会、自营，或推荐位）取商品，瀑布流或单列显示。
 * dataSource 是该平台的取数编号（物料、频道、类目或推荐页），京东和自营可以加载下一页。
 */
class HomeTaokeFragment : BaseKotllinFragment<ProductListCallback, HomeTaokePresenter>(), ProductListCallback {

    companion object {
        private const val PLATFORM = "platform"
        private const val ORIGIN = "origin"
        private const val MODULE_STYLE = "moduleStyle"
        private const val DATA_SOURCE = "dataSource"
        private const val AREA_CODE = "areaCode"
        const val WATERFALL_STYLE = "waterfall"
        private const val PAGE_SIZE = 10

        /**
         * Every argument may be null. They are read back in initVariables, so a fragment built
         * without them has all five null and falls to the recommendation branch of request.
         */
        fun newInstance(platform: String?, origin: String?, moduleStyle: String?, dataSource: String?, areaCode: String?): HomeTaokeFragment {
            val fragment = HomeTaokeFragment()
            fragment.arguments = Bundle().apply {
                putString(PLATFORM, platform)
                putString(ORIGIN, origin)
                putString(MODULE_STYLE, moduleStyle)
                putString(DATA_SOURCE, dataSource)
                putString(AREA_CODE, areaCode)
            }
            return fragment
        }

        fun init(platform: String?, origin: String?, moduleStyle: String?, dataSource: String?, areaCode: String?) =
            newInstance(platform, origin, moduleStyle, dataSource, areaCode)
    }

    private var platform: String? = null
    private var origin: String? = null
    private var moduleStyle: String? = null
    private var dataSource: String? = null
    private var areaCode: String? = null

    private val goodsList = ArrayList<TaokeRecommendProductBean>()
    private var pageNo = 1
    /**
     * True after a load-more request and stays true until loadData or refresh resets it. It
     * decides whether the next answer appends to the list or replaces it.
     */
    private var isLoadMore = false

    /**
     * Lazy, so moduleStyle is read at first use. That use must come after initVariables has read
     * the arguments, or the linear adapter is picked.
     */
    private val adapter: TaokeRecommendAdapter by lazy {
        if (moduleStyle == WATERFALL_STYLE) TaokeRecommendAdapter(requireContext()) else TaokeRecommendLinearAdapter(requireContext())
    }

    /**
     * Looked up on each access and null once the view is gone, so answers that arrive after the
     * view is destroyed change nothing on screen.
     */
    private val recyclerView: ChildRecyclerView?
        get() = view?.findViewById(R.id.recyclerView)

    override fun createViewLayoutId() = R.layout.fragment_home_taoke

    override fun createPresenter() = HomeTaokePresenter()

    override fun initVariables() {
        arguments?.let {
            platform = it.getString(PLATFORM)
            origin = it.getString(ORIGIN)
            moduleStyle = it.getString(MODULE_STYLE)
            dataSource = it.getString(DATA_SOURCE)
            areaCode = it.getString(AREA_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life rather than its view's, so events may arrive
        // without a view; the handler goes through the null-safe recyclerView.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun initViews(view: View) {
        val list = view.findViewById<ChildRecyclerView>(R.id.recyclerView)
        list.layoutManager = if (moduleStyle == WATERFALL_STYLE) {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            LinearLayoutManager(context)
        }
        // With item animations off, appending or replacing a page redraws without change
        // animations.
        list.itemAnimator = null
        val loadMoreView = LoadMoreView(requireActivity())
        list.addFooterView(loadMoreView)
        list.setLoadMoreView(loadMoreView)
        // The footer starts with load-more enabled only for the paged platforms (isPaged).
        list.loadMoreFinish(false, isPaged())
        list.setLoadMoreListener {
            // The page number is raised before the request; showError lowers it again if that page
            // fails.
            pageNo++
            isLoadMore = true
            request()
        }
        list.adapter = adapter
        view.findViewById<Button>(R.id.btn_retry).setOnClickListener { loadData() }
    }

    override fun loadData() {
        showProgress()
        // Paging is reset so the answer replaces the list, while the progress screen covers the
        // list meanwhile.
        pageNo = 1
        isLoadMore = false
        request()
    }

    /**
     * 上级页面下拉刷新时调用：从第一页重新取，当前列表保留到结果返回。
     */
    fun refresh() {
        pageNo = 1
        isLoadMore = false
        // A Taobao refresh goes through getTaobaoList rather than the getJxTaobaoList used by
        // request. Every other platform repeats request with page 1, without showing progress.
        if (platform == TaokeType.TBTM_CODE) {
            mPresenter?.getTaobaoList(dataSource, null, null)
        } else {
            request()
        }
    }

    /**
     * Only the JD and FZS requests send pageNo and PAGE_SIZE. The others send no page, so
     * load-more stays off for them.
     */
    private fun isPaged() = platform == TaokeType.JD_CODE || platform == TaokeType.FZS_CODE

    private fun request() {
        when (platform) {
            TaokeType.TBTM_CODE -> mPresenter?.getJxTaobaoList(dataSource, null, null)
            TaokeType.JD_CODE -> mPresenter?.getJdList(dataSource, null, pageNo.toString(), PAGE_SIZE.toString())
            TaokeType.PDD_CODE -> mPresenter?.getPddList(dataSource, null, null, null)
            TaokeType.WPH_CODE -> mPresenter?.getWphList(dataSource, null, null, null)
            TaokeType.FZS_CODE -> mPresenter?.getFzsProductList(dataSource, pageNo, PAGE_SIZE)
            else -> mPresenter?.getTaokeRecommendList(areaCode, dataSource, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        // Leaving the sticky position brings this page back to its top, as the other tab pages do.
        if (event != null && event.origin == origin && !event.visible) {
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * A page of goods arrived: the first page replaces the list, a later one is appended. Only the
     * paged sources keep load-more on, while a full page came back.
     */
    private fun showGoods(platform: String, goods: List<Any>?) {
        // wrap receives the platform code together with that platform's raw items and returns the
        // beans that are shown.
        showPage(TaokeRecommendAdapter.wrap(platform, goods))
    }

    private fun showPage(page: List<TaokeRecommendProductBean>) {
        // A first page or a refresh clears the list, while a load-more keeps the earlier pages.
        if (!isLoadMore) goodsList.clear()
        goodsList.addAll(page)
        // Empty only when a first page came back empty, or when a load-more page was empty with
        // nothing loaded before it.
        if (goodsList.isEmpty()) {
            showNoData()
            return
        }
        showContent()
        adapter.setData(goodsList)
        // For JD with PAGE_SIZE 10: page 1 returns 10 items, so more is allowed. Page 2 returns 4,
        // the list reaches 14 and load-more stops. An empty load-more page passes true as the
        // first argument.
        recyclerView?.loadMoreFinish(page.isEmpty(), isPaged() && page.size >= PAGE_SIZE)
    }

    /**
     * A failed first page, reload or refresh replaces the whole list with the error screen, even
     * when goods were already shown.
     */
    private fun showError(e: ResponseException) {
        if (isLoadMore) {
            // The page number was raised before the request; the next scroll asks for it again.
            pageNo--
            recyclerView?.loadMoreFinish(false, true)
        } else {
            showNetworkError(e)
        }
    }

    override fun onTaobaoListLoaded(bean: GetTaobaoListResultBean) = showGoods(TaokeType.TBTM_CODE, bean.data)

    override fun onTaobaoListRefreshed(bean: GetTaobaoListResultBean) = showGoods(TaokeType.TBTM_CODE, bean.data)

    override fun onJdListLoaded(bean: JdListResultBean) = showGoods(TaokeType.JD_CODE, bean.data)

    override fun onPddListLoaded(bean: PddListResultBean) = showGoods(TaokeType.PDD_CODE, bean.data)

    override fun onWphListLoaded(bean: WphListResultBean) = showGoods(TaokeType.WPH_CODE, bean.data)

    override fun onFzsListLoaded(bean: FzsListResultBean) = showGoods(TaokeType.FZS_CODE, bean.data)

    /**
     * These items already arrive as beans, so they skip wrap. A null data list counts as an empty
     * page.
     */
    override fun onTaokeProductLoaded(bean: TaokeRecommendProductResultBean) = showPage(bean.data ?: listOf())

    override fun onTaobaoListFailed(e: ResponseException) = showError(e)

    override fun onTaobaoListRefreshFailed(e: ResponseException) = showError(e)

    override fun onJdListFailed(e: ResponseException) = showError(e)

    override fun onPddListFailed(e: ResponseException) = showError(e)

    override fun onWphListFailed(e: ResponseException) = showError(e)

    override fun onFzsListFailed(e: ResponseException) = showError(e)

    override fun onTaokeFailed(e: ResponseException) = showError(e)

    private fun showProgress() {
        // Shows the spinner part of the overlay and hides both its message part and the list.
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    private fun showContent() {
        // Only the overlay and the list change here. The inner containers keep their state until
        // showProgress, showNoData or showNetworkError set them again.
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    private fun showNoData() {
        // Without a view nothing is shown. The overlay's message part gets the no-data icon and
        // text, and retry stays hidden.
        val root = view ?: return
        root.findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.VISIBLE
        root.findViewById<AutoLinearLayout>(R.id.ll_progress_container).visibility = View.GONE
        root.findViewById<AutoFrameLayout>(R.id.fl_content_container).visibility = View.VISIBLE
        root.findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_nodata_warning_icon)
        root.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_data_nodata)
        root.findViewById<TextView>(R.id.tv_extra_tips).text = ""
        root.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    private fun showNetworkError(e: ResponseException) {
        val root = view ?: return
        root.findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.VISIBLE
        root.findViewById<AutoLinearLayout>(R.id.ll_progress_container).visibility = View.GONE
        root.findViewById<AutoFrameLayout>(R.id.fl_content_container).visibility = View.VISIBLE
        root.findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_network_warning_icon)
        root.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_network_exception)
        // The server's error description is shown when present, otherwise the generic description.
        root.findViewById<TextView>(R.id.tv_extra_tips).text = e.errorDes ?: getString(R.string.app_network_exception_description)
        // Retry runs loadData, which shows progress and starts again from page 1.
        root.findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }
}
