/*
 * Shows a paged grid of goods, optionally topped by a banner, in a SwipeRecyclerView driven by a
 * vlayout DelegateAdapter. loadData resets paging, asks the presenter for page zero and, when a
 * banner id exists, asks BannerManager for the banner. Goods come back through onGoodsListLoaded
 * or onError, and the banner comes back as a BannerEvent over EventBus. Both paths end in
 * updateUi, which rebuilds the adapter list with the banner first and the grid second. After that,
 * the load-more listener and offset fetch later pages until hasNextPage turns false.
 */
package com.daltavio.base.ui.fragement

import android.os.Bundle
import android.view.View

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.base.BaseFragment2
import com.daltavio.base.R
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.LifeDsEntity
import com.daltavio.base.erp.NavDsView
import com.daltavio.base.event.BannerEvent
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.presenter.NavDSPresenter
import com.daltavio.base.ui.adapter.BannerListAdapter
import com.daltavio.base.ui.adapter.GoodsGridAdapter
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.BannerManager
import com.daltavio.base.utils.JsonUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import kotlinx.android.synthetic.main.frg_nav_ds.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 带Banner的分页商品列表
 */
class NavDSFragment : BaseFragment2<NavDsView, NavDSPresenter>(), NavDsView {

    /**
     * Read from the arguments in initViews; stays null when the key was never put, and is passed
     * to the presenter as it stands.
     */
    private var categoryId: String? = null
    /**
     * Null or empty skips the banner request in loadData, and a BannerEvent is only used when its
     * pos equals this value.
     */
    private var bannerId: String? = null
    /**
     * Compared with PositionViewEvent.origin so that only events for this instance scroll its
     * list.
     */
    private var origin: String? = null
    /**
     * 推荐位商品的Adapter
     */
    private var dsGoodsListSubAdapter: GoodsGridAdapter? = null

    /**
     * 导航的Banner
     */
    private var navBannerAdapter: BannerListAdapter? = null
    /**
     * Built in bindViews and shared with the DelegateAdapter, so both must refer to the same
     * instance.
     */
    private var layoutManager: VirtualLayoutManager? = null

    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Used both as the request size and as the divisor when totalPage is worked out from
     * recordCount.
     */
    private var pageSize: Int = 15
    /**
     * Counts pages received so far and is sent unchanged as the next request's offset, so it works
     * as a page index, not an item index. Zero also marks a first load: replies and errors then
     * switch whole-screen states instead of the load-more footer.
     */
    private var offset: Int = 0
    /**
     * Zero-based index of the last page, set only on the first successful page.
     */
    private var totalPage: Int = 0
    private var hasNextPage = false
    private var loadMoreView: LoadMoreView? = null


    /**
     * Grows across pages and is handed to the grid adapter; loadData clears it before refetching
     * page zero.
     */
    private val goodsList = arrayListOf<GoodsDetail>()

    /**
     * Reused list passed to setAdapters; its order is the order the sections appear on screen.
     */
    private var adapters = arrayListOf<DelegateAdapter.Adapter<*>>()

