/*
 * Shows today's data-usage bill for a box device, using a device code, a wifi identifier and a
 * card code taken from the fragment arguments. When all three are present, loadData asks the
 * presenter for the bill directly; otherwise it first requests "my info" with the snCode and ssid
 * from GlobalVariables, and onMyInfoLoaded takes imsiCode from that reply before requesting the
 * bill. The presenter answers through the FlowBillCallback methods, which switch the layout
 * between the progress, error or empty, and content states. The three identifier fields are shared
 * by loadData, onMyInfoLoaded and the retry button, so values stored by a successful my-info reply
 * are reused on later loads.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.FlowBillCallback
import com.daltavio.appMarket.presenter.BoxFlowListPresenter
import com.daltavio.appMarket.ui.adapter.BoxFlowTodayListAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.box.QueryHistoryFlowBillResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryTodayFlowBillResultEntity
import com.daltavio.base.global.GlobalVariables

/**
 * @Description : 当日流量账单 界面
 */
class BoxFlowTodayListFragment : BaseKotllinFragment<FlowBillCallback, BoxFlowListPresenter>(), FlowBillCallback {

    /**
     * Bundle keys shared by newInstance for writing and initVariables for reading.
     */
    companion object {
        private const val SN_CODE_KEY: String = "snCode"
        private const val SSID_KEY: String = "ssid"
        private const val IMSI_CODE_KEY: String = "imsiCode"

        /**
         * 创建一个新的实例
         */
        fun newInstance(snCode: String?, ssid: String?, imsiCode: String?): BoxFlowTodayListFragment {
            val bundle: Bundle = Bundle()
            // A null value is left out of the bundle, so initVariables finds no key and the field
            // stays null.
            if (null != snCode) {
                bundle.putSerializable(SN_CODE_KEY, snCode)
            }
            if (null != ssid) {
                bundle.putSerializable(SSID_KEY, ssid)
            }
            if (null != imsiCode) {
                bundle.putSerializable(IMSI_CODE_KEY, imsiCode)
            }
            val fragment: BoxFlowTodayListFragment = BoxFlowTodayListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //设备唯一标识
    var snCode: String? = null
    //wifi标识
    var ssid: String? = null
    //卡号
    var imsiCode: String? = null

    //适配器
    private var adapterToday: BoxFlowTodayListAdapter? = null


    /**
     * Copies each present argument into its field. A missing key leaves the field null, and
     * loadData treats null the same as empty.
     */
    override fun initVariables() {
        var arg = arguments
        if (arg != null) {

            if (arg.containsKey(SN_CODE_KEY)) {
                snCode = arg.getString(SN_CODE_KEY)

            }

            if (arg.containsKey(SSID_KEY)) {

                ssid = arg.getString(SSID_KEY)
            }

            if (arg.containsKey(IMSI_CODE_KEY)) {
                imsiCode = arg.getString(IMSI_CODE_KEY)
            }

        }

    }

    /**
     * 加载数据
     */
    override fun loadData() {

        showProgress()

        // If any one value is null or empty, the my-info route runs. For example, snCode "A", ssid
        // "B" and imsiCode "" lead to queryMyInfo with the global snCode and ssid, and this
        // fragment's own "A" and "B" are not used.
        if (snCode.isNullOrEmpty() || ssid.isNullOrEmpty() || imsiCode.isNullOrEmpty()) {
            mPresenter?.queryMyInfo(GlobalVariables.getInstance().snCode, GlobalVariables.getInstance().ssid)
        } else {
            // The !! assertions hold because the check above rules out null.
            mPresenter?.loadBoxFlow(snCode!!, ssid!!, imsiCode!!)
        }

    }

    /**
     * 入口初始化的控件,在这里进行相关的事件注册
     */
    override fun initViews(view: View) {
        // Retry reruns the whole loadData. Once onMyInfoLoaded has stored three non-empty values,
        // a retry skips the my-info request.
        requireView().findViewById<Button>(R.id.btn_retry)!!.setOnClickListener(View.OnClickListener {
            //重新加载数据
            loadData()
        })
    }


    /**
     * 显示加载进度
     */
    fun showProgress() {

        // Each lookup goes through view?, so nothing changes while the fragment has no view.
        view?.findViewById<LinearLayout?>(R.id.ll_progress_container)?.run {
            visibility = View.VISIBLE
        }
        view?.findViewById<FrameLayout?>(R.id.fl_content_container)?.run {
            visibility = View.GONE
        }

    }

    /**
     * 显示网络错误
     */
    fun showNetworkError() {

        //隐藏进度条布局
        view?.findViewById<LinearLayout?>(R.id.ll_progress_container)?.run {
            visibility = View.GONE
        }

        view?.findViewById<FrameLayout?>(R.id.fl_content_container)?.run {
            visibility = View.VISIBLE
        }

        // The network error state sets the warning icon, both texts and the retry button. The
        // failure callbacks below reuse it.
        view?.findViewById<ImageView?>(R.id.iv_progress_warning)?.run {
            setImageResource(R.mipmap.common_network_warning_icon)
        }

        view?.findViewById<TextView>(R.id.tv_empty)!!.run {
            visibility = View.VISIBLE
        }

        view?.findViewById<TextView>(R.id.tv_empty)?.run {
            text = getString(R.string.app_network_exception)
        }

        view?.findViewById<TextView>(R.id.tv_extra_tips)?.run {
            text = getString(R.string.app_network_exception_description)
        }

        // The retry button appears only in this state. showNomalError hides it, so an empty result
        // offers no retry.
        view?.findViewById<Button?>(R.id.btn_retry)?.run {
            visibility = View.VISIBLE
        }


    }

    /**
     * 隐藏进度布局
     */
    fun showContent() {

        // Only layout_progess is hidden here. The container visibilities set by showProgress are
        // left as they are.
        view?.findViewById<RelativeLayout?>(R.id.layout_progess)?.run {
            visibility = View.GONE
        }

    }

    /**
     * 显示内容为空
     */
    fun showNomalError() {


        //隐藏进度条布局
        view?.findViewById<LinearLayout?>(R.id.ll_progress_container)?.run {
            visibility = View.GONE
        }

        view?.findViewById<FrameLayout?>(R.id.fl_content_container)?.run {
            visibility = View.VISIBLE
        }

        view?.findViewById<ImageView?>(R.id.iv_progress_warning)?.run {
            setImageResource(R.mipmap.ic_order_empty)
        }

        view?.findViewById<TextView?>(R.id.tv_empty)?.run {
            text = getString(R.string.app_data_nodata)
        }
        // The tips text is set and then hidden below, so only tv_empty shows the no-data message.
        view?.findViewById<TextView?>(R.id.tv_extra_tips)?.run {
            text = getString(R.string.app_data_nodata)
        }

        view?.findViewById<TextView?>(R.id.tv_extra_tips)?.run {
            visibility = View.GONE
        }

        view?.findViewById<Button?>(R.id.btn_retry)?.run {
            visibility = View.GONE
        }

    }

    /**
     * 获取我的信息失败，展示网络错误布局
     */
    override fun onFlowBillEmpty() {
        // An empty-bill callback shows the network error layout rather than the empty layout.
        showNetworkError()
    }

    override fun onTodayFlowBillFailed(throwable: Throwable) {
        showNetworkError()
    }

    override fun createViewLayoutId(): Int {
        return R.layout.frg_box_flow_list
    }

    /**
     * FlowBillCallback requires both history callbacks, and this fragment ignores them.
     */
    override fun onHistoryFlowBillLoaded(entity: QueryHistoryFlowBillResultEntity) {
    }

    override fun onHistoryFlowBillFailed(throwable: Throwable) {
    }

    override fun onTodayFlowBillLoaded(entity: QueryTodayFlowBillResultEntity) {

        // An unsuccessful reply is shown as a network error. A successful reply with null datas or
        // an empty dataList shows the empty layout.
        if (!entity.isSuccess()) {
            showNetworkError()
            return
        }

        if (null == entity.datas || entity.datas.dataList.isEmpty()) {
            showNomalError()
        } else {

            //隐藏加载提示布局
            showContent()
            //数据展示
            view?.findViewById<RecyclerView>(R.id.todayBoxFlowList)!!.run {

                // Each successful load builds a new layout manager and adapter, so a reload
                // replaces the list instead of adding to it.
                layoutManager = LinearLayoutManager(getActivity())

                adapterToday = BoxFlowTodayListAdapter(getActivity(), entity.datas.dataList)
                //关联适配器和列表
                setAdapter(adapterToday);
                adapterToday?.notifyDataSetChanged()
            }

            //总账单
            view?.findViewById<TextView>(R.id.tvTotalBillMB)!!.run {
                // The three totals are shown as the strings in datas, without any formatting.
                text = entity.datas.totalBillMB
            }
            //账单-wifi
            view?.findViewById<TextView>(R.id.tvTotalWifiDataMB)!!.run {
                text = entity.datas.totalWifiDataMB
            }
            //账单-手机数据
            view?.findViewById<TextView>(R.id.tvTotalMtvDataMB)!!.run {
                text = entity.datas.totalMtvDataMB
            }
        }
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    override fun createPresenter(): BoxFlowListPresenter? {
        return activity?.let { BoxFlowListPresenter(it) }
    }

    override fun onMyInfoLoaded(entity: QueryMyInfoResultEntity) {

        // A failed my-info reply, or one with no datas, ends in the network error layout.
        if (!entity.isSuccess() || null == entity.datas) {
            showNetworkError()
            return
        }

        // snCode and ssid are read from GlobalVariables again, replacing the argument values.
        // imsiCode comes from the reply.
        snCode = GlobalVariables.getInstance().snCode
        ssid = GlobalVariables.getInstance().ssid
        imsiCode = entity.datas.imsiCode

        // If a value is still empty, the error layout is shown instead of asking for my info
        // again, which avoids a request loop.
        if (snCode.isNullOrEmpty() || ssid.isNullOrEmpty() || imsiCode.isNullOrEmpty()) {
            showNetworkError()
            return
        }

        mPresenter?.loadBoxFlow(snCode!!, ssid!!, imsiCode!!)
    }
}
