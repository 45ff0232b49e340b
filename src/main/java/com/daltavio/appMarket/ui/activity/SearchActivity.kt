/*
 * Runs a global search screen that first shows local search history and server-provided hot
 * keywords, then switches to a tabbed pager of per-platform result fragments once a search runs.
 * loadData reads history from SharedPreferences and asks SearchPresenter for a navigation list.
 * The presenter's reply arrives in showNaviBarDetail or onNaviBarDetailError. showNaviBarDetail
 * builds the banner, the platform tabs (via initTabUI) and the hot list, then may start a search
 * from the "searchKey" extra. search() hides the default panel, saves the keyword to history,
 * pushes it to every fragment, and picks a tab only when the platform passed in the intent is
 * still set.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.bumptech.glide.Glide
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltavio.appMarket.R
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.entity.SearchLatelyEntity
import com.daltavio.appMarket.iview.NaviBarDetailView
import com.daltavio.appMarket.presenter.SearchPresenter
import com.daltavio.appMarket.ui.adapter.SearchHotAdapter
import com.daltavio.appMarket.ui.adapter.SearchLatelyAdapter
import com.daltavio.appMarket.ui.fragment.SearchResultFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.BannerItemEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.bindExtra
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.act_search.*

/**
 * 全局搜索
 */
@Route("globalSearch")
class SearchActivity : BaseActivity<NaviBarDetailView, SearchPresenter>(), NaviBarDetailView {
    // Platform read from the intent in initViews; it picks the starting tab in search(). Every
    // user-started search sets it back to null, so only the first, intent-driven search moves the
    // pager.
    private var platform: String? = null
    // The next four lists are filled together in showNaviBarDetail, one entry per tab, so index i
    // in each refers to the same platform tab.
    private var mFragments: MutableList<SearchResultFragment> = ArrayList()
    private val platformList: MutableList<String> = ArrayList()
    private var tabTitles: MutableList<String> = ArrayList()
    private var tabLogoUrl: MutableList<String> = ArrayList()
    private var bannerEntityList: MutableList<BannerItemEntity> = ArrayList()
    private var latelySearchList: MutableList<SearchLatelyEntity> = ArrayList()
    // Keyword from the launch extras; when present, showNaviBarDetail runs a search with it once
    // the tabs exist.
    private val searchKey by bindExtra<String>("searchKey")

    // History is kept as one JSON string under latelySearchDataKey in this private preferences
    // file, opened on first use through the application context.
    private val preferences: SharedPreferences by lazy {
        application.getSharedPreferences(latelySearchPrefsName, Context.MODE_PRIVATE)
    }
    private val searchLatelyAdapter: SearchLatelyAdapter by lazy {
        SearchLatelyAdapter(this)
    }

    private val searchHotAdapter: SearchHotAdapter by lazy {
        SearchHotAdapter(this)
    }

    companion object {
        const val latelySearchPrefsName = "latelySearchDataSp"
        const val latelySearchDataKey = "latelySearchData"
    }

    private fun clearLateLyData(){
        // clear() wipes every key in this preferences file, not only the history entry. The
        // in-memory list is emptied as well, so a later edit or reload cannot bring the old
        // entries back.
        preferences.edit().clear().apply()
        latelySearchList.clear()
        llytLatelySearch.visibility = View.GONE
    }