    companion object {
        const val CATEGORY_ID_KEY = "categoryId"
        const val BANNER_ID_KEY = "bannerId"
        const val ORIGIN_KEY = "origin"

        // Values go in as Serializable but initViews reads them with getString, which works
        // because they are String; a null bannerId is stored and read back as null.
        fun newInstance(categoryId: String, bannerId: String?, origin: String): NavDSFragment {
            val fragment = NavDSFragment()
            val bundle = Bundle()
            bundle.putSerializable(CATEGORY_ID_KEY, categoryId)
            bundle.putSerializable(BANNER_ID_KEY, bannerId)
            bundle.putSerializable(ORIGIN_KEY, origin)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initViews() {
        // A missing arguments bundle leaves all three fields null.
        arguments?.run {
            if (containsKey(CATEGORY_ID_KEY)) {
                categoryId = getString(CATEGORY_ID_KEY)
            }
            if (containsKey(BANNER_ID_KEY)) {
                bannerId = getString(BANNER_ID_KEY)
            }
            if (containsKey(ORIGIN_KEY)) {
                origin = getString(ORIGIN_KEY)
            }
        }
    }

    override fun loadData() {
        showProgress()
        // Resetting offset before the request makes onGoodsListLoaded treat the reply as a first
        // page and rebuild the adapters.
        offset = 0
        goodsList.clear()
        mPresenter?.getGoodList(categoryId, offset, pageSize)
        if (!bannerId.isNullOrEmpty()) {
            // The result is not returned here; it comes back as a BannerEvent handled by
            // OnBannerEvent.
            BannerManager.getInstance(context).requestBannerAndCache(bannerId, "1048", "360", false)
        }
    }

    private fun initCache() {
        Observable.create(Observable.OnSubscribe<Any> { subscriber ->
            if (CacheManager.getInstance(context).contains(categoryId)) {
                subscriber.onNext(JsonUtils.fromJson(CacheManager.getInstance(context).get(categoryId) as String?, LifeDsEntity::class.java)
                )
            } else {
                subscriber.onNext(null)
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(o: Any) {

                        val entity = o as? LifeDsEntity
                        if (!(entity == null || entity.goodsList.isNullOrEmpty())) {
                            filterShow(entity.goodsList)
                            if (goodsList.size > 0) {
                                showContent()
                                updateUi()
                            }
                        }
                    }
                })
    }

    /**
     * 获取数据之后的界面更新
     */
    private fun updateUi() {
        // Cleared first so repeated calls, one per banner event or first page, do not add the same
        // section twice.
        adapters.clear()
        // 当返回数据中有Banner对象的时候更新Banner区数据
        navBannerAdapter?.let { adapters.add(it) }
        val helper = SingleLayoutHelper()
        // A new grid adapter is made on every call over the shared goodsList. A banner that
        // arrives after the goods therefore rebuilds the grid with everything already loaded.
        dsGoodsListSubAdapter = GoodsGridAdapter(context, helper, 1, goodsList, categoryId)
        adapters.add(dsGoodsListSubAdapter!!)
        delegateAdapter?.setAdapters(adapters)
    }


    fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    fun showNetworkError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.let {
            it.visibility = View.VISIBLE
            // These views are only touched inside the let, so the !! calls rely on them existing
            // whenever fl_content_container does.
            iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty!!.text = getString(R.string.app_network_exception)
            tv_extra_tips!!.text = getString(R.string.app_network_exception_description)
            // Retry is shown here but hidden for no-data, since btn_retry reruns loadData from
            // page zero.
            btn_retry!!.visibility = View.VISIBLE
        }

        recyclerView?.visibility = View.GONE
    }

    private fun showNoData() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.let {
            it.visibility = View.VISIBLE
            iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty!!.text = getString(R.string.app_data_nodata)
            tv_extra_tips!!.text = getString(R.string.app_network_exception_description)
            btn_retry!!.visibility = View.GONE
        }

        recyclerView?.visibility = View.GONE
    }

    private fun showNormalError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.let {
            it.visibility = View.VISIBLE
            iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty!!.text = getString(R.string.app_data_exception)
            tv_extra_tips!!.text = getString(R.string.app_data_exception_description)
        }

        recyclerView?.visibility = View.GONE
    }

