/*
 * Shows the full welfare list as a two-column grid, loaded through the presenter, and switches the
 * screen between loading, error and content states. loadData shows the progress view and asks
 * AllWelfarePresenter for data, and the answer comes back through getWelFareSuc or getWelFareFail.
 * A reply with result code 0 is kept and handed to the adapter; any other code shows a no-data
 * view. The state methods all toggle the same progress and content containers, so whichever one
 * runs last decides what is visible.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IAllWelfareView
import com.daltavio.appMarket.presenter.AllWelfarePresenter
import com.daltavio.appMarket.ui.adapter.AllWelFareAdapter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.ui.widget.AutoImage
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * @描述：UI，全部福利界面
 */
@Route("AllWelfareActivity")
class AllWelfareActivity : BaseActivity<IAllWelfareView, AllWelfarePresenter>(), IAllWelfareView {

    /**
     * Holds the last entity that came back with result 0, and stays null until such a reply
     * arrives.
     */
    private var mCurrentNavListEntity: NaviBarListEntity? = null

    /**
     * While this is still null, the safe call in getWelFareSuc skips setData.
     */
    private var adapter: AllWelFareAdapter? = null

    override fun createPresenter(): AllWelfarePresenter = AllWelfarePresenter(this)

    /**
     * Every failure is shown as a network error with the retry button visible, whatever ob holds.
     */
    override fun getWelFareFail(ob: Any?) {
        showNetworkError()
    }

    override fun loadData() {
        // The progress view goes up before the request, so the user sees loading until one of the
        // two callbacks replaces it.
        showProgress()
        //全部福利
        mPresenter.getAllWelFare("fzsAndroidhuiyuanfuli")
    }

    override fun showProgress() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE


    }

    override fun showNetworkError() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE

        findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.common_network_warning_icon)
        findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_network_exception)
        findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_network_exception_description)
        findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE

    }

    override fun showContent() {
        // Only the progress overlay is hidden, which leaves the grid underneath it visible.
        findViewById<AutoRelativeLayout>(R.id.layout_progess).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so view lookups made during the base class's
        // setup can find the inflated views.
        setContentView(R.layout.act_all_welfare)
        super.onCreate(savedInstanceState)
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv)?.setText("全部福利")

        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout)?.setOnClickListener { finish() }

        // The adapter gets the current entity, which is still null here; the list data reaches it
        // later through setData.
        adapter = AllWelFareAdapter(this, mCurrentNavListEntity)
        findViewById<RecyclerView>(R.id.all_welfare_list).layoutManager = GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.all_welfare_list).adapter = adapter
    }

    override fun getWelFareSuc(entity: NaviBarListEntity) {
        // Only result 0 counts as success. Any other code shows the no-data message, not the
        // network error.
        if (entity.result == 0) {
            showContent()
            mCurrentNavListEntity = entity
            adapter?.setData(entity)
        } else {
            showNomalError(false)
        }
    }

    /**
     * isInterfaceError chooses the data-exception text over the no-data text. In both cases the
     * extra tip line and the retry button end up hidden, so the tip text set below never shows.
     */
    override fun showNomalError(isInterfaceError: Boolean) {

        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE

        findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.ic_order_empty)

        if (isInterfaceError) {
            findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_data_exception_description)
        } else {
            findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_data_nodata)
        }
        findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_data_exception_description)

        findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.GONE
        findViewById<Button>(R.id.btn_retry)?.visibility = View.GONE
    }

}
