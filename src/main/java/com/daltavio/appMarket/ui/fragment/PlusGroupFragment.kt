/*
 * Shows a two-page membership screen in one RecyclerView laid out by a vlayout DelegateAdapter,
 * where the member card for the current page sits above a shared PlusGroupFragmentAdapter. The
 * presenter's callbacks (showPlusMember, showPlusSaved, showNaviBarWithPosition and their error
 * methods) cache their results in fields and push them into the adapters. EventBus events switch
 * pages, react to login and logout, mark purchases and refresh savings. State is shared through
 * isPlus and isFamilyPlus, whose setters also choose the status-bar mode for the visible page, and
 * through the adapters list, which is kept in step with delegateAdapter. bindViews must run before
 * any callback or event that dereferences the adapters with !!.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.PlusMemberView
import com.daltavio.appMarket.presenter.PlusGroupPresenter
import com.daltavio.appMarket.ui.adapter.PlusFamilyUseInfoAdapter
import com.daltavio.appMarket.ui.adapter.PlusGroupFragmentAdapter
import com.daltavio.appMarket.ui.adapter.PlusUseInfoAdapter
import com.daltavio.base.BaseFragment2
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.event.ActiveEvent
import com.daltavio.base.event.BooleanPairEvent
import com.daltavio.base.event.BuyResultEvent
import com.daltavio.base.event.BuySuccessEvent
import com.daltavio.base.event.IntEvent
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.event.ReceiveJtswEvent
import com.daltavio.base.event.ReceiveKxqyEvent
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.PlusBuySuccessDialog
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ScreenUtils2
import com.daltavio.base.utils.ViewClickUtils
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.fragment_plus_group.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PlusMemberView so that the presenter built in createPresenter reports its network
 * results back to this fragment.
 */
class PlusGroupFragment : BaseFragment2<PlusMemberView, PlusGroupPresenter>(), PlusMemberView {

    /**
     * The setter sets a dark status bar only when the user is a member and page 0 is current. A
     * false value switches to light only while the fragment is visible and page 0 is current, so a
     * hidden fragment leaves the activity's bar alone. Before plusGroupFragmentAdapter exists, the
     * safe call yields null, which never equals 0, so nothing changes. Example: isPlus = true
     * while page 1 is shown leaves the bar as it is.
     */
    private var isPlus = false
        set(value) {
            field = value
            if (field && plusGroupFragmentAdapter?.getVpCurrentItem() == 0) {
                StatusBarUtils.setStatusBarDarkMode(activity, true)
            } else {
                if (visibleToUser && plusGroupFragmentAdapter?.getVpCurrentItem() == 0) {
                    StatusBarUtils.setStatusBarDarkMode(activity, false)
                }
            }
        }

    /**
     * This works the same way as the isPlus setter, but for page 1. Example: isFamilyPlus = false
     * while visible on page 1 sets a light bar, and the same value on page 0 does nothing.
     */
    private var isFamilyPlus = false
        set(value) {
            field = value
            if (field && plusGroupFragmentAdapter?.getVpCurrentItem() == 1) {
                StatusBarUtils.setStatusBarDarkMode(activity, true)
            } else {
                if (visibleToUser && plusGroupFragmentAdapter?.getVpCurrentItem() == 1) {
                    StatusBarUtils.setStatusBarDarkMode(activity, false)
                }
            }
        }

    /**
     * This is the shared lower section, always appended last, and the source of the page index
     * read by getVpCurrentItem. Code here treats 0 as the gold page and 1 as the family page.
     */
    private var plusGroupFragmentAdapter: PlusGroupFragmentAdapter? = null

    private var plusUseInfoAdapter: PlusUseInfoAdapter? = null

    private var plusFamilyUseInfoAdapter: PlusFamilyUseInfoAdapter? = null

    private var delegateAdapter: DelegateAdapter? = null

