/*
 * Builds a scrolling page from a navigation-bar list fetched by the presenter, turning each
 * section's css tag into a vlayout child adapter inside one DelegateAdapter. loadData asks for the
 * list; onSuccess stores the sections, requests countdown data for a CXDH section that has a
 * scheme number, and calls updateUi, which rebuilds the adapter list from scratch.
 * onCountDownTimeSuccess and onEnd store new countdown data and rebuild again, so the countdown
 * section shows up only after that data arrives. initViews must run before updateUi, which
 * dereferences the header adapter with !!.
 */
package com.daltavio.appMarket.ui.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.Iview.IBoutiqueView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.BoutiquePresenter
import com.daltavio.appMarket.ui.adapter.NavDSFragmentAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.CountDownTimeEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.BannerAdapter2
import com.daltavio.base.ui.adapter.BoutiqueCxdhAdapter
import com.daltavio.base.ui.adapter.BoutiqueHeaderAdapter
import com.daltavio.base.ui.adapter.NavCXDHAdapter
import com.daltavio.base.ui.widget.countdownview.CountdownView
import com.daltavio.base.utils.ScreenUtils2
import com.daltavio.fzslib.JniDefine
import com.daltavio.fzslib.JniNative
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.frg_boutique.*
import org.greenrobot.eventbus.EventBus

/**
 * @FileName:com.daltavio.appMarket.ui.fragment.BoutiqueFragment
 */
class BoutiqueFragment : BaseKotllinFragment<IBoutiqueView, BoutiquePresenter>(), IBoutiqueView, CountdownView.OnCountdownEndListener {

    /**
     * Attached to the RecyclerView; updateUi hands it a new child list and notifies it.
     */
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Ordered child adapters, cleared and refilled by every updateUi; while null, the adds are
     * skipped.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    /**
     * Scheme number from the first child of the last CXDH section seen in onSuccess; onEnd reuses
     * it to request promotions again.
     */
    private var mSchemeNo: String? = null

    /**
     * The CXDH section is drawn only while this is non-null and its type is not 0.
     */
    private var countDownTimeEntity: CountDownTimeEntity? = null

    private var mHeaderAdapter: BoutiqueHeaderAdapter? = null

    /**
     * Built on the first DSTAB section and reused afterwards, so later rebuilds keep the same
     * instance and the height computed the first time.
     */
    private var mDSFragmentAdapter: NavDSFragmentAdapter? = null

    /**
     * Sections in server order; replaced only by a non-empty response, so an empty or failed load
     * keeps the previous content.
     */
    private var datasEntityList = mutableListOf<NavChildsEntity>()


    /**
     * Tags are compared case-insensitively against each section's css.
     */
    companion object {
        const val TAG = "BoutiqueFragment"
        const val CSS_BANNER = "BANNERDH"
        const val CSS_CXDH = "CXDH"
        const val CSS_JPTJ = "JPTJ"
        const val CSS_DSTAB = "DSTAB"
    }


    /**
     * Closes the refresh header after a 500 ms delay; nothing happens if the layout is null.
     */
    private fun finishRefresh() {
        refreshLayout?.finishRefresh(500)
    }

    /**
     * Rebuilds the whole page: header first, then one adapter per recognised section in list
     * order; unknown tags add nothing.
     */
    private fun updateUi() {

        if (datasEntityList.size > 0) {
            showContent()
            adapters?.clear()

            //header
            adapters?.add(mHeaderAdapter!!)

            for (datasesEntity in datasEntityList) {
                val css = datasesEntity.css
                // Example: a banner section with 3 children, a CXDH section and a JPTJ section,
                // with countdown type 1, give four adapters: header, banner, countdown,
                // recommendation.
                if (CSS_BANNER.equals(css, true)) {
                    if (datasesEntity.childs != null && datasesEntity.childs.size > 0) {
                        adapters?.add(BannerAdapter2(activity, SingleLayoutHelper(), 1, datasesEntity))
                    }
                } else if (CSS_CXDH.equals(css, true)) {
                    // With no countdown data, or type 0, the CXDH section is skipped, and it
                    // appears on a later rebuild once data arrives.
                    countDownTimeEntity?.let { timeEntity ->
                        if (timeEntity.type != 0) {
                            NavCXDHAdapter(activity, SingleLayoutHelper(), 1, timeEntity, datasesEntity, false).run {
                                setOnCountdownEndListener(this@BoutiqueFragment)
                                adapters?.add(this)
                            }
                        }
                    }
                } else if (CSS_JPTJ.equals(css, true)) {
                    val boutiqueCxdhAdapter = BoutiqueCxdhAdapter(activity, datasesEntity, SingleLayoutHelper(), 1)
                    adapters?.add(boutiqueCxdhAdapter)
                } else if (CSS_DSTAB.equals(css, true)) {
                    if (mDSFragmentAdapter == null){
                        val helper = SingleLayoutHelper()
                        // height left for the tab pages, minus the navigation bar when one is shown
                        val height = ScreenUtils2.getActivityRealHeight(activity) - AutoUtils.getPercentHeightSize(482)
                        // Example: if the real height is 1920 and the percent size of 482 comes
                        // out as 482, height is 1438; a 126-pixel navigation bar leaves 1312.
                        val fragmentActivity = activity!!
                        val adapterHeight = if (ScreenUtils2.hasNavigationBar(fragmentActivity))
                            height - ScreenUtils2.getNavigationBarHeight(activity)
                        else height
                        mDSFragmentAdapter = NavDSFragmentAdapter("BoutiqueFragment", datasesEntity, adapterHeight, this@BoutiqueFragment, activity, helper, 1)
                    }
                    adapters?.add(mDSFragmentAdapter!!)
                    // Stops the walk, so sections after a DSTAB section are never added.
                    break
                }
            }

            // The list is handed over again and a full notify follows so the redraw matches the
            // rebuilt list.
            delegateAdapter?.setAdapters(adapters)
            delegateAdapter?.notifyDataSetChanged()
        } else {
            showNomalError()
        }
    }


