/*
 * Drives the TV-box page from one presenter. loadData asks for the navigation list and, when
 * signed in, for the bound boxes. showBindBoxList then asks for the first box's flow and package,
 * and those answers are dropped unless they name the box still shown. Navigation entries become
 * one vlayout sub-adapter each inside a DelegateAdapter, and a shared overlay (showState) covers
 * the list while it loads, is empty or has failed. Sign-in changes arrive over EventBus between
 * initViews and onDestroyView.
 */
package com.daltavio.appMarket.ui.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chenenyu.router.Router
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.BindBoxView
import com.daltavio.appMarket.presenter.BoxHomePresenter
import com.daltavio.appMarket.ui.adapter.BoxTopAdapter
import com.daltavio.appMarket.ui.adapter.NavBannerAdapter
import com.daltavio.appMarket.ui.adapter.NavBoxAdapter
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.entity.box.BindBoxResultEntity
import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryNowFlowResultEntity
import com.daltavio.base.entity.box.QueryNowPackageResultEntity
import com.daltavio.base.global.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 电视盒子页（主页 TV 页签，也在 BoxHomeActivity 中）：上方是绑定的第一台盒子及其剩余流量和套餐，未绑定时给出绑定入口；
 * 下方是盒子导航（顶部分页导航、活动轮播、单个入口）。
 */
class BoxHomeFragment : BaseKotllinFragment<BindBoxView, BoxHomePresenter>(), BindBoxView {

    companion object {
        const val TAG = "BoxHomeFragment"
        const val NAV_ID = "fzsAndroidBox"
        const val TOP_CSS = "boxTop"
        const val BANNER_CSS = "boxHdgg"
    }

    private var delegateAdapter: DelegateAdapter? = null
    private val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
    /**
     * Serial of the box on screen, or null when there is none. Flow and package answers are
     * matched against it, so a late answer for an earlier box is ignored.
     */
    private var boxSn: String? = null
    /**
     * Auth token the current content was loaded for. onUserInfoEvent compares against it, so
     * repeated events for the same session cause no reload.
     */
    private var loadedToken = ""

    override fun createViewLayoutId() = R.layout.frg_box_home

    override fun createPresenter() = BoxHomePresenter(requireContext())

    override fun initVariables() {
    }