    /**
     * This list mirrors what was added to delegateAdapter. Each add or remove here is paired with
     * the matching delegateAdapter call, so the contains() checks prevent the same sub-adapter
     * from being inserted twice.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    // 金卡数据
    private var plusMemberDatas: PlusMemberResultEntity.Datas? = null

    // 省钱数据
    private var plusSavedResultEntity: PlusSavedResultEntity? = null

    private var progressHud: ACProgressFlower? = null

    /**
     * Filled from the navi-bar response and handed to plusUseInfoAdapter on the next
     * showPlusMember, so it does not matter which response arrives first.
     */
    private var gmPlusNavItem: NavChildsEntity? = null

    /**
     * The family counterpart of gmPlusNavItem, passed to plusFamilyUseInfoAdapter in
     * showPlusMember.
     */
    private var gmPlusFamilyNavItem: NavChildsEntity? = null

    /**
     * Set by BuyResultEvent and consumed once in onResume, which shows the success dialog and
     * schedules a refetch.
     */
    private var buyPlusSuccess = false

    /**
     * Holds the last nav entry with code JTHYYDGM, so showPlusMember can apply it if the nav list
     * arrived before membership was known.
     */
    private var familyNavItem: NavChildsEntity? = null

    /**
     * Set by BuySuccessEvent and consumed in onResume like buyPlusSuccess.
     */
    private var buyFamilyPlusSuccess = false

    // 当前页面是否可见
    private var visibleToUser = false

    /**
     * Does nothing if the dialog was never built; otherwise it hides the one shared instance.
     */
    private fun dismissProgressDialog() {
        if (progressHud != null) {
            progressHud?.dismiss()
        }
    }

    /**
     * Builds the dialog once and reuses it, so repeated refreshes do not stack new dialogs.
     */
    private fun showProgressDialog() {
        if (progressHud == null) {
            progressHud = ACProgressFlower.Builder(context)
                    .direction(100).themeColor(-0x1).textSize(AutoUtils.getPercentWidthSize(45))
                    .petalThickness(AutoUtils.getPercentWidthSize(9)).textMarginTop(AutoUtils.getPercentWidthSize(40))
                    .fadeColor(-0xbbbbbc).build()
        }
        progressHud?.show()
    }

    private fun setFamilyNav(childsEntity: NavChildsEntity) {
        plusFamilyUseInfoAdapter!!.setFamilyNav(childsEntity)
    }

    private fun setGMPLUSFamilyNavItem(childsEntity: NavChildsEntity?) {
        gmPlusFamilyNavItem = childsEntity
    }

    private fun setTabFamilyTag(string: String?) {
        plusGroupFragmentAdapter!!.setFamilyTabTag(string)
    }

    private fun setTabGoldTag(string: String?) {
        plusGroupFragmentAdapter!!.setGoldTabTag(string)
    }

    /**
     * A logged-in user gets the loading overlay plus the member and savings requests; a logged-out
     * user only has both flags cleared. Nav lists are always requested, and the ids 1000 and 2000
     * come back as the position in showNaviBarWithPosition to pick the gold or family parsing
     * branch.
     */
    override fun loadData() {
        if (GlobalVariables.getInstance().userEntity != null) {
            showLoadingState()
            mPresenter?.getPlusMemberInfo()
            mPresenter?.getPlusSaveList()
        } else {
            isPlus = false
            isFamilyPlus = false
        }
        mPresenter?.getNaviBarList("fzsAndroidGoldPlus", 1000)
        mPresenter?.getNaviBarList("fzsAndroidFamilyPlus", 2000)
    }

    /**
     * The 500 ms delay is passed to the refresh layout to end the pull-to-refresh animation.
     */
    fun finishRefresh() {
        refreshLayout?.finishRefresh(500)
    }

    /**
     * Hides the loading and error overlay; it is called from both showPlusMember and every nav
     * response, so whichever response arrives first reveals the list.
     */
    fun showContent() {
        layout_common_progress.visibility = View.GONE
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
    }

