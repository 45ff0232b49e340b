/*
 * Shows one goods category as a vertical list, switching among loading, content, empty and error
 * states. newInstance stores the category and a finish listener, and initVariables restores the
 * category from the arguments if the field is empty. initViews attaches the adapter, and loadData
 * shows progress before asking the presenter for the category's goods. The callback methods
 * onSuccess and onError each call the finish listener first, then either refill the shared list or
 * show a status panel. refreshData repeats the request without the progress state.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.daltavio.appMarket.holder.FinishCallback
import com.daltavio.appMarket.presenter.DPFLServiceNavPresenter
import com.daltavio.appMarket.ui.adapter.DPFLServiceNavAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListCategory
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.Interface.SingleProductCallBack
import kotlinx.android.synthetic.main.fragment_dpfl_service.*

class DPFLServiceNavFragment : BaseKotllinFragment<SingleProductCallBack, DPFLServiceNavPresenter>(), SingleProductCallBack {

    private var mNavDataEntity: GoodsListCategory? = null

    /**
     * Set by newInstance for this fragment only, so each instance calls its own listener.
     */
    private var finishListener: FinishCallback? = null
    // The adapter is built around this list, and onSuccess clears and refills it in place.
    // getGoodReslt returns this same list, so callers see later loads.
    private var goodReslt = mutableListOf<GoodsDetail>()
    // Because this is lazy, requireContext runs only on first use in initViews, once the fragment
    // is attached.
    val mAdapter by lazy { DPFLServiceNavAdapter(requireContext(), goodReslt) }

    companion object {

        fun newInstance(navDataEntity: GoodsListCategory, listener: FinishCallback): DPFLServiceNavFragment {
            val fragment = DPFLServiceNavFragment()
            fragment.mNavDataEntity = navDataEntity
            // The category is also kept in the arguments, from which initVariables reads it back
            // when the system recreates the fragment without it.
            fragment.arguments = Bundle().apply { putSerializable("navDataEntity", navDataEntity) }
            fragment.finishListener = listener
            return fragment
        }
    }

    fun getGoodReslt(): MutableList<GoodsDetail> {
        return goodReslt
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // The empty state keeps the status overlay showing with the spinner hidden and a no-data
    // message. Retry stays hidden here, unlike in showError.
    private fun showNoData() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.visibility = View.VISIBLE
        iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
        tv_empty?.text = getString(R.string.app_data_nodata)
        tv_extra_tips?.text = getString(R.string.app_data_null_exception)
        btn_retry?.visibility = View.GONE
        rvDPService.visibility = View.INVISIBLE
    }

    // The retry listener is attached on each load and only calls loadData again.
    private fun showProgress() {
        rvDPService.visibility = View.INVISIBLE
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
        btn_retry.setOnClickListener {
            loadData()
        }
    }

    private fun showContent() {
        layout_progess?.visibility = View.GONE
        rvDPService.visibility = View.VISIBLE
    }

    override fun createViewLayoutId(): Int {
       return  R.layout.fragment_dpfl_service
    }

    override fun createPresenter(): DPFLServiceNavPresenter {
        return DPFLServiceNavPresenter()
    }

    // The icon depends on the code: 1000 and 1001 show the network icon, and 1002 and 1003 show
    // the no-data icon. Any other code leaves the previous icon in place. A null exception leaves
    // both texts null.
    private fun showError(e: ResponseException?) {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        if (fl_content_container != null) {
            fl_content_container!!.visibility = View.VISIBLE
            when (e?.code) {
                1000 -> {
                    iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
                }
                1001 -> {
                    iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
                }
                1002 -> {
                    iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
                }
                1003 -> {
                    iv_progress_warning!!.setImageResource(R.mipmap.common_nodata_warning_icon)
                }
            }
            tv_empty!!.text = e?.errorTitle
            tv_extra_tips!!.text = e?.errorDes
            btn_retry!!.visibility = View.VISIBLE
        }
        rvDPService.visibility = View.INVISIBLE
    }

    override fun onSuccess(entity: GoodsListResult?, categoryid: String?) {
        finishListener?.OnFinish()
        // Content appears only for a non-null, successful result whose datas is non-null. An empty
        // datas list therefore gives an empty list rather than the no-data panel.
        if (entity != null && entity.isSuccess && entity.datas != null) {
            showContent()
            goodReslt.clear()
            goodReslt.addAll(entity.datas)
            mAdapter.setData(goodReslt)
        } else {
            showNoData()
        }
    }

    override fun onError(throwable: Throwable?, type: Int) {
        finishListener?.OnFinish()
        // Every failure is wrapped with code 1000, so showError always picks the network warning
        // icon here.
        showError(ResponseException(throwable, 1000))
    }

    override fun initVariables() {
        // The field is already set when the fragment comes from newInstance. The bundle is read
        // only when the field is null, and a missing key gives null.
        if (mNavDataEntity == null) mNavDataEntity = arguments?.getSerializable("navDataEntity") as GoodsListCategory?
    }

    override fun initViews(view: View) {

        rvDPService?.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        rvDPService?.setHasFixedSize(true)
        rvDPService?.adapter = mAdapter

    }

    override fun loadData() {
        val categoryId = mNavDataEntity?.categoryId
        // With no category id, nothing is requested, the view is left unchanged and the finish
        // listener is not called.
        categoryId?.let {
            showProgress()
            mPresenter?.getProduct(it)
        }
    }

    // Unlike loadData, this never switches to the progress state. The result still arrives through
    // onSuccess or onError.
    fun refreshData() {
        val categoryId = mNavDataEntity?.categoryId
        categoryId?.let {
            mPresenter?.getProduct(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