    override fun initViews(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.rvBoxHome)
        val layoutManager = VirtualLayoutManager(requireContext())
        list.layoutManager = layoutManager
        delegateAdapter = DelegateAdapter(layoutManager, false)
        list.adapter = delegateAdapter
        view.findViewById<Button>(R.id.btnBindBox).setOnClickListener {
            if (UserSession.getInstance().isLoggedIn) {
                Router.build("NewBindBoxZooActivity").go(requireContext())
            } else {
                Router.build("login").go(requireContext())
            }
        }
        view.findViewById<Button>(R.id.btn_retry).setOnClickListener { loadData() }
        // Guarded so that a second initViews on the same instance does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Pairs with the registration in initViews, so no event reaches this fragment while it has
        // no view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** A sign-in (also into another account) or sign-out shows the user's own box (or none) at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoEvent(event: UserInfoEvent) {
        if (UserSession.getInstance().authToken != loadedToken) loadData()
    }

    override fun loadData() {
        // Recorded before the requests go out, so an event with the same token that arrives during
        // loading does not start a second load.
        loadedToken = UserSession.getInstance().authToken
        showState(getString(R.string.app_loading), false)
        mPresenter?.getNavBarList(NAV_ID)
        if (UserSession.getInstance().isLoggedIn) {
            mPresenter?.getBindBoxList()
        } else {
            showBox(null)
        }
    }

    private fun showBox(sn: String?) {
        boxSn = sn
        // boxSn is kept even without a view, so late answers are still matched; only the header
        // update is skipped.
        val root = view ?: return
        // Serial "A1" shows "盒子 A1" with the flow and package lines and no bind button. Null shows
        // "未绑定盒子" and only the bind button.
        root.findViewById<TextView>(R.id.tvBoxName).text = sn?.let { "盒子 $it" } ?: "未绑定盒子"
        root.findViewById<TextView>(R.id.tvBoxFlow).visibility = if (sn == null) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tvBoxPackage).visibility = if (sn == null) View.GONE else View.VISIBLE
        root.findViewById<Button>(R.id.btnBindBox).visibility = if (sn == null) View.VISIBLE else View.GONE
    }

    /**
     * A null tip shows the list; otherwise the tip covers it (with retry after an error).
     */
    private fun showState(tip: String?, canRetry: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.layout_progess).visibility = if (tip == null) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tv_empty).text = tip
        root.findViewById<View>(R.id.btn_retry).visibility = if (canRetry) View.VISIBLE else View.GONE
    }

    override fun showNaviBarList(response: NaviBarListEntity) {
        val datas = response.datas
        // An empty or missing list leaves the overlay up with the no-data text and a retry button.
        if (datas.isNullOrEmpty()) {
            showState(getString(R.string.app_data_nodata), true)
            return
        }
        showState(null, false)
        // Rebuilt from scratch on each answer, so a reload does not stack a second set of
        // sections; entities without children get no section.
        adapters.clear()
        for (entity in datas) {
            if (entity.childs.isNullOrEmpty()) continue
            when (entity.css) {
                // Each section is a single-cell block (count 1), and the order of datas is the
                // order on screen. Any css other than the two known ones becomes a box-entry
                // section.
                TOP_CSS -> adapters.add(BoxTopAdapter(requireContext(), SingleLayoutHelper(), 1, entity))
                BANNER_CSS -> adapters.add(NavBannerAdapter(requireContext(), SingleLayoutHelper(), 1, entity, TAG))
                else -> adapters.add(NavBoxAdapter(requireContext(), SingleLayoutHelper(), 1, entity))
            }
        }
        delegateAdapter?.setAdapters(adapters)
        delegateAdapter?.notifyDataSetChanged()
    }

    override fun showBindBoxList(response: ListBindBoxResultEntity) {
        // Only the first bound box is shown. An empty or missing list gives the unbound header and
        // sends no further requests.
        val box = response.datas?.firstOrNull()
        showBox(box?.moduleSn)
        if (box != null) {
            mPresenter?.queryNowFlow(box.moduleSn, box.moduleSsid)
            mPresenter?.queryNowPackage(box.moduleSn, box.moduleSsid)
        }
    }

    override fun showNowFlow(imeiCode: String, response: QueryNowFlowResultEntity) {
        if (imeiCode != boxSn) return
        val flow = response.datas ?: return
        // Unlimited "1" shows "不限流量". Otherwise a rest value of "2GB" shows "剩余流量：2GB", and a null
        // value shows "剩余流量：0".
        view?.findViewById<TextView>(R.id.tvBoxFlow)?.text =
            if (flow.unlimited == "1") "不限流量" else "剩余流量：${flow.pgFlowRestValue ?: "0"}"
    }

    override fun showNowPackage(imeiCode: String, response: QueryNowPackageResultEntity) {
        if (imeiCode != boxSn) return
        // the package dates of the box shown, kept for the renewal pages as the box recharge home keeps them
        UserSession.getInstance().setLastPgEndTime(response.datas?.lastPgEndTime ?: "")
        UserSession.getInstance().setNowMonthKnot(response.datas?.nowMonthKnot ?: "")
        // A missing end date leaves the package line as it was, after the session values have
        // already been set to empty.
        val end = response.datas?.lastPgEndTime ?: return
        view?.findViewById<TextView>(R.id.tvBoxPackage)?.text = "套餐有效期至 $end"
    }

    override fun showBindResult(response: BindBoxResultEntity) {
    }

    override fun showMyInfo(response: QueryMyInfoResultEntity) {
    }

    override fun onEmpty() {
        // An empty answer becomes a network-error overlay whose retry button calls loadData again.
        showState(getString(R.string.app_network_exception), true)
    }

    override fun onRetry() {
    }

    override fun onRequestFailed() {
        // A failed request falls back to the unbound header, which offers the bind button.
        showBox(null)
    }

    override fun onComplete() {
    }

    override fun onQueryError(message: String) {
    }

    override fun onBindError(message: String) {
        // Only a message equal to the shown serial marks the flow line as failed; any other
        // message is ignored.
        if (message == boxSn) view?.findViewById<TextView>(R.id.tvBoxFlow)?.text = "流量查询失败"
    }
}
