/*
 * Runs the box recharge screen. It loads the user's bound boxes through BoxHomePresenter, or only
 * the navigation bar when nobody is logged in, keeps one box selected, copies that choice into
 * UserSession and shows its flow balance. The two recharge pages sit behind a tab layout; each is
 * added on first show and afterwards only hidden or shown, so it keeps its state. The activity
 * tells those pages about box changes only by posting BindBoxItem on EventBus. It reloads on
 * pull-to-refresh, UserInfoEvent and Placeholder, and switches boxes on SelectBoxEvent or a pick
 * in BoxListDialog.
 */
package com.daltavio.appMarket.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.holder.EmptySlot
import com.daltavio.appMarket.holder.BindBoxItem
import com.daltavio.appMarket.holder.Placeholder
import com.daltavio.appMarket.iview.BindBoxView
import com.daltavio.appMarket.presenter.BoxHomePresenter
import com.daltavio.appMarket.ui.fragment.BoxFlowRechargeFragment
import com.daltavio.appMarket.ui.fragment.BoxComboRenewFramengt
import com.daltavio.appMarket.ui.widget.BoxListDialog
import com.daltavio.base.BaseActivity
import com.daltavio.base.R
import com.daltavio.base.entity.base.BannerItemEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BindBoxResultEntity
import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryNowFlowResultEntity
import com.daltavio.base.entity.box.QueryNowPackageResultEntity
import com.daltavio.base.event.NullEvent
import com.daltavio.base.event.SelectBoxEvent
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.PermissionHelper
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.span.setBoldRange
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.activity_box_recharge_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(value = ["BoxRechargeHomeActivity"])
class BoxRechargeHomeActivity : BaseActivity<BindBoxView, BoxHomePresenter>(), BindBoxView,
    BoxListDialog.OnBoxSelectListener {
    var dialog: ACProgressFlower? = null
    /**
     * Position of the tab last chosen by the user; getTabView reads it to decide which freshly
     * built tab starts bold with its indicator visible.
     */
    private var tabIndex = 0
    /**
     * Page now visible in flProductHomeMain; null until the first switchFragment call, and
     * compared by identity there to skip redundant switches.
     */
    private var curFragment: Fragment? = null
    private var chooseAreaDialog: BoxListDialog? = null
    /**
     * Index into datasBindBox of the selected box; kept across reloads and clamped back to 0 in
     * showBindBoxList when the list has shrunk below it.
     */
    private var selectorBoxPos = 0
    private var flowRechargeFragment: BoxFlowRechargeFragment? = null
    private var comboRenewFragment: BoxComboRenewFramengt? = null
    private var hasAds: Boolean = false
    private var permissionDialog: Dialog? = null
    /**
     * Working copy of the last navigation bar result, refilled on every showNaviBarList call.
     */
    private var datasEntityList: ArrayList<NavChildsEntity> = ArrayList()
    /**
     * Bound boxes from the last successful list call. boxListInfo holds the ssid of each entry in
     * the same order, which lets onSelected turn a picked name back into a position here.
     */
    private var datasBindBox: ArrayList<ListBindBoxResultEntity.DatasBean> = ArrayList()
    /**
     * Empty ssid means no box has been chosen in this screen yet; showBindBoxList then looks up
     * the position from the ssid saved in UserSession instead of keeping selectorBoxPos.
     */
    var ssid: String? = ""
    var snCode: String? = ""
    var boxListInfo: ArrayList<String> = ArrayList()
    var boxskuCodeList: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()
    var titles = ArrayList<String>()
    /**
     * Chooses the starting page: the value packageA opens the second tab, anything else the first.
     * It must be set before initFragment reads it.
     */
    private var subTag = "flow"
    protected override fun initViews() {
        if (intent.hasExtra("subTag")) {
            // Concatenating with an empty string gives a non-null String for the Kotlin field.
            subTag = "" + intent.getStringExtra("subTag")
        }
    }


    protected override fun initListeners() {
        // The close button is hidden here, yet its click handler below is still wired up.
        toolbar_title_tv.text = ""
        toolbar_back_layout.setOnClickListener { finish() }
        toolbar_close_layout.visibility = View.GONE
        toolbar_close_tv.setBoldRange("")
        toolbar_close_layout.setOnClickListener {
            // A user counts as logged in only when the user entity, its valueObject and a
            // non-empty authToken all exist; logged-out users are sent to login instead of the box
            // list.
            if (UserSession.getInstance().userEntity == null || UserSession.getInstance().userEntity.valueObject == null || TextUtils.isEmpty(UserSession.getInstance().userEntity.valueObject.authToken)) {
                Router.build("login").go(it.context)
            } else {
                Router.build("ControlBoxList").go(this@BoxRechargeHomeActivity)
            }
        }
        ViewUtils.setMiddleBoldText(boxNameTV)
        changeBoxLayout.setOnClickListener { changeBox() }
        // initFragment runs once from here; calling it again would append a second pair of pages
        // and titles to the lists.
        initFragment()
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // EmptySlot is posted before reLoad starts, so its subscribers run before any of
                // the new requests are sent.
                EventBus.getDefault().post(EmptySlot())
                reLoad()
            }
        })
    }

    /**
     * Camera permission callbacks: when the permission is really granted and the request code is
     * 1008, the QR scanner route opens with isFromQRCode; otherwise the user is sent to this app's
     * system settings page.
     */
    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
            // The permission is checked again instead of trusting grantPermissions; without it the
            // user lands in app settings.
            if (PermissionHelper.getInstance(this@BoxRechargeHomeActivity).hasCameraPermission()) {
                if (requestCode == 1008) {
                    val args = Bundle()
                    args.putBoolean("isFromQRCode", true)
                    Router.build("qrView").with(args).go(this@BoxRechargeHomeActivity)
                }

            } else {
                val packageURI = Uri.parse("package:" + packageName)
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                startActivityForResult(settingsIntent, requestCode)
            }

        }

        override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
            // When the user has chosen never to be asked again, the system settings page is the
            // only way left to grant it; an ordinary denial just shows a toast.
            if (AndPermission.hasAlwaysDeniedPermission(this@BoxRechargeHomeActivity, deniedPermissions)) {
                val packageURI = Uri.parse("package:" + packageName)
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                startActivityForResult(settingsIntent, requestCode)
            } else
                Toast.makeText(
                    this@BoxRechargeHomeActivity,
                    getString(R.string.needCameraPermissionTip),
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    /**
     * Logged out, it fetches the navigation bar and posts a BindBoxItem with no box so the pages
     * clear. Logged in, it fetches the bound boxes, and showBindBoxList then requests the
     * navigation bar itself, so both paths end with the banner refreshed.
     */
    private fun reLoad() {
        if (UserSession.getInstance().userEntity == null || UserSession.getInstance().userEntity.valueObject == null || TextUtils.isEmpty(UserSession.getInstance().userEntity.valueObject.authToken)) {
            mPresenter?.getNavBarList("fzsAndroidBox")
            reloadGoods(null, false)
        } else {
            mPresenter?.getBindBoxList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent?) {
        // By operator precedence this returns on a null event, or when the event failed and has
        // isReflashUserInfo set; any other event resets the box selection.
        if (event == null || !event.isSuccess && event.isReflashUserInfo) return
        // Clearing the saved ssid and snCode along with the fields means the next showBindBoxList
        // picks the position afresh rather than restoring the previous user's box.
        UserSession.getInstance().setSsid("")
        UserSession.getInstance().setSnCode("")
        UserSession.getInstance().setBindBoxSize(0)
        snCode = ""
        ssid = ""
        reLoad()
    }


    /**
     * Rebuilds the name list from datasBindBox before each show, so the dialog always lists the
     * current boxes in the same order as datasBindBox.
     */
    private fun changeBox() {
        boxListInfo.clear()
        for (bean in datasBindBox) {
            boxListInfo.add(bean.moduleSsid)
        }
        UserSession.getInstance().setBoxListInfo(boxListInfo)
        UserSession.getInstance().setBindBoxList(datasBindBox)
        // The dialog and its window settings are created on the first call only; later calls reuse
        // it and just refresh its list and highlighted box.
        if (chooseAreaDialog == null) {
            chooseAreaDialog = BoxListDialog(
                this@BoxRechargeHomeActivity, com.daltavio.appMarket.R.style.my_dialog,
                boxListInfo
            )
            val window = chooseAreaDialog!!.window
            window!!.let {
                it.setGravity(Gravity.BOTTOM)
                it.setWindowAnimations(com.daltavio.appMarket.R.style.dialogstyle) // 添加动画
                val lp = it.attributes
                // Spans the full screen width and slides up from the bottom as a sheet.
                lp.width = resources.displayMetrics.widthPixels// 设置宽度
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT // 设置高度
                lp.alpha = 9f // 透明度
                it.attributes = lp
            }
            chooseAreaDialog!!.setSelectListener(this@BoxRechargeHomeActivity)
        }
        chooseAreaDialog!!.setBoxList(boxListInfo)
        // Highlights the box named by the ssid field, the one currently shown.
        chooseAreaDialog!!.setSeleteBox(ssid)
        chooseAreaDialog!!.showAndLoop()
    }

    /**
     * Same login branching as reLoad, minus the BindBoxItem post for the logged-out case.
     */
    protected override fun loadData() {
        if (UserSession.getInstance().userEntity == null || UserSession.getInstance().userEntity.valueObject == null || TextUtils.isEmpty(UserSession.getInstance().userEntity.valueObject.authToken)) {
            mPresenter?.getNavBarList("fzsAndroidBox")
        } else {
            mPresenter?.getBindBoxList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindBoxEvent(event: Placeholder?) {
        reLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeBoxEvent(event: SelectBoxEvent?) {
        try {
            selectorBoxPos = event!!.selectBox
            val bean = datasBindBox[selectorBoxPos]
            UserSession.getInstance().setSsid(bean.moduleSsid)
            UserSession.getInstance().setSnCode(bean.moduleSn)
            boxNameTV.text = bean.moduleSsid
            reloadGoods(bean, false)
            mPresenter?.queryNowFlow(bean.moduleSn, bean.moduleSsid)
            mPresenter?.queryNowPackage(bean.moduleSn, bean.moduleSsid)
        } catch (e: Exception) {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout and the EventBus registration are in place before super.onCreate runs, so
        // anything the base class triggers during creation can already reach the views and this
        // subscriber.
        setContentView(com.daltavio.appMarket.R.layout.activity_box_recharge_home)
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()

    }


    override fun createPresenter(): BoxHomePresenter {
        return BoxHomePresenter(this)
    }

    override fun showNaviBarList(entity: NaviBarListEntity?) {
        finishRefresh()
        // A null, missing or empty list leaves the banner as it was; the spinner has already been
        // stopped above.
        if (entity == null || entity.datas == null || entity.datas.size == 0) return
        datasEntityList.clear()
        datasEntityList.addAll(entity.datas)
        hasAds = false
        // Each entry that has children and passes the css comparison gets its own showAds call; if
        // none qualifies, the banner is hidden.
        for (c in datasEntityList) {
            val css = c.css
            val childs = c.childs
            if (childs != null)
                if (childs.size > 0 && "" == css) {
                    showAds(c)
                    hasAds = true
                }
        }
        if (!hasAds) {
            ad_banner.visibility = View.GONE
        }
    }


    /**
     * Turns each child into a banner item (image via ApiUrls.toXFolderUrl, native and share
     * parameters, name) tagged with the recommendation click key for stats.
     */
    private fun showAds(navChildsEntity: NavChildsEntity) {
        val ads = ArrayList<BannerItemEntity>()
        val childs = navChildsEntity.childs
        for (c in childs) {
            val bean = BannerItemEntity()
            bean.imgUrl = ApiUrls.toXFolderUrl(c.navPictureUri)
            bean.detailUrl = c.nativeParam
            bean.otherInfo = c.shareParam
            bean.title = c.navName
            bean.locationOrigin = StatEventKeys.recommendLbggClick
            ads.add(bean)
        }
        if (ads.size > 0) {
            ad_banner.visibility = View.VISIBLE
            // A single banner item cannot scroll or auto-advance; two or more enable both.
            if (ads.size == 1) {
                ad_banner.setAutoScrollEnable(false)
                ad_banner.setScrollable(false)
            } else {
                ad_banner.setAutoScrollEnable(true)
                ad_banner.setScrollable(true)
            }
            ad_banner.setSource(ads).startScroll()
        } else {
            ad_banner.visibility = View.GONE
        }
    }


    override fun onBindError(snCode: String) {

    }

    override fun onQueryError(snCode: String) {

    }

    /**
     * Three outcomes. A failed or null result clears the saved selection, posts NullEvent and an
     * empty BindBoxItem, then returns without fetching the navigation bar. An empty list also
     * clears the cached lists and hides the switch button. A non-empty list picks a box and
     * queries its flow and package.
     */
    override fun showBindBoxList(entity: ListBindBoxResultEntity?) {
        finishRefresh()
        if (entity == null || !entity.isSuccess) {
            UserSession.getInstance().setSsid("")
            UserSession.getInstance().setSnCode("")
            UserSession.getInstance().setNowMonthKnot("")
            UserSession.getInstance().setLastPgEndTime("")
            UserSession.getInstance().setBindBoxSize(0)
            EventBus.getDefault().post(NullEvent())
            ssid = ""
            snCode = ""
            reloadGoods(null, false)
            return
        }
        // Empty result: everything tied to a box is reset in both the fields and UserSession, so
        // the pages and the switch dialog see no boxes.
        if (entity.datas == null || entity.datas!!.isEmpty()) {
            UserSession.getInstance().setSsid("")
            UserSession.getInstance().setSnCode("")
            UserSession.getInstance().setNowMonthKnot("")
            UserSession.getInstance().setLastPgEndTime("")
            UserSession.getInstance().setBindBoxSize(0)
            ssid = ""
            snCode = ""
            boxNameTV.text = ""
            datasBindBox.clear()
            boxListInfo.clear()
            boxskuCodeList.clear()
            UserSession.getInstance().setBoxListInfo(boxListInfo)
            UserSession.getInstance().setBindBoxList(datasBindBox)
            UserSession.getInstance().setBoxskuCodeList(boxskuCodeList)
            changeBoxLayout.visibility = View.GONE
            reloadGoods(null, false)
        } else {
            // The three lists are rebuilt in the same order from the same data, so index i refers
            // to the same box in each.
            datasBindBox.clear()
            datasBindBox.addAll(entity.datas!!)
            boxListInfo.clear()
            boxskuCodeList.clear()
            for (bean in datasBindBox) {
                boxListInfo.add(bean.moduleSsid)
                boxskuCodeList.add(bean.skuCode)
            }
            UserSession.getInstance().setBoxListInfo(boxListInfo)
            UserSession.getInstance().setBindBoxList(datasBindBox)
            UserSession.getInstance().setBoxskuCodeList(boxskuCodeList)

            // First load or after a reset: the position is taken from the ssid saved in
            // UserSession, defaulting to 0. For example, with boxes A, B, C and a saved ssid of B,
            // the position is 1.
            if (TextUtils.isEmpty(ssid)) {
                selectorBoxPos = 0
                for (i in entity.datas!!.indices) {
                    val handSetName = entity.datas!![i].moduleSsid
                    if (handSetName == UserSession.getInstance().ssid) {
                        selectorBoxPos = i
                        break
                    }
                }
            } else {
                // Keeps the user's previous position when it still fits. For example, position 3
                // with only two boxes now bound falls back to 0.
                if (selectorBoxPos >= entity.datas!!.size) selectorBoxPos = 0
            }

            // The switch button only makes sense with more than one box.
            changeBoxLayout.visibility = if (entity.datas!!.size > 1) View.VISIBLE else View.GONE
            ssid = "" + entity.datas!![selectorBoxPos].moduleSsid
            snCode = "" + entity.datas!![selectorBoxPos].moduleSn
            // Only this path sends true as the second BindBoxItem argument; switches made by the
            // user send false.
            reloadGoods(entity.datas!![selectorBoxPos], true)
            UserSession.getInstance().setSsid(ssid)
            UserSession.getInstance().setSnCode(snCode)
            boxNameTV.text = ssid
            UserSession.getInstance().setBindBoxSize(entity.datas!!.size)
            // Flow and package details are requested for the box just chosen; their results arrive
            // in showNowFlow and showNowPackage.
            mPresenter?.queryNowFlow(entity.datas!![selectorBoxPos].moduleSn, entity.datas!![selectorBoxPos].moduleSsid)
            mPresenter?.queryNowPackage(entity.datas!![selectorBoxPos].moduleSn, entity.datas!![selectorBoxPos].moduleSsid)
        }
        mPresenter?.getNavBarList("fzsAndroidBox")
        // Re-binds the switch handler, which the empty-list branch doesn't remove; only the
        // button's visibility changes there.
        changeBoxLayout.setOnClickListener { changeBox() }
        EventBus.getDefault().post(NullEvent())
    }


    /**
     * Shows the package balance when the unlimited field is empty, or "--" when that balance is
     * null; otherwise it shows the wifi balance.
     */
    override fun showNowFlow(snCode: String, entity: QueryNowFlowResultEntity?) {
        if (entity == null || !entity.isSuccess || entity.datas == null) return
        val datas = entity.datas
        if (TextUtils.isEmpty(datas.unlimited)) {
            tvBoxInfoFlowRestValueTitle.text = ""
            if (datas.pgFlowRestValue == null) {
                tvBoxInfoFlowRestValue.text = "--"
            } else {
                tvBoxInfoFlowRestValue.text =
                        datas.pgFlowRestValue.replace("", "", false) + ""
            }
        } else {
            tvBoxInfoFlowRestValue.text = (datas.wifiFlowRestValue.replace("", "", false) + "")
            tvBoxInfoFlowRestValueTitle.text = ""
        }
    }

    /**
     * Writes empty values when the fields are missing, so a previous box's end time or month
     * figure doesn't survive a switch to another box.
     */
    override fun showNowPackage(snCode: String, entity: QueryNowPackageResultEntity?) {
        if (entity == null || !entity.isSuccess || entity.datas == null) return
        val datas = entity.datas
        if (datas.lastPgEndTime != null && !TextUtils.isEmpty(datas.lastPgEndTime)) {
            UserSession.getInstance().setLastPgEndTime(datas.lastPgEndTime)
        } else {
            UserSession.getInstance().setLastPgEndTime("")
        }
        if (datas.nowMonthKnot != null && !TextUtils.isEmpty(datas.nowMonthKnot)) {
            UserSession.getInstance().setNowMonthKnot(datas.nowMonthKnot)
        } else {
            UserSession.getInstance().setNowMonthKnot("")
        }
    }

    override fun showMyInfo(entity: QueryMyInfoResultEntity?) {

    }

    override fun showBindResult(entity: BindBoxResultEntity?) {

    }


    /**
     * Maps the picked name back to a position with indexOf, so with two boxes of the same ssid the
     * first is always chosen; a name not in the list, or null, changes nothing.
     */
    override fun onSelected(dialog: BoxListDialog?) {
        try {
            val index = boxListInfo.indexOf(dialog?.selectedBox)
            if (index < 0) return
            selectorBoxPos = index
            val bean = datasBindBox[index]
            UserSession.getInstance().setSsid(bean.moduleSsid)
            UserSession.getInstance().setSnCode(bean.moduleSn)
            snCode = bean.moduleSn
            ssid = bean.moduleSsid
            boxNameTV.text = bean.moduleSsid
            reloadGoods(bean, false)
            mPresenter?.queryNowFlow(bean.moduleSn, bean.moduleSsid)
            mPresenter?.queryNowPackage(bean.moduleSn, bean.moduleSsid)
        } catch (e: Exception) {

        }

    }


    /**
     * The dialog and its Allow handler are built on the first call only, so every later show uses
     * the requestCode and listener captured at that first call.
     */
    private fun showPermissionDialog(requestCode: Int, permissionListener: PermissionListener) {

        if (permissionDialog == null) {
            val permissionView =
                LayoutInflater.from(this).inflate(com.daltavio.appMarket.R.layout.singlepermissiondialog, null)
            permissionDialog = Dialog(this, com.daltavio.appMarket.R.style.DialogTranslucent2)
            permissionDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)//to hide the title bar of dialog
            permissionDialog!!.setContentView(permissionView)
            permissionDialog!!.setCanceledOnTouchOutside(false)
            // It can be dismissed with Back but not by tapping outside it.
            permissionDialog!!.setCancelable(true)
            val permissionIcon = permissionDialog!!.findViewById<ImageView>(com.daltavio.appMarket.R.id.iv_permission_icon)
            val permissionDetail = permissionDialog!!.findViewById<TextView>(com.daltavio.appMarket.R.id.tv_permission_detail)
            permissionIcon.setBackgroundResource(com.daltavio.appMarket.R.drawable.permission_camera_icon)
            permissionDetail.text = getString(com.daltavio.appMarket.R.string.Permission_Camera)
            permissionDialog!!.findViewById<Button>(com.daltavio.appMarket.R.id.btn_allow).setOnClickListener { v ->
                PermissionHelper.getInstance(v.context).requestCameraPermission(requestCode, permissionListener)
                permissionDialog!!.dismiss()
            }
        }
        permissionDialog!!.show()

    }

    /**
     * Request failure and empty results both stop the pull-to-refresh spinner so it doesn't spin
     * forever.
     */
    override fun onRequestFailed() {
        finishRefresh()
    }

    override fun onComplete() {

    }

    override fun onEmpty() {
        finishRefresh()
    }

    override fun onRetry() {

    }

    /**
     * The only channel to the two recharge pages: a null bean means no box is selected.
     */
    private fun reloadGoods(bean: ListBindBoxResultEntity.DatasBean?, searchStoreBox: Boolean) {
        EventBus.getDefault().post(BindBoxItem(bean, searchStoreBox))
    }

    private fun finishRefresh() {
        // The spinner closes after a 500 ms delay; the safe call tolerates a missing layout view.
        refreshLayout?.finishRefresh(500)
    }

    /**
     * Rebuilds every tab from titles with a custom view; the listener added in initFragment later
     * restyles these views directly.
     */
    private fun resetTablayout() {
        tabLayout.removeAllTabs()
        for (i in titles.indices) {
            val tab = tabLayout.newTab()
            tab?.let {
                it.customView = getTabView(i)
                tabLayout.addTab(it)
            }
        }
    }

    private fun getTabView(currentPosition: Int): View {
        val v = LayoutInflater.from(this).inflate(com.daltavio.appMarket.R.layout.box_recharge_custom_tab, null)
        val tv = v.findViewById<TextView>(com.daltavio.appMarket.R.id.tabText)
        val tabIcon = v.findViewById<View>(com.daltavio.appMarket.R.id.tabIcon)
        // A freshly inflated view has not been laid out, so its width is 0. measure(0, 0) measures
        // it unconstrained to get the text's natural width, plus 40. For example, text measuring
        // 100 gives 140 before the AutoUtils scaling.
        var tabWidth = tv.width
        if (tabWidth == 0) {
            tv.measure(0, 0)
            tabWidth = tv.measuredWidth + 40//加一点宽度
        }
        val tabIconLayoutParams = tabIcon.layoutParams as ViewGroup.MarginLayoutParams
        tabIconLayoutParams.width = AutoUtils.getPercentWidthSize(tabWidth)
        tabIcon.layoutParams = tabIconLayoutParams
        // Initial styling follows tabIndex, which is still 0 when the tabs are first built, so tab
        // 0 starts bold.
        if (tabIndex == currentPosition) {
            tabIcon.visibility = View.VISIBLE
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tabIcon.visibility = View.INVISIBLE
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        tv.text = titles[currentPosition]
        return v
    }

    private fun initFragment() {
        // Pages restored after a recreation are removed, so only these fresh ones are shown.
        supportFragmentManager.fragments.filter { it.id == com.daltavio.appMarket.R.id.flProductHomeMain }.forEach { supportFragmentManager.inTransaction { remove(it) } }
        flowRechargeFragment = BoxFlowRechargeFragment.newInstance("flow")
        fragments.add(flowRechargeFragment !!)
        comboRenewFragment = BoxComboRenewFramengt.newInstance("packageA")
        fragments.add(comboRenewFragment !!)
        titles.add("")
        titles.add("")
        tabLayout.visibility = View.VISIBLE
        resetTablayout()
        // Shows the starting page before the tab listener exists, so this first switch does not go
        // through the listener.
        if (subTag == "packageA") {
            switchFragment(1)
        } else {
            switchFragment(0)
        }
        // On a tab change the page is switched and the new tab's view is styled; the old tab is
        // restyled in onTabUnselected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabIndex = tab.position
                switchFragment(tabLayout.selectedTabPosition)
                selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                unSelectTab(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }


        })
        // TabLayout selects the first tab it is given, so selecting tab 0 here only reselects it.
        // For packageA, selecting tab 1 fires the listener: tabIndex becomes 1, switchFragment(1)
        // does nothing because that page is already shown, and the bold style moves from tab 0 to
        // tab 1.
        if (tabLayout.tabCount > 0) {
            if (subTag == "packageA") {
                tabLayout.getTabAt(1)?.select()
            } else {
                tabLayout.getTabAt(0)?.select()
            }

        }
    }

    private fun unSelectTab(tab: TabLayout.Tab?) {
        val v = tab?.customView
        val tv = v?.findViewById<TextView>(com.daltavio.appMarket.R.id.tabText)
        val tabIcon = v?.findViewById<View>(com.daltavio.appMarket.R.id.tabIcon)
        tabIcon?.visibility = View.INVISIBLE
        tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }


    private fun selectTab(tab: TabLayout.Tab?) {
        val v = tab?.customView
        val tv = v?.findViewById<TextView>(com.daltavio.appMarket.R.id.tabText)
        val tabIcon = v?.findViewById<View>(com.daltavio.appMarket.R.id.tabIcon)
        tabIcon?.visibility = View.VISIBLE
        tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }


    /**
     * Each page is added to the container on its first visit and then only hidden or shown, so
     * neither page is rebuilt on later tab changes. The else branch relies on curFragment being
     * set whenever a page is already added, which holds because pages are only added here.
     */
    fun switchFragment(to: Int) {
        //判断是否切换页卡
        if (curFragment != fragments[to]) {
            val toFragment = fragments[to]
            if (!toFragment.isAdded) {
                //首次加载button所对应的page
                curFragment?.let {
                    hideFragment(this, it)
                }

                addFragment(this, toFragment, com.daltavio.appMarket.R.id.flProductHomeMain)
            } else {    //加载过的页卡，直接做切换处理
                hideFragment(this, curFragment!!)
                showFragment(this, toFragment)
            }
            curFragment = fragments[to]
        }
    }

    private fun showFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.inTransaction {
            show(fragment)
        }
    }

    private fun hideFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.inTransaction {
            hide(fragment)
        }
    }

    private fun addFragment(activity: FragmentActivity, fragment: Fragment, frameId: Int) {
        activity.supportFragmentManager.inTransaction {
            add(frameId, fragment)
        }
    }

    /**
     * commitAllowingStateLoss lets the transaction commit after the activity's state has been
     * saved without throwing, but such a change can be lost if the activity is later restored.
     */
    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commitAllowingStateLoss()
    }
}