    fun showContent() {
        layout_progess?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * 新数据的到来
     */
    override fun onGoodsListLoaded(entity: GoodsListResult) {
        // Logs the whole reply as JSON at error level on every page.
        LogUtils.e("onSuccess", "GoodsListResult:" + JsonUtils.toJson(entity))
        // A failed reply and an empty datas list are handled alike, in the else branch below.
        if (entity.isSuccess && !entity.datas.isNullOrEmpty()) {
            // 商品列表数据
            if (offset == 0) {
                showContent()
                // Example: recordCount 31 and pageSize 15 give 30 / 15 = 2, so pages 0 to 2 exist.
                // With recordCount 15 the result is 0, and hasNextPage is false after the first
                // page.
                totalPage = (entity.recordCount - 1) / pageSize
                offset++
                hasNextPage = totalPage - offset >= 0

                goodsList.addAll(entity.datas)
                updateUi()
            } else {
                // Example with totalPage 2: the second page makes offset 2 and 2 - 2 >= 0 keeps
                // paging on; the third makes offset 3 and ends it.
                offset++
                hasNextPage = totalPage - offset >= 0
                if (hasNextPage) {
                    // The second argument tells the footer whether more pages remain.
                    recyclerView?.loadMoreFinish(false, true)
                } else {
                    recyclerView?.loadMoreFinish(false, false)
                }
                goodsList.addAll(entity.datas)
                // The list is appended in place and passed again, then the whole adapter is
                // refreshed rather than only the new range.
                dsGoodsListSubAdapter?.updateGoods(goodsList)
                dsGoodsListSubAdapter?.notifyDataSetChanged()
            }
        } else {
            if (offset == 0) {
                // An empty or failed first page shows the no-data screen, which has no retry
                // button.
                showNoData()
            } else {
                // An empty or failed later page ends paging at the footer without changing offset.
                recyclerView?.loadMoreFinish(false, false)
            }
        }
    }

    /**
     * 导航的Banner
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnBannerEvent(event: BannerEvent?) {
        if (event == null) {
            return
        }
        // BannerManager results reach every registered subscriber, so events for other positions
        // are dropped here.
        if (bannerId != event.pos) {
            return
        }
        if (event.isSuccess && event.entity != null && event.entity.valueObject != null) {
            val bannerEntity = event.entity
            val valueObject = bannerEntity.valueObject
            val banners = BannerManager.toBannerItems(valueObject.items)
            val helper = SingleLayoutHelper()
            // Replaces any earlier banner adapter; updateUi then puts it ahead of the goods grid.
            navBannerAdapter = BannerListAdapter(activity, helper, 1, banners)
            updateUi()
        }
    }


    private fun filterShow(tempList: List<GoodsDetail>?) {
        // Null or empty input leaves goodsList as it was. Otherwise the list is replaced by only
        // the items whose productDesc is exactly the text "true".
        if (!tempList.isNullOrEmpty()) {
            goodsList.clear()
            for (good in tempList) {
                if ("true" == good.productDesc) {
                    goodsList.add(good)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check prevents a second registration, which EventBus rejects, if onCreate runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.frg_nav_ds

    /**
     * Needs the fragment to be attached, or activity!! throws.
     */
    override fun createPresenter(): NavDSPresenter? = NavDSPresenter(activity!!)

    override fun bindViews(view: View) {
        // The layout manager must be set on the list before the DelegateAdapter is built on it.
        layoutManager = VirtualLayoutManager(activity!!)
        recyclerView?.layoutManager = layoutManager

        //初始化
        loadMoreView = LoadMoreView(context)
        //加载更多的footerView
        recyclerView?.addFooterView(loadMoreView)
        //设置加载更多的View
        recyclerView?.setLoadMoreView(loadMoreView)
        //默认不隐藏FooterView
        recyclerView?.loadMoreFinish(false, true)
        //设置加载更多的监听
        recyclerView?.setLoadMoreListener(loadMoreListener)

        // 设置视图缓存池
        recyclerView?.recycledViewPool?.setMaxRecycledViews(0, 10)

        // Starts with no sections; updateUi fills it once goods or a banner arrive.
        delegateAdapter = DelegateAdapter(layoutManager, false)



        recyclerView?.adapter = delegateAdapter!!
        recyclerView?.isNestedScrollingEnabled = true


        // Retry restarts from page zero and clears everything loaded so far.
        btn_retry.setOnClickListener {
            loadData()
        }
    }


    /**
     * loadMoreListener 加载更多
     */
    private val loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        // offset already points at the next page, because onGoodsListLoaded raised it when the
        // last page arrived.
        if (hasNextPage) {
            mPresenter?.getGoodList(categoryId, offset, pageSize)
        } else {
            // Called when the footer asks for more after the last page, so it shows the end of the
            // list.
            recyclerView?.loadMoreFinish(false, false)
        }
    }


    /**
     * 网络请求错误
     */
    override fun onError(throwable: Throwable) {
        // A failed first page shows the network error screen with retry. A failed later page keeps
        // hasMore true and leaves offset as it was, so the next load-more asks for the same page
        // again.
        if (offset == 0) {
            showNetworkError()
        } else {
            recyclerView?.loadMoreFinish(false, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        // A null event gives a null origin, which matches a null origin field, so the null check
        // below is still needed.
        val temp = event?.origin
        if (temp != origin) {
            return
        }
        // 是否可见
        if (event != null && !event.visible) {
            // When this origin's view is reported as not visible, the list is sent back to its
            // top.
            recyclerView?.scrollToPosition(0)
        }
    }


}