    override fun initViews() {
        //读取传入的platform
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            if (extras!!.containsKey("platform")) {
                platform = extras.getString("platform")
            }
        }
    }

    override fun initListeners() {
        // Both chip lists use a horizontal ChipsLayoutManager with 15-unit spacing scaled by
        // AutoUtils. Nested scrolling is turned off, presumably so they scroll with the
        // surrounding page.
        rvLately.isNestedScrollingEnabled = false
        val manager = ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
        rvLately.addItemDecoration(SpacingItemDecoration(AutoUtils.getPercentWidthSize(15)))
        rvLately.layoutManager = manager
        rvLately.adapter = searchLatelyAdapter
        rvHot.isNestedScrollingEnabled = false
        val hotLayoutManager = ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
        rvHot.addItemDecoration(SpacingItemDecoration(AutoUtils.getPercentWidthSize(15)))
        rvHot.layoutManager = hotLayoutManager
        rvHot.adapter = searchHotAdapter
        toolbar_back_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Tapping a history chip copies its text into the box and searches. platform is cleared so
        // the current tab stays selected.
        searchLatelyAdapter.setOnLatelyItemClickListener {
            et_search_input.setText(it)
            platform = null
            search()
        }
        searchHotAdapter.setOnHotItemClickListener { key: String ->
            platform = null
            et_search_input.setText(key)
            search()
        }
        //监听焦点
        et_search_input.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    if (et_search_input != null) imm.showSoftInput(et_search_input, 0)
                } else {
                    if (et_search_input != null) imm.hideSoftInputFromWindow(et_search_input.windowToken, 0)
                }
            }
        }
        et_search_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Clearing the box returns to the default panel: tabs and pager hide, and history is
            // re-shown from the in-memory list, which may now hold keywords added by searches on
            // this screen. Non-empty text changes nothing here; results only refresh when search()
            // runs.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    if (tabLayout.visibility == View.VISIBLE) {
                        tabLayout.visibility = View.GONE
                    }
                    if (viewPager.visibility == View.VISIBLE) {
                        viewPager.visibility = View.GONE
                    }
                    if (llytDefaultSearch.visibility == View.GONE) {
                        llytDefaultSearch.visibility = View.VISIBLE
                    }
                    if (!latelySearchList.isEmpty()) {
                        if (llytLatelySearch.visibility == View.GONE) {
                            llytLatelySearch.visibility = View.VISIBLE
                        }
                        searchLatelyAdapter.setData(latelySearchList)
                    }
                }
            }
        })
        //搜索
        et_search_input.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                val searchKey = et_search_input.text
                if (searchKey != null && searchKey.toString().trim().length > 0) {
                    platform = null
                    //搜索
                    search()
                    try {
                        MobclickAgent.onEvent(this@SearchActivity, StatEventKeys.v750SearchBoxTkssClick)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The keyboard is hidden after any editor action, searched or not. Returning false
            // leaves the event unconsumed.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (et_search_input != null) imm.hideSoftInputFromWindow(et_search_input.windowToken, 0)
            false
        }
        //手动搜索
        ViewClickUtils.setOnClick(tvSearch) {
            val searchKey = et_search_input.text
            if (searchKey != null && searchKey.toString().trim().length > 0) {
                platform = null
                //搜索
                search()
                try {
                    MobclickAgent.onEvent(this@SearchActivity, StatEventKeys.v750SearchBoxTkssClick)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastHelper.getInstance().showShortToast("请输入关键词、粘贴宝贝链接、口令")
            }
        }
        //删除历史
        ViewClickUtils.setOnClick(ivDeleteLately) {clearLateLyData() }
        // Retry reruns the whole load, both reading history and requesting the navigation list
        // again.
        btn_retry.setOnClickListener { loadData() }
    }

    override fun loadData() {
        // Input and the search button are disabled until showContent runs on a non-empty reply.
        showProgress()
        //获取本地搜索历史
        latelySearchList.clear()
        val localLatelyData = preferences.getString(latelySearchDataKey, null)
        if (localLatelyData != null && localLatelyData.isNotEmpty()) {
            // The stored JSON is turned back into a list of SearchLatelyEntity through a
            // TypeToken, which keeps the generic element type.
            val datas = Gson().fromJson<MutableList<SearchLatelyEntity>>(localLatelyData, object : TypeToken<MutableList<SearchLatelyEntity>>() {}.type)
            latelySearchList.addAll(datas)
        }

        if (!latelySearchList.isEmpty()) {
            llytLatelySearch.visibility = View.VISIBLE
            searchLatelyAdapter.setData(latelySearchList)
        } else {
            llytLatelySearch.visibility = View.GONE
        }
        // The reply comes back through showNaviBarDetail on success or onNaviBarDetailError on
        // failure.
        mPresenter.getNavBarList(this, "fzsAndroidtkss")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate runs.
        setContentView(R.layout.act_search)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    /**
     * 全文搜索
     */
    private fun search() {
        if (llytDefaultSearch.visibility == View.VISIBLE) {
            llytDefaultSearch.visibility = View.GONE
        }
        if (tabLayout.visibility == View.GONE) {
            tabLayout.visibility = View.VISIBLE
        }
        if (viewPager.visibility == View.GONE) {
            viewPager.visibility = View.VISIBLE
        }
        // The trimmed keyword is saved before the fragments are refreshed. Each fragment then gets
        // the same trimmed text from the field.
        val searchKey = et_search_input.text?.toString()?.trim()

        //存储本地搜索关键字
        storeLateLyData(searchKey)

        //刷新fragment数据
        for (searchResultFragment in mFragments) {
            val text = et_search_input.text
            if (text != null) {
                searchResultFragment.search(text.toString().trim())
            }
        }
        var index = 0
        // The tab index is looked up by position in platformList, so it depends on the tab order
        // the server sent. Example: platform equals PlatformType.JD's value and platformList is
        // ["tbtm","jd","pdd"], giving index 1. An unknown platform, or a type missing from the
        // tabs (indexOf gives -1), falls back to the first tab.
        if (platform != null) {
            index = when (platform) {
                PlatformType.TB.getValue() -> platformList.indexOf("tbtm")
                PlatformType.JD.getValue() -> platformList.indexOf("jd")
                PlatformType.PDD.getValue() -> platformList.indexOf("pdd")
                PlatformType.WPH.getValue() -> platformList.indexOf("wph")
                else -> 0
            }
            if (index == -1) {
                index = 0
            }
            viewPager.currentItem = index
        }
    }

    /**
     * 存储本地搜索关键字
     *
     * @param keyword
     */
    private fun storeLateLyData(keyword: String?) {
        // Null or empty keywords are ignored. The new keyword goes to the front, and the HashSet
        // filter keeps only the first entry for each value, so a repeat moves to the top. Example:
        // [a,b,c] plus b becomes [b,a,b,c], then [b,a,c]. Anything beyond 20 entries is dropped,
        // oldest first, and the trimmed list is written back as JSON.
        if (keyword != null && keyword.isNotEmpty()) {
            latelySearchList.add(0, SearchLatelyEntity(keyword))
            val ids = HashSet<String>()
            val unique = latelySearchList.filter { ids.add(it.value) }
            val temp: List<SearchLatelyEntity> = if (unique.size > 19) {
                unique.subList(0, 20)
            } else {
                unique
            }
            latelySearchList.clear()
            latelySearchList.addAll(temp)
            preferences.edit().putString(latelySearchDataKey, Gson().toJson(latelySearchList)).apply()
        }
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    /**
     * @param result get data success
     */
    override fun showNaviBarDetail(result: NaviBarListEntity) {
        // A null or empty datas list counts as a data error, not as an empty page. Each section is
        // found by its css value, and only the first match is used.
        if (result.datas != null && !result.datas.isEmpty()) {
            showContent()
            //show banner
            val templateTypeEntity = result.datas.firstOrNull { it.getCss() == "top_banner" }
            if (templateTypeEntity != null) {
                if (templateTypeEntity.getChilds() != null && !templateTypeEntity.getChilds().isEmpty()) {
                    bannerEntityList.clear()
                    for (navChildsEntity in templateTypeEntity!!.childs) {
                        val itemEntity = BannerItemEntity()
                        itemEntity.imgUrl = ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                        itemEntity.detailUrl = navChildsEntity.nativeParam
                        itemEntity.otherInfo = navChildsEntity.shareParam
                        itemEntity.title = navChildsEntity.navName
                        itemEntity.tag = navChildsEntity.tag
                        bannerEntityList.add(itemEntity)
                    }
                    if (bannerEntityList.isNotEmpty()) {
                        banner.visibility = View.VISIBLE
                        // A single banner item gets neither auto-scroll nor an indicator; two or
                        // more get both.
                        if (bannerEntityList.size == 1) {
                            banner.setAutoScrollEnable(false)
                            banner.setIndicatorShow(false)
                        } else if (bannerEntityList.size > 1) {
                            banner.setAutoScrollEnable(true)
                            banner.setIndicatorShow(true)
                        }
                        banner.setSource(bannerEntityList).startScroll()
                        banner.setOnBannerItemClickListener { data ->
                            try {
                                // The click position is looked up in bannerEntityList and appended
                                // to the analytics key. Any failure while reporting is caught so a
                                // tap never crashes the screen.
                                val position = bannerEntityList.indexOf(data)
                                MobclickAgent.onEvent(this@SearchActivity, StatEventKeys.appendIndex(StatEventKeys.v750BannerGgtClick, position))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        banner.visibility = View.GONE
                    }
                } else {
                    banner.visibility = View.GONE
                }
            } else {
                banner.visibility = View.GONE
            }

            //show 多平台Tab
            val tabEntity = result.datas.firstOrNull { it.getCss() == "duopingtaiTab" }
            if (tabEntity != null) {
                // The tab lists are rebuilt only when this section has children; otherwise any
                // earlier tabs stay as they were. Each child adds a title, a logo path, a fragment
                // built from its taoKeType and that same type to platformList, keeping the four
                // lists aligned.
                if (tabEntity.getChilds() != null && !tabEntity.getChilds().isEmpty()) {
                    tabTitles.clear()
                    mFragments.clear()
                    tabLogoUrl.clear()
                    platformList.clear()
                    for (navChildsEntity in tabEntity.getChilds()) {
                        //add title
                        tabTitles.add(navChildsEntity.navName)
                        //add icon
                        tabLogoUrl.add(navChildsEntity.navPictureUri)
                        //add fragment
                        mFragments.add(SearchResultFragment.newInstance(navChildsEntity.taoKeType))
                        //add platform
                        platformList.add(navChildsEntity.taoKeType)
                    }
                    initTabUI()
                }
            }
            val hotEntity = result.datas.firstOrNull { it.getCss() == "hot" }
            if (hotEntity != null) {
                // Hot keywords arrive as one comma-separated string. The hint uses the server tips
                // only when hot keywords exist; in every other case it falls back to the default
                // text.
                if (hotEntity.getHot() != null && hotEntity.getHot().isNotEmpty()) {
                    if (hotEntity.getTips() != null && hotEntity.getTips().isNotEmpty()) {
                        et_search_input.hint = hotEntity.getTips()
                    } else {
                        et_search_input.hint = "请输入关键词"
                    }
                    llytHotSearch.visibility = View.VISIBLE
                    searchHotAdapter.setData(hotEntity.getHot().split(","))
                } else {
                    et_search_input.hint = "请输入关键词"
                    llytHotSearch.visibility = View.GONE
                }
            } else {
                et_search_input.hint = "请输入关键词"
                llytHotSearch.visibility = View.GONE
            }
            // This runs after the tabs are built so search() can reach the fragments and
            // platformList. It uses the intent platform if one was given.
            if (!searchKey.isNullOrEmpty()) {
                et_search_input.setText(searchKey)
                this.search()
            }
            return
        }
        et_search_input.hint = "请输入关键词"
        showNormalError()
    }

    override fun onNaviBarDetailError(throwable: ResponseException) {
        et_search_input.hint = "请输入关键词"
        showNetworkError()
    }

    private fun initTabUI() {
        // The adapter reads mFragments and tabTitles on each call instead of copying them, so it
        // reflects whatever the lists hold. A missing title falls back to an empty string.
        val fragmentPagerAdapter: FragmentStatePagerAdapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return if (tabTitles.size > position) tabTitles[position] else ""
            }
        }
        viewPager.adapter = fragmentPagerAdapter
        // One page fewer than the tab count is kept offscreen, so the pages already created are
        // kept instead of being destroyed when the user switches tabs.
        viewPager.offscreenPageLimit = mFragments.size - 1
        tabLayout.setupWithViewPager(viewPager)
        // Clearing listeners before adding this one makes it the only handler that moves the pager
        // on tab selection. It also restyles the tab and reports the tab title to analytics.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                updateTabView(tab, true)
                try {
                    val map: MutableMap<String, String> = HashMap()
                    map[StatEventKeys.businessNameKey] = tabTitles[tab.position]
                    MobclickAgent.onEvent(this@SearchActivity, StatEventKeys.v750TabMultiPlatformTdptClick, map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        //add tab items
        tabLayout.removeAllTabs()
        val size = mFragments.size
        for (index in 0 until size) {
            val tab = tabLayout.newTab()
            tab.customView = getCustomView(index)
            if (index == 0) {
                updateTabView(tab, true)
            } else {
                updateTabView(tab, false)
            }
            tabLayout.addTab(tab)
        }
    }

    fun showProgress() {
        // The progress container is shown and the content and error container is hidden. Input
        // stays disabled until a reply arrives.
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        et_search_input.setEnabled(false)
        tvSearch.setEnabled(false)
    }

    fun showContent() {
        // Reached only from a non-empty navigation reply; it re-enables input that showProgress
        // disabled.
        layout_progess?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        et_search_input.isEnabled = true
        tvSearch.isEnabled = true
    }

    private fun showNormalError() {
        // Reuses the error container with the no-data icon and texts. Unlike showNetworkError, it
        // does not show the retry button, and input stays disabled.
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
        et_search_input.isEnabled = false
        tvSearch.isEnabled = false
    }

    fun showNetworkError() {
        // Same as showNormalError but with network texts and a visible retry button, which calls
        // loadData again.
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
        et_search_input.isEnabled = false
        tvSearch.isEnabled = false
    }

    /**
     * 获取tabItem customView
     *
     * @param position tabItem position
     * @return customView
     */
    private fun getCustomView(position: Int): View {
        // The tab view is inflated without a parent, so its width is still 0. measure(0,0) asks
        // for an unspecified size and gives the text's natural width. The indicator is then sized
        // from that width through AutoUtils. The logo is loaded from the path in tabLogoUrl at the
        // same index.
        val view = LayoutInflater.from(this@SearchActivity).inflate(R.layout.item_search_tab_view, null, false)
        val tabName = view.findViewById<TextView>(R.id.tabText)
        val ivLogo = view.findViewById<ImageView>(R.id.ivLogo)
        val tabIcon = view.findViewById<View>(R.id.tabIcon)
        tabName.text = tabTitles[position]
        var width = tabName.width
        if (width == 0) {
            tabName.measure(0, 0)
            width = tabName.measuredWidth
        }
        val params = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        params.width = AutoUtils.getPercentWidthSize(width)
        tabIcon.layoutParams = params
        Glide.with(this).load(ApiUrls.toXFolderUrl(tabLogoUrl[position])).into(ivLogo)
        AutoUtils.autoSize(view)
        return view
    }

    /**
     * 更新tab状态
     *
     * @param tab tabItem
     * @param isSelected true：tab被选中
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Every lookup is null-safe, so a tab without the custom view is ignored. INVISIBLE, not
        // GONE, keeps the indicator's space so selected and unselected tabs keep the same layout.
        val tabName = tab?.customView?.findViewById<TextView>(R.id.tabText)
        val tabIcon = tab?.customView?.findViewById<View>(R.id.tabIcon)
        if (isSelected) {
            tabName?.isSelected = true
            tabIcon?.visibility = View.VISIBLE
        } else {
            tabName?.isSelected = false
            tabIcon?.visibility = View.INVISIBLE
        }
    }
}
