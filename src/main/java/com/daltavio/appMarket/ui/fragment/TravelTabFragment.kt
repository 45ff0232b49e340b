/*
 * Shows a paged list of goods for one category, optionally narrowed to a city, in a nested
 * recycler view whose DelegateAdapter holds one sub-adapter. loadData or refreshData reset the
 * page counter and the shared list, then ask the presenter for page zero. The presenter answers
 * through getGoodsListDataSuccess or getGoodsListDataError, which append rows, work out whether
 * more pages exist and switch between the progress, content, empty and error panels. Later pages
 * are requested by the load-more listener, using the page index that the success handler advanced.
 * The fragment stays registered on EventBus from onCreate to onDestroy, so a PositionViewEvent
 * with the same origin can scroll the list back to the top.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.ITravelTabView
import com.daltavio.appMarket.presenter.TravelTabPresenter
import com.daltavio.appMarket.ui.adapter.TravelTabFragmentSubAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.ui.widget.persistent.ChildRecyclerView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

import kotlinx.android.synthetic.main.fragment_travel_tab.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab that lists goods for one category, optionally filtered by city, in pages of pageSize, and
 * scrolls to top on a matching PositionViewEvent.
 */
class TravelTabFragment : BaseKotllinFragment<ITravelTabView, TravelTabPresenter>(), ITravelTabView {
    
    // 数据列表
    private val mGoodsList = ArrayList<GoodsDetail>()
    /**
     * Holds the sub-adapters passed to the DelegateAdapter; updateUi clears it and then adds one
     * sub-adapter.
     */
    private var adapters = ArrayList<DelegateAdapter.Adapter<*>>()
    
    // 参数
    private var categoryId: String? = null
    /**
     * Compared with PositionViewEvent.origin to decide whether a scroll-to-top event belongs to
     * this tab.
     */
    private var origin: String? = null
    /**
     * Null means no city filter; newInstance leaves the key out when city is null, and refreshData
     * overwrites this value.
     */
    private var city: String? = null
    
    // Adapter
    private var dsGoodsListSubAdapter: TravelTabFragmentSubAdapter? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    
    // 分页参数
    private var pageIndex = 0
    /**
     * Rows per request, and also the divisor used for totalPage in getGoodsListDataSuccess.
     */
    private var pageSize = 20
    /**
     * Holds the zero-based index of the last page, not a page count: with recordCount 45 and
     * pageSize 20 it is (45 - 1) / 20 = 2, so pages 0, 1 and 2 exist.
     */
    private var totalPage = 0
    /**
     * True while pageIndex, the next page to fetch, is at most totalPage; the load-more listener
     * asks the presenter only while this is true.
     */
    private var hasNextPage = false
    
    private var loadMoreView: LoadMoreView? = null
    
    /**
     * Runs when the footer reaches the end. By then each successful response has already
     * incremented pageIndex, so it names the next page. When there is no next page, the listener
     * only tells the view that loading ended with no more data.
     */
    private val mLoadMoreListener = SwipeRecyclerView.LoadMoreListener {
        if (hasNextPage) {
            mPresenter?.getGoodsListData(city, categoryId, pageIndex, pageSize)
        } else {
            recyclerView?.loadMoreFinish(false, false)
        }
    }
    
