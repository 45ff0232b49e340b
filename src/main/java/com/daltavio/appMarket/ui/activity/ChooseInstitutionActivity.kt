/*
 * Shows a searchable list of payment institutions for a city passed in through the intent.
 * loadData parses the city and project id, shows progress and asks the presenter for institutions
 * with an empty keyword. The search box's editor action repeats that request with the trimmed
 * typed text. The presenter answers through onUtilitiesAgencyListSuccess or
 * onUtilitiesAgencyListError, which switch the empty-view area between progress and a message and
 * pass filtered items to the adapter.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IChooseInstitutionView
import com.daltavio.appMarket.presenter.ChooseInstitutionPresenter
import com.daltavio.appMarket.ui.adapter.ChooseInstitutionAdapter
import com.daltavio.appMarket.ui.decoration.HorizontalDividerDecoration
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.CityData
import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.widget.ClearEditText
import com.daltavio.base.utils.JsonUtils
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout

class ChooseInstitutionActivity : BaseActivity<IChooseInstitutionView, ChooseInstitutionPresenter>(), IChooseInstitutionView {
    var mCity: CityData? = null
    var projectId: String? = null
    var mAdapter: ChooseInstitutionAdapter? = null
    /**
     * Starts empty and is handed to the adapter at creation; later results reach the adapter
     * through setData, not through this list.
     */
    var list = ArrayList<UtilitiesAgencyResultEntity.Item>()

    private fun showProgress() {
        findViewById<AutoLinearLayout>(R.id.cp_empty_view)?.visibility = View.VISIBLE
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }

    private fun showContent() {
        findViewById<AutoLinearLayout>(R.id.cp_empty_view)?.visibility = View.GONE
    }

    /**
     * An empty tip builds the default message from mCity, so callers must only reach this after
     * mCity is set; the text is only written when the content container is found.
     */
    private fun showErrorPage(tip: String = "") {
        findViewById<AutoLinearLayout>(R.id.cp_empty_view)?.visibility = View.VISIBLE
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.let {
            it.visibility = View.VISIBLE

            if (TextUtils.isEmpty(tip)) {
                findViewById<TextView>(R.id.cp_no_result_text).text = "${mCity!!.cityName}暂未开通缴费机构"
            }else {
                findViewById<TextView>(R.id.cp_no_result_text).text = tip
            }
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_new_title_bar).setText("选择机构")
        findViewById<AutoLinearLayout>(R.id.city_back_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        mAdapter = ChooseInstitutionAdapter(this@ChooseInstitutionActivity, list)
        findViewById<RecyclerView>(R.id.rv_search_result).layoutManager = LinearLayoutManager(this@ChooseInstitutionActivity,
                LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_search_result).addItemDecoration(HorizontalDividerDecoration(this@ChooseInstitutionActivity))
        findViewById<RecyclerView>(R.id.rv_search_result).adapter = mAdapter

        findViewById<ClearEditText>(R.id.et_search_input).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Searches only with a parsed city and non-blank text; returning false leaves the
                // editor's default action handling in place.
                if (mCity != null && !TextUtils.isEmpty(v.text.trim().toString())) {
                    showProgress()
                    mPresenter.loadUtilitiesAgency(projectId, mCity!!.cityName, mCity!!.cityId,
                            mCity!!.provinceName, mCity!!.provinceId, v.text.trim().toString())
                }
                return false
            }
        })
    }

    override fun initVariables() {
    }

    override fun loadData() {
        // If the extra is missing or does not parse, mCity stays null and no request or progress
        // view is started.
        var cityJson = intent.getStringExtra("city_info")
        projectId = intent.getStringExtra("projectId")
        mCity = JsonUtils.fromJson(cityJson, CityData::class.java)
        if (mCity != null) {
            showProgress()
            mPresenter.loadUtilitiesAgency(projectId, mCity!!.cityName, mCity!!.cityId,
                    mCity!!.provinceName, mCity!!.provinceId, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before super.onCreate, so any view lookup made from the base
        // class's onCreate finds these views.
        setContentView(R.layout.activity_choose_institution)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): ChooseInstitutionPresenter {
        return ChooseInstitutionPresenter(this)
    }

    override fun onUtilitiesAgencyListError(e: ResponseException) {
        if (!TextUtils.isEmpty(e.errorDes)) {
            showErrorPage(e.errorDes!!)
        }else {
            showErrorPage("网络异常")
        }
    }

    override fun onUtilitiesAgencyListSuccess(it: UtilitiesAgencyResultEntity) {
        showContent()
        // The emptiness check uses the unfiltered count: three items with none passing the filter
        // give the adapter an empty list and no error page.
        if (it.getItems().size > 0) {
            mAdapter!!.setData(initUtilitiesAgency(it.items))
        }else {
            showErrorPage()
        }
    }

    /**
     * 过滤机构的账户
     */
    fun initUtilitiesAgency(it: ArrayList<UtilitiesAgencyResultEntity.Item>):ArrayList<UtilitiesAgencyResultEntity.Item>{
        val result = ArrayList<UtilitiesAgencyResultEntity.Item>()
        for (i in it.indices) {
            if (it[i].itemName.contains("户号")) {
                result.add(it[i])
            }
        }

        return result
    }
}
