/*
 * Shows a paged list of news items for one page title, fetched ten at a time through
 * NewsFlowPresenter, with results returned through the IHttpResult callbacks onSuccess and
 * onError. loadData and the load-more listener request pages with type 0, which append to
 * newsFlowData. A RefreshDataEvent from EventBus requests again from offset 0 with type 1, which
 * replaces the list. nextOffset and hasNextPage are the shared paging state. While nextOffset is
 * still 0, a failure fills the screen with an error or empty panel. After that, a failure only
 * stops the list footer.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.appMarket.R
import com.daltavio.appMarket.event.RefreshDataEvent
import com.daltavio.appMarket.presenter.NewsFlowPresenter
import com.daltavio.appMarket.ui.adapter.NewsFlowAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.base.LifeNewsInfo
import com.daltavio.base.entity.base.LifeNewsResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.Interface.IHttpResult
import com.daltavio.base.utils.JsonUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.news_flow_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsFlowFragment : BaseKotllinFragment<IHttpResult, NewsFlowPresenter>(), IHttpResult {
    companion object {
        /**
         * page_title becomes the first argument of every list request, and url is handed to the
         * adapter.
         */
        fun newInstance(page_title: String?, url: String?, origin: String): NewsFlowFragment {
            val fragment = NewsFlowFragment()
            // These values are kept in fields and in the bundle, so they survive recreation.
            fragment.article = page_title
            fragment.url = url
            fragment.origin = origin
            val bundle = Bundle()
            bundle.putString("page_title", page_title)
            bundle.putString("url", url)
            bundle.putString("origin", origin)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Also acts as the first-page flag: while it is 0, onSuccess and onError treat a result as the
     * initial load.
     */
    private var nextOffset: Int = 0//下一页偏移量
    private var hasNextPage: Boolean = false//是否有下一页
    private var article: String? = null
    private var url: String? = null
    private var origin: String? = null
    private val newsFlowData: MutableList<LifeNewsInfo> = ArrayList()//列表数据
    /**
     * Used both as the request size and as the step added to nextOffset, whatever number of items
     * a page actually returns.
     */
    private val pageSize: Int = 10

    /**
     * Built on first use in initViews, so url must already be read in onCreate and the fragment
     * must be attached.
     */
    private val newsAdapter: NewsFlowAdapter by lazy {
        NewsFlowAdapter(context, url)
    }
    private val loadMoreView: LoadMoreView by lazy {
        LoadMoreView(context)
    }
    /**
     * With no further page, loadMoreFinish(false, false) marks the footer as having no more data
     * instead of sending a request.
     */
    private val loadMoreListener =
        SwipeRecyclerView.LoadMoreListener {
            if (hasNextPage) {
                mPresenter?.getNewsFlowList(article, nextOffset, pageSize, 0)
                LogUtils.e("NavNewFlowAdapter", "NavNewFlowAdapter is load more")
            } else {
                rvNews.loadMoreFinish(false, false)
            }
        }

    override fun initVariables() {
        LogUtils.e("NewsFlowFragment", "initVariables")
    }

    override fun loadData() {
        showLoadingState()
        mPresenter?.getNewsFlowList(article, nextOffset, pageSize, 0)
        LogUtils.e("NewsFlowFragment", "loadData")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            article = it.getString("page_title")
            url = it.getString("url")
            origin = it.getString("origin")
        }
        // Paired with the unregister in onDestroy, so refresh events arrive for the fragment's
        // whole lifetime, even while it is hidden.
        EventBus.getDefault().register(this)
        LogUtils.e("NewsFlowFragment", "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshData(event: RefreshDataEvent) {
        // Only this origin with refresh set true reloads; type 1 makes onSuccess replace the list
        // rather than append.
        if (event.origin == "LifeOnlineFragmentPullRefresh" && event.refresh == true) {
            mPresenter?.getNewsFlowList(article, 0, pageSize, 1)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("NewsFlowFragment", "hidden:" + hidden)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("NewsFlowFragment", "hidden:" + isHidden)
    }

    override fun createViewLayoutId(): Int {
        LogUtils.e("NewsFlowFragment", "createViewLayoutId")
        return R.layout.news_flow_fragment
    }


    private fun showLoadingState() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
        // The retry button shown by renderError uses this listener, so a retry repeats loadData
        // while nextOffset is still 0.
        btn_retry.setOnClickListener { loadData() }
    }

    private fun showList() {
        // Hides the overlay holding the spinner and the error or empty panel, uncovering the list.
        layout_progess?.visibility = View.GONE
        rvNews.setVisibility(View.VISIBLE)
    }

    override fun createPresenter(): NewsFlowPresenter? {
        return NewsFlowPresenter()
    }

    override fun onError(e: ResponseException?, type: Int) {
        // Example: a failed first load shows the error panel, a failed load-more at offset 20
        // stops the footer, and a failed refresh after pages exist changes nothing.
        if (nextOffset == 0) {
            renderError(e)
        } else if (type == 0) {
            rvNews.loadMoreFinish(false, false)
        }
    }

    override fun initViews(view: View) {
        with(rvNews) {
            layoutManager = LinearLayoutManager(this@NewsFlowFragment.context)
            // One LoadMoreView serves as footer and load-more indicator; loadMoreFinish(false,
            // true) lets loading start before any response arrives.
            addFooterView(loadMoreView)
            setLoadMoreView(loadMoreView)
            loadMoreFinish(false, true)
            setLoadMoreListener(loadMoreListener)
            adapter = newsAdapter
        }
        LogUtils.e("NewsFlowFragment", "initViews")
    }

    override fun onSuccess(t: Any?, type: Int) {
        if (type == 0) {
            val lifeNewsResultEntity = t as LifeNewsResultEntity?
            if (lifeNewsResultEntity?.success == true && lifeNewsResultEntity?.recordCount != null) {
                // The overlay only needs hiding for the first page.
                if (nextOffset == 0) {
                    showList()
                }
                //累加偏移
                nextOffset += pageSize
                //是否还有下一页
                hasNextPage =
                    lifeNewsResultEntity.recordCount!!.toInt() - nextOffset.toInt() > 0
                //设置是否可以下拉加载可下拉加载更多
                if (hasNextPage) {
                    // Example: recordCount 25 leaves 15 after the first page, 5 after the second
                    // and -5 after the third, so loading stops after three pages.
                    rvNews.loadMoreFinish(false, true)
                } else {
                    rvNews.loadMoreFinish(false, false)
                }
                // An empty page has still advanced nextOffset, but leaves the adapter unchanged.
                if (!lifeNewsResultEntity.datas!!.isEmpty()) {
                    newsFlowData.addAll(lifeNewsResultEntity.datas!!)
                    newsAdapter.setData(newsFlowData, hasNextPage)
                    LogUtils.e("NewsFlowFragment", "onSuccess:" + JsonUtils.toJson(newsFlowData))
                }
            } else {
                // An unsuccessful or uncounted response shows the empty panel only on the first
                // load.
                if (nextOffset == 0) {
                    showEmptyState()
                } else {
                    rvNews.loadMoreFinish(false, false)
                }
            }
        } else if (type == 1) {
            val lifeNewsResultEntity = t as LifeNewsResultEntity?
            if (lifeNewsResultEntity?.success == true && lifeNewsResultEntity?.recordCount != null) {
                // An empty refresh keeps the current list and paging state untouched.
                if (lifeNewsResultEntity?.datas == null || lifeNewsResultEntity?.datas?.isEmpty()!!) {
                    return
                }
                // A refresh can succeed while the error or empty panel is still up, so the list is
                // uncovered here.
                showList()
                //重置偏移
                nextOffset = pageSize
                //是否还有下一页
                hasNextPage =
                    lifeNewsResultEntity.recordCount!!.toInt() - nextOffset.toInt() > 0
                //设置是否可以下拉加载可下拉加载更多
                if (hasNextPage) {
                    rvNews.loadMoreFinish(false, true)
                } else {
                    rvNews.loadMoreFinish(false, false)
                }
                // Clearing before adding replaces the list; with nextOffset reset to one page, the
                // next load-more asks for the second page.
                newsFlowData.clear()
                newsFlowData.addAll(lifeNewsResultEntity.datas!!)
                newsAdapter.setData(newsFlowData, hasNextPage);
            }
        }
    }


    /**
     * 展示异常
     */
    private fun renderError(e: ResponseException?) {
        var errorCode: Int? = null
        if (layout_progess != null) {
            layout_progess?.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container?.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container?.visibility = View.VISIBLE
            errorCode = e?.code
            if (errorCode != null) {
                // Codes 1000 and 1001 choose the network icon and 1002 and 1003 the no-data icon;
                // any other code keeps the current icon.
                when (errorCode) {
                    1000 -> {
                        iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
                    }
                    1001 -> {
                        iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
                    }

                    1002 -> {
                        iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
                    }
                    1003 -> {
                        iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
                    }
                    else->{}
                }
            }
            tv_empty?.setText(e?.errorTitle)
            tv_extra_tips?.setText(e?.errorDes)
            btn_retry?.visibility = View.VISIBLE
        }
        // INVISIBLE keeps the list's layout space while the panel covers it.
        rvNews.visibility = View.INVISIBLE
    }


    /**
     * Same panel as renderError but with fixed no-data texts and no retry button, so only a
     * refresh event can reload from here.
     */
    private fun showEmptyState() {
        if (layout_progess != null) {
            layout_progess?.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container?.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container?.visibility = View.VISIBLE
        }
        if (iv_progress_warning != null) {
            iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
        }
        if (tv_empty != null) {
            tv_empty?.setText(getString(R.string.app_data_nodata))
        }
        if (tv_extra_tips != null) {
            tv_extra_tips?.setText(getString(R.string.app_data_null_exception))
        }
        if (btn_retry != null) {
            btn_retry?.visibility = View.GONE
        }
        rvNews.visibility = View.INVISIBLE
    }
}
