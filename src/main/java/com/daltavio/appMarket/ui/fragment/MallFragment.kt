/*
 * Builds a mall screen as one RecyclerView whose sections come from a navigation list fetched
 * through the presenter. loadData or pull-to-refresh requests that list, and onNaviBarLoaded
 * stores its entries in datasEntityList. It then starts follow-up requests for taoke, yxhd and
 * jrbt entries and calls updateUi, which maps each entry's css to a section adapter and hands the
 * ordered list to the DelegateAdapter. Later callbacks push data into adapters created in
 * bindViews, so bindViews must run before any callback. Scrolling drives the title bar's alpha and
 * visibility, and the progress and error overlays are switched by the show methods.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.TaokeCallback
import com.daltavio.appMarket.presenter.MallPresenter2
import com.daltavio.appMarket.ui.activity.SearchActivity
import com.daltavio.appMarket.ui.adapter.MainTaokeFragmentAdapter
import com.daltavio.appMarket.ui.adapter.MallJGQAdapter
import com.daltavio.appMarket.ui.adapter.MallJRBTdapter
import com.daltavio.appMarket.ui.adapter.MallMiddleBannerAdapter
import com.daltavio.appMarket.ui.adapter.MallSearchAdapter
import com.daltavio.appMarket.ui.adapter.MallSeckillAdAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.ui.adapter.BannerAdapter2
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean
import com.daltavio.base.entity.base.TaokeRecommendResultBean
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.ScreenUtils2
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.clickWithTrigger
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.fragment_mall.*
import org.greenrobot.eventbus.EventBus

/**
 * Implements TaokeCallback itself, so the presenter's results and errors arrive in the overrides
 * below.
 */
class MallFragment : BaseFragment2<TaokeCallback, MallPresenter2>(), TaokeCallback {


    /**
     * Null until bindViews creates it; every use is a safe call.
     */
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * The same list instance is given to delegateAdapter, and updateUi empties and refills it on
     * each rebuild.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    // banner
    private lateinit var bannerAdapter: BannerAdapter2
    /**
     * Every lateinit adapter is assigned in bindViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var middleBannerAdapter: MallMiddleBannerAdapter
    /**
     * Stays null until onTaokeRecommendLoaded gets non-null data, and while null updateUi leaves
     * out the taoke section.
     */
    private var taokeRecommendList: List<TaokeRecommendResultBean.TaokeRecommendBean>? = null
    /**
     * Created once by the first updateUi that reaches the taoke entry, then reused, so its height
     * is measured only on that first pass.
     */
    private var mainTaokeFragmentAdapter: MainTaokeFragmentAdapter? = null
    private lateinit var jgqAdapter: MallJGQAdapter

    private lateinit var seckillAdAdapter: MallSeckillAdAdapter

    private lateinit var jRBTdapter: MallJRBTdapter

    private lateinit var searchAdapter: MallSearchAdapter

    // Accumulated vertical scroll offset of the list
    private var mDistance: Int = 0

    // At most the first two children of the yxsc_yxhd entry
    private var yxhdDatas: List<NavChildsEntity>? = null

    /**
     * Ordered entries from the last non-empty navigation response; while empty, updateUi shows the
     * error view instead of content.
     */
    private var datasEntityList = mutableListOf<NavChildsEntity>()

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque.
     */
    private val maxDistance = 370


    /**
     * Keys compared with NavChildsEntity.css ignoring case, each picking one section adapter.
     */
    companion object{
        const val TAOKE_TAB_CSS = "taokeTab"
        const val TAG = "MallFragment"
        const val TOP_BANNER_CSS = "top_banner"
        const val MID_BANNER_CSS = "mid_banner"
        const val SEARCH_CSS = "yxsc_search"
        const val JGQ_CSS = "yxsc_jgq"
        const val YXHD_CSS = "yxsc_yxhd"
        const val JRBT_CSS = "yxsc_jrbt"
    }

    /**
     * Intentionally empty; all view setup happens in bindViews.
     */
    override fun initViews() {
    }

    /**
     * Ends the pull-to-refresh animation after a 500 ms delay; does nothing when the view is gone.
     */
    private fun finishRefresh() {
        refreshLayout?.finishRefresh(500)
    }

