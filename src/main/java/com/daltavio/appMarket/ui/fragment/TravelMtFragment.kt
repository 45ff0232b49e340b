/*
 * Shows a paged list of entries fetched through TravelMtPresenter, with a filter bar above it
 * whose four popups choose category, location, sort order and price or deal type. Bundle arguments
 * become fields in initVariables. loadData then asks the presenter for categories, regions and
 * page 1 of the list, and the MtDataCallback methods fill allClassify,
 * districtInfos/districtToRegions and mtList with the answers. A popup choice assigns a backing
 * field whose setter or click handler resets paging to page 1 and calls loadList, which builds
 * each request from the current field values. Load-more raises pageNo and appends results, and
 * PositionViewEvent messages with a matching origin restyle the filter bar.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.iview.MtDataCallback
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.TravelMtPresenter
import com.daltavio.appMarket.ui.adapter.MtAllClassifyPopItemAdapter
import com.daltavio.appMarket.ui.adapter.MtListAdapter
import com.daltavio.appMarket.ui.adapter.MtLocationLeftPopItemAdapter
import com.daltavio.appMarket.ui.adapter.MtLocationRightPopItemAdapter
import com.daltavio.appMarket.ui.adapter.MtSelectPricePopItemAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCommonParam
import com.daltavio.base.entity.base.MtListEntity
import com.daltavio.base.entity.base.MtListResultBean
import com.daltavio.base.entity.base.MtRegionsResultBean
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.ui.widget.CustomPopWindow
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.utils.JsonUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_travel_mt.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is both the view that TravelMtPresenter reports to and the owner of all filter
 * state, so the result of every request depends on the field values at the moment loadList runs.
 */
class TravelMtFragment : BaseKotllinFragment<MtDataCallback, TravelMtPresenter>(), MtDataCallback {

    private var topCategoryId: String? = null        // 一级分类ID
    private var secondCategoryId: String? = null     // 二级分类ID

    private var dealType: Int? = null                // 类型：1团购, 2优惠券, null全部

    /**
     * JSON array of price filters built by the OK handler in showSelectPop. Null means no price
     * filter, and Reset sets it back to null.
     */
    private var filtersGson: String? = null

    /**
     * Location fields sent inside the Geo JSON. The locationIndex setter sets regionId and
     * districtId according to the left-column group picked, and refreshData clears both.
     */
    private var cityId: String? = null
    private var regionId: String? = null
    private var districtId: String? = null

    /**
     * Coordinates come from the arguments or from refreshData, and Double.MIN_VALUE is turned into
     * null. A non-null latitude is what adds the "附近" group in onMtRegionsLoaded.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Only the "附近" group sets a different radius; every other location choice puts it back to
     * "30000".
     */
    private var radius: String = "30000"      // 检索半径 单位(m) 默认 30000(30km)

    /**
     * Holds every loaded page and is cleared on first-page loads. The adapter gets a copy with
     * duplicates removed, so this list can be longer than what is shown.
     */
    private val mtList = mutableListOf<MtListEntity>()
    /**
     * Filled by onMtCategoriesLoaded with "全部分类" first. The positions in this map are what
     * currentClassifyIndex points at.
     */
    private val allClassify = LinkedHashMap<String, String>()   // <value, name>
    private var allClassifyPopWindow: CustomPopWindow? = null

    /**
     * Left column of the location popup: the added "附近" and "热门商圈" keys come first, followed by
     * district keys from the server, in insertion order.
     */
    private val districtInfos = LinkedHashMap<String, String>()                            // <value, name>
    /**
     * For each left key, the ordered right-column options. The locationIndex setter reads the key
     * at currentLocationRightIndex as a radius or as a district id.
     */
    private val districtToRegions = LinkedHashMap<String, Map<String, String>>()           // <value, <value, name>>
    private var locationPopWindow: CustomPopWindow? = null

    private var sortPopWindow: CustomPopWindow? = null

