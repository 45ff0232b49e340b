/*
 * Shows a paged, filterable list of MtListEntity items, with drop-down pop-ups for category,
 * location, sort order and price or deal filters. The filter choices live in fields. Every handler
 * that changes one resets pageNo to 1, clears isLoadMoreData, shows the progress dialog and calls
 * loadMtList, which passes all of those fields to TravelMtPresenter.getMtList. The presenter
 * answers through MtDataCallback: onMtCategoriesLoaded and onMtRegionsLoaded fill the maps the
 * pop-ups read, and onMtListLoaded either replaces mtList or appends to it, depending on
 * isLoadMoreData. Scrolling to the end raises pageNo, and a failed later page steps it back.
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
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.MtDataCallback
import com.daltavio.appMarket.presenter.TravelMtPresenter
import com.daltavio.appMarket.ui.adapter.MtAllClassifyPopItemAdapter
import com.daltavio.appMarket.ui.adapter.MtListAdapter
import com.daltavio.appMarket.ui.adapter.MtLocationLeftPopItemAdapter
import com.daltavio.appMarket.ui.adapter.MtLocationRightPopItemAdapter
import com.daltavio.appMarket.ui.adapter.MtSelectPricePopItemAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCommonParam
import com.daltavio.base.entity.base.MtListEntity
import com.daltavio.base.entity.base.MtListResultBean
import com.daltavio.base.entity.base.MtRegionsResultBean
import com.daltavio.base.ui.widget.LoadMoreView
import com.daltavio.base.ui.widget.CustomPopWindow
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.JsonUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.utils.AutoUtils
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import kotlinx.android.synthetic.main.fragment_travel_mt_search.*

class TravelMtSearchFragment : BaseFragment2<MtDataCallback, TravelMtPresenter>(), MtDataCallback {

    companion object {
        const val KEY_CITY_ID = "cityId"
        const val KEY_CAT0_ID = "cat0Id"

        /**
         * Builds the fragment with only the non-null arguments put in the bundle. initViews checks
         * each key with containsKey, so an omitted argument leaves its field null instead of
         * writing a default into it. Latitude and longitude go under the literal keys "lat" and
         * "lng", not under constants.
         */
        fun create(
            cityId: String? = null,
            cat0Id: String? = null,
            lat: Double? = null,
            lng: Double? = null,
            keyWords: String? = null
        ): TravelMtSearchFragment {
            val fragment = TravelMtSearchFragment()
            val bundle = Bundle()
            cityId?.let { bundle.putString(KEY_CITY_ID, it) }
            cat0Id?.let { bundle.putString(KEY_CAT0_ID, it) }
            lat?.let { bundle.putDouble("lat", lat) }
            lng?.let { bundle.putDouble("lng", lng) }
            keyWords?.let { bundle.putString("keyWords", keyWords) }
            fragment.arguments = bundle
            return fragment
        }
    }

    // The dialog is built on first use by showProgress and reused afterwards. It is dismissed in
    // onMtListLoaded and onMtListFailed.
    private var progressHUD: ACProgressFlower? = null
    private var cityId: String? = null
    private var cat0Id: String? = null
    private var cat1Id: String? = null
    private var latitude: Double? = null
    private var lontitude: Double? = null
    // Search radius passed in the Geo parameter. "30000" is also the key of the "附近" entry built
    // in onMtRegionsLoaded, so the default matches that entry.
    private var radii: String = "30000"
    // Only "1" and "11" are ever set, by setSortType from the sort pop-up. showSortPop highlights
    // neither option for any other value.
    private var sortType: String = "1"
    // Set only in showSelectPop: 1 when tvGroup is selected and 2 when tvCoupon is selected on
    // confirm; null means no deal filter.
    private var dealType : Int? = null
    // JSON list of MtCommonParam.MtFilters built from the chosen price range. It is null when no
    // price is chosen or after a reset.
    private var filtersGson: String? = null
    private var keyWords:String? = null
    // Page counter for getMtList. It is 1 for a fresh query, raised by loadMoreListener and
    // lowered again by onMtListFailed when a later page fails.
    private var pageNo: Int = 1
    private var pageSize: Int = 200
    // Lazy, so the adapter is created on the first read of mtListAdapter in bindViews. It takes
    // cat0Id as it is at that moment, so cat0Id must already be read from the arguments.
    private val mtListAdapterDelegate = lazy {
        MtListAdapter(requireContext(),cat0Id,true)
    }
    private var loadMoreView: LoadMoreView? = null
    // Accumulated raw results across pages. Only a de-duplicated copy reaches the adapter, so this
    // list can be longer than what is displayed.
    private var mtList = mutableListOf<MtListEntity>()
    // Category id to label, in insertion order. Index 0 is always the "全部分类" entry once
    // onMtCategoriesLoaded has run, and the pop-up positions map to keys by this order.
    private var allClassify: LinkedHashMap<String, String> = linkedMapOf()
    private var districtInfos: LinkedHashMap<String, String> = linkedMapOf()
    // Left-column key to a map of right-column key to label. For "附近" the right keys are radii;
    // for other entries they are region ids.
    private var districtToRegions: LinkedHashMap<String, Map<String, String>> = linkedMapOf()
    private var sortPopWindow: CustomPopWindow? = null
    private var selectPopWindow: CustomPopWindow? = null
    private var locationPopWindow: CustomPopWindow? = null
    private var allClassifyPopWindow: CustomPopWindow? = null
    // Starts at 0, the "全部分类" position, so picking that entry first does not trigger a reload.
    private var currentClassifyIndex: Int = 0
    // Holds the last applied "left-right" pair, for example "2-0". It is compared in
    // setCurrentLocationIndex to skip repeat choices.
    private var currentLocationIndex: String = ""
    private var currentLocationLeftIndex: Int = 0
    // Null means no right-column item is chosen for the current left entry. It becomes null
    // whenever the left selection changes.
    private var currentLocationRightIndex: Int? = null
    private var selectedPriceIndex: Int? = null
    // Tells onMtListLoaded whether to append to mtList (true, set by loadMoreListener) or to clear
    // it first (false, set before every fresh query).
    private var isLoadMoreData: Boolean = false
    // Labels for the price grid. showSelectPop matches on these exact strings to pick a range, so
    // renaming one here would make it fall into the null-to-null branch.
    private val selectPriceList = listOf("50以下", "50~100", "100~300", "300以上")

    private fun hideProgress(): Unit {
        progressHUD?.dismiss()
    }

    private fun loadMtList(): Unit {
        // Builds the Geo JSON from the current city, district, region, coordinates and radius on
        // every call. Any field change made before this call is reflected in the request.
        mPresenter?.run { getMtList(cat0Id, cat1Id, JsonUtils.toJson(MtCommonParam.Geo(cityId, districtId, regionId, latitude, lontitude, radii)), sortType, dealType, filtersGson,keyWords, pageNo, pageSize) }
    }

    private fun showProgress(): Unit {
        if (progressHUD == null) {
            // Sizes go through AutoUtils.getPercentWidthSize so that they scale with screen width.
            progressHUD = ACProgressFlower.Builder(requireContext()).direction(100).themeColor(Color.WHITE).textSize(AutoUtils.getPercentWidthSize(45)).petalThickness(AutoUtils.getPercentWidthSize(9)).textMarginTop(AutoUtils.getPercentWidthSize(40)).text("正在请求..").fadeColor(Color.DKGRAY).build()
        }
        // Returning true for KEYCODE_BACK consumes the back key, so the user cannot dismiss the
        // dialog while a request runs.
        progressHUD?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        progressHUD?.show()
    }

    // Switches the page to the empty state: the progress overlay is visible with its spinner
    // hidden, and the list is hidden. The retry button is hidden because no request failed.
    private fun showNoData() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.apply {
            visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_nodata)
            tv_extra_tips.text = ""
            btn_retry.visibility = View.GONE
        }
        recyclerView?.visibility = View.GONE
    }

    // Same layout as showNoData but with exception texts. btn_retry visibility is left as it was.
    private fun showNormalError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.apply {
            visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)

        }
        recyclerView?.visibility = View.GONE
    }

    // i is a position in allClassify. Keys and values are read by the same index, so the id and
    // the label stay paired.
    private fun setCurrentClassifyIndex(i: Int) {
        if (i != currentClassifyIndex) {
            currentClassifyIndex = i
            cat1Id = allClassify.keys.toList()[i]
            tvAllClassify.text = allClassify.values.toList()[i]
            // The "全部分类" key stands for no sub-category, so it is sent as a null cat1Id.
            if(cat1Id == "全部分类"){
                cat1Id = null
            }
            isLoadMoreData = false
            pageNo = 1
            showProgress()
            loadMtList()
        }
    }

    private fun setCurrentLocationIndex(s: String) {
        // The key is "left-right". Because it starts empty, the first choice always causes a
        // reload.
        if (s != currentLocationIndex) {
            // Which list is shown on the right depends on the left entry's name. "附近" sets a
            // radius and clears the ids, "热门商圈" sets a region only, and any other entry is a
            // district with one of its regions.
            currentLocationIndex = s
            if (currentLocationRightIndex == null) {
                // A null right index is treated as the first item of the left entry's list.
                currentLocationRightIndex = 0
            }
            val districtName = districtInfos.keys.toList()
            if (districtName[currentLocationLeftIndex] == "附近") {
                val radiiList = districtToRegions["附近"]!!.keys.toList()
                // The right key here is the radius itself. For example, choosing "1km" gives radii
                // "1000".
                radii = radiiList[currentLocationRightIndex!!]
                regionId = null
                districtId = null
            } else if (districtName[currentLocationLeftIndex] == "热门商圈") {
                val regionsList = districtToRegions["热门商圈"]!!.keys.toList()
                regionId = regionsList[currentLocationRightIndex!!]
                // Radius goes back to the default whenever a non-"附近" entry is chosen, so a
                // previous nearby radius does not narrow the region search.
                radii = "30000"
                districtId = null
            } else {
                radii = "30000"
                districtId = districtName[currentLocationLeftIndex]
                val regionsList = districtToRegions[districtName[currentLocationLeftIndex]]!!.keys.toList()
                regionId = regionsList[currentLocationRightIndex!!]

            }
            // The tab label shows the chosen right-column label, for example "3km" or a region
            // name.
            tvNearby.text = districtToRegions[districtName[currentLocationLeftIndex]]!!.values.toList()[currentLocationRightIndex!!]
            isLoadMoreData = false
            pageNo = 1
            showProgress()
            loadMtList()
        }
    }

    // k is "1" or "11" from showSortPop. Choosing the current value does nothing; any other value
    // triggers a fresh first-page query.
    private fun setSortType(k: String) {
        if (k != sortType) {
            sortType = k
            if (sortType == "1") {
                tvSort.text = "智能排序"
            } else {
                tvSort.text = "优惠最大"
            }
            isLoadMoreData = false
            pageNo = 1
            showProgress()
            loadMtList()
        }
    }

    // Called by SwipeRecyclerView at the list end. It does not show the progress dialog; the
    // footer LoadMoreView shows the loading state instead.
    private val loadMoreListener = SwipeRecyclerView.LoadMoreListener {
        pageNo++
        isLoadMoreData = true
        loadMtList()
    }
    private var regionId: String? = null
    private var districtId: String? = null

    override fun initViews() {
        // Copies the create() arguments into fields. This has to happen before loadData and
        // bindViews read them.
        arguments?.run {
            if (containsKey(KEY_CITY_ID)) {
                cityId = getString(KEY_CITY_ID)
            }
            if (containsKey(KEY_CAT0_ID)) {
                cat0Id = getString(KEY_CAT0_ID)
            }
            if (containsKey("lat")) {
                latitude = getDouble("lat")
            }
            if (containsKey("lng")) {
                lontitude = getDouble("lng")
            }
            if(containsKey("keyWords")){
                keyWords = getString("keyWords")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Starts all three requests together: categories and regions feed the pop-ups, and the list
    // itself uses the default filters. The category and region tabs ignore taps while their maps
    // are still empty.
    override fun loadData(): Unit {
        showLoading()
        isLoadMoreData = false
        pageNo = 1
        mPresenter?.run { getMtCategories(cityId, cat0Id);getMtRegions(cityId);loadMtList() }
    }

    override fun bindViews(view: View): Unit {
        // Double.MIN_VALUE is treated as "no coordinate" and turned into null. onMtRegionsLoaded
        // then leaves out the "附近" entry, and the tab reads "商圈".
        if (latitude == Double.MIN_VALUE) {
            latitude = null
        }
        if (lontitude == Double.MIN_VALUE) {
            lontitude = null
        }
        if (latitude == null) {
            tvNearby.text = "商圈"
        } else {
            tvNearby.text = "附近"
        }
        loadMoreView = LoadMoreView(requireActivity())
        recyclerView.addFooterView(loadMoreView)
        recyclerView.setLoadMoreView(loadMoreView)
        // Starts the footer as "not empty, has more", so the first scroll to the end can request
        // page 2.
        recyclerView.loadMoreFinish(false, true)
        recyclerView.setLoadMoreListener(loadMoreListener)
        val layoutManager = LinearLayoutManager(getContext())
        recyclerView.addItemDecoration(RecyclerViewDivider.linear().color(Color.parseColor("#EDF0F5")).dividerSize(AutoUtils.getPercentWidthSize(19)).build())
        recyclerView.layoutManager = layoutManager
        // Animations are turned off. Each load replaces the whole adapter data set.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mtListAdapter
        // Retries from page 1 and reloads categories and regions too, since loadData requests all
        // three.
        btn_retry.setOnClickListener {
            isLoadMoreData = false
            loadData()
        }
        tvAllClassify.setOnClickListener {
            if(allClassify.isEmpty()){
                return@setOnClickListener
            }
            (parentFragment as? TravelFragment)?.apply {
                if(isDetached){
                    return@apply
                }
                updateTabUi()
            }
            showAllClassifyPop(llytCondition)
        }
        tvNearby.setOnClickListener {
            if(districtInfos.isEmpty()){
                return@setOnClickListener
            }
            if(districtToRegions.isEmpty()){
                return@setOnClickListener
            }

            (parentFragment as? TravelFragment)?.apply {
                if(isDetached){
                    return@apply
                }
                updateTabUi()
            }
            showLocationPop(llytCondition)
        }
        tvSort.setOnClickListener {
            (parentFragment as? TravelFragment)?.apply {
                if(isDetached){
                    return@apply
                }
                updateTabUi()
            }
            showSortPop(llytCondition)
        }
        tvSelect.setOnClickListener {
            (parentFragment as? TravelFragment)?.apply {
                if(isDetached){
                    return@apply
                }
                updateTabUi()
            }
            showSelectPop(llytCondition)
        }
    }

    private val mtListAdapter: MtListAdapter by mtListAdapterDelegate

    // Choices are held in locals until tvOk or tvReset, so dismissing the pop-up without
    // confirming leaves the active filters unchanged. Each call builds a new pop-up and replaces
    // selectPopWindow.
    private fun showSelectPop(llytCondition: View) {
        tvSelect.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_pop_select, null)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { selectPopWindow?.dismiss() }
        val rvPrice = contentView.findViewById<RecyclerView>(R.id.rvPrice)
        rvPrice.layoutManager = GridLayoutManager(requireContext(), 4)
        val selectPriceAdapter = MtSelectPricePopItemAdapter(requireContext())
        selectPriceAdapter.setData(selectPriceList, selectedPriceIndex)
        rvPrice.adapter = selectPriceAdapter
        val tvGroup = contentView.findViewById<TextView>(R.id.tvGroup)
        val tvCoupon = contentView.findViewById<TextView>(R.id.tvCoupon)
        val tvReset = contentView.findViewById<TextView>(R.id.tvReset)
        val tvOk = contentView.findViewById<TextView>(R.id.tvOk)
        // The toggle state is seeded from the active deal type: 1 selects tvGroup and 2 selects
        // tvCoupon.
        when (dealType) {
            1 -> {
                tvGroup.isSelected = true
            }
            2 -> {
                tvCoupon.isSelected = true
            }
            else -> {
                tvGroup.isSelected = false
                tvCoupon.isSelected = false
            }
        }
        // pending choices, applied only when the user confirms
        var selectedPriceIndex = this.selectedPriceIndex
        // Shadows the field until confirm. Reset writes null here, and tvOk rebuilds it from the
        // toggles.
        var dealType = this.dealType
        selectPriceAdapter.setOnItemSelectedListener { selectedPriceIndex = it }
        // The two toggles exclude each other: selecting one clears the other, and tapping a
        // selected one clears it.
        tvGroup.setOnClickListener {
            tvGroup.isSelected = !tvGroup.isSelected
            tvCoupon.isSelected = false
        }
        tvCoupon.setOnClickListener {
            tvCoupon.isSelected = !tvCoupon.isSelected
            tvGroup.isSelected = false
        }
        tvReset.setOnClickListener {
            selectedPriceIndex = null
            dealType = null
            // Reloads only if something was actually set. Resetting when no filter was active just
            // closes the pop-up.
            if (selectedPriceIndex != this.selectedPriceIndex || dealType != this.dealType) {
                this.selectedPriceIndex = selectedPriceIndex
                this.dealType = dealType
                filtersGson = null
                isLoadMoreData = false
                pageNo = 1
                showProgress()
                loadMtList()
            }
            selectPopWindow?.dismiss()
        }
        tvOk.setOnClickListener {
            // Deal type is taken from the toggle state at confirm time. If neither toggle is
            // selected, no deal type is applied.
            dealType = null
            if (tvGroup.isSelected) {
                dealType = 1
            }

            if (tvCoupon.isSelected) {
                dealType = 2
            }

            // Nothing is reloaded when both the price index and the deal type match the active
            // ones.
            if (selectedPriceIndex != this.selectedPriceIndex || dealType != this.dealType) {
                this.selectedPriceIndex = selectedPriceIndex
                this.dealType = dealType
                if (this.selectedPriceIndex == null) {
                    filtersGson = null
                } else {
                    // Maps a label to a low and high bound that is 100 times the label's number.
                    // For example, "50~100" gives "5000" to "10000". The top range uses the
                    // Long.MAX_VALUE digits as its upper bound.
                    val (lowPrice,heightPrice) = when (selectPriceList[this.selectedPriceIndex!!]) {
                        "50以下" -> "0" to "5000"
                        "50~100" -> "5000" to "10000"
                        "100~300" -> "10000" to "30000"
                        "300以上" -> "30000" to "9223372036854775807"
                        else -> null to null
                    }
                    // The first argument "1" is sent with every price filter. The list holds one
                    // filter entry only.
                    val selectDataPrice = MtCommonParam.MtFilters("1", lowPrice, heightPrice)
                    filtersGson = JsonUtils.toJson(listOf(selectDataPrice))
                }
                isLoadMoreData = false
                pageNo = 1
                showProgress()
                loadMtList()
            }
            selectPopWindow?.dismiss()
        }
        // Outside touches do not dismiss the pop-up, so the shadow view's click is the way to
        // close it without choosing. Dismissing clears the tab's selected state.
        selectPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext()).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(false).setOnDismissListener(PopupWindow.OnDismissListener { tvSelect.isSelected = false }).create().showAsDropDown(llytCondition)
    }

    // Rebuilds the map on each load and puts "全部分类" first, so setCurrentClassifyIndex's index 0
    // always means no sub-category. Null categories leave just that entry.
    override fun onMtCategoriesLoaded(entity: MtCategoriesResultBean) {
        allClassify.clear()
        allClassify["全部分类"] = "全部分类"
        if (entity.getData()?.categories != null) {
            allClassify.putAll(entity.getData()?.categories!!)
        }
    }

    // Shows allClassify labels in insertion order, so the index the adapter reports matches the
    // key order used in setCurrentClassifyIndex.
    private fun showAllClassifyPop(llytCondition: View) {
        tvAllClassify.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_pop_list, null)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { allClassifyPopWindow?.dismiss() }
        val rvData = contentView.findViewById<RecyclerView>(R.id.rvData)
        rvData.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val adapter = MtAllClassifyPopItemAdapter(requireContext(), currentClassifyIndex)
        rvData.adapter = adapter
        adapter.setData(allClassify.values.toList())
        // Selecting applies the category and closes the pop-up. Selecting the current one only
        // closes it.
        adapter.setOnItemSelectedListener { i ->
            setCurrentClassifyIndex(i)
            allClassifyPopWindow?.dismiss()
        }
        // The list height is 120 units per row and capped at 1200. For example, 6 categories give
        // 720, and 15 give 1200, which scrolls. The value is scaled by
        // AutoUtils.getPercentHeightSize.
        val dataHeight = if (allClassify.size > 10) {
            1200
        } else {
            allClassify.size * 120
        }
        val param = rvData.layoutParams
        param.height = AutoUtils.getPercentHeightSize(dataHeight)
        rvData.layoutParams = param
        allClassifyPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext()).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(false).setOnDismissListener(PopupWindow.OnDismissListener { tvAllClassify.isSelected = false }).create().showAsDropDown(llytCondition)
    }

    // Two columns: the left shows districtInfos labels and the right shows the regions of the
    // highlighted left entry. A choice is applied only when a right item is tapped.
    private fun showLocationPop(llytCondition: View) {
        tvNearby.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_location_pop_list, null)
        val rvLeft = contentView.findViewById<RecyclerView>(R.id.rvLeft)
        val rvRight = contentView.findViewById<RecyclerView>(R.id.rvRight)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { locationPopWindow?.dismiss() }
        rvLeft.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvRight.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val leftAdapter = MtLocationLeftPopItemAdapter(requireContext())
        rvLeft.adapter = leftAdapter
        val rightAdapter = MtLocationRightPopItemAdapter(requireContext())
        rvRight.adapter = rightAdapter
        val leftList = districtInfos.values.toList()
        // Regions can reload with fewer entries, so a stale left index is reset to the first entry
        // and the right selection is cleared.
        if (currentLocationLeftIndex >= leftList.size) {
            currentLocationLeftIndex = 0
            currentLocationRightIndex = null
        }
        leftAdapter.setData(leftList, currentLocationLeftIndex)
        val rightList = districtInfos.keys.toList()
        if (currentLocationRightIndex != null) {
            if (currentLocationRightIndex!! >= rightList.size) {
                currentLocationRightIndex = null
            }
        }
        // The right list for the current left entry is looked up by key. A missing entry passes
        // null data to the adapter.
        rightAdapter.setData(districtToRegions[districtInfos.keys.toList()[currentLocationLeftIndex]]?.values?.toList(), currentLocationRightIndex)
        // Tapping a left item only refreshes the right column; currentLocationLeftIndex is
        // updated, but no query runs until a right item is chosen.
        leftAdapter.selectedCategoryListener { i ->
            if (currentLocationLeftIndex != i) {
                currentLocationLeftIndex = i
                currentLocationRightIndex = null
            }
            val leftName = districtInfos.keys.toList()[i]
            rightAdapter.setData(districtToRegions[leftName]?.values?.toList(), currentLocationRightIndex)
        }

        rightAdapter.setOnItemSelectedListener { i ->
            currentLocationRightIndex = i
            // The key joins both indexes, for example "1-2", so the same right position under a
            // different left entry still counts as a change.
            setCurrentLocationIndex("$currentLocationLeftIndex-$i")
            locationPopWindow?.dismiss()
        }
        locationPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext()).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(false).setOnDismissListener(PopupWindow.OnDismissListener { tvNearby.isSelected = false }).create().showAsDropDown(llytCondition)
    }

    // Highlights whichever option matches sortType. Tapping an option applies it through
    // setSortType and closes the pop-up.
    private fun showSortPop(llytCondition: View) {
        tvSort.isSelected = true
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_mt_pop_sort, null)
        contentView.findViewById<View>(R.id.viewShadow).setOnClickListener { sortPopWindow?.dismiss() }
        val tvSortNot = contentView.findViewById<TextView>(R.id.tvSortNot)
        val tvSortDiscount = contentView.findViewById<TextView>(R.id.tvSortDiscount)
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
            setSortType("1")
            sortPopWindow?.dismiss()
        }
        tvSortDiscount.setOnClickListener {
            setSortType("11")
            sortPopWindow?.dismiss()
        }
        sortPopWindow = CustomPopWindow.CustomPopWindowBuilder(requireContext()).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(false).setOnDismissListener(PopupWindow.OnDismissListener { tvSort.isSelected = false }).create().showAsDropDown(llytCondition)
    }

    override fun onMtListLoaded(entity: MtListResultBean): Unit {
        hideProgress()
        // A fresh query replaces earlier results; a load-more page is appended.
        if (!isLoadMoreData) {
            mtList.clear()
        }
        if (!entity.getData().isNullOrEmpty()) {
            mtList.addAll(entity.getData()!!)
        }
        if (mtList.isNotEmpty()) {
            showContent()
            // keep only the first item of each shop
            val hashSet = HashSet<Any?>()
            // HashSet.add returns false for a repeat, so later items with the same shopUuid are
            // dropped. For example, shops A, B, A, C give A, B, C. A null shopUuid counts as one
            // key, so only the first item without one is kept.
            val tempList = ArrayList<MtListEntity>()
            for (e in mtList) {
                val result = hashSet.add(e.shopInfo?.shopUuid)
                if(result){
                    tempList.add(e)
                }
            }
            mtListAdapter.setData(tempList)
            // A successful page with no items means the end is reached, so the footer stops
            // offering more. Otherwise it stays ready for the next page.
            if (entity.isSuccess() && entity.getData().isNullOrEmpty()) {
                recyclerView.loadMoreFinish(false, false)
                return
            }
            recyclerView.loadMoreFinish(false, true)
        } else {
            // Reached only when mtList is empty after this response, which for an appended page
            // means no items had ever loaded.
            showNoData()
        }
    }

    override fun onMtListFailed(e: Throwable): Unit {
        hideProgress()
        // A failed first page replaces the list with the network error screen and a retry button.
        if (pageNo == 1) {
            showNetworkError()
            recyclerView.loadMoreFinish(false, false)
        } else {
            // Steps back so the next scroll asks for the same page again. For example, a failed
            // page 3 leaves pageNo at 2, and the next scroll requests 3.
            pageNo--
            Toast.makeText(requireContext(), getString(R.string.app_network_exception), Toast.LENGTH_SHORT).show()
            recyclerView.loadMoreFinish(false, true)
        }
    }

    // Builds the left-column order: "附近" first (only with a latitude), then "热门商圈" (only when hot
    // regions exist), then the server districts. Left indexes follow this order, so they change
    // meaning if these conditions change between loads.
    override fun onMtRegionsLoaded(entity: MtRegionsResultBean): Unit {
        districtInfos.clear()
        districtToRegions.clear()
        if (latitude != null) {
            val nearbyName = "附近"
            districtInfos[nearbyName] = nearbyName
            // radius in metres -> label
            val nearbyMap = LinkedHashMap<String, String>()
            // The first entry reuses the default radius "30000" with the plain "附近" label, so
            // choosing it restores the default search area.
            nearbyMap["30000"] = "附近"
            nearbyMap["500"] = "500M"
            nearbyMap["1000"] = "1km"
            nearbyMap["3000"] = "3km"
            nearbyMap["5000"] = "5km"
            districtToRegions[nearbyName] = nearbyMap
        }
        if(!entity.getData()?.hotRegionInfos.isNullOrEmpty()){
            val businessDistrict = "热门商圈"
            districtInfos[businessDistrict] = businessDistrict
            districtToRegions[businessDistrict] = entity.getData()!!.hotRegionInfos!!
        }
        if (entity.getData()?.districtInfos != null) {
            districtInfos.putAll(entity.getData()?.districtInfos!!)
        }
        if (entity.getData()?.districtToRegionMaps != null) {
            districtToRegions.putAll(entity.getData()?.districtToRegionMaps!!)
        }
    }

    // Region and category failures change nothing, so their maps keep the earlier contents, or
    // stay empty, which makes those tabs ignore taps.
    override fun onRegionsFailed(throwable: Throwable) {
    }

    override fun onCategoriesFailed(throwable: Throwable) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_travel_mt_search
    }

    override fun createPresenter(): TravelMtPresenter {
        return TravelMtPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Unlike the other error states, this one shows the retry button, which calls loadData.
    fun showNetworkError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.run {
            visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
        recyclerView?.visibility = View.GONE
    }

    // Shows the spinner inside the overlay and hides both the message block and the list.
    fun showLoading() {
        fl_content_container?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.VISIBLE
    }

    // Hides the whole overlay and shows the list. fl_content_container is not changed because the
    // overlay already hides it.
    fun showContent() {
        layout_progess?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }
}