    /**
     * Shows the spinner and requests the list; the result comes back through onSuccess or onError.
     */
    override fun loadData() {
        showProgress()
        mPresenter?.getNavBarList(JniNative.getInstance().getNaviId(JniDefine.fzsAndroidSel))
    }

    override fun initVariables() {

    }

    override fun initViews(view: View) {
        val manager = VirtualLayoutManager(activity!!)
        val rvBoutique = rvBoutique
        rvBoutique.run {
            layoutManager = manager
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            delegateAdapter = DelegateAdapter(manager, true)
            adapter = delegateAdapter
            adapters = ArrayList()
            // The header exists from here on; updateUi places it first on every rebuild.
            mHeaderAdapter = BoutiqueHeaderAdapter(activity, SingleLayoutHelper(), 1)
            delegateAdapter?.setAdapters(adapters)
        }
        btn_retry.setOnClickListener { loadData() }

        refreshLayout.run {
            setEnableRefresh(true)
            setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData()
                }

                override fun onHeaderMoving(header: com.scwang.smartrefresh.layout.api.RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

                }
            })
        }

        // Whenever the sticky listener reports false, posts a PositionViewEvent tagged with this
        // fragment as origin.
        rvBoutique.setStickyListener {
            if (!it) {
                EventBus.getDefault().post(PositionViewEvent(false, origin = "BoutiqueFragment"))
            }
        }

    }


    override fun createViewLayoutId() = R.layout.frg_boutique

    override fun createPresenter(): BoutiquePresenter? {
        return BoutiquePresenter(activity)
    }

    /**
     * The error view and toast appear only when nothing was loaded before; otherwise the old
     * content stays.
     */
    override fun onError(throwable: Throwable) {
        finishRefresh()
        if (datasEntityList.isEmpty()) {
            showNomalError()
            Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
        }
        LogUtils.error(Log.getStackTraceString(throwable))
    }

    override fun onCountDownTimeError(throwable: Throwable) {
    }

    /**
     * Non-empty data replaces the sections and returns after the rebuild; null or empty data falls
     * through to the error path.
     */
    override fun onSuccess(entity: NaviBarListEntity) {

        finishRefresh()
        showContent()
        val datas = entity.datas
        datas?.let {
            if (it.isNotEmpty()) {
                datasEntityList.clear()
                for (navDatasEntity in it) {
                    datasEntityList.add(navDatasEntity)
                    // A promotions request is sent for each CXDH section with children and a
                    // non-empty scheme number, so with several such sections mSchemeNo ends as the
                    // last one's.
                    if (CSS_CXDH.equals(navDatasEntity.css, true) && navDatasEntity.childs != null && navDatasEntity.childs.isNotEmpty()) {
                        mSchemeNo = navDatasEntity.childs.get(0).schemeNo
                        if (!TextUtils.isEmpty(mSchemeNo)) {
                            mPresenter?.getPromotionsData(mSchemeNo)
                        }
                    }
                }
                updateUi()
                return
            }
        }

        if (datasEntityList.isEmpty()) {
            showNomalError()
            Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
        }

        // With an empty list this just shows the error view again; with earlier sections it
        // redraws them.
        updateUi()

    }

    /**
     * Stores the countdown and rebuilds so the CXDH section can appear.
     */
    override fun onCountDownTimeSuccess(entity: CountDownTimeEntity) {
        countDownTimeEntity = entity
        updateUi()
    }

    /**
     * Spinner visible, message area hidden; the outer overlay is not changed here.
     */
    fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    /**
     * Overlay with the network warning and a visible retry button.
     */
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
    }

    /**
     * Only hides the overlay; inner containers keep their last state.
     */
    fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    /**
     * Overlay with the no-data message; the retry button keeps whatever visibility it already had.
     */
    fun showNomalError() {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE
        fl_content_container?.run {
            visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
    }

    /**
     * After a countdown ends, takes the local countdown from the presenter, requests fresh
     * promotion data and rebuilds; if the local value is null, the CXDH section is dropped until
     * onCountDownTimeSuccess.
     */
    override fun onEnd(cv: CountdownView?) {
        LogUtils.debug("onEnd----")
        countDownTimeEntity = null
        countDownTimeEntity = mPresenter?.getLocalCountDownTime()
        mPresenter?.getPromotionsData(mSchemeNo)
        updateUi()
    }
}
