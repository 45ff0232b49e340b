/*
 * Runs a keyword search screen for travel listings. It keeps a recent-keyword history in
 * SharedPreferences as JSON, and each submitted keyword hides that history, is recorded in it, and
 * swaps a new TravelMtSearchFragment into the results container. loadData fills latelySearchList
 * from storage. The text watcher, storeLateLyData and clearLateLyData then change that same list,
 * and searchLatelyAdapter displays it. The start extras are read lazily through bindExtra, and the
 * saved GPS fix taken in initViews reaches the fragment only when its city equals the city extra.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltavio.appMarket.R
import com.daltavio.appMarket.entity.SearchLatelyEntity
import com.daltavio.appMarket.ui.adapter.SearchLatelyAdapter
import com.daltavio.appMarket.ui.fragment.TravelMtSearchFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.BaiduGPSInfoBean
import com.daltavio.base.service.BaiduLocationHelper
import com.daltavio.base.ui.widget.ClearEditText
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.bindExtra
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.act_travel_search.*

class TravelSearchActivity : BaseActivity<Any, AnyPresenter>() {

    companion object {
        /**
         * clearLateLyData empties this whole file, so anything else stored here is lost along with
         * the history under LATELY_SEARCH_KEY.
         */
        const val PREF_FILE_NAME = "travelLatelySearchDataSp"
        const val LATELY_SEARCH_KEY = "travelLatelySearchData"

        /**
         * Each extra is put only when non-null, so the matching bindExtra property reads null when
         * the caller passed nothing.
         */
        fun start(context: Context, city: String?, cityId: String?, cat0Id: String?, hint: String?) {
            val intent = Intent(context, TravelSearchActivity::class.java)
            if (hint != null) {
                intent.putExtra("hint", hint)
            }
            if (cat0Id != null) {
                intent.putExtra("cat0Id", cat0Id)
            }
            if (cityId != null) {
                intent.putExtra("cityId", cityId)
            }
            if (city != null) {
                intent.putExtra("city", city)
            }
            context.startActivity(intent)
        }
    }

    // Subclassing TypeToken captures the full List<SearchLatelyEntity> type, so Gson builds
    // SearchLatelyEntity elements rather than generic maps.
    private class LatelySearchListType : TypeToken<List<SearchLatelyEntity>>()

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    private val preferences: SharedPreferences by lazy {
        application.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
    }

    // Ordered newest first and capped at 20 by storeLateLyData; the adapter is always handed this
    // same instance.
    private var latelySearchList: MutableList<SearchLatelyEntity> = ArrayList()

    private val hint: String? by bindExtra("hint")

    private val cat0Id: String? by bindExtra("cat0Id")

    private val cityId: String? by bindExtra("cityId")

    private val city: String? by bindExtra("city")

    // The list is cleared before reading, so a repeated call cannot duplicate entries. A missing
    // or empty stored string skips parsing. With no history only the title and list are hidden,
    // and llytLatelySearch keeps its current visibility.
    override fun loadData() {
        latelySearchList.clear()
        val string = preferences.getString(LATELY_SEARCH_KEY, null)
        if (!string.isNullOrEmpty()) {
            latelySearchList.addAll(Gson().fromJson(string, LatelySearchListType().type))
        }
        if (latelySearchList.isNotEmpty()) {
            llytLatelySearch.visibility = View.VISIBLE
            rlytLatelySarchTitle.visibility = View.VISIBLE
            rvLately.visibility = View.VISIBLE
            searchLatelyAdapter.setData(latelySearchList)
        } else {
            rlytLatelySarchTitle.visibility = View.GONE
            rvLately.visibility = View.GONE
        }
    }

    // The layout is inflated before super.onCreate, so the synthetic view properties resolve if
    // the base class touches views during its own onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_travel_search)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun initVariables() {
    }

    // Stays null when no GPS fix has been saved, and search then passes no coordinates.
    private var baiduGPSInfoBean: BaiduGPSInfoBean? = null

    override fun initViews() {
        baiduGPSInfoBean = BaiduLocationHelper.getSavedGps()
        if (!hint.isNullOrEmpty()) {
            et_search_input.setHint(hint)
        } else {
            // Fallback hint when the hint extra is null or empty.
            et_search_input.setHint("请输入关键词")
        }
        rvLately.isNestedScrollingEnabled = false
        // The chips manager flows keywords left to right and wraps them into rows, and the item
        // decoration adds spacing scaled to screen width.
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).build()
        rvLately.addItemDecoration(SpacingItemDecoration(AutoUtils.getPercentWidthSize(15)))
        rvLately.layoutManager = chipsLayoutManager
        rvLately.adapter = searchLatelyAdapter
        toolbar_back_layout.setOnClickListener { view ->
            finish()
        }
        // setText must run before search(), because search reads the keyword back from the input
        // field rather than taking it as an argument.
        searchLatelyAdapter.setOnLatelyItemClickListener { keyWord ->
            et_search_input.setText(keyWord)
            search()
        }
        et_search_input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus) {
                et_search_input?.let {
                    inputMethodManager.showSoftInput(it, 0)
                }
            } else {
                et_search_input?.let {
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
        }
        // Acts only when the field becomes empty. It hides the results and shows the history
        // again, or hides the whole history block if there is none. Typing non-empty text changes
        // nothing, so results refresh only on submit.
        et_search_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val inputText: String = editable.toString()
                if (inputText.length == 0) {
                    if (flytMtFragment.visibility == View.VISIBLE) {
                        flytMtFragment.visibility = View.GONE
                    }
                    if (llytLatelySearch.visibility == View.GONE) {
                        llytLatelySearch.visibility = View.VISIBLE
                    }
                    if (latelySearchList.isNotEmpty()) {
                        if (rlytLatelySarchTitle.visibility == View.GONE) {
                            rlytLatelySarchTitle.visibility = View.VISIBLE

                        }
                        if (rvLately.visibility == View.GONE) {
                            rvLately.visibility = View.VISIBLE

                        }
                        searchLatelyAdapter.setData(latelySearchList)
                    } else {
                        if (llytLatelySearch.visibility == View.VISIBLE) {
                            llytLatelySearch.visibility = View.GONE
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Search or Next with a non-blank trimmed keyword runs the search and then logs an
        // analytics event whose failure is only printed. The keyboard is hidden for every action,
        // and returning false leaves the default editor handling in place.
        et_search_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                val keyWord: String?
                    keyWord = et_search_input?.text?.toString()?.trim()
                if (!keyWord.isNullOrEmpty()) {
                    search()
                    try {
                        MobclickAgent.onEvent(this, StatEventKeys.v750SearchBoxTkssClick)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            et_search_input?.let {
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
            return@setOnEditorActionListener false
        }
        // Same flow as the keyboard action, except that a blank keyword shows a toast instead of
        // searching.
        ViewClickUtils.setOnClick(tvSearch) {
            val keyWord: String?
            keyWord = et_search_input?.text?.toString()?.trim()
            if (!keyWord.isNullOrEmpty()) {
                search()
                try {
                    MobclickAgent.onEvent(this, StatEventKeys.v750SearchBoxTkssClick)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                ToastHelper.getInstance().showShortToast("请输入关键词");
            }
        }
        ViewClickUtils.setOnClick(ivDeleteLately) { view ->
            clearLateLyData()
        }
    }

    // The history container itself stays visible; only its title and list are hidden.
    private fun clearLateLyData() {
        preferences.edit().clear().apply()
        rlytLatelySarchTitle.visibility = View.GONE
        latelySearchList.clear()
        searchLatelyAdapter.setData(latelySearchList)
        rvLately.visibility = View.GONE
    }

    // The fragment is replaced on every search, so each submission starts a fresh result page with
    // the current keyword.
    private fun search() {
        if (llytLatelySearch.visibility == View.VISIBLE) {
            llytLatelySearch.visibility = View.GONE
        }
        val keyWord: String?
        keyWord = et_search_input?.text?.toString()?.trim()
        // Blank keywords are ignored by storeLateLyData, so only real searches enter the history.
        storeLateLyData(keyWord)
        if (flytMtFragment.visibility == View.GONE) {
            flytMtFragment.visibility = View.VISIBLE
        }
        supportFragmentManager.beginTransaction().let {
            // the location is only passed on when the located city is the searched one
            it.replace(R.id.flytMtFragment, baiduGPSInfoBean?.city.let { city ->
                if (city == this.city)
                    // If there is no saved fix and no city extra, both sides are null and the
                    // first branch runs, though the coordinates it passes are then null anyway.
                    TravelMtSearchFragment.create(cityId, cat0Id, this.baiduGPSInfoBean?.latitude,
                            this.baiduGPSInfoBean?.lontitude,
                            et_search_input?.text?.toString()?.trim())
                else
                    TravelMtSearchFragment.create(cityId, cat0Id, null,
                            null,
                            et_search_input?.text?.toString()?.trim())
            })
            // The commit proceeds even after the activity's state has been saved; such a
            // transaction is not restored with that state.
            it.commitAllowingStateLoss()
        }
    }

    // keeps at most 20 distinct keywords, newest first
    private fun storeLateLyData(keyWord: String?) {
        if (!keyWord.isNullOrEmpty()) {
            latelySearchList.add(0, SearchLatelyEntity(keyWord))
            // distinctBy keeps the first occurrence, so searching an existing keyword moves it to
            // the front. For example, [b, a] plus a becomes [a, b, a], then [a, b].
            val distinctLatelySearchList = latelySearchList.distinctBy { searchLatelyEntity -> searchLatelyEntity.value }
            // Trimming fires for 20 or more entries, and subList(0, 20) keeps the newest 20.
            // Twenty stored plus one new keyword gives 21, and the oldest is dropped.
            val limitLatelySearchList = if (distinctLatelySearchList.size > 19) {
                distinctLatelySearchList.subList(0, 20)
            } else {
                distinctLatelySearchList
            }
            // limitLatelySearchList is backed by the separate list from distinctBy, so clearing
            // latelySearchList first does not empty it.
            latelySearchList.clear()
            latelySearchList.addAll(limitLatelySearchList)
            preferences.edit().putString(LATELY_SEARCH_KEY, Gson().toJson(latelySearchList)).apply()
        }
    }

    // Lazy, so initViews can use the adapter even though it is declared later; it is created on
    // first access with the activity as its context.
    private val searchLatelyAdapter: SearchLatelyAdapter by lazy {
        SearchLatelyAdapter(this)
    }
}
