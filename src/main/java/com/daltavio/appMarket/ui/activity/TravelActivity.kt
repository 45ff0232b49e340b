/*
 * Hosts a TravelFragment under a title bar that switches between a plain title and a search box.
 * Choosing a city opens the city list for a result, and the returned city updates the label and
 * the fragment through the city setter. Tapping the search box logs an analytics event and opens
 * the search screen with the current city, city id, category id and hint. Page time is reported to
 * analytics in onResume and onPause.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.TravelFragment
import com.daltavio.appMarket.ui.widget.city.CityListActivity
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.clickWithTrigger
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_travel.*

class TravelActivity : BaseActivity<Any, AnyPresenter>() {
    private var travelFragment: TravelFragment? = null

    // A different value updates tv_city and is forwarded to the fragment; setting the same value
    // again does nothing.
    var city: String? = null
        set(city) {
            if (city != field) {
                field = city

                // Names longer than four characters are cut, so a six-character name shows its
                // first four characters followed by "...". Null and shorter names are shown
                // unchanged.
                if (city != null && city.length > 4) {
                    tv_city.text = "${city.substring(0, 4)}..."
                } else {
                    tv_city.text = city
                }

                travelFragment?.city = city
            }
        }

    // Only read when starting the search screen; nothing in this class assigns it.
    var cityId: String? = null
        set(cityId) {
            if (cityId != field) {
                field = cityId
            }
        }

    var cat0Id: String? = null
        set(cat0Id) {
            if (cat0Id != field) {
                field = cat0Id
            }
        }


    var searchHint: String? = null
        set(searchHint) {
            if (searchHint != field) {
                field = searchHint
                tvSearchHint.text = searchHint
            }
        }

    // Each toggle only changes a view that is in the expected state, so a view left INVISIBLE is
    // not touched.
    fun showSearchBar(){
        if(tvToolbar.visibility == View.VISIBLE){
            tvToolbar.visibility = View.GONE
        }
        if(rlytTitlebarSearch.visibility == View.GONE){
            rlytTitlebarSearch.visibility = View.VISIBLE
        }
    }

    fun showTitleBar(){
        if(rlytTitlebarSearch.visibility == View.VISIBLE){
            rlytTitlebarSearch.visibility = View.GONE
        }
        if(tvToolbar.visibility == View.GONE){
            tvToolbar.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is compared. Any returned intent carrying a city applies it, while
        // a missing intent or extra leaves the current city unchanged.
        if (requestCode == REQUEST_CITY_CODE) {
            val city = data?.getStringExtra("city")
            if(city!=null){
                this.city = city
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_travel)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        rlytTitlebarSearch.clickWithTrigger {
            MobclickAgent.onEvent(this, StatEventKeys.v780SearchBoxChwlClick)
            TravelSearchActivity.start(this, city, cityId, cat0Id, searchHint)
        }
        toolbar_back_layout.setOnClickListener {
            finish()
        }

        // The reference is kept so city changes can be passed on to it.
        val travelFragment = TravelFragment()
        this.travelFragment = travelFragment
        // commitAllowingStateLoss lets the replace proceed even after state has been saved, though
        // the change may then be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, travelFragment).commitAllowingStateLoss()

        tv_city.clickWithTrigger {
            // The current city goes out under the same "city" key that onActivityResult reads
            // back.
            val intent = Intent(this@TravelActivity, CityListActivity::class.java).putExtra("city", city)
            startActivityForResult(intent, REQUEST_CITY_CODE)

        }

    }



    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        travelFragment = null
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TravelActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TravelActivity")
        MobclickAgent.onResume(this)
    }

    companion object {
        const val REQUEST_CITY_CODE = 10001
        fun start(context: Context) {
            val starter = Intent(context, TravelActivity::class.java)
            context.startActivity(starter)
        }
    }
}