    /**
     * Argument keys shared by newInstance and initVariables.
     */
    companion object {
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_ORIGIN = "origin"
        const val ARG_CITY = "city"
        
        fun newInstance(
            city: String?,
            categoryId: String,
            origin: String
        ): TravelTabFragment {
            val fragment = TravelTabFragment()
            val args = Bundle().apply {
                putString(ARG_CATEGORY_ID, categoryId)
                putString(ARG_ORIGIN, origin)
                // Leaving the key out when city is null makes initVariables skip it, so the city
                // field stays null.
                if (city != null) {
                    putString(ARG_CITY, city)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initVariables() {
        // 解析参数
        arguments?.let { args ->
            if (args.containsKey(ARG_CATEGORY_ID)) {
                // The containsKey guards leave a field at null when its key was never put.
                categoryId = args.getString(ARG_CATEGORY_ID)
            }
            if (args.containsKey(ARG_ORIGIN)) {
                origin = args.getString(ARG_ORIGIN)
            }
            if (args.containsKey(ARG_CITY)) {
                city = args.getString(ARG_CITY)
            }
        }
    }

    /**
     * Full reload, also run by the retry button: it shows the progress panel, then requests page
     * zero. mGoodsList is cleared first because updateUi gave this same list to the sub-adapter
     * and the success handler appends to it.
     */
    override fun loadData() {
        // 显示进度
        showProgress()
        
        // 先重置数据
        pageIndex = 0
        mGoodsList.clear()
        
        // 调用接口获取数据
        mPresenter?.getGoodsListData(city, categoryId, pageIndex, pageSize)
    }
    
    // 按指定城市重新加载数据
    fun refreshData(newCity: String?) {
        // newCity replaces city, so later pages from the load-more listener use the same city.
        city = newCity
        // Same reset as loadData, but the progress panel is not shown.
        pageIndex = 0
        mGoodsList.clear()
        mPresenter?.getGoodsListData(newCity, categoryId, pageIndex, pageSize)
    }

    override fun initViews(view: View) {
        // 初始化VirtualLayoutManager和DelegateAdapter
        layoutManager = VirtualLayoutManager(requireActivity())
        recyclerView?.layoutManager = layoutManager
        
        // 添加loadMoreView
        loadMoreView = LoadMoreView(context)
        recyclerView?.addFooterView(loadMoreView)
        recyclerView?.setLoadMoreView(loadMoreView)
        // Starts the footer as not empty with more to load; the success handler sets the real
        // state after page zero arrives.
        recyclerView?.loadMoreFinish(false, true)
        recyclerView?.setLoadMoreListener(mLoadMoreListener)
        
        // 类型0的视图最多缓存10个
        recyclerView?.recycledViewPool?.setMaxRecycledViews(0, 10)
        
        // Built on the layout manager assigned above, so that assignment has to come first.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        recyclerView?.adapter = delegateAdapter!!
        
        // updateUi hands its adapters to delegateAdapter, so it runs only after the
        // DelegateAdapter exists.
        updateUi()
        
        recyclerView?.setNestedScrollingEnabled(true)

        // 添加重新加载
        btn_retry.setOnClickListener {
            // Retry goes through the full reload, which resets to page zero.
            loadData()
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.fragment_travel_tab
    }

    override fun createPresenter(): TravelTabPresenter {
        return TravelTabPresenter(activity)
    }
    
    /**
     * Rebuilds the section list: one sub-adapter with a SingleLayoutHelper, given mGoodsList and
     * categoryId, then passed to the DelegateAdapter.
     */
    private fun updateUi() {
        adapters.clear()
        
        // 使用SingleLayoutHelper
        val layoutHelper = SingleLayoutHelper()
        
        dsGoodsListSubAdapter = context?.let { TravelTabFragmentSubAdapter(it, layoutHelper, 1, mGoodsList, categoryId) }
        adapters.add(dsGoodsListSubAdapter!!)
        
        delegateAdapter?.setAdapters(adapters)
    }

    override fun getGoodsListDataSuccess(entity: GoodsListResult) {
        // A response counts as data only if it is successful and non-empty; anything else goes to
        // the empty or end-of-list branch.
        if (entity.isSuccess && !entity.datas.isNullOrEmpty()) {
            if (pageIndex == 0) {
                // 第一次加载数据
                showContent()
                // Integer division gives the last zero-based page. For example, recordCount 20
                // gives 19 / 20 = 0, so once pageIndex becomes 1 the check 0 - 1 >= 0 is false and
                // the footer reports no more data.
                totalPage = (entity.recordCount - 1) / pageSize
                // After the increment, pageIndex names the next page to request, and hasNextPage
                // holds while it does not pass totalPage.
                pageIndex++
                hasNextPage = totalPage - pageIndex >= 0
                recyclerView?.loadMoreFinish(false, hasNextPage)
                mGoodsList.addAll(entity.datas)
                // Passes the whole accumulated list, not just the new page, and then redraws
                // everything.
                dsGoodsListSubAdapter?.loadMore(mGoodsList)
                dsGoodsListSubAdapter?.notifyDataSetChanged()
            } else {
                // 加载更多数据
                pageIndex++
                hasNextPage = totalPage - pageIndex >= 0
                // Example with totalPage 2: loading page 1 makes pageIndex 2, so more pages
                // remain; loading page 2 makes pageIndex 3, 2 - 3 < 0, and the footer stops.
                recyclerView?.loadMoreFinish(false, hasNextPage)
                mGoodsList.addAll(entity.datas)
                dsGoodsListSubAdapter?.loadMore(mGoodsList)
                dsGoodsListSubAdapter?.notifyDataSetChanged()
            }
        } else {
            // 请求未成功或数据为空
            if (pageIndex == 0) {
                // Page zero returned nothing, so the empty panel replaces the list.
                showNoData()
            } else {
                // 加载更多数据为空，显示没有更多数据
                recyclerView?.loadMoreFinish(false, false)
            }
        }
    }

    override fun getGoodsListDataError(throwable: Throwable) {
        // pageIndex is still 0 until the first page succeeds, so this chooses a full-screen error
        // over stopping the footer only.
        if (pageIndex == 0) {
            // 第一次加载数据失败
            showNetworkError()
        } else {
            // 加载更多数据失败
            recyclerView.loadMoreFinish(false, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking isRegistered first avoids the exception EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so the bus stops delivering events to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because the handler scrolls the recycler view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        // A null event matches only when origin is also null; the next check then stops it.
        if (event?.origin == origin) {
            // Scrolls to the top only when the event reports visible as false.
            if (event != null && !event.visible) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Like the other show methods, this looks up each panel by id, checks that it exists and then
     * sets its visibility.
     */
    private fun showNoData() {
        if (view?.findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            (view?.findViewById<RelativeLayout>(R.id.layout_progess))!!.visibility = View.VISIBLE
        }
        if (view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            (view?.findViewById<LinearLayout>(R.id.ll_progress_container))!!.visibility = View.GONE
        }
        // Empty state: no-data icon, a fixed message, a blank extra tip and a hidden retry button.
        if (view?.findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            (view?.findViewById<FrameLayout>(R.id.fl_content_container))!!.visibility = View.VISIBLE
            (view?.findViewById<AutoImage>(R.id.iv_progress_warning))!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            (view?.findViewById<TextView>(R.id.tv_empty))!!.text = "城市服务升级中，敬请期待"
            (view?.findViewById<TextView>(R.id.tv_extra_tips))!!.text = ""
            (view?.findViewById<Button>(R.id.btn_retry))!!.visibility = View.GONE
        }
        if (view?.findViewById<ChildRecyclerView>(R.id.recyclerView) != null) {
            (view?.findViewById<ViewGroup>(R.id.recyclerView))!!.visibility = View.GONE
        }
    }

    /**
     * Uses the same panel layout as showNoData but with the data-exception strings; the retry
     * button keeps its current visibility.
     */
    private fun showNormalError() {
        if (view?.findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            (view?.findViewById<RelativeLayout>(R.id.layout_progess))!!.visibility = View.VISIBLE
        }
        if (view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            (view?.findViewById<LinearLayout>(R.id.ll_progress_container))!!.visibility = View.GONE
        }
        if (view?.findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            (view?.findViewById<FrameLayout>(R.id.fl_content_container))!!.visibility = View.VISIBLE
            (view?.findViewById<AutoImage>(R.id.iv_progress_warning))!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            (view?.findViewById<TextView>(R.id.tv_empty))!!.text = getString(R.string.app_data_exception)
            (view?.findViewById<TextView>(R.id.tv_extra_tips))!!.text = getString(R.string.app_data_exception_description)
        }
        if (view?.findViewById<ChildRecyclerView>(R.id.recyclerView) != null) {
            (view?.findViewById<ViewGroup>(R.id.recyclerView))!!.visibility = View.GONE
        }
    }

    fun showNetworkError() {
        if (view?.findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            (view?.findViewById<RelativeLayout>(R.id.layout_progess))!!.visibility = View.VISIBLE
        }
        if (view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            (view?.findViewById<LinearLayout>(R.id.ll_progress_container))!!.visibility = View.GONE
        }
        // Among these states, only the network error shows the retry button, whose click calls
        // loadData.
        if (view?.findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            (view?.findViewById<FrameLayout>(R.id.fl_content_container))!!.visibility = View.VISIBLE
            (view?.findViewById<AutoImage>(R.id.iv_progress_warning))!!.setImageResource(R.mipmap.common_network_warning_icon)
            (view?.findViewById<TextView>(R.id.tv_empty))!!.text = getString(R.string.app_network_exception)
            (view?.findViewById<TextView>(R.id.tv_extra_tips))!!.text = getString(R.string.app_network_exception_description)
            (view?.findViewById<Button>(R.id.btn_retry))!!.visibility = View.VISIBLE
        }
        if (view?.findViewById<ChildRecyclerView>(R.id.recyclerView) != null) {
            (view?.findViewById<ViewGroup>(R.id.recyclerView))!!.visibility = View.GONE
        }
    }

    /**
     * Shows only the spinner container and hides the message panel and the list; layout_progess
     * keeps its current visibility.
     */
    fun showProgress() {
        if (view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container) != null) {
            (view?.findViewById<LinearLayout>(R.id.ll_progress_container))!!.visibility = View.VISIBLE
        }
        if (view?.findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            (view?.findViewById<FrameLayout>(R.id.fl_content_container))!!.visibility = View.GONE
        }
        if (view?.findViewById<ChildRecyclerView>(R.id.recyclerView) != null) {
            (view?.findViewById<ViewGroup>(R.id.recyclerView))!!.visibility = View.GONE
        }
    }

    /**
     * Hides the overlay and shows the list; the spinner and message panels keep their current
     * visibility.
     */
    fun showContent() {
        if (view?.findViewById<AutoRelativeLayout>(R.id.layout_progess) != null) {
            (view?.findViewById<RelativeLayout>(R.id.layout_progess))!!.visibility = View.GONE
        }
        if (view?.findViewById<ChildRecyclerView>(R.id.recyclerView) != null) {
            (view?.findViewById<ViewGroup>(R.id.recyclerView))!!.visibility = View.VISIBLE
        }
    }
}
