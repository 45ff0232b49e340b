/*
 * Searches one rebate platform's goods for a keyword, page by page, and shows them in a two-column
 * grid with load-more paging. The platform code comes from the arguments set by newInstance.
 * search resets the paging state, and request sends the keyword, page number and PAGE_SIZE to the
 * presenter method for that platform. The presenter answers through the ThirdPartyGoodsView
 * callbacks: the list callbacks feed showPage, which appends rows and sets the load-more state,
 * and the error callbacks feed showError.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.common.TaokeType
import com.daltavio.appMarket.iview.ThirdPartyGoodsView
import com.daltavio.appMarket.presenter.SearchResultPresenter
import com.daltavio.appMarket.ui.adapter.TaokeRecommendAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.base.GetTaobaoListResultBean
import com.daltavio.base.entity.base.JdListResultBean
import com.daltavio.base.entity.base.PddListResultBean
import com.daltavio.base.entity.base.TaokeRecommendProductBean
import com.daltavio.base.entity.base.WphListResultBean
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 全局搜索的一个平台页（淘宝、京东、拼多多、唯品会）：按关键词分页搜索该平台的返利商品。
 */
class SearchResultFragment : BaseKotllinFragment<ThirdPartyGoodsView, SearchResultPresenter>(), ThirdPartyGoodsView {

    companion object {
        private const val PLATFORM = "platform"
        /**
         * Sent as the page size of every request, and compared with each page's row count in
         * showPage to decide whether load-more stays on.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(platform: String?): SearchResultFragment {
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply { putString(PLATFORM, platform) }
            return fragment
        }
    }

    private var platform: String? = null
    private var keyword: String? = null
    /**
     * The 1-based page to request next. The load-more listener raises it before requesting, and
     * showError lowers it again if that page fails.
     */
    private var pageNo = 1
    /**
     * Holds the rows of every page loaded for the current keyword, in order. search clears it and
     * showPage appends to it.
     */
    private val goodsList = ArrayList<TaokeRecommendProductBean>()
    private var adapter: TaokeRecommendAdapter? = null

    private val recyclerView: SwipeRecyclerView?
        get() = view?.findViewById(R.id.recyclerView)

    override fun createViewLayoutId() = R.layout.fragment_search_result

    override fun createPresenter() = SearchResultPresenter()

    override fun initVariables() {
        platform = arguments?.getString(PLATFORM)
    }

    override fun initViews(view: View) {
        val list = view.findViewById<SwipeRecyclerView>(R.id.recyclerView)
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val loadMoreView = LoadMoreView(requireActivity())
        list.addFooterView(loadMoreView)
        list.setLoadMoreView(loadMoreView)
        // Load-more starts switched off. The first page's showPage turns it on if that page is
        // full.
        list.loadMoreFinish(false, false)
        list.setLoadMoreListener {
            pageNo++
            request()
        }
        adapter = TaokeRecommendAdapter(requireContext())
        list.adapter = adapter
        // Retry restarts the current keyword from page 1. Without a keyword the tap does nothing.
        view.findViewById<Button>(R.id.btn_retry).setOnClickListener { keyword?.let { search(it) } }
    }

    override fun loadData() {
        // The page searches once the screen hands it a keyword; one may have come before the view.
        keyword?.let { search(it) } ?: showState(null)
    }

    /**
     * Starts a new search for key from its first page. Before the view exists the key is only kept.
     */
    fun search(key: String) {
        keyword = key
        if (view == null) return
        // Dropping earlier pages here keeps rows of a previous keyword out of the new results.
        pageNo = 1
        goodsList.clear()
        showState(getString(R.string.app_loading), loading = true)
        request()
    }

    private fun request() {
        val key = keyword ?: return
        val page = pageNo.toString()
        // A platform code other than these four sends no request.
        when (platform) {
            TaokeType.TBTM_CODE -> mPresenter?.getTaobaoSearch(key, page, PAGE_SIZE.toString())
            TaokeType.JD_CODE -> mPresenter?.getJdList(key, page, PAGE_SIZE.toString())
            TaokeType.PDD_CODE -> mPresenter?.getPddSearch(key, page, PAGE_SIZE.toString(), null)
            TaokeType.WPH_CODE -> mPresenter?.getWphList(key, page, PAGE_SIZE.toString(), null, null)
        }
    }

    private fun showPage(platform: String, page: List<Any>?) {
        val rows = TaokeRecommendAdapter.wrap(platform, page)
        goodsList.addAll(rows)
        // This tests the whole list, not the page. An empty third page after two full ones keeps
        // the list and only ends load-more.
        if (goodsList.isEmpty()) {
            showState(getString(R.string.app_data_nodata))
        } else {
            showState(null)
            adapter?.setData(goodsList)
        }
        // With PAGE_SIZE 20, a page of 20 rows passes (false, true) and leaves load-more on. A
        // page of 7 rows passes (false, false), and 0 rows pass (true, false).
        recyclerView?.loadMoreFinish(rows.isEmpty(), rows.size >= PAGE_SIZE)
    }

    private fun showError(e: ResponseException) {
        // A failed page 3 sets pageNo back to 2 and keeps the loaded rows, so the next load-more
        // asks for page 3 again. A failed first page instead shows the error text, or the
        // app_network_exception text when there is none, with retry.
        if (pageNo > 1) {
            pageNo--
            recyclerView?.loadMoreFinish(false, true)
        } else {
            showState(e.errorDes ?: getString(R.string.app_network_exception), true)
        }
    }

    /**
     * A null tip shows the list; loading shows the progress; otherwise the tip replaces it (with retry after an error).
     */
    private fun showState(tip: String?, canRetry: Boolean = false, loading: Boolean = false) {
        // Returns when the view is gone, so callbacks that arrive after that are ignored.
        val root = view ?: return
        root.findViewById<View>(R.id.recyclerView).visibility = if (tip == null) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.layout_progess).visibility = if (tip == null) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.ll_progress_container).visibility = if (loading) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.fl_content_container).visibility = if (loading) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tv_empty).text = tip
        root.findViewById<Button>(R.id.btn_retry).visibility = if (canRetry) View.VISIBLE else View.GONE
    }

    override fun showTaobaoList(result: GetTaobaoListResultBean) = showPage(TaokeType.TBTM_CODE, result.data)

    override fun showJdList(result: JdListResultBean) = showPage(TaokeType.JD_CODE, result.data)

    override fun showPddList(result: PddListResultBean) = showPage(TaokeType.PDD_CODE, result.data)

    override fun showWphList(result: WphListResultBean) = showPage(TaokeType.WPH_CODE, result.data)

    override fun onTaobaoError(error: ResponseException) = showError(error)

    override fun onJdError(error: ResponseException) = showError(error)

    override fun onWphError(error: ResponseException) = showError(error)

    override fun onPddError(error: ResponseException) = showError(error)
}