    /**
     * Runs on rvMall's queue; clear removes the previous sections before setAdapters installs the
     * current list. If rvMall is null nothing is posted.
     */
    private fun notifyLifeDataSetChanged() {
        rvMall?.post {
            delegateAdapter?.clear()
            delegateAdapter?.setAdapters(adapters)
            delegateAdapter?.notifyDataSetChanged()
            rvMall?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Walks entries in response order, so section order follows the server list. Entries with
     * unknown css are skipped, and the taoke entry ends the walk.
     */
    private fun updateUi() {
        if (datasEntityList.size <= 0) {
            showNomalError()
            return
        }

        // Cleared first so repeated calls (reload, late taoke data) rebuild the sections rather
        // than appending duplicates.
        adapters?.clear()

        for (data: NavChildsEntity in datasEntityList) {

            if (TOP_BANNER_CSS.equals(data.css, true)) {
                data.childs?.let {
                    if (it.size > 0) {
                        bannerAdapter.setData(data)
                        adapters?.add(bannerAdapter)
                    }
                }
                continue
            }

            // The search section is added even with no children; the hint and entity come only
            // from the first child when one exists.
            if (SEARCH_CSS.equals(data.css, true)) {
                val isEmpty: Boolean = data.childs.isNullOrEmpty()

                if (!isEmpty) {
                    tvSearchHint.text = data.childs[0].tips
                    searchAdapter.setNavDataEntity(data.childs[0])
                }
                adapters?.add(searchAdapter)
                continue
            }

            if (JGQ_CSS.equals(data.css, true)) {
                if (!data.childs.isNullOrEmpty()) {
                    jgqAdapter.setNavDataEntity(data)
                    adapters?.add(jgqAdapter)
                }
                continue
            }

            // Only placement happens here; this adapter's content arrives through
            // setPromotionsData in the promotion callbacks.
            if (YXHD_CSS.equals(data.css, true)) {
                if (!data.childs.isNullOrEmpty()) {
                    adapters?.add(seckillAdAdapter)
                }
                continue
            }

            if (MID_BANNER_CSS.equals(data.css, true)) {
                if (!data.childs.isNullOrEmpty()) {
                    middleBannerAdapter.setNavDataEntity(data)
                    adapters?.add(middleBannerAdapter)
                }
                continue
            }

            // Added even without children; its products arrive later in onTaokeProductLoaded.
            if (JRBT_CSS.equals(data.css, true)) {
                jRBTdapter.setNavDataEntity(data)
                adapters?.add(jRBTdapter)
                continue
            }

            // Skipped while taokeRecommendList is null; onTaokeRecommendLoaded calls updateUi
            // again to add it.
            if (TAOKE_TAB_CSS.equals(data.css, true)) {
                taokeRecommendList?.let {
                    if (mainTaokeFragmentAdapter == null) {
                        val linearLayoutHelper = SingleLayoutHelper()
                        // Height left for the taoke pages below the status bar and the fixed header
                        var measuredHeight =
                                ScreenUtils2.getActivityRealHeight(requireActivity()) - getStatusBarHeight(requireActivity()) - AutoUtils.getPercentHeightSize(511)

                        // Example: real height 2000, status bar 60, scaled 511 giving 500, leaves
                        // 1440; a 120 px navigation bar lowers it to 1320.
                        if (ScreenUtils2.hasNavigationBar(requireActivity())) {
                            measuredHeight -= ScreenUtils2.getNavigationBarHeight(requireActivity())
                        }

                        // The list sticks at the status bar height plus the scaled 144-unit
                        // header.
                        rvMall.setStickyHeight(getStatusBarHeight(requireActivity()) + AutoUtils.getPercentHeightSize(144))

                        mainTaokeFragmentAdapter = MainTaokeFragmentAdapter(TAG,
                                measuredHeight,
                                childFragmentManager,
                                requireActivity(),
                                linearLayoutHelper,
                                1
                               )
                    }

                    // On later rebuilds only the data is replaced on the existing adapter.
                    mainTaokeFragmentAdapter!!.setData(data, it)
                    adapters?.add(mainTaokeFragmentAdapter!!)
                }

                // Nothing after the taoke tab is added
                break
            }
        }

        // The adapter swap is posted, so showContent hides the overlay before the new sections are
        // bound.
        notifyLifeDataSetChanged()

        showContent()
    }

    /**
     * A null payload is ignored and the previous list and sections stay.
     */
    override fun onTaokeRecommendLoaded(result: TaokeRecommendResultBean) {
        if (result.data != null) {
            taokeRecommendList = result.data

            updateUi()
        }
    }

    /**
     * The refresh spinner stops for both empty and filled responses.
     */
    override fun onNaviBarLoaded(naviBarInfos: NaviBarListEntity) {
        finishRefresh()

        // An empty response while content is already shown keeps the old content silently; the
        // error view and toast appear only when nothing is shown.
        if (naviBarInfos.datas.isNullOrEmpty()) {
            if (datasEntityList.size == 0) {
                showNomalError()

                Toast.makeText(context, "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Replaces the previous entries wholesale rather than merging.
            datasEntityList.clear()

            for (navBarItem in naviBarInfos.datas) {
                datasEntityList.add(navBarItem)

                if (TAOKE_TAB_CSS.equals(navBarItem.css, true)) {
                    mPresenter?.getTaokeModule(navBarItem.areaCode)

                } else if (YXHD_CSS.equals(navBarItem.css, true)) {
                    if (!navBarItem.childs.isNullOrEmpty()) {
                        // Keeps at most the first two children; subList returns a view over
                        // childs, not a copy.
                        yxhdDatas = if (navBarItem.childs.size > 2) {
                            navBarItem.childs.subList(0, 2)
                        } else {
                            navBarItem.childs
                        }

                        // Example: kept schemeNos "a", empty and "b" build ",a,b", trimmed to
                        // "a,b".
                        var schemeNos = ""

                        yxhdDatas?.let {
                            for (navBarData in it) {
                                if (!navBarData.schemeNo.isNullOrEmpty()) {
                                    schemeNos += "," + navBarData.schemeNo
                                }
                            }
                        }

                        // Drop the leading comma
                        schemeNos = if (schemeNos.isEmpty()) "" else schemeNos.substring(1, schemeNos.length)

                        // When no kept child has a schemeNo, the adapter gets the children with
                        // null promotions straight away, with no request.
                        if (schemeNos.isNotEmpty()) {
                            mPresenter?.getPromotions(schemeNos, navBarItem.clientId)
                        } else {
                            seckillAdAdapter.setPromotionsData(yxhdDatas, null)
                        }
                    }
                } else if (JRBT_CSS.equals(navBarItem.css, true)) {
                    mPresenter?.getTaokeRecommend(navBarItem.areaCode, "1", "3")
                }
            }

            // Runs at once with whatever follow-up data already exists; later callbacks fill their
            // sections in.
            updateUi()
        }
    }

    /**
     * A null or empty list leaves the adapter's earlier products in place.
     */
    override fun onTaokeProductLoaded(taokeProductList: TaokeRecommendProductResultBean) {
        if (!taokeProductList.data.isNullOrEmpty()) {

            // toList copies the data into a read-only List before passing it on.
            val list = taokeProductList.data!!.toList()

            jRBTdapter.setData(list)
        }
    }

    /**
     * Same handling as an empty navigation response: an error is shown only when no entries exist.
     */
    override fun onTaokeProductError(throwable: Throwable) {
        finishRefresh()

        if (datasEntityList.size == 0) {
            showNomalError()
            Toast.makeText(context, "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onTaokeRequestFailed(responseException: ResponseException) {

    }

    /**
     * On failure the yxhd section still shows its children, without promotion data.
     */
    override fun onTaokeListError(throwable: Throwable) {
        seckillAdAdapter.setPromotionsData(yxhdDatas, null)
    }

    override fun onPromotionsError(throwable: Throwable) {
        seckillAdAdapter.setPromotionsData(yxhdDatas, null)
    }


    /**
     * Pairs the result with the current yxhdDatas, which reflects the latest navigation response.
     */
    override fun onPromotionsLoaded(promotionsResult: PromotionsResult) {
        seckillAdAdapter.setPromotionsData(yxhdDatas, promotionsResult.datas)
    }

    /**
     * alpha runs 0 to 255; mutate stops the change from reaching other users of the same drawable.
     * The title bar is visible only at exactly 255.
     */
    private fun setTitleBarAlpha(alpha: Int) {

        if (null != customStatusBar && null != customStatusBar.background) {
            val mutateDrawable = customStatusBar.background.mutate()
            mutateDrawable.alpha = alpha
        }

        if (alpha == 255) {
            if (mallTitlebar.visibility == View.GONE) {
                mallTitlebar.visibility = View.VISIBLE
            }
        } else {
            if (mallTitlebar.visibility == View.VISIBLE) {
                mallTitlebar.visibility = View.GONE
            }
        }
    }


    /**
     * Falls back to 25 dp when the reported status bar height is zero or negative.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = ViewUtils.getStatusBarHeight(context)
        if (result <= 0)
            result = ViewUtils.dipToPx(context, 25f)
        return result
    }

    override fun createPresenter(): MallPresenter2 = MallPresenter2(requireContext())

    /**
     * The layout manager must exist before DelegateAdapter, which takes it; the adapter starts
     * with an empty section list.
     */
    override fun bindViews(view: View) {

        val layoutManager = VirtualLayoutManager(requireActivity())
        rvMall.layoutManager = layoutManager

        (rvMall.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        delegateAdapter = DelegateAdapter(layoutManager, true)
        rvMall.adapter = delegateAdapter

        adapters = ArrayList()
        delegateAdapter?.setAdapters(adapters)

        // Each section adapter built here gets its own layout helper instance.

        // banner
        bannerAdapter = BannerAdapter2(requireContext(), SingleLayoutHelper(), 1, null)
        // Each section adapter gets its own SingleLayoutHelper and a count of 1.
        middleBannerAdapter = MallMiddleBannerAdapter(requireContext(), SingleLayoutHelper(), 1)
        jgqAdapter = MallJGQAdapter(requireContext(), SingleLayoutHelper(), 1)
        seckillAdAdapter = MallSeckillAdAdapter(requireContext(), SingleLayoutHelper(), 1)

        jRBTdapter = MallJRBTdapter(requireContext(), SingleLayoutHelper(), 1)

        searchAdapter = MallSearchAdapter(requireContext(), SingleLayoutHelper(), 1)

        // Retry restarts the full load, including the progress overlay.
        btn_retry.setOnClickListener {
            loadData()
        }

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh reruns only the navigation request, so current content stays visible
                // until the response rebuilds it.
                mPresenter?.getNaviBarList("fzsAndroidYxsc")
            }

            // Pulling the header resets the scroll tally and hides the title bar, so the fade
            // restarts from the top.
            override fun onHeaderMoving(refreshHeader: com.scwang.smartrefresh.layout.api.RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
                mDistance = 0
                setTitleBarAlpha(0)
            }
        })

        rvMall.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // mDistance is a running sum of dy, which is negative when scrolling up.
                mDistance += dy

                // Fade the title bar in over the first maxDistance pixels
                if (mDistance <= 0) {
                    setTitleBarAlpha(0)
                } else if (1 <= mDistance && maxDistance >= mDistance) {
                    // Example: mDistance 185 gives 185 / 370 * 255 = 127.5, truncated to 127.
                    val baifenbi = (mDistance * 1.0f / maxDistance * 255).toInt()
                    setTitleBarAlpha(baifenbi)
                } else {
                    setTitleBarAlpha(255)
                }
            }
        })

        // Posts a PositionViewEvent tagged with TAG whenever the list leaves its sticky-top state.
        rvMall.setStickyListener { isStickyTop ->
            if (!isStickyTop) {
                EventBus.getDefault().post(PositionViewEvent(false, -1, null, TAG))
            }
        }

        // Logs the search-box click statistic, then opens SearchActivity.
        mallTitlebar.clickWithTrigger {
            MobclickAgent.onEvent(context, StatEventKeys.v770SearchBoxTkssClick)
            startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * Shows the spinner before requesting the navigation list; the callbacks later replace it with
     * content or an error.
     */
    override fun loadData() {
        showProgress()
        mPresenter?.getNaviBarList("fzsAndroidYxsc")
    }

    /**
     * Shows the spinner and hides the error block within the progress overlay.
     */
    fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    /**
     * Hides the whole overlay, spinner and error block alike.
     */
    fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    /**
     * Swaps the spinner for the no-data image and texts; the retry button's visibility is left
     * unchanged.
     */
    fun showNomalError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
    }

    /**
     * Like showNomalError but with network texts and a visible retry button.
     */
    fun showNetworkError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mall
}
