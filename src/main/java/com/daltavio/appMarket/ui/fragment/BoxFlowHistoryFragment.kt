/*
 * Shows a box's traffic usage history for a date range as a list, with three totals above it.
 * newInstance packs the identifiers and dates into arguments, and initViews copies them into
 * fields. loadData shows the progress view and then takes one of two paths. If any identifier is
 * missing, it first asks the presenter for the user's info, and onMyInfoLoaded completes the
 * identifiers before querying traffic. Otherwise it queries traffic directly. Results come back
 * through the FlowBillCallback methods, which switch between the list, the no-data view and the
 * network-error view.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.FlowBillCallback
import com.daltavio.appMarket.presenter.BoxFlowListPresenter
import com.daltavio.appMarket.ui.adapter.BoxFlowHistoryListAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.box.QueryHistoryFlowBillResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryTodayFlowBillResultEntity
import com.daltavio.base.global.UserSession
import com.daltavio.base.ui.widget.AutoImage
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * 流量历史
 *
 */
class BoxFlowHistoryFragment : BaseFragment2<FlowBillCallback, BoxFlowListPresenter>(), FlowBillCallback {

    /**
     * The keys here are shared between newInstance, which writes them, and initViews, which reads
     * them back, so a rename must change both sides together.
     */
    companion object FragmentFactory {

        private const val KEY_SN_CODE = "snCode"
        private const val KEY_SSID = "ssid"
        private const val KEY_IMSI_CODE = "imsiCode"
        private const val KEY_START_DATE = "startDate"
        private const val KEY_END_DATE = "endDate"

        /**
         * A null identifier is not stored, so its field stays null after initViews and loadData
         * takes the lookup path. Both dates are non-null parameters and are always stored.
         */
        fun newInstance(snCode: String?, ssid: String?, imsiCode: String?, startDate: String, endDate: String): BoxFlowHistoryFragment {
            var args: Bundle? = Bundle()

            if (snCode != null) {
                args!!.putSerializable(KEY_SN_CODE, snCode)
            }

            if (ssid != null) {
                args!!.putSerializable(KEY_SSID, ssid)
            }

            if (imsiCode != null) {
                args!!.putSerializable(KEY_IMSI_CODE, imsiCode)
            }

            args!!.putSerializable(KEY_START_DATE, startDate)
            args!!.putSerializable(KEY_END_DATE, endDate)
            val fragment = BoxFlowHistoryFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * This is replaced with a new adapter on every successful history load rather than being
     * updated.
     */
    private var adapter: BoxFlowHistoryListAdapter? = null

    /**
     * If any of these three is null or empty, loadData fetches the missing values before querying
     * traffic.
     */
    var snCode: String? = null
    var ssid: String? = null
    var imsiCode: String? = null

    /**
     * This stays empty when the argument is absent and is passed unchanged to queryBoxFlow on
     * either path.
     */
    var endDate = ""

    var startDate = ""

    /**
     * Only keys that are present overwrite the defaults. The date keys, when present, always hold
     * non-null values, because newInstance writes them from non-null parameters.
     */
    override fun initViews() {
        if (arguments != null) {
            if (arguments!!.containsKey(KEY_SN_CODE)) {
                snCode = arguments!!.getString(KEY_SN_CODE)
            }
            if (arguments!!.containsKey(KEY_SSID)) {
                ssid = arguments!!.getString(KEY_SSID)
            }
            if (arguments!!.containsKey(KEY_IMSI_CODE)) {
                imsiCode = arguments!!.getString(KEY_IMSI_CODE)
            }
            if (arguments!!.containsKey(KEY_START_DATE)) {
                startDate = arguments!!.getString(KEY_START_DATE)!!
            }
            if (arguments!!.containsKey(KEY_END_DATE)) {
                endDate = arguments!!.getString(KEY_END_DATE)!!
            }
        }
    }

    /**
     * For example, with snCode "A", ssid "" and imsiCode "B", the empty ssid sends the call to
     * queryMyInfo with the session's values. The retry button also runs this method, so a retry
     * repeats the same decision.
     */
    override fun loadData() {
        showProgress()
        if (snCode.isNullOrEmpty() || ssid.isNullOrEmpty() || imsiCode.isNullOrEmpty()) {
            mPresenter?.queryMyInfo(UserSession.getInstance().snCode, UserSession.getInstance().ssid)
        } else {
            mPresenter?.queryBoxFlow(snCode!!, ssid!!, imsiCode!!, startDate, endDate)
        }
    }

    /**
     * The retry button reruns the whole load, including showing the progress view again.
     */
    override fun bindViews(view: View) {
        requireView().findViewById<TextView>(R.id.tvTimeTitle).setText("日期")
        requireView().findViewById<Button>(R.id.btn_retry).setOnClickListener({
            loadData()
        })
    }

    fun showProgress() {
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }

    /**
     * The empty-state views are reused here with the warning icon and network texts, and the retry
     * button is shown so the user can reload.
     */
    fun showNetworkError() {
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
        view?.findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.common_network_warning_icon)
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_network_exception)
        view?.findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_network_exception_description)
        view?.findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE
    }

    /**
     * This hides only layout_progess and does not touch the two containers that showProgress
     * switches.
     */
    fun hideProgress() {
        view?.findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.GONE
    }

    /**
     * The extra tips and the retry button are hidden, so the empty state offers no reload.
     */
    fun showNoData() {
        view?.findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        view?.findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE

        view?.findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(R.mipmap.ic_order_empty)
        view?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.app_data_nodata)
        view?.findViewById<TextView>(R.id.tv_extra_tips)?.text = getString(R.string.app_data_nodata)
        view?.findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.btn_retry)?.visibility = View.GONE
    }

    override fun getLayoutId() = R.layout.frg_box_flow_list

    /**
     * This returns null when the fragment has no activity.
     */
    override fun createPresenter(): BoxFlowListPresenter? = activity?.let { BoxFlowListPresenter(it) }

    /**
     * snCode and ssid are taken from the session and imsiCode from the response. If any of them is
     * still empty, the error view is shown instead of querying again, so loadData and this method
     * cannot loop.
     */
    override fun onMyInfoLoaded(entity: QueryMyInfoResultEntity) {
        if (entity.isSuccess && entity.datas != null) {
            snCode = UserSession.getInstance().snCode
            ssid = UserSession.getInstance().ssid
            imsiCode = entity.datas.imsiCode
            if (snCode.isNullOrEmpty() || ssid.isNullOrEmpty() || imsiCode.isNullOrEmpty()) {
                showNetworkError()
            } else {
                mPresenter?.queryBoxFlow(snCode!!, ssid!!, imsiCode!!, startDate, endDate)
            }
        } else {
            showNetworkError()
        }
    }

    /**
     * The checks run in order: a failed response shows the error view, an empty list shows the
     * no-data view, and only then is the list filled.
     */
    override fun onHistoryFlowBillLoaded(entity: QueryHistoryFlowBillResultEntity) {

        if (!entity.isSuccess) {
            showNetworkError()
            return
        }

        if (entity.datas.isEmpty()) {
            showNoData()
            return
        }

        hideProgress()
        // The layout manager is set again on every load, together with the new adapter.
        requireView().findViewById<RecyclerView>(R.id.todayBoxFlowList).layoutManager = LinearLayoutManager(activity)
        adapter = BoxFlowHistoryListAdapter(activity, entity.datas)
        requireView().findViewById<RecyclerView>(R.id.todayBoxFlowList).adapter = adapter
        adapter?.notifyDataSetChanged()

        // The totals are shown exactly as the response strings, without any formatting.
        requireView().findViewById<TextView>(R.id.tvTotalBillMB).text = entity.totalBillMB
        requireView().findViewById<TextView>(R.id.tvTotalWifiDataMB).text = entity.totalWifiDataMB
        requireView().findViewById<TextView>(R.id.tvTotalMtvDataMB).text = entity.totalMtvDataMB
    }

    /**
     * This screen only shows history, so today's results and failures are ignored.
     */
    override fun onTodayFlowBillLoaded(entity: QueryTodayFlowBillResultEntity) {}

    override fun onHistoryFlowBillFailed(throwable: Throwable) {
        showNetworkError()
    }

    override fun onTodayFlowBillFailed(throwable: Throwable) {}

    /**
     * An empty callback shows the network-error view, while an empty but successful list shows the
     * no-data view.
     */
    override fun onFlowBillEmpty() {
        showNetworkError()
    }

}
