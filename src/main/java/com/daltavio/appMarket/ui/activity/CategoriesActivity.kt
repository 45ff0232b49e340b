/*
 * Shows a list of top-level categories (rv_categroy) beside a vlayout list (rv_navChildList) of
 * the selected category's second-level sections. initViews picks the requested category name from
 * the launch extras. loadData asks the presenter for hot-search words and the category navigation,
 * and first shows any cached navigation read off the main thread. Results come back through
 * onDataLoaded, which tells them apart by type code. A chosen index flows through selectCategory,
 * initSecondCategory and notifyAdapterData. The scroll listener and the touch listener share the
 * top, bottom and second-touch flags, so a drag past either end of the section list moves to the
 * neighbouring category.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.NavChildsPresenter
import com.daltavio.appMarket.ui.adapter.CategoriesAdapter
import com.daltavio.appMarket.ui.adapter.CategoriesTopAdapter
import com.daltavio.appMarket.ui.adapter.ChildNavAdapter
import com.daltavio.appMarket.ui.adapter.SingleImageGridListNavAdapter
import com.daltavio.base.BaseActivity
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.AdBannerAdapter
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.act_categories.*

import org.json.JSONObject

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 分类二级分类
 */
@Route("categories")
class CategoriesActivity : BaseActivity<IHttpCallBack, NavChildsPresenter>(), IHttpCallBack, ItemOnClickListener {

    /**
     * Written by the cache read on an IO thread and by onDataLoaded on the main thread.
     * selectCategory, onIndexChanged and the touch handler's upper bound all read it.
     */
    private var navBarList: NaviBarListEntity? = null
    private var categoriesAdapter: CategoriesAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var categoriesTopAdapter: CategoriesTopAdapter? = null
    /**
     * The same list object is handed to delegateAdapter. initSecondCategory clears and refills it
     * on every category change.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = ArrayList()
    /**
     * Compared with each entry's nav name to choose the category shown first; null matches
     * nothing, so position 0 is used.
     */
    private var categoryTag: String? = null
    /**
     * Index into navBarList.datas. Gestures and category clicks keep it in step with the selected
     * category.
     */
    private var currentPosition = 0

    /**
     * posY is the raw Y of ACTION_UP. curPosY is the raw Y of the first ACTION_MOVE of a gesture,
     * with -1 meaning none is recorded yet.
     */
    private var posY: Float = 0.toFloat()
    private var curPosY: Float = -1f
    /**
     * 列表是否滑动到底部
     */
    private var isBottom: Boolean = false
    /**
     * 列表是否滑动到顶部
     */
    private var isTop: Boolean = false
    /**
     * 第二次滑动时，判断recycleview是否滑动到底部
     */
    private var isSecondTouchBottom: Boolean = false
    /**
     * 第二次滑动时，判断recycleview是否滑动到顶部
     */
    private var isSecondTouchTop: Boolean = false

