/*
 * Shows a paged list of goods for one category, fetched through FzsPresenter, as a two-column
 * staggered grid when style equals WATERFALL_STYLE and as a single linear list otherwise. loadData
 * and refreshData reset to page 1 and ask the presenter. The presenter answers through
 * getFzsProductListSuccess or getFzsProductListError, which fill mFzsList, switch between the
 * progress, empty, error and list panels, and tell the recycler view whether more pages remain.
 * The load-more listener advances the page and flags the next result to be appended. A matching
 * PositionViewEvent with visible false scrolls the list back to the top.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.TaokeFzsView
import com.daltavio.appMarket.presenter.FzsPresenter
import com.daltavio.appMarket.ui.adapter.FzsLinearAdapter
import com.daltavio.appMarket.ui.adapter.SearchFZSAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.ui.widget.persistent.ChildRecyclerView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaokeFzsFragment : BaseKotllinFragment<TaokeFzsView, FzsPresenter>(), TaokeFzsView {

    companion object {
        const val STYLE_KEY = "style"
        const val WATERFALL_STYLE = "waterfall"
        const val CATEGORY_ID_KEY = "categoryId"
        const val ORIGIN_KEY = "origin"

        /**
         * Only non-null values go into the bundle, so a missing key leaves the field null in
         * initVariables. Passing style as null explicitly therefore gives the linear layout,
         * because null never equals WATERFALL_STYLE.
         */
        fun newInstance(origin: String?, style: String? = WATERFALL_STYLE, categoryId: String?): TaokeFzsFragment {
            val args = Bundle()
            val fragment = TaokeFzsFragment()

            if (origin != null) {
                args.putString(ORIGIN_KEY, origin)
            }

            if (style != null) {
                args.putString(STYLE_KEY, style)
            }

            if (categoryId != null) {
                args.putString(CATEGORY_ID_KEY, categoryId)
            }

            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Created in initViews and used both as the list footer and as the load-more indicator.
     */
    private var mLoadMoreView: LoadMoreView? = null

    /**
     * Holds every page loaded since the last page-1 request. The same instance is handed to
     * whichever adapter the style selected.
     */
    private val mFzsList: ArrayList<GoodsDetail> = ArrayList()
    /**
     * Both adapters are lazy so requireContext runs only on first use, after the fragment is
     * attached. An instance only ever touches the one its style selects.
     */
    private val fzsAdapter: SearchFZSAdapter by lazy { SearchFZSAdapter(requireContext()) }
    private val fzsLinearAdapter: FzsLinearAdapter by lazy { FzsLinearAdapter(requireContext()) }

    /**
     * mPageNo is 1-based. isLoadMoreData decides whether the next successful result replaces
     * mFzsList or is appended to it.
     */
    private var mPageSize = 10
    private var mPageNo = 1
    private var isLoadMoreData: Boolean = false
    private var style: String? = null
    private var mCategoryId: String? = null
    private var origin: String? = null

    override fun initVariables() {
        arguments?.let {
            if (it.containsKey(STYLE_KEY))
                style = it.getString(STYLE_KEY)
            if (it.containsKey(CATEGORY_ID_KEY))
                mCategoryId = it.getString(CATEGORY_ID_KEY)
            if (it.containsKey(ORIGIN_KEY))
                origin = it.getString(ORIGIN_KEY)
        }
    }

    /**
     * Unlike refreshData, this first shows the progress panel, so current content is hidden while
     * page 1 reloads.
     */
    override fun loadData() {
        showProgress()
        isLoadMoreData = false
        mPageNo = 1
        requestFzsList()
    }

    /**
     * Reloads page 1 without touching the panels, so the current list stays visible until the
     * result arrives.
     */
    fun refreshData() {
        mPageNo = 1
        isLoadMoreData = false
        requestFzsList()
    }

    private fun requestFzsList() {
        // If mPresenter is null, no request is made and neither callback will run.
        mPresenter?.getFzsProductList(mCategoryId, mPageNo, mPageSize)
    }

    fun showProgress() {
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
        view?.findViewById<ChildRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
    }

    /**
     * The empty, network-error and data-error states all reuse the layout_progess container, with
     * the spinner hidden and the message panel shown. This one hides the retry button.
     */
    private fun showNoData() {
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.apply {
            visibility = View.VISIBLE
            // Inside apply, view still resolves to the fragment's root view, so each child is
            // looked up from the root.
            view!!.findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_nodata_warning_icon)
            view!!.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_data_nodata)
            // Cleared so that the description from an earlier error state does not stay on screen.
            view!!.findViewById<TextView>(R.id.tv_extra_tips).text = ""
            view!!.findViewById<Button>(R.id.btn_retry).visibility = View.GONE
        }
        view?.findViewById<ChildRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
    }


    fun showNetworkError() {
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.apply {
            visibility = View.VISIBLE
            view!!.findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_network_warning_icon)
            view!!.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_network_exception)
            view!!.findViewById<TextView>(R.id.tv_extra_tips).text = getString(R.string.app_network_exception_description)
            view!!.findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
        }
        view?.findViewById<ChildRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
    }

    /**
     * Sets icon and texts like the other states but leaves the retry button's visibility as the
     * last state set it.
     */
    private fun showNormalError() {
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.apply {
            visibility = View.VISIBLE
            view!!.findViewById<AutoImage>(R.id.iv_progress_warning).setImageResource(R.mipmap.common_nodata_warning_icon)
            view!!.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.app_data_exception)
            view!!.findViewById<TextView>(R.id.tv_extra_tips).text = getString(R.string.app_data_exception_description)
        }
        view?.findViewById<ChildRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
    }

    /**
     * Only hides the progress container and shows the list. It does not reset the message panel's
     * own visibility.
     */
    fun showContent() {
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.GONE
        view?.findViewById<ChildRecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
    }

    override fun getFzsProductListError(e: ResponseException) {
        // On page 1 the error panel replaces the list, and loadMoreFinish(false, false) reports no
        // further pages.
        if (mPageNo == 1) {// 初始化刷新数据失败，显示网络异常界面
            showNetworkError()
            view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).loadMoreFinish(false, false)
        } else {// 加载更多数据失败
            // Rolls back the increment made by the load-more listener so the same page is
            // requested again. For example, if page 3 fails, mPageNo returns to 2 and the next
            // load-more asks for 3 again.
            mPageNo--
            Toast.makeText(requireContext(), getString(R.string.app_network_exception), Toast.LENGTH_SHORT).show()
            view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).loadMoreFinish(false, true)
        }
    }

    /**
     * Registers here and unregisters in onDestroyView, so a fragment whose view is destroyed but
     * not the fragment itself relies on initViews to register again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        // Reacts only when the event's origin equals this fragment's origin, and two nulls count
        // as equal. A null event is skipped by the second check.
        if (event?.origin == origin && event != null) if (!event.visible) {
            view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).scrollToPosition(0)
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.fragment_home_taoke
    }

    override fun createPresenter(): FzsPresenter {
        return FzsPresenter()
    }

    override fun initViews(view: View) {
        // Each new view registers again, since onDestroyView removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mLoadMoreView = LoadMoreView(requireActivity())
        // The footer must be added and set as the load-more view before loadMoreFinish(false,
        // true) marks more data available. The listener is attached last.
        this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).addFooterView(mLoadMoreView)
        this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).setLoadMoreView(mLoadMoreView)
        this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).loadMoreFinish(false, true)
        this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).setLoadMoreListener(loadMoreListener)

        if (style == WATERFALL_STYLE) {
            // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
            // between spans to close gaps.
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            // 26 layout units of spacing, converted to pixels relative to the screen width by
            // AutoUtils.
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).addItemDecoration(RecyclerViewDivider.staggeredGrid().spacingSize(AutoUtils.getPercentWidthSize(26)).build())
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            // With no item animator, the full-list replacement done by setData appears without
            // change animations.
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).itemAnimator = null
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).adapter = fzsAdapter
        } else {
            val layoutManager = LinearLayoutManager(context)
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#EDF0F5")).dividerSize(AutoUtils.getPercentWidthSize(30)).build())
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).itemAnimator = null
            this.view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).adapter = fzsLinearAdapter
        }

        this.view!!.findViewById<Button>(R.id.btn_retry).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // loadData sets isLoadMoreData to false itself, so the retry always restarts from
                // page 1 with the progress panel.
                isLoadMoreData = false
                loadData()
            }
        })
    }

    override fun getFzsProductListSuccess(entity: FzsListResultBean) {
        // A page-1 result replaces everything. A load-more result is appended to the earlier
        // pages.
        if (!isLoadMoreData) {
            mFzsList.clear()
        }

        // A null or empty page adds nothing. After a load-more this keeps the earlier items on
        // screen; after page 1 it leads to showNoData.
        entity.data?.takeIf { it.isNotEmpty() }?.let {
            mFzsList.addAll(it)
        }

        if (mFzsList.isNotEmpty()) {
            showContent()
            if (style == WATERFALL_STYLE)
                fzsAdapter.setData(mFzsList)
            else
                fzsLinearAdapter.setData(mFzsList)


            val totalSize = mFzsList.size
            val totalCount = entity.pagination?.total
            // More pages are reported unless pagination gives a total equal to the loaded count.
            // For example, with a total of 25 and pages of 10, 20 items keep hasMore true, while
            // 25 items after page 3 end paging. A missing total keeps paging open.
            if (totalCount == null || totalSize != totalCount) {
                view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).loadMoreFinish(false, true)
            } else {
                view!!.findViewById<ChildRecyclerView>(R.id.recyclerView).loadMoreFinish(false, false)
            }
        } else {
            showNoData()
        }
    }

    /**
     * Called by the recycler view when the footer is reached. It moves to the next page and marks
     * the result for appending before requesting.
     */
    private val loadMoreListener = object : SwipeRecyclerView.LoadMoreListener {
        override fun onLoadMore() {
            mPageNo++
            isLoadMoreData = true
            requestFzsList()
        }
    }

}
