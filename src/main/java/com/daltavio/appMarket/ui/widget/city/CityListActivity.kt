/*
 * Lets the user pick a city from one list: the located city first, a hot-city entry second, then
 * the cities returned by GreenDaoUtils' allCity. BaseActivity calls initVariables before
 * initViews, so allCities is built before the section-header decoration and CityListAdapter
 * receive it. Typing in the search box shows the cities from querySomeCity in an overlay list. The
 * side index scrolls the main list to a section, and a pick in either list ends in onCityPicked.
 */
package com.daltavio.appMarket.ui.widget.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.component.citypicker.list.CityListAdapter
import com.daltavio.appMarket.component.citypicker.list.CityPickerCallback
import com.daltavio.appMarket.component.citypicker.list.SearchResultAdapter
import com.daltavio.appMarket.ui.decoration.HorizontalDividerDecoration
import com.daltavio.appMarket.ui.decoration.SectionHeaderDecoration
import com.daltavio.appMarket.utils.citypicker.model.HotCity
import com.daltavio.appMarket.utils.citypicker.model.LocatedCity
import com.daltavio.appMarket.utils.citypicker.view.SideIndexBar
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.db.GreenDaoUtils
import com.daltavio.base.entity.appMarket.CityData
import com.daltavio.base.service.BaiduLocationHelper

/**
 * 选择城市：定位城市、热门城市和按字母排列的全部城市，可搜索。选中后以 "city" 把城市名交回打开本页的页面；
 * 传入的 "city" 是当前城市。
 */
class CityListActivity : BaseActivity<Any, AnyPresenter>(), CityPickerCallback, SideIndexBar.OnLetterChangedListener {

    private lateinit var allCities: MutableList<CityData>
    private lateinit var cityAdapter: CityListAdapter
    private lateinit var searchAdapter: SearchResultAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate because BaseActivity binds views and runs
        // initViews inside it. In the other order, the lookups there find no views.
        setContentView(R.layout.cp_dialog_city_picker)
        super.onCreate(savedInstanceState)
    }

    /**
     * There is no presenter, so BaseActivity attaches nothing.
     */
    override fun createPresenter(): AnyPresenter? = null

    override fun initVariables() {
        val gps = BaiduLocationHelper.getSavedGps()
        // The saved GPS city wins. Without one, the passed current city is shown, and without
        // that, the cp_locating text.
        val located = if (gps?.city.isNullOrEmpty()) {
            LocatedCity(intent.getStringExtra("city") ?: getString(R.string.cp_locating), "", "0", "0")
        } else {
            LocatedCity(gps!!.city, "", "0", "0")
        }
        // Copied so that inserting the two leading entries leaves the list from GreenDaoUtils
        // untouched.
        allCities = ArrayList(GreenDaoUtils.getInstance().allCity)
        // Indexes 0 and 1 hold the located and hot entries, whose sections 定位城市 and 热门城市 then
        // precede the letter sections.
        allCities.add(0, located)
        allCities.add(1, HotCity("热门城市", "未知", "0", "0"))
    }

    override fun initViews() {
        findViewById<View>(R.id.city_back_layout).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_new_title_bar).text = "选择城市"
        recyclerView = findViewById(R.id.cp_city_recyclerview)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // The index arguments fix the decoration order: section headers first, dividers second.
        recyclerView.addItemDecoration(SectionHeaderDecoration(this, allCities), 0)
        recyclerView.addItemDecoration(HorizontalDividerDecoration(this), 1)
        cityAdapter = CityListAdapter(this, allCities, hotCities(), CityListAdapter.SUCCESS)
        cityAdapter.setEnabled(true)
        cityAdapter.setInnerListener(this)
        cityAdapter.setLayoutManager(layoutManager)
        recyclerView.adapter = cityAdapter

        findViewById<SideIndexBar>(R.id.cp_side_index_bar)
            .setHintView(findViewById(R.id.cp_overlay))
            .setOnLetterChangedListener(this)

        searchLayout = findViewById(R.id.rv_search_result_layout)
        val searchList = findViewById<RecyclerView>(R.id.rv_search_result)
        searchAdapter = SearchResultAdapter(ArrayList(), this)
        searchAdapter.setInnerListener(this)
        searchList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchList.adapter = searchAdapter
        findViewById<EditText>(R.id.et_search_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim()
                // A blank or all-space query hides the overlay so the full list shows again.
                if (keyword.isNullOrEmpty()) {
                    searchLayout.visibility = View.GONE
                } else {
                    // A null query result is shown as an empty list.
                    searchAdapter.setmData(GreenDaoUtils.getInstance().querySomeCity(keyword) ?: ArrayList())
                    searchLayout.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun hotCities() = listOf(
        HotCity("北京", "北京", "v1954", "v1953"),
        HotCity("上海", "上海", "v2281", "v2280"),
        HotCity("广州", "广东", "v2229", "v2228"),
        HotCity("深圳", "广东", "v2235", "v2228"),
        HotCity("杭州", "浙江", "v1961", "v1955"),
        HotCity("成都", "四川", "v1939", "v1933")
    )

    /**
     * A null city finishes without a result, so the caller gets RESULT_CANCELED. Otherwise only
     * the city name is returned.
     */
    override fun onCityPicked(state: Int, city: CityData?) {
        if (city != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("city", city.cityName))
        }
        finish()
    }

    override fun onLocate() {
    }

    override fun onLetterChanged(letter: String, position: Int) {
        // The position is unused. The adapter finds the section by the name that SideIndexBar
        // passes.
        cityAdapter.scrollToSection(letter)
    }
}