    /**
     * If member data is already cached, the old content stays on screen and only the toast
     * appears; the full error screen shows only when nothing has loaded yet.
     */
    override fun onPlusMemberError(throwable: ResponseException) {
        dismissProgressDialog()
        if (plusMemberDatas == null) {
            showDataError()
        }
        Toast.makeText(context, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show()
    }

    /**
     * Unlike showNetworkError, this leaves btn_retry's visibility as it is.
     */
    fun showDataError() {
        layout_common_progress.visibility = View.VISIBLE
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_exception)
            tv_extra_tips.text = getString(R.string.app_data_exception_description)
        }
    }

    /**
     * The subscription spans onCreate to onDestroy, longer than the view's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Rebuilds the card area for the page given by event.value: it removes the other page's card,
     * then inserts this page's card at position 0 only for members, and sets the status bar.
     * Example: value 1 with isFamilyPlus false removes both cards, leaves only the group adapter,
     * and sets a light bar. Other values skip the when but still make sure the group adapter is
     * present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IntEvent) {
        when (event.value) {
            0 -> {
                if (adapters!!.contains(plusFamilyUseInfoAdapter!!)) {
                    adapters!!.remove(plusFamilyUseInfoAdapter!!)
                    delegateAdapter?.removeAdapter(plusFamilyUseInfoAdapter)
                }

                if (isPlus) {
                    if (!adapters!!.contains(plusUseInfoAdapter!!)) {
                        adapters!!.add(plusUseInfoAdapter!!)
                        delegateAdapter!!.addAdapter(0, plusUseInfoAdapter)
                    }
                    StatusBarUtils.setStatusBarDarkMode(activity, true)
                } else {
                    if (adapters!!.contains(plusUseInfoAdapter!!)) {
                        adapters!!.remove(plusUseInfoAdapter!!)
                        delegateAdapter?.removeAdapter(plusUseInfoAdapter)
                    }
                    StatusBarUtils.setStatusBarDarkMode(activity, false)
                }
            }

            1 -> {
                if (adapters!!.contains(plusUseInfoAdapter!!)) {
                    adapters!!.remove(plusUseInfoAdapter!!)
                    delegateAdapter?.removeAdapter(plusUseInfoAdapter)
                }

                if (isFamilyPlus) {
                    if (!adapters!!.contains(plusFamilyUseInfoAdapter!!)) {
                        adapters!!.add(plusFamilyUseInfoAdapter!!)
                        delegateAdapter!!.addAdapter(0, plusFamilyUseInfoAdapter)
                    }
                    StatusBarUtils.setStatusBarDarkMode(activity, true)
                } else {
                    if (adapters!!.contains(plusFamilyUseInfoAdapter!!)) {
                        adapters!!.remove(plusFamilyUseInfoAdapter!!)
                        delegateAdapter?.removeAdapter(plusFamilyUseInfoAdapter)
                    }
                    StatusBarUtils.setStatusBarDarkMode(activity, false)
                }
            }
        }
        // The group adapter is appended at the end, so the cards inserted at index 0 stay above
        // it.
        if (!adapters!!.contains(plusGroupFragmentAdapter!!)) {
            adapters!!.add(plusGroupFragmentAdapter!!)
            delegateAdapter!!.addAdapter(plusGroupFragmentAdapter)
        }
        delegateAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // With this false, the setters no longer reset the status bar to light while the fragment
        // is hidden.
        visibleToUser = false
    }

    /**
     * Re-applies the status bar for the current page. Any index other than 0, including null
     * before the adapter exists, is treated as the family page.
     */
    override fun onResume() {
        super.onResume()
        visibleToUser = true
        if (plusGroupFragmentAdapter?.getVpCurrentItem() == 0) {
            if (isPlus) {
                StatusBarUtils.setStatusBarDarkMode(activity, true)
            } else {
                StatusBarUtils.setStatusBarDarkMode(activity, false)
            }
        } else {
            if (isFamilyPlus) {
                StatusBarUtils.setStatusBarDarkMode(activity, true)
            } else {
                StatusBarUtils.setStatusBarDarkMode(activity, false)
            }
        }


        // The dialog appears once because the flag is cleared right away. Member info is requested
        // again 3000 ms later with the progress dialog shown. The delay is posted on rvPlus, so if
        // rvPlus is null the refetch is not scheduled.
        if (buyPlusSuccess) {
            val dialog = PlusBuySuccessDialog()
            fragmentManager?.let { dialog.show(it, "plusBuySuccessTips") }
            buyPlusSuccess = false

            // 刷新页面
            rvPlus?.postDelayed({
                showProgressDialog()
                mPresenter?.getPlusMemberInfo()
            }, 3000L)
        }

        // This is the same flow as the gold purchase, showing a dialog with the same tag and
        // requesting the same member-info endpoint.
        if (buyFamilyPlusSuccess) {
            val dialog = PlusBuySuccessDialog()
            fragmentManager?.let { dialog.show(it, "plusBuySuccessTips") }
            buyFamilyPlusSuccess = false

            // 刷新页面
            rvPlus?.postDelayed({
                showProgressDialog()
                mPresenter?.getPlusMemberInfo()
            }, 3000L)
        }
    }

    /**
     * Only caches the item; plusUseInfoAdapter receives it on the next successful showPlusMember
     * where isPlus is true.
     */
    fun setGMPLUSNavItem(childsEntity: NavChildsEntity?) {
        gmPlusNavItem = childsEntity
    }

    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plus_group
    }

    /**
     * Like onPlusMemberError, this shows the error screen only when no member data is cached, but
     * without a toast.
     */
    override fun onNaviBarError(throwable: Throwable, navId: Int) {
        if (plusMemberDatas == null) {
            showDataError()
        }
    }

    /**
     * Shows the spinner container and hides the error content.
     */
    fun showLoadingState() {
        layout_common_progress.visibility = View.VISIBLE
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    /**
     * Shows the same overlay as showDataError, with the network icon and texts and the retry
     * button made visible.
     */
    fun showNetworkError() {
        layout_common_progress.visibility = View.VISIBLE
        if (layout_progess != null) {
            layout_progess.visibility = View.VISIBLE
        }
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon)
            tv_empty.text = getString(R.string.app_network_exception)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): PlusGroupPresenter {
        return PlusGroupPresenter(activity)
    }

    /**
     * Sets up the list, the sub-adapters and the listeners. The adapters created here are the ones
     * that later callbacks and events dereference with !!.
     */
    override fun bindViews(view: View) {
        // 布局管理器
        val layoutManager = VirtualLayoutManager(activity!!)
        rvPlus.layoutManager = layoutManager
        (rvPlus.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        delegateAdapter = DelegateAdapter(layoutManager, true)
        rvPlus.adapter = delegateAdapter

        // This list starts empty. Cards and the group adapter are added only once presenter
        // results or events arrive.
        adapters = ArrayList()

        delegateAdapter?.setAdapters(adapters)

        plusUseInfoAdapter = PlusUseInfoAdapter(activity, childFragmentManager, SingleLayoutHelper(), 1)
        plusFamilyUseInfoAdapter = PlusFamilyUseInfoAdapter(activity, childFragmentManager, SingleLayoutHelper(), 1)

        // The page height is the activity's real height minus the scaled sum of the status-bar
        // height and 150 + 143, minus the navigation bar when one exists. Example, if AutoUtils
        // scaled 1:1: 2340 − (75 + 293) = 1972, and with a 126 px nav bar the result is 1846.
        val vpContentHeight: Int
        val activityRealHeight = ScreenUtils2.getActivityRealHeight(activity) - AutoUtils.getPercentHeightSize(getStatusBarHeight(activity) + 150 + 143)
        vpContentHeight = if (ScreenUtils2.hasNavigationBar(activity!!)) {
            activityRealHeight - ScreenUtils2.getNavigationBarHeight(activity)
        } else {
            activityRealHeight
        }

        plusGroupFragmentAdapter = PlusGroupFragmentAdapter(TAG, vpContentHeight, this, activity, SingleLayoutHelper(), 1)

        // The group adapter now exists, so these assignments can already set the status bar for
        // the current page through the setters.
        if (GlobalVariables.getInstance().userEntity != null) {
            isPlus = GlobalVariables.getInstance().userEntity.isPlus
            isFamilyPlus = GlobalVariables.getInstance().userEntity.isFamilyPlus
        } else {
            isPlus = false
            isFamilyPlus = false
        }

        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Repeats the loadData requests without the loading overlay and also asks the group
            // adapter to reload its own data.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (GlobalVariables.getInstance().userEntity != null) {
                    mPresenter?.getPlusMemberInfo()
                    mPresenter?.getPlusSaveList()
                }
                mPresenter?.getNaviBarList("fzsAndroidGoldPlus", 1000)
                mPresenter?.getNaviBarList("fzsAndroidFamilyPlus", 2000)
                plusGroupFragmentAdapter?.refreshData()
            }

            override fun onHeaderMoving(refreshHeader: com.scwang.smartrefresh.layout.api.RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

            }

        })

        // When the list reports no sticky position, this posts PositionViewEvent(false) tagged
        // with this fragment's TAG.
        rvPlus.setStickyListener { hasPosition ->
            if (!hasPosition) {
                EventBus.getDefault().post(PositionViewEvent(false, origin = TAG))
            }
        }

        // Same requests as loadData, but the loading overlay is not shown again.
        ViewClickUtils.setOnClick(btn_retry) {
            if (GlobalVariables.getInstance().userEntity != null) {
                mPresenter?.getPlusMemberInfo()
                mPresenter?.getPlusSaveList()
            } else {
                isPlus = false
                isFamilyPlus = false
            }
            mPresenter?.getNaviBarList("fzsAndroidGoldPlus", 1000)
            mPresenter?.getNaviBarList("fzsAndroidFamilyPlus", 2000)
        }
    }

    /**
     * Updates the flags from the result and mirrors them into the global user entity, so other
     * screens read the same membership.
     */
    override fun showPlusMember(entity: PlusMemberResultEntity) {
        dismissProgressDialog()
        showContent()
        if (entity.success == true) {
            // Only the string "1" counts as active, and auto-renew is true only for "1". A null
            // datas fails both checks, so the user is treated as a non-member.
            if (entity.datas?.stateFamily == "1") {
                GlobalVariables.getInstance().userEntity?.isFamilyPlus = true
                GlobalVariables.getInstance().userEntity?.autoRenewalFamily = entity.datas?.autoRenewalFamily == "1"
                isFamilyPlus = true
            } else {
                isFamilyPlus = false
                GlobalVariables.getInstance().userEntity?.isFamilyPlus = false
                GlobalVariables.getInstance().userEntity?.autoRenewalFamily = false
            }
            if (entity.datas?.state == "1") {
                GlobalVariables.getInstance().userEntity?.isPlus = true
                GlobalVariables.getInstance().userEntity?.autoRenewal = entity.datas?.autoRenewal == "1"
                isPlus = true
            } else {
                isPlus = false
                GlobalVariables.getInstance().userEntity?.isPlus = false
                GlobalVariables.getInstance().userEntity?.autoRenewal = false
            }

            // Cached only on success; a failed result keeps the previous data, which is what
            // onPlusMemberError tests against null.
            plusMemberDatas = entity.datas
        } else {
            isPlus = false
            isFamilyPlus = false
            GlobalVariables.getInstance().userEntity?.isPlus = false
            GlobalVariables.getInstance().userEntity?.autoRenewal = false
            GlobalVariables.getInstance().userEntity?.isFamilyPlus = false
            GlobalVariables.getInstance().userEntity?.autoRenewalFamily = false
        }

        // Broadcasts both flags together after they are final.
        EventBus.getDefault().post(BooleanPairEvent(isPlus, isFamilyPlus))

        // Cards are fed only for active memberships. The savings data may still be null here;
        // showPlusSaved fills it in later.
        if (isPlus) {
            plusUseInfoAdapter!!.setPlusMemberData(plusMemberDatas)
            plusUseInfoAdapter!!.setPlusSavedData(plusSavedResultEntity)
            plusUseInfoAdapter!!.setGMPLUSNavItem(gmPlusNavItem)
        }

        if (isFamilyPlus) {
            plusFamilyUseInfoAdapter!!.setPlusMemberData(plusMemberDatas)
            plusFamilyUseInfoAdapter!!.setPlusSavedData(plusSavedResultEntity)
            // This is set only if the family nav list has already arrived; otherwise
            // showNaviBarWithPosition calls setFamilyNav when it arrives.
            if (familyNavItem != null) {
                plusFamilyUseInfoAdapter!!.setFamilyNav(familyNavItem!!)
            }
            plusFamilyUseInfoAdapter!!.setGMPLUSNavItem(gmPlusFamilyNavItem)
        }

        // Only the current page's card is added at index 0 or removed. The other page's card is
        // handled when an IntEvent switches pages.
        when (plusGroupFragmentAdapter!!.getVpCurrentItem()) {
            0 -> {
                if (isPlus) {
                    if (!adapters!!.contains(plusUseInfoAdapter!!)) {
                        adapters!!.add(0, plusUseInfoAdapter!!)
                        delegateAdapter?.addAdapter(0, plusUseInfoAdapter)
                    }
                } else {
                    adapters!!.remove(plusUseInfoAdapter!!)
                    delegateAdapter?.removeAdapter(plusUseInfoAdapter)
                }
            }

            1 -> {
                if (isFamilyPlus) {
                    if (!adapters!!.contains(plusFamilyUseInfoAdapter!!)) {
                        adapters!!.add(0, plusFamilyUseInfoAdapter!!)
                        delegateAdapter?.addAdapter(0, plusFamilyUseInfoAdapter)
                    }
                } else {
                    adapters!!.remove(plusFamilyUseInfoAdapter!!) // 去除曾经加入的item
                    delegateAdapter?.removeAdapter(plusFamilyUseInfoAdapter)
                }
            }
        }

        // The group adapter always gets the final flags, whichever page is current.
        plusGroupFragmentAdapter!!.setIsPlus(isPlus, isFamilyPlus)

        if (!adapters!!.contains(plusGroupFragmentAdapter!!)) {
            adapters!!.add(plusGroupFragmentAdapter!!)
            delegateAdapter?.addAdapter(plusGroupFragmentAdapter)
        }

        delegateAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActiveEvent) {
        // true selects the family page, false the gold page, which the status-bar setters and
        // the tab branches read.
        plusGroupFragmentAdapter?.setVpCurrentItem(event.active)
    }

    /**
     * A successful user update re-requests membership and savings. A failure with no user logs the
     * screen out: both flags are cleared, both cards are removed, and the group adapter is told
     * only if it is already listed. A success with a null user does neither.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent) {
        if (event.isSuccess) {
            if (GlobalVariables.getInstance().userEntity != null) {
                mPresenter?.getPlusMemberInfo()
                mPresenter?.getPlusSaveList()
            }
        }
        if (!event.isSuccess && GlobalVariables.getInstance().userEntity == null) {
            isPlus = false
            isFamilyPlus = false
            if (adapters != null && plusGroupFragmentAdapter != null && adapters!!.contains(plusGroupFragmentAdapter!!)) {
                plusGroupFragmentAdapter!!.setIsPlus(isPlus, isFamilyPlus)
            }
            // Requires bindViews to have run, since adapters and both cards are dereferenced with
            // !!.
            adapters!!.remove(plusUseInfoAdapter!!)
            adapters!!.remove(plusFamilyUseInfoAdapter!!)
            delegateAdapter?.removeAdapter(plusUseInfoAdapter)
            delegateAdapter?.removeAdapter(plusFamilyUseInfoAdapter)
            delegateAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only successful purchases matter; the dialog and the refetch wait for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BuyResultEvent) {
        if (event.buySuccess) {
            buyPlusSuccess = true
        }
    }

    /**
     * Marks the family purchase the same way, using a different event type from the gold purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BuySuccessEvent) {
        if (event.buySuccess) {
            buyFamilyPlusSuccess = true
        }
    }

    /**
     * Receiving this benefit changes only the savings figures, so only the savings list is
     * requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReceiveKxqyEvent) {
        if (event.iReceiveSuccess) {
            mPresenter?.getPlusSaveList()
        }
    }

    /**
     * Same as the ReceiveKxqyEvent handler, for the other benefit event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReceiveJtswEvent) {
        if (event.iReceiveSuccess) {
            mPresenter?.getPlusSaveList()
        }
    }

    override fun onPlusSavedError(throwable: ResponseException) {

    }

    /**
     * The entity is cached even when unsuccessful, so the next showPlusMember passes it on as it
     * is. The cards are updated immediately only when success is true and datas is non-null.
     */
    override fun showPlusSaved(entity: PlusSavedResultEntity) {
        plusSavedResultEntity = entity
        if (entity.success == true) {
            if (entity.datas != null) {
                plusUseInfoAdapter!!.setPlusSavedData(plusSavedResultEntity)
                plusFamilyUseInfoAdapter!!.setPlusSavedData(plusSavedResultEntity)
            }
        }
    }

    /**
     * Makes sure the current page's card and the group adapter are present; unlike showPlusMember,
     * it only adds and never removes. It then parses the list chosen by position, where 1000 is
     * the gold request and 2000 the family request.
     */
    override fun showNaviBarWithPosition(list: NaviBarListEntity, position: Int) {
        showContent()
        when (plusGroupFragmentAdapter!!.getVpCurrentItem()) {
            0 -> {
                if (isPlus) {
                    if (!adapters!!.contains(plusUseInfoAdapter!!)) {
                        adapters!!.add(plusUseInfoAdapter!!)
                        delegateAdapter!!.addAdapter(0, plusUseInfoAdapter)
                    }
                }
            }

            1 -> {
                if (isFamilyPlus) {
                    if (!adapters!!.contains(plusFamilyUseInfoAdapter!!)) {
                        adapters!!.add(plusFamilyUseInfoAdapter!!)
                        delegateAdapter!!.addAdapter(0, plusFamilyUseInfoAdapter)
                    }
                }
            }
        }

        if (!adapters!!.contains(plusGroupFragmentAdapter!!)) {
            adapters!!.add(plusGroupFragmentAdapter!!)
            delegateAdapter!!.addAdapter(plusGroupFragmentAdapter)
        }

        delegateAdapter?.notifyDataSetChanged()

        when (position) {
            1000 -> {
                if (list.datas != null && !list.datas.isEmpty()) {
                    for (childData in list.datas) {
                        val code = childData.css
                        // Codes match case-insensitively, so "gryhydgm" also sets the gold tab
                        // tag. An entry matching neither code is ignored.
                        if ("GRYHYDGM".equals(code, ignoreCase = true)) {
                            setTabGoldTag(childData.tag)
                        } else if ("GMPLUS".equals(code, ignoreCase = true)) {
                            setGMPLUSNavItem(childData)
                        }
                    }
                }
            }

            2000 -> {
                if (list.datas != null && !list.datas.isEmpty()) {
                    for (childData in list.datas) {
                        val code = childData.css
                        // The item is always cached for showPlusMember, but it goes to the family
                        // card only when the user is already a family member.
                        if ("JTHYYDGM".equals(code, ignoreCase = true)) {
                            setTabFamilyTag(childData.tag)
                            familyNavItem = childData
                            if (isFamilyPlus) {
                                setFamilyNav(childData)
                            }
                        } else if ("GMFAMILY".equals(code, ignoreCase = true)) {
                            setGMPLUSFamilyNavItem(childData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to 25 dp, converted by ViewUtils.dipToPx, when the utility reports zero or a
     * negative height.
     */
    private fun getStatusBarHeight(context: Context?): Int {
        var height = ViewUtils.getStatusBarHeight(context)
        if (height <= 0) {
            height = ViewUtils.dipToPx(context, 25f)
        }
        return height
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Passed to PlusGroupFragmentAdapter and used as the origin of PositionViewEvent.
         */
        const val TAG = "PlusGroupFragment"
    }
}