    /**
     * The layout is set before super.onCreate, so the views are already inflated when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_categories)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    /**
     * The "tag" key inside the actionArgsMap JSON string wins over the plain TAG extra, because it
     * is read second. A malformed JSON string makes JSONObject throw JSONException.
     */
    override fun initViews() {
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle!!.containsKey(TAG)) {
                categoryTag = bundle!!.getString(TAG)
            }
            if (bundle!!.containsKey("actionArgsMap")) {
                val actionArgsMap = bundle!!.getString("actionArgsMap")
                if (actionArgsMap != null && actionArgsMap!!.isNotEmpty()) {
                    val jsonObj = JSONObject(actionArgsMap!!)
                    if (jsonObj.has("tag")) {
                        categoryTag = jsonObj.getString("tag")
                    }
                }
            }
        }
    }

    override fun initListeners() {
        categoriesAdapter = CategoriesAdapter(this)
        categoriesAdapter?.setItemClickListener(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_categroy.layoutManager = layoutManager
        rv_categroy.adapter = categoriesAdapter
        val childlayoutManager = VirtualLayoutManager(this)
        val viewPool = RecyclerView.RecycledViewPool()
        rv_navChildList.setRecycledViewPool(viewPool)
        // At most 20 views of item type 0 are kept in the pool, which belongs to rv_navChildList
        // only.
        viewPool.setMaxRecycledViews(0, 20)
        // The true flag tells vlayout that sub-adapters share item view types. The adapter list
        // starts empty until initSecondCategory fills it.
        delegateAdapter = DelegateAdapter(childlayoutManager, true)
        rv_navChildList.layoutManager = childlayoutManager
        delegateAdapter?.setAdapters(adapters)
        rv_navChildList.adapter = delegateAdapter
        toolbar_back_layout.setOnClickListener { finish() }
        ll_hotWord.setOnClickListener { Router.build("globalSearch").go(this@CategoriesActivity) }
        tv_searchKey.setOnClickListener { Router.build("globalSearch").go(this@CategoriesActivity) }
        btn_retry.setOnClickListener { loadData() }
        /**
         * 监听滑动到底部
         */
        rv_navChildList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Edge state is only measured once scrolling stops. canScrollVertically(1) being false
            // means the bottom is reached, and (-1) being false means the top is reached. Reaching
            // an edge also arms the matching second-touch flag for the touch handler.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (rv_navChildList.canScrollVertically(1)) {
                        LogUtils.d("CategoriesActivity", "不在底部")
                        isBottom = false
                    } else {
                        isBottom = true
                        isSecondTouchBottom = true
                        LogUtils.d("CategoriesActivity", "滑动到底部")
                    }
                    if (rv_navChildList.canScrollVertically(-1)) {
                        isTop = false
                        LogUtils.d("CategoriesActivity", "不在顶部")
                    } else {
                        isTop = true
                        isSecondTouchTop = true
                        LogUtils.d("CategoriesActivity", "滑动到顶部")
                    }
                }
            }

            // Any later scroll away from an edge disarms that edge's flag. Negative dy means the
            // content moved toward the top, which clears isSecondTouchTop; positive dy clears
            // isSecondTouchBottom.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy < 0) {
                    LogUtils.d("CategoriesActivity", "recycleview当前处于上滑状态")
                    isSecondTouchTop = false
                } else if (dy > 0) {
                    LogUtils.d("CategoriesActivity", "recycleview当前处于下滑状态")
                    isSecondTouchBottom = false
                }
            }
        })
        setupListeners()
    }

    private fun setupListeners() {
        /**
         * 根据上下滑动距离，通过手势控制上下导航定位
         */
        rv_navChildList.setOnTouchListener(object : View.OnTouchListener {
            // Uses the raw Y distance from the first MOVE to UP. For example, 500 to 560 gives
            // +60: the finger moved down more than 25 px, so the previous category loads if the
            // list rested at the top. 560 to 500 gives -60 and loads the next one if the list
            // rested at the bottom. A tap with no MOVE leaves curPosY at -1 and does nothing.
            // Returning false lets RecyclerView keep handling the events.
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                    }
                    MotionEvent.ACTION_MOVE -> if (curPosY == -1f) {
                        curPosY = event.rawY
                        LogUtils.d("CategoriesActivity", "ACTION_MOVE")
                    }
                    MotionEvent.ACTION_UP -> {
                        LogUtils.d("CategoriesActivity", "ACTION_UP")
                        posY = event.rawY
                        if (curPosY != -1f && posY - curPosY > 0 && Math.abs(posY - curPosY) > 25) {
                            if (isSecondTouchTop && isTop && currentPosition != 0) {
                                LogUtils.d("CategoriesActivity", "加载上一个tab")
                                currentPosition--
                                selectCategory(currentPosition)
                            }
                        } else if (curPosY != -1f && posY - curPosY < 0 && Math.abs(posY - curPosY) > 25) {
                            LogUtils.d("CategoriesActivity", currentPosition.toString())
                            if (isSecondTouchBottom && isBottom) {

                                // The upper bound keeps the index inside datas. With 5 categories
                                // only positions 0 to 3 may advance, and an absent list gives a
                                // bound of -1, which blocks any move.
                                if (currentPosition < (navBarList?.datas?.size ?: 0) - 1) {
                                    LogUtils.d("CategoriesActivity", "加载下一个tab")
                                    currentPosition++
                                    selectCategory(currentPosition)
                                }
                            }
                        }
                        // Reset so the next gesture records a fresh start point.
                        curPosY = -1f
                    }
                    MotionEvent.ACTION_CANCEL -> {
                    }
                }
                return false
            }
        })
    }

    override fun createPresenter(): NavChildsPresenter {
        return NavChildsPresenter(this)
    }

    /**
     * The hot-search words come back as type 101010 and are cached under SEARCH_NAV_CACHE. The
     * category navigation comes back later as 101011 through loadCategoryNav.
     */
    override fun loadData() {
        showProgress()
        mPresenter.loadAndCacheNav("fzsAndroidHotSearch", 101010, "SEARCH_NAV_CACHE")
        loadCategoryNav()
    }

    /**
     * 加载缓存数据的导航
     */
    private fun loadCategoryNav() {
        // Emits the cached entity, or null when there is no cache; onCompleted is never sent.
        // onNext draws the cached data if it is non-empty, then always asks the network for fresh
        // data, so the screen may redraw twice. A failed cast or parse reaches onError, which
        // still triggers the network request.
        Observable.create<NaviBarListEntity> { subscriber ->
            if (CacheManager.getInstance(this@CategoriesActivity).contains("CATEGORY_NAV_V2_KEY")) {
                var navStr = CacheManager.getInstance(this@CategoriesActivity).get("CATEGORY_NAV_V2_KEY") as String
                navBarList = JsonUtils.fromJson(navStr, NaviBarListEntity::class.java)
                subscriber?.onNext(navBarList)
            } else
                subscriber?.onNext(null)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<NaviBarListEntity>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                mPresenter.loadAndCacheNav("fzsAndroidClassify630", 101011, "CATEGORY_NAV_V2_KEY")
            }

            override fun onNext(naviBarListEntity: NaviBarListEntity?) {
                if (naviBarListEntity != null && naviBarListEntity.datas != null && !naviBarListEntity.datas.isEmpty()) {
                    hideProgress()
                    currentPosition = getSelectCategoryPosition(navBarList!!.datas)
                    selectCategory(currentPosition)
                }
                //继续更新缓存
                mPresenter.loadAndCacheNav("fzsAndroidClassify630", 101011, "CATEGORY_NAV_V2_KEY")
            }
        })
    }

    /**
     * Swaps the progress area for the no-data message. It leaves the retry button's visibility
     * unchanged.
     */
    fun showNomalError() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }

        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
    }

    /**
     * Used before any request; it hides the content container, so an earlier error message
     * disappears.
     */
    fun showProgress() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }

        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    /**
     * Hides layout_progess, a different view from the ll_progress_container toggled by the other
     * state methods.
     */
    fun hideProgress() {
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
    }

    /**
     * Like showNomalError, but it shows the network icon and texts and makes the retry button
     * visible, which calls loadData again.
     */
    fun showNetworkError() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }

        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }

    }

    /**
     * Scans the whole list, so the last match wins: with names A, B, A and tag A the result is 2.
     * No match gives 0.
     */
    private fun getSelectCategoryPosition(dataList: List<NavChildsEntity>): Int {
        var position = 0
        var i = 0
        while (i < dataList.size) {
            if (dataList[i].getNavName() == categoryTag) {
                position = i
            }
            i++
        }
        return position
    }

    /**
     * Reloads the full list into categoriesAdapter on every call and marks the position. position
     * must be within datas, or the indexing throws.
     */
    private fun selectCategory(position: Int) {
        if (navBarList != null && navBarList!!.datas != null && !navBarList!!.datas.isEmpty()) {
            categoriesAdapter?.setData(navBarList!!.datas)
            categoriesAdapter?.setSelectPosition(position)
            initSecondCategory(navBarList!!.datas[position])
        }
    }

    /**
     * 加载次级菜单
     */
    private fun initSecondCategory(navChilds: NavChildsEntity?) {

        // The top adapter is created once and only gets new data afterwards, and it is always the
        // first section. Each child gets its own SingleLayoutHelper. The css code picks the
        // adapter: RMHD, RW and JRTJ use SingleImageGridListNavAdapter with their own viewType.
        // HDDH and SPDH use it with the nav name hidden, and SPDH shares JRTJ's viewType. LBGG
        // uses a banner adapter. A null or unknown code falls back to ChildNavAdapter.
        if (navChilds != null) {
            rv_navChildList.visibility = View.VISIBLE
            layout_no_Data.visibility = View.GONE
            adapters?.clear()
            if (categoriesTopAdapter == null) {
                val helper = SingleLayoutHelper()
                categoriesTopAdapter = CategoriesTopAdapter(this@CategoriesActivity, navChilds, helper, 1)
            } else {
                categoriesTopAdapter?.setData(navChilds)
            }
            adapters?.add(categoriesTopAdapter!!)
            if (navChilds.childs != null && navChilds.childs.size > 0) {
                for (navChild in navChilds.childs) {
                    val helper = SingleLayoutHelper()
                    if (navChild.css != null) {
                        when (navChild.css) {
                            "RMHD" -> adapters?.add(SingleImageGridListNavAdapter(this@CategoriesActivity, helper, 1, navChild, viewType = 370220))
                            "RW" -> adapters?.add(SingleImageGridListNavAdapter(this@CategoriesActivity, helper, 1, navChild, viewType = 375187))
                            "JRTJ" -> adapters?.add(SingleImageGridListNavAdapter(this@CategoriesActivity, helper, 1, navChild, viewType = 374316))
                            "HDDH" -> {
                                val adapterTemp = SingleImageGridListNavAdapter(this@CategoriesActivity, helper, 1, navChild, viewType = 375300)
                                adapterTemp.setIsShowNavName(false)
                                adapters?.add(adapterTemp)
                            }
                            "LBGG" -> adapters!!.add(AdBannerAdapter(this@CategoriesActivity, helper, 1, navChild, StatEventKeys.recommendLbggClick))
                            "SPDH" -> {
                                val adapterTemp = SingleImageGridListNavAdapter(this@CategoriesActivity, helper, 1, navChild, viewType = 374316)
                                adapterTemp.setIsShowNavName(false)
                                adapters?.add(adapterTemp)
                            }
                            else -> adapters?.add(ChildNavAdapter(this@CategoriesActivity, navChild, helper, 1))
                        }
                    } else {
                        adapters?.add(ChildNavAdapter(this@CategoriesActivity, navChild, helper, 1))
                    }

                }
            }
            notifyAdapterData()

        } else {
            // A null entry shows the no-data layout and leaves the old adapters in place.
            rv_navChildList.visibility = View.GONE
            layout_no_Data.visibility = View.VISIBLE
        }
    }

    /**
     * 更新数据，刷新界面
     */
    private fun notifyAdapterData() {
        // Posted so the swap runs on the view's message queue rather than in the middle of the
        // current call. The delegate is cleared before the rebuilt list is set. rv_navChildList's
        // adapter is delegateAdapter, so the second notify reaches the same adapter.
        rv_navChildList.post(object : Runnable {
            override fun run() {
                if (delegateAdapter != null) {
                    delegateAdapter?.clear()
                    delegateAdapter?.setAdapters(adapters)
                    delegateAdapter?.notifyDataSetChanged()
                }
                if (rv_navChildList != null && rv_navChildList.adapter != null) {
                    rv_navChildList.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Called by categoriesAdapter, since this activity is its item click listener. Unlike
     * selectCategory, it does not call setSelectPosition. The catch absorbs an out-of-range
     * position.
     */
    override fun onIndexChanged(position: Int) {
        try {
            if (navBarList != null && navBarList!!.datas != null && !navBarList!!.datas.isEmpty()) {
                currentPosition = position
                initSecondCategory(navBarList!!.datas[position])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the words on tv_searchKey and starts scrolling only if it is not already scrolling, so
     * a repeated load does not start it twice.
     */
    private fun showHotKey(hostWordsList: ArrayList<String>) {
        tv_searchKey.setTextList(hostWordsList)
        if (!tv_searchKey.isScrolling) {
            tv_searchKey.startScroll()
        }
    }

    /**
     * For type 101010, each entry's keyword string is split on commas, and dropLastWhile removes
     * only trailing empties: "a,b," gives a and b, but "a,,b" keeps the empty middle item. Null
     * data still shows an empty list. For type 101011, the safe cast turns a wrong type into null,
     * which shows the no-data error.
     */
    override fun onDataLoaded(data: Any?, type: Int) {
        if (type == 101010) {
            //热搜
            var hostWordsList = ArrayList<String>()
            if (data != null) {
                var navList = data as NaviBarListEntity
                for (navEntity in navList.datas) {
                    var keyWord = navEntity.getKeyword()
                    var keys = keyWord.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    hostWordsList.addAll(listOf(*keys))
                }
            }
            showHotKey(hostWordsList)
        } else if (type == 101011) {
            navBarList = data as? NaviBarListEntity
            if (navBarList != null && navBarList!!.datas != null && !navBarList!!.datas.isEmpty()) {
                hideProgress()
                currentPosition = getSelectCategoryPosition(navBarList!!.datas)
                selectCategory(currentPosition)
            } else {
                showNomalError()
            }
        }
    }

    /**
     * Only a failed category-navigation request changes the screen. Hot-search failures are
     * ignored.
     */
    override fun onLoadError(throwable: Throwable?, type: Int) {
        if (type == 101011) {
            showNetworkError()
        }
    }

    companion object {
        /**
         * Extras key that initViews reads the initial category name from.
         */
        const val TAG = "tag"
    }
}