    private var selectPopWindow: CustomPopWindow? = null
    /**
     * The OK handler matches these exact labels to pick a price range. A label with no matching
     * branch leaves startPrice and endPrice null.
     */
    private val selectPriceList = listOf("50以下", "50~100", "100~300", "300以上")
    /**
     * Index into selectPriceList of the applied price range; null means no price filter is
     * applied.
     */
    private var selectedPriceIndex: Int? = null

    /**
     * Lazy, so it is built on first use with requireContext() and whatever value topCategoryId
     * holds at that moment.
     */
    private val mtListAdapter by lazy { MtListAdapter(requireContext(), topCategoryId) }

    private var loadMoreView: LoadMoreView? = null

    private var progressHUD: ACProgressFlower? = null
    /**
     * Tells onMtListLoaded whether to append (true, set only by loadMoreListener) or to replace
     * mtList.
     */
    private var isLoadMoreData = false

    /**
     * Page index starting at 1 and sent with each list request. Load-more raises it, and
     * onMtListFailed lowers it again.
     */
    private var pageNo = 1
    private var pageSize = 200

    /**
     * Position in allClassify of the applied category. Assigning a different value updates the
     * label and reloads page 1 at once; assigning the same value does nothing.
     */
    private var currentClassifyIndex = 0
        set(value) {
            if (value == field) return
            field = value
            // The index follows the insertion order of allClassify. Index 0 is always the "全部分类"
            // entry added in onMtCategoriesLoaded, and it is mapped to null so no second-level
            // category is sent.
            secondCategoryId = allClassify.map { it.key }[field]
            tvAllClassify.text = allClassify.map { it.value }[field]
            if (secondCategoryId == "全部分类") {
                secondCategoryId = null
            }
            // Every filter change restarts from page 1 with isLoadMoreData false, so
            // onMtListLoaded replaces the list instead of appending to it.
            isLoadMoreData = false
            pageNo = 1
            showProgress()
            loadList()
        }

    /**
     * Left-column index in the location popup. It changes while the user browses the left list,
     * but the request changes only once a right item sets locationIndex.
     */
    private var currentLocationLeftIndex = 0
    /**
     * Right-column index; null while no right item is chosen for the current left group.
     */
    private var currentLocationRightIndex: Int? = null

    private var sortType = "1"               // 排序类型 1智能排序, 11优惠最大
        set(value) {
            if (value == field) return
            field = value
            if (field == "1") {
                tvSort.text = "智能排序"
            } else {
                tvSort.text = "优惠最大"
            }
            isLoadMoreData = false
            pageNo = 1
            showProgress()
            loadList()
        }

    private var locationIndex = "0-0"      // 左侧索引-右侧索引
        set(value) {
            // The string only detects a change: picking the same left/right pair again does
            // nothing.
            if (value == field) return
            field = value
            // The lookups below need a right index, so a null one falls back to the first option.
            if (currentLocationRightIndex == null) {
                currentLocationRightIndex = 0
            }
            // Example: with a known latitude and hot regions returned, the keys start "附近",
            // "热门商圈", then the district keys. Choosing "附近" then "1km" (right index 2) gives
            // radius "1000" and clears both district and region.
            val locationType = districtInfos.map { it.key }
            if (locationType[currentLocationLeftIndex] == "附近") {
                // 附近用半径
                radius = districtToRegions["附近"]!!.map { it.key }[currentLocationRightIndex!!]
                districtId = null
                regionId = null
            } else if (locationType[currentLocationLeftIndex] == "热门商圈") {
                // 热门商圈直接用 districtId
                districtId = districtToRegions["热门商圈"]!!.map { it.key }[currentLocationRightIndex!!]
                radius = "30000"
                regionId = null
            } else {
                radius = "30000"   // 重置
                // 其它用 regionId 及 districtId
                regionId = locationType[currentLocationLeftIndex]
                districtId = districtToRegions[locationType[currentLocationLeftIndex]]!!.map { it.key }[currentLocationRightIndex!!]
            }
            // The label shows the chosen right-column name, for example "1km" in the case above.
            tvNearby.text = districtToRegions[locationType[currentLocationLeftIndex]]!!.map { it.value }[currentLocationRightIndex!!]
            isLoadMoreData = false
            pageNo = 1
            showProgress()
            loadList()
        }

    /**
     * Compared with PositionViewEvent.origin, so only the fragment created with the same origin
     * reacts to an event.
     */
    private var origin: String? = null
    /**
     * Registered in initViews. Each call requests the next page and marks the result to be
     * appended.
     */
    private var loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        // The page number goes up before the request is sent. onMtListFailed undoes this on
        // failure.
        pageNo++
        isLoadMoreData = true
        loadList()
    }

    companion object {

        const val KEY_ORIGIN = "origin"
        const val KEY_CITY_ID = "cityId"
        const val KEY_TOP_CATEGORY_ID = "cat0Id"

        /**
         * Only non-null arguments are stored, so initVariables can use containsKey to leave
         * missing fields null.
         */
        fun newInstance(origin: String? = null, cityId: String? = null,
                        topCategoryId: String? = null, lat: Double? = null,
                        lng: Double? = null, keyWords: String? = null): TravelMtFragment {
            val fragment = TravelMtFragment()
            val bundle = Bundle()
            if (origin != null) {
                bundle.putString(KEY_ORIGIN, origin)
            }
            if (cityId != null) {
                bundle.putString(KEY_CITY_ID, cityId)
            }
            if (topCategoryId != null) {
                bundle.putString(KEY_TOP_CATEGORY_ID, topCategoryId)
            }
            if (lat != null) {
                bundle.putDouble("lat", lat)
            }
            if (lng != null) {
                bundle.putDouble("lng", lng)
            }
            if (keyWords != null) {
                bundle.putString("keyWords", keyWords)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewLayoutId(): Int {
        return R.layout.fragment_travel_mt
    }

    /**
     * Copies the bundle written by newInstance into fields. The "lat" and "lng" keys are plain
     * strings that must match the ones newInstance writes.
     */
    override fun initVariables() {
        arguments?.let {
            if (it.containsKey(KEY_ORIGIN)) {
                origin = it.getString(KEY_ORIGIN)
            }
            if (it.containsKey(KEY_CITY_ID)) {
                cityId = it.getString(KEY_CITY_ID)
            }
            if (it.containsKey(KEY_TOP_CATEGORY_ID)) {
                topCategoryId = it.getString(KEY_TOP_CATEGORY_ID)
            }
            if (it.containsKey("lat")) {
                latitude = it.getDouble("lat")
            }
            if (it.containsKey("lng")) {
                longitude = it.getDouble("lng")
            }
        }
    }

    /**
     * Full reload: shows the loading layout, normalises the coordinates and sends three separate
     * requests (categories, regions and page 1 of the list). The filter menus stay empty until
     * their callbacks arrive, which is why the click handlers return early on empty maps.
     */
    override fun loadData() {
        showLoading()
        // A caller can pass Double.MIN_VALUE to mean the location is unknown. It becomes null
        // here, so the rest of the code treats it as having no coordinates.
        if (latitude == Double.MIN_VALUE) {
            latitude = null
        }
        if (longitude == Double.MIN_VALUE) {
            longitude = null
        }
        // Without a latitude there is no "附近" group, so the button starts with the business-area
        // label.
        if (latitude == null) {
            tvNearby.text = "商圈"
        } else {
            tvNearby.text = "附近"
        }
        isLoadMoreData = false
        pageNo = 1
        mPresenter?.getMtCategories(cityId, topCategoryId)
        mPresenter?.getMtRegions(cityId)
        loadList()
    }

    /**
     * Single request point for the list: every filter change, load-more and reload ends here. The
     * Geo object is serialised again on each call from cityId, regionId, districtId, the
     * coordinates and radius.
     */
    private fun loadList() {
        mPresenter?.getMtList(topCategoryId, secondCategoryId, JsonUtils.toJson(MtCommonParam.Geo(cityId, regionId, districtId, latitude, longitude, radius)), sortType, dealType, filtersGson, page = pageNo, pageSize = pageSize)
    }

    /**
     * The check is needed because EventBus rejects registering the same subscriber twice.
     * initViews registers again after the view is recreated, because onDestroyView unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering along with the view keeps events from reaching the handler, which touches
     * recyclerView and llytCondition, while no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * When the event for this origin reports visible == false, the list scrolls to the top and the
     * filter bar is inset by 18 on each side with a rounded-bottom background. Otherwise the bar
     * spans the full width on white. A null event matches only when origin is null, and then takes
     * the full-width branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        if (event?.origin == origin) {
            if (event != null && !event.visible) {
                recyclerView.scrollToPosition(0)
                val layoutParams = llytCondition.layoutParams as AutoLinearLayout.LayoutParams
                layoutParams.leftMargin = AutoUtils.getPercentWidthSize(18)
                layoutParams.rightMargin = AutoUtils.getPercentWidthSize(18)
                llytCondition.layoutParams = layoutParams
                llytCondition.setBackgroundResource(R.drawable.bg_round20_solid_white_bottom)
            } else {
                val layoutParams = llytCondition.layoutParams as AutoLinearLayout.LayoutParams
                layoutParams.leftMargin = AutoUtils.getPercentWidthSize(0)
                layoutParams.rightMargin = AutoUtils.getPercentWidthSize(0)
                llytCondition.layoutParams = layoutParams
                llytCondition.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Sets up the list with the load-more footer and the four filter buttons. Each button first
     * asks a parent TravelFragment to update its tab UI, then opens its popup below llytCondition.
     */
    override fun initViews(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadMoreView = LoadMoreView(requireActivity())
        recyclerView.addFooterView(loadMoreView)
        recyclerView.setLoadMoreView(loadMoreView)
        // Starts in the "more data" state so the first scroll to the end can trigger
        // loadMoreListener.
        recyclerView.loadMoreFinish(false, true)
        recyclerView.setLoadMoreListener(loadMoreListener)

        val layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(RecyclerViewDivider.linear()
                .color(Color.parseColor("#EDF0F5"))
                .dividerSize(AutoUtils.getPercentWidthSize(19))
                .build())
        recyclerView.layoutManager = layoutManager
        // Without an item animator, replacing the whole list after a filter change does not
        // animate rows.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mtListAdapter

        // Retry repeats the whole loadData, including the category and region requests.
        btn_retry.setOnClickListener {
            isLoadMoreData = false
            loadData()
        }

        tvAllClassify.setOnClickListener {
            // Categories arrive asynchronously, so the button does nothing until
            // onMtCategoriesLoaded fills the map.
            if (allClassify.isEmpty()) return@setOnClickListener

            if (parentFragment != null && !this.parentFragment!!.isDetached && parentFragment is TravelFragment) {
                (parentFragment as TravelFragment).updateTabUi()
            }
            showAllClassifyPop(llytCondition)
        }

        tvNearby.setOnClickListener {
            if (districtInfos.isEmpty()) return@setOnClickListener
            if (districtToRegions.isEmpty()) return@setOnClickListener

            if (parentFragment != null && !this.parentFragment!!.isDetached && parentFragment is TravelFragment) {
                (parentFragment as TravelFragment).updateTabUi()
            }
            showLocationPop(llytCondition)
        }

        tvSort.setOnClickListener {
            if (parentFragment != null && !this.parentFragment!!.isDetached && parentFragment is TravelFragment) {
                (parentFragment as TravelFragment).updateTabUi()
            }
            showSortPop(llytCondition)
        }

        tvSelect.setOnClickListener {
            if (parentFragment != null && !this.parentFragment!!.isDetached && parentFragment is TravelFragment) {
                (parentFragment as TravelFragment).updateTabUi()
            }
            showSelectPop(llytCondition)
        }
    }

    /**
     * Rebuilds allClassify with the "全部分类" key first, so index 0 always means no second-level
     * category. Server entries follow in their map order. currentClassifyIndex is not reset here.
     */
    override fun onMtCategoriesLoaded(entity: MtCategoriesResultBean) {
        allClassify.clear()
        allClassify["全部分类"] = "全部分类"
        allClassify.putAll(entity.data?.categories ?: mapOf())
    }

    /**
     * Rebuilds both location maps in display order. The "附近" group with fixed radius options is
     * added only when latitude is known, then "热门商圈" when the server sends hot regions, then the
     * server districts.
     */
    override fun onMtRegionsLoaded(entity: MtRegionsResultBean) {
        districtInfos.clear()
        districtToRegions.clear()
        // 附近
        if (latitude != null) {
            districtInfos["附近"] = "附近"
            val region = LinkedHashMap<String, String>()
            // The first key equals the default radius, so picking it brings back the 30000 search
            // while the label still reads "附近".
            region["30000"] = "附近"
            region["500"] = "500M"
            region["1000"] = "1km"
            region["3000"] = "3km"
            region["5000"] = "5km"
            districtToRegions["附近"] = region
        }
        // 热门商圈
        if (entity.data?.hotRegionInfos?.isNotEmpty() == true) {
            districtInfos["热门商圈"] = "热门商圈"
            districtToRegions["热门商圈"] = entity.data?.hotRegionInfos ?: mapOf()
        }
        // The locationIndex setter looks up districtToRegions by each left key with !!, so every
        // key added to districtInfos is expected to have an entry in districtToRegionMaps.
        districtInfos.putAll(entity.data?.districtInfos ?: mapOf())
        districtToRegions.putAll(entity.data?.districtToRegionMaps ?: mapOf())
    }

    /**
     * Replaces or appends to mtList depending on isLoadMoreData. The adapter then gets a copy with
     * duplicates by shopUuid removed, keeping the first entry for each shop; entries whose
     * shopInfo or uuid is null all count as one shop.
     */
    override fun onMtListLoaded(entity: MtListResultBean) {
        dismissProgress()
        if (!isLoadMoreData) {
            mtList.clear()
        }
        entity.data?.let {
            if (it.isNotEmpty()) {
                mtList.addAll(it)
            }
        }

        if (mtList.isNotEmpty()) {
            showContent()
            val distinctMtList = mtList
                    .distinctBy { it.shopInfo?.shopUuid }
                    .map { it }
            mtListAdapter.setData(distinctMtList)
            // Paging stops only when a successful response carries no data; e.g. page 2 returning
            // an empty list keeps page 1 on screen and reports no more pages. A page shorter than
            // pageSize still leaves load-more on.
            if (entity.isSuccess()) {
                if (entity.data.isNullOrEmpty()) {
                    recyclerView.loadMoreFinish(false, false)
                    return
                }
            }
            recyclerView.loadMoreFinish(false, true)
        } else {
            // Reached only when no page so far has produced any entries.
            showNoData()
        }
    }

    override fun onCategoriesFailed(throwable: Throwable) {

    }

    override fun onRegionsFailed(throwable: Throwable) {

    }

    /**
     * A failed first page swaps in the network-error layout with retry and stops paging. A failed
     * later page keeps the shown list and lowers pageNo so the next load-more asks for the same
     * page again.
     */
    override fun onMtListFailed(e: Throwable) {
        dismissProgress()
        if (pageNo == 1) {
            showNetworkError()
            recyclerView.loadMoreFinish(false, false)
        } else {
            pageNo--
            Toast.makeText(requireContext(), getString(R.string.app_network_exception), Toast.LENGTH_SHORT).show()
            recyclerView.loadMoreFinish(false, true)
        }
    }

    /**
     * Builds a new popup each time from the names in allClassify, with currentClassifyIndex
     * preselected. Choosing an item assigns the index, and its setter reloads only when the index
     * changed.
     */
    private fun showAllClassifyPop(anchor: View) {
        tvAllClassify.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_pop_list, null)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { allClassifyPopWindow?.dismiss() }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rvData)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val allClassifyAdapter = MtAllClassifyPopItemAdapter(requireContext(), currentClassifyIndex)
        recyclerView.adapter = allClassifyAdapter
        allClassifyAdapter.setData(allClassify.map { it.value })
        allClassifyAdapter.setOnItemSelectedListener {
            currentClassifyIndex = it
            allClassifyPopWindow?.dismiss()
        }

        // Height is 120 per row, capped at 1200; e.g. 4 categories give 480, and 15 give 1200 with
        // scrolling.
        val viewHeight = if (allClassify.size > 10) 1200 else allClassify.size * 120
        val layoutParam = recyclerView.layoutParams
        layoutParam.height = AutoUtils.getPercentHeightSize(viewHeight)
        recyclerView.layoutParams = layoutParam

        allClassifyPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .setOnDismissListener(PopupWindow.OnDismissListener { tvAllClassify.isSelected = false })
                .create()
                .showAsDropDown(anchor)
    }

    /**
     * Two-column picker: the left list shows the names in districtInfos, and the right list shows
     * the options of the selected left key.
     */
    private fun showLocationPop(anchor: View) {
        tvNearby.isSelected = true

        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_location_pop_list, null)
        val leftRecyclerView = contentView.findViewById<RecyclerView>(R.id.rvLeft)
        val rightRecyclerView = contentView.findViewById<RecyclerView>(R.id.rvRight)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { locationPopWindow?.dismiss() }
        leftRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rightRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val leftAdapter = MtLocationLeftPopItemAdapter(requireContext())
        leftRecyclerView.adapter = leftAdapter
        val rightAdapter = MtLocationRightPopItemAdapter(requireContext())
        rightRecyclerView.adapter = rightAdapter

        // Indices saved from an earlier region list can be out of range after onMtRegionsLoaded
        // rebuilds the maps; they are reset to the first group with no right-side selection.
        if (currentLocationLeftIndex >= districtInfos.map { it.value }.size) {
            currentLocationLeftIndex = 0
            currentLocationRightIndex = null
        }
        leftAdapter.setData(districtInfos.map { it.value }, currentLocationLeftIndex)
        if (currentLocationRightIndex != null && currentLocationRightIndex!! >= (districtToRegions[districtInfos.map { it.key }[currentLocationLeftIndex]]?.size ?: 0)) {
            currentLocationRightIndex = null
        }
        rightAdapter.setData(districtToRegions[districtInfos.map { it.key }[currentLocationLeftIndex]]?.map { it.value }, currentLocationRightIndex)

        // Browsing the left column only changes the indices and refreshes the right list; no
        // request goes out until a right item is chosen.
        leftAdapter.selectedCategoryListener {
            if (currentLocationLeftIndex != it) {
                currentLocationLeftIndex = it
                currentLocationRightIndex = null
            }
            rightAdapter.setData(districtToRegions[districtInfos.map { it.key }[it]]?.map { it.value }, currentLocationRightIndex)
        }
        rightAdapter.setOnItemSelectedListener {
            currentLocationRightIndex = it
            // Writing both indices into locationIndex runs its setter, which looks up the keys and
            // reloads; e.g. left 1 and right 3 give "1-3".
            locationIndex = "$currentLocationLeftIndex-$it"
            locationPopWindow?.dismiss()
        }

        locationPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .setOnDismissListener(PopupWindow.OnDismissListener { tvNearby.isSelected = false })
                .create()
                .showAsDropDown(anchor)
    }

    /**
     * Two fixed options mapped to sortType "1" and "11". Assigning sortType reloads only when the
     * value changes, and the popup closes either way.
     */
    private fun showSortPop(anchor: View) {
        tvSort.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_pop_sort, null)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { sortPopWindow?.dismiss() }
        val tvSortNot = contentView.findViewById<View>(R.id.tvSortNot) as TextView
        val tvSortDiscount = contentView.findViewById<View>(R.id.tvSortDiscount) as TextView

        when (sortType) {
            "1" -> {
                tvSortNot.isSelected = true
                tvSortDiscount.isSelected = false
            }

            "11" -> {
                tvSortNot.isSelected = false
                tvSortDiscount.isSelected = true
            }

            else -> {
                tvSortNot.isSelected = false
                tvSortDiscount.isSelected = false
            }
        }

        tvSortNot.setOnClickListener {
            sortType = "1"
            sortPopWindow?.dismiss()
        }

        tvSortDiscount.setOnClickListener {
            sortType = "11"
            sortPopWindow?.dismiss()
        }

        sortPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .setOnDismissListener(PopupWindow.OnDismissListener { tvSort.isSelected = false })
                .create()
                .showAsDropDown(anchor)
    }

    /**
     * Edits price and deal type as a draft: ok holds the chosen price index and vOk the deal type,
     * and the fields change only on Reset or OK.
     */
    private fun showSelectPop(anchor: View) {
        tvSelect.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_pop_select, null)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { selectPopWindow?.dismiss() }
        val rvPrice = contentView.findViewById<View>(R.id.rvPrice) as RecyclerView
        // Four columns, one for each of the four price labels.
        rvPrice.layoutManager = GridLayoutManager(requireContext(), 4)
        val selectPriceAdapter = MtSelectPricePopItemAdapter(requireContext())
        selectPriceAdapter.setData(selectPriceList, selectedPriceIndex)
        rvPrice.adapter = selectPriceAdapter
        val tvGroup = contentView.findViewById<View>(R.id.tvGroup) as TextView
        val tvCoupon = contentView.findViewById<View>(R.id.tvCoupon) as TextView
        val tvReset = contentView.findViewById<View>(R.id.tvReset) as TextView
        val tvOk = contentView.findViewById<View>(R.id.tvOk) as TextView

        when (dealType) {
            1 -> tvGroup.isSelected = true
            2 -> tvCoupon.isSelected = true
            else -> {
                tvGroup.isSelected = false
                tvCoupon.isSelected = false
            }
        }

        // Mutable holders captured by the listeners below. They start from the applied values, so
        // pressing OK without touching anything sends no request.
        val ok = Ref.ObjectRef<Int?>()
        ok.element = selectedPriceIndex
        val vOk = Ref.ObjectRef<Int?>()
        vOk.element = dealType

        selectPriceAdapter.setOnItemSelectedListener {
            ok.element = it
        }

        // 团购与优惠券互斥
        tvGroup.setOnClickListener {
            tvGroup.isSelected = !tvGroup.isSelected
            tvCoupon.isSelected = false
        }

        tvCoupon.setOnClickListener {
            tvCoupon.isSelected = !tvCoupon.isSelected
            tvGroup.isSelected = false
        }

        // Reset clears both selections and reloads page 1 only when a price or deal type was
        // applied before; the popup closes either way.
        tvReset.setOnClickListener {
            ok.element = null
            vOk.element = null
            if (selectedPriceIndex != ok.element || dealType != vOk.element) {
                selectedPriceIndex = ok.element
                dealType = vOk.element
                filtersGson = null
                isLoadMoreData = false
                pageNo = 1
                showProgress()
                loadList()
            }

            selectPopWindow?.dismiss()
        }

        // The deal type is read from the button states rather than from vOk's earlier value.
        // Because the buttons exclude each other, the result is 1, 2 or null.
        tvOk.setOnClickListener {
            vOk.element = null
            if (tvGroup.isSelected) {
                vOk.element = 1
            }
            if (tvCoupon.isSelected) {
                vOk.element = 2
            }
            // Nothing reloads when neither the price index nor the deal type differs from the
            // applied values.
            if (ok.element != selectedPriceIndex || vOk.element != dealType) {
                selectedPriceIndex = ok.element
                dealType = vOk.element
                // Example: picking "100~300" (index 2) gives one filter with startPrice "10000"
                // and endPrice "30000". "300以上" uses Long.MAX_VALUE as its end price.
                filtersGson = when (selectedPriceIndex) {
                    null -> null
                    else -> {
                        val price = selectPriceList[selectedPriceIndex!!]
                        var startPrice: String? = null
                        var endPrice: String? = null
                        when (price) {
                            "50以下" -> {
                                startPrice = "0"
                                endPrice = "5000"
                            }
                            "50~100" -> {
                                startPrice = "5000"
                                endPrice = "10000"
                            }
                            "100~300" -> {
                                startPrice = "10000"
                                endPrice = "30000"
                            }
                            "300以上" -> {
                                startPrice = "30000"
                                endPrice = Long.MAX_VALUE.toString()
                            }
                        }
                        JsonUtils.toJson(listOf(MtCommonParam.MtFilters("1", startPrice, endPrice)))
                    }
                }
                isLoadMoreData = false
                pageNo = 1
                showProgress()
                loadList()
            }
            selectPopWindow?.dismiss()
        }

        selectPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(false)
                .setOnDismissListener(PopupWindow.OnDismissListener { tvSelect.isSelected = false })
                .create()
                .showAsDropDown(anchor)
    }

    /**
     * The dialog is built on first use and reused for every later filter or refresh request.
     */
    private fun showProgress() {
        if (progressHUD == null) {
            progressHUD = ACProgressFlower.Builder(requireContext())
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9))
                    .textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .text("正在请求..")
                    .fadeColor(Color.DKGRAY).build()
        }
        // 请求过程中屏蔽返回键
        progressHUD?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        progressHUD?.show()
    }

    /**
     * Does nothing if the HUD was never created, as on the first loadData path, which uses
     * showLoading instead.
     */
    private fun dismissProgress() {
        progressHUD?.dismiss()
    }

    /**
     * Each view is null-checked before use, so a call made while the layout is missing leaves that
     * view alone.
     */
    fun showLoading() {
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
        if (recyclerView != null) {
            recyclerView.visibility = View.GONE
        }
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
    }

    /**
     * Reuses the shared status layout with the no-data icon and text, and hides retry.
     */
    private fun showNoData() {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_nodata)
            tv_extra_tips.text = ""
            btn_retry.visibility = View.GONE
        }
        if (recyclerView != null) {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Same status layout with the data-exception texts. Unlike showNoData, it leaves the
     * visibility of btn_retry unchanged.
     */
    private fun showDataError() {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
        if (recyclerView != null) {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Shows the network icon and texts together with retry, whose click handler runs loadData
     * again.
     */
    fun showNetworkError() {
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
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
        if (recyclerView != null) {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Hides only layout_progess and shows the list; fl_content_container keeps whatever visibility
     * it had.
     */
    fun showContent() {
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
        if (recyclerView != null) {
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): TravelMtPresenter {
        return TravelMtPresenter()
    }

    /**
     * Called from outside when the city or location changes. It clears region and district, resets
     * paging and requests categories, regions and page 1 again. Category, sort, price and radius
     * choices are kept.
     */
    fun refreshData(cityId: String?, lat: Double?, lng: Double?) {
        // The comparison runs before cityId is overwritten, so the progress dialog appears only
        // when the city actually changes.
        if (this.cityId != cityId) {
            showProgress()
        }
        this.cityId = cityId
        this.latitude = lat
        this.longitude = lng
        regionId = null
        districtId = null
        pageNo = 1
        isLoadMoreData = false
        if (latitude == Double.MIN_VALUE) {
            latitude = null
        }
        if (longitude == Double.MIN_VALUE) {
            longitude = null
        }
        if (latitude == null) {
            tvNearby.text = "商圈"
        } else {
            tvNearby.text = "附近"
        }
        mPresenter?.getMtCategories(cityId, topCategoryId)
        mPresenter?.getMtRegions(cityId)
        loadList()
    }
}
