/*
 * Runs the app's home screen: a bottom tab bar over a ViewPager2 whose tabs and pages are built
 * from a navigation list. That list comes from the cache, from the presenter, or from a bundled
 * asset. Incoming intents are turned into tab switches, sub-tab changes, routed web pages, push
 * targets or bank-payment events. The screen also handles double-back exit, a repeating
 * auto-login, clipboard shopping-link lookup with result dialogs, and the location permission
 * flow. The companion's tabCssList, the fragments list and mFragmentMap share one tab order:
 * initTabData rebuilds them together, and findTabIndex, onBackPressed and the tab listener index
 * into them.
 */
package com.daltavio.FBSMarket

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.liulishuo.filedownloader.FileDownloader
import com.daltavio.FBSMarket.presenter.HomePresenter
import com.daltavio.FBSMarket.receiver.NetWorkChangReceiver
import com.daltavio.FBSMarket.ui.agreement.TaokeConvertView
import com.daltavio.FBSMarket.utils.MainTabCss
import com.daltavio.FBSMarket.utils.MainUtil
import com.daltavio.appMarket.common.PlatformType
import com.daltavio.appMarket.ui.fragment.BoutiqueFragment
import com.daltavio.appMarket.ui.fragment.BoxHomeFragment
import com.daltavio.appMarket.ui.fragment.HomeSearchTaokeDialog
import com.daltavio.appMarket.ui.fragment.HomeSearchTaokeNotResultDialog
import com.daltavio.appMarket.ui.fragment.LifeOnlineFragment
import com.daltavio.appMarket.ui.fragment.MallFragment
import com.daltavio.appMarket.ui.fragment.PlusGroupFragment
import com.daltavio.appMarket.ui.fragment.TravelFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.BaseFragment
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.base.ABCBankPayResultEvent
import com.daltavio.base.entity.base.ActionArgsMap
import com.daltavio.base.entity.base.JdListEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NavExtendParameters
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.OnActivityResultEvent
import com.daltavio.base.entity.base.PddListResponseResultBean
import com.daltavio.base.entity.base.TaobaoListEntity
import com.daltavio.base.entity.base.TaokeConvertResultBean
import com.daltavio.base.entity.base.WphListEntity
import com.daltavio.base.event.ActiveEvent
import com.daltavio.base.event.CityEvent
import com.daltavio.base.event.CitySelectEvent
import com.daltavio.base.global.AppConstants
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.WebFragment
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.utils.AppEnvUtils
import com.daltavio.base.utils.AppManager
import com.daltavio.base.utils.CheckUpdateManager
import com.daltavio.base.utils.ClipboardUtil
import com.daltavio.base.utils.CollectDeviceInfoManager
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.HomeKeyLocationManager
import com.daltavio.base.utils.LogManger
import com.daltavio.base.utils.LoginManager
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.PasswordDialogManager
import com.daltavio.base.utils.PermissionHelper
import com.daltavio.base.utils.RegexUtil
import com.daltavio.base.utils.SharedPrefsHelper
import com.daltavio.base.utils.StatEventKeys
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.mine.MineFragment
import com.daltavio.mine.ui.activity.LogActivity
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener
import com.zhy.autolayout.utils.AutoUtils
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered with the router under the path "MainActivity", so Router.build calls elsewhere can
 * open it. It is also the TaokeConvertView that HomePresenter reports to.
 */
@Route("MainActivity")
open class MainActivity : BaseActivity<TaokeConvertView, HomePresenter>(), TaokeConvertView {


    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast, because the current time minus 0 exceeds 2000.
     */
    private var exitTime: Long = 0

    /**
     * Pages backing the ViewPager2 adapter. After initTabData, index i here matches tab position i
     * and tabCssList[i].
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Created and registered in initReceiver; unregistered in onDestroy only when non-null.
     */
    private var mGroupReceiver: GroupReceiver? = null

    /**
     * Index of the selected bottom tab. It is written by intents, by a nav item flagged isSelect
     * "YES", and by the tab listener. onBackPressed reads it to find the visible fragment.
     */
    private var mCurrentTabIndex = 0
    /**
     * Set from a categoriesIndex value in an intent, whether the value sits inside the
     * actionArgsMap JSON or is a plain extra.
     */
    private var mCategoriesIndex = 0
    /**
     * Sub-tab tag that onNewIntent hands to the current tab through onTagChanged. It is kept
     * between intents and is never reset to null.
     */
    private var subTab: String? = null
    /**
     * Drives the 30-minute auto-login loop started in initVariables.
     */
    private var mAutoLoginHandler: AutoLoginHandler? = null

    private var netWorkChangReceiver: NetWorkChangReceiver? = null
    /**
     * Fragments keyed by tabCss. Being a LinkedHashMap, its values come out in insertion order,
     * which is the tab order. initTabData reuses instances found here, so a tab keeps its fragment
     * when the tab bar is rebuilt.
     */
    private var mFragmentMap: MutableMap<String, Fragment> = LinkedHashMap()
    /**
     * True when a nav list was cached under main_tab_key at initVariables time. It decides whether
     * loadData draws tabs at once and whether the asset fallback in loadLocalData runs at all.
     */
    private var isCache = false
    /**
     * Created lazily by showLoading and reused for every later show.
     */
    private var progressHUD: ACProgressFlower? = null
    /**
     * Result dialog for a clipboard lookup that found goods. It is dismissed and cleared before
     * each new result is shown.
     */
    private var homeSearchTaokeDialog: HomeSearchTaokeDialog? = null
    /**
     * Dialog shown when a clipboard lookup finds nothing. It is dismissed and cleared the same way
     * as the result dialog.
     */
    private var homeSearchTaokeNotResultDialog: HomeSearchTaokeNotResultDialog? = null


    /**
     * The layout is set before super.onCreate, and the view-dependent window and status-bar setup
     * follows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        // Paired with unregisterNetWorkReceiver in onDestroy.
        registerNetWorkReceiver()
        if (CacheManager.getInstance(this).contains("")) {
            AppConstants.cachedValue = CacheManager.getInstance(this).get("") as String?
        }
        LogUtils.info("devlog", "deviceID:----" + DeviceInfo.getInstance().getDeviceId())
        LogUtils.debug("push", "MainActivity onCreate")
    }

    /**
     * An activityUrl extra takes priority and opens the routed web view. Only when that key is
     * absent are push action args checked, so one launch intent never triggers both.
     */
    override fun initVariables() {

        val bundle = intent.extras
        if (null != bundle && bundle.containsKey("activityUrl")) {
            val url = bundle.getString("activityUrl")
            // A present but empty activityUrl opens nothing and also skips the push-args path,
            // because the outer key check already matched.
            if (null != url && "" != url) {
                val extras = Bundle()
                extras.putString("pushUrl", url)
                extras.putString("title", "")
                Router.build("webView").with(extras).go(this@MainActivity)
            }
        } else {
            openPushTarget(bundle)
        }

        // Read here, before loadData uses it to choose between drawing cached tabs and showing the
        // spinner.
        isCache = CacheManager.getInstance(this).contains("main_tab_key")
        mAutoLoginHandler = AutoLoginHandler(this)
        // Message 1 is handled at once: it runs autoLogin and then re-queues itself every 30
        // minutes.
        mAutoLoginHandler!!.sendMessage(mAutoLoginHandler!!.obtainMessage(1))

        initReceiver()
    }

    /**
     * Debug controls. The server label cycles environments on tap, the checkbox toggles LogManger
     * recording, and a long press opens the log screen. Whether they are visible is decided in
     * onResume.
     */
    override fun initViews() {
        serverTV.setOnClickListener { changeServer() }
        logCkb.setOnCheckedChangeListener { _, isChecked ->
            LogManger.logManger.isStart = isChecked
        }
        logCkb.setOnLongClickListener(View.OnLongClickListener {
            launchActivity(LogActivity::class.java)
            true
        })

    }

    /**
     * With a cache, the tabs are drawn right away from the stored JSON; otherwise a spinner shows
     * until showNaviBarList or onThrowable hides it. The remaining work is staggered: presenter
     * requests now, device-info collection after 1000 ms, the update check after 2000 ms, and the
     * location request or permission dialog at the end.
     */
    override fun loadData() {
        if (isCache) {
            val kCache =
                CacheManager.getInstance(this).get("main_tab_key") as String?
            val entity = JsonUtils.fromJson(kCache, NaviBarListEntity::class.java)
            initTabData(entity)
        } else {
            showLoading()
        }
        // Presenter requests run whether or not cached tabs were drawn; its results come back
        // through the view callbacks further down.
        mPresenter.loadDbdhInfo()

        mPresenter?.loadKefuInfo()

        // Posted through tabLayout's handler, so the update check runs on the main thread 2000 ms
        // later. If tabLayout is null, nothing is scheduled.
        tabLayout?.postDelayed(Runnable {
            CheckUpdateManager.getInstance().checkUpdate(this, true)
        }, 2000)

        // Device info is collected on a plain background thread, started 1000 ms after loadData,
        // so the main thread is not blocked.
        if (AndPermission.hasPermission(this, *arrayOf<String>())) {
            tabLayout?.postDelayed(Runnable {
                Thread(Runnable {
                    //收集设备信息
                    CollectDeviceInfoManager.instance.collectDeviceInfo(
                        this@MainActivity)
                }).start()
            }, 1000)
        }

        if (PermissionHelper.getInstance(this).hasLocationPermission()) {
            //开始定位
            HomeKeyLocationManager.getInstance().requestLocation()
        } else {
            // Request code 115 ties together the dialog, the permission listener and the settings
            // round trip that onActivityResult handles.
            showPermissionDialog(115, listener)
        }
    }


    /**
     * Reads the "server" preference, writes the next value and updates the label. It then wipes
     * the login state so no session or token carries over to the other environment.
     */
    private fun changeServer() {
        if ("DEV" == SharedPrefsHelper.getAppPrefString("server")) {
            if ("https://www.market.example/" == "http://test.www.market.example:8000/") {
                SharedPrefsHelper.saveStringPref(this, "server", "")
                serverTV.text = ""
            } else {
                SharedPrefsHelper.saveStringPref(this, "server", "")
                serverTV.text = "当前:测试环境"
            }
        } else if ("" == SharedPrefsHelper.getAppPrefString("server")) {
            if ("https://www.market.example/" == "https://www.market.example/") {
                serverTV.text = "默认:生产环境"
                SharedPrefsHelper.saveStringPref(this, "server", "")
            } else {
                SharedPrefsHelper.saveStringPref(this, "server", "")
                serverTV.text = "当前:生产环境"
            }
        } else if ("" == SharedPrefsHelper.getAppPrefString("server")) {
            if ("https://www.market.example/" == "http://203.0.113.47:8082/") {
                SharedPrefsHelper.saveStringPref(this, "server", "DEV")
                serverTV.text = "默认:开发环境"
            } else {
                SharedPrefsHelper.saveStringPref(this, "server", "DEV")
                serverTV.text = "当前:开发环境"
            }


        } else {
            if ("https://www.market.example/" == "http://203.0.113.47:8082/") {
                SharedPrefsHelper.saveStringPref(this, "server", "")
                serverTV.text = "当前:测试环境"
            } else {
                if ("https://www.market.example/" == "http://test.www.market.example:8000/") {
                    SharedPrefsHelper.saveStringPref(this, "server", "")
                    serverTV.text = "当前:生产环境"
                } else {
                    if ("https://www.market.example/" == "https://www.market.example/") {
                        SharedPrefsHelper.saveStringPref(this, "server", "DEV")
                        serverTV.text = "当前:开发环境"
                    } else {
                        SharedPrefsHelper.saveStringPref(this, "server", "")
                        serverTV.text = ""
                    }
                }
            }
        }

        // Runs for every branch above: logs out, clears stored credentials and tokens, and resets
        // growthValue to 0.
        GlobalVariables.getInstance().logout()
        SharedPrefsHelper.saveStringPref(this, "saveUserName", "")
        SharedPrefsHelper.saveStringPref(this, "saveUserPass", "")
        SharedPrefsHelper.saveStringPref(this, "accessToken", "")
        SharedPrefsHelper.saveStringPref(this, "uniqueId", "")
        SharedPrefsHelper.saveStringPref(this, "reToken", "")
        SharedPrefsHelper.putIntPref(this, "growthValue", 0)
        // Drops the cached DEFULY_ADDRESS entry if there is one.
        if (CacheManager.getInstance(this).contains("DEFULY_ADDRESS")) {
            CacheManager.getInstance(this).remove("DEFULY_ADDRESS")
        }

    }

    /**
     * Every result is first reposted on EventBus as OnActivityResultEvent, so subscribers see all
     * request codes, including those handled below. Code 1004 opens the QR screen if the camera
     * permission is now held. Code 1111 posts CitySelectEvent and 10101 posts CityEvent. Code 115
     * follows a return from the app settings page.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EventBus.getDefault().post(OnActivityResultEvent(requestCode, resultCode, data))
        if (requestCode == 1004) {
            if (!PermissionHelper.getInstance(this).hasCameraPermission()) {
                Toast.makeText(this, getString(R.string.needCameraPermissionTip), Toast.LENGTH_LONG).show()
            } else {
                Router.build("qrView").go(this@MainActivity)
            }
        } else if (requestCode == 1111) {
            var cityName: String? = null
            // A null result intent leaves cityName null, so no city event is posted.
            data?.run {
                cityName = data.getStringExtra("city")
            }
            cityName?.run {
                EventBus.getDefault().post(CitySelectEvent(this))
            }
        } else if (requestCode == 10101) {
            var cityName: String? = null
            data?.run {
                cityName = data.getStringExtra("city")
            }
            cityName?.run {
                EventBus.getDefault().post(CityEvent(this))
            }
        } else if (requestCode == 115) {
            if (!PermissionHelper.getInstance(this).hasLocationPermission()) {
                Toast.makeText(this, "需要手机设置中打开星云的位置权限", Toast.LENGTH_LONG).show()
            } else {
                //开始定位
                HomeKeyLocationManager.getInstance().requestLocation()
            }
        }
    }

    /**
     * The exit logic runs only when the visible fragment is a BaseFragment with isLazyLoad false,
     * or a BaseKotllinFragment with isLazyLoadEnabled false. Otherwise nothing happens here,
     * including for a fragment of neither type. When the tabs are not built yet (index past the
     * end), or when anything throws, it falls back to the exit logic. super.onBackPressed is never
     * called.
     */
    override fun onBackPressed() {
        //代码中控制Fragment 的 onBackPressed事件
        try {
            if (mCurrentTabIndex < fragments.size) {
                val fragment = fragments[mCurrentTabIndex]

                if (fragment is BaseFragment<*, *>) {
                    if (!fragment.isLazyLoad) {
                        handleBackPressed()
                    }
                }
                if (fragment is BaseKotllinFragment<*, *>) {
                    if (!fragment.isLazyLoadEnabled) {
                        handleBackPressed()
                    }
                }
            } else {
                handleBackPressed()
            }

        } catch (e: Exception) {
            handleBackPressed()
            LogUtils.error(Log.getStackTraceString(e))
        }

    }

    /**
     * Exit needs two presses within 2000 ms. Example: a press at 10000 shows the toast and stores
     * 10000. A press at 11500 gives 1500, not more than 2000, so the app exits. A press at 12500
     * instead gives 2500, which shows the toast again and stores 12500.
     */
    private fun handleBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastHelper.getInstance().showShortToast("再按一次将退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            // The task goes to the back before activities finish, so the user leaves without a
            // visible teardown. An exception from finishAllActivities is logged and does not stop
            // exitApp, the download pause or the password-check shutdown that follow.
            moveTaskToBack(true)
            try {
                AppManager.getAppManager().finishAllActivities()
            } catch (e: Exception) {
                LogUtils.error(Log.getStackTraceString(e))
            }

            AppManager.getAppManager().exitApp()
            //关闭文件下载
            FileDownloader.getImpl().pauseAll()
            PasswordDialogManager.startCheck(false)
        }

    }

    /**
     * Also finishes every activity known to AppManager and releases both receivers and the update
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppManager.getAppManager().finishAllActivities()
        if (mGroupReceiver != null) {
            unregisterReceiver(mGroupReceiver)
        }
        if (CheckUpdateManager.getInstance() != null) {
            CheckUpdateManager.getInstance().onDestroy()
        }
        unregisterNetWorkReceiver()

    }


    /** A clicked push (its action args, handed on by the splash) opens its target. */
    private fun openPushTarget(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("pushActionArgsMap") &&
            bundle.getString("pushActionArgsMap") != null) {
            val pushActionArgsMap = bundle.getString("pushActionArgsMap")
            pushActionArgsMap?.run {
                val args = JsonUtils.fromJson(this, ActionArgsMap::class.java)
                val parameters = NavExtendParameters()
                if (args != null) {
                    if (args.detailsUrl != null && args.detailsUrl.length != 0) {
                        parameters.action = "jumpUrl"
                    } else {
                        parameters.action = "jumpApp"
                    }
                }
                parameters.actionPars = args
                val paramsStr = JsonUtils.toJson(parameters)
                NavExtendParameterUtil.navigateByNative(this@MainActivity, paramsStr)
                LogUtils.debug("push", "startMainPushActivity")
            }
        }
    }

    /**
     * setIntent is called first so later getIntent calls see the new extras. The actionArgsMap
     * JSON is read first; top-level extras are read after it and override it. A tab name resolves
     * through findTabIndex, and otherwise a numeric index is used. After selecting the page, a
     * pending subTab goes to the current tab, and then a web URL, push args and a bank-payment
     * result are handled in turn.
     */
    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)
        setIntent(intent)
        val bundle = getIntent().extras


        if (bundle != null && bundle.containsKey("actionArgsMap")) {
            val infoStr = bundle.getString("actionArgsMap")
            if (!TextUtils.isEmpty(infoStr)) {
                try {
                    val argsJson = JSONObject(infoStr!!)
                    if (argsJson != null && argsJson.has("categoriesIndex")) {
                        // Read only when the key exists, so an earlier value is kept otherwise.
                        mCategoriesIndex = argsJson.getInt("categoriesIndex")
                    }
                    //获取底部导航的位置
                    if (argsJson != null && argsJson.has("tabNa")) {
                        val tabNa = argsJson.getString("tabNa")
                        // A name not in tabCssList maps to index 0, the first tab.
                        mCurrentTabIndex = findTabIndex(tabNa)
                        // For the plus tab, tabPlus "family" posts ActiveEvent(true) and "gold"
                        // posts ActiveEvent(false); any other value posts nothing.
                        if (tabNa == "plus") {
                            if (argsJson.has("tabPlus")) {
                                val plusIndex = argsJson.getString("tabPlus")
                                if (plusIndex == "family") {
                                    EventBus.getDefault().post(ActiveEvent(true))
                                } else if (plusIndex == "gold") {
                                    EventBus.getDefault().post(ActiveEvent(false))
                                }
                            }
                        }
                    } else {
                        // A numeric tabId is used only when the JSON has no tabNa.
                        if (argsJson != null && argsJson.has("tabId")) {
                            mCurrentTabIndex = argsJson.getInt("tabId")
                        }
                    }
                    if (argsJson != null && argsJson.has("subTab")) {
                        subTab = argsJson.getString("subTab")
                    }
                } catch (e: JSONException) {
                    LogUtils.error(Log.getStackTraceString(e))
                }

            }
        }

        if (bundle != null && bundle.containsKey("categoriesIndex")) {
            mCategoriesIndex = intent.getIntExtra("categoriesIndex", 0)
        }

        // The isNullOrEmpty check is what makes the non-null assertion on the next line hold.
        // Example: with tabCssList ["a","b","c"], tabNa "c" selects index 2 and tabNa "x" selects
        // 0.
        if (bundle != null && bundle.containsKey("tabNa") && !intent.getStringExtra("tabNa")
                .isNullOrEmpty()) {
            mCurrentTabIndex = findTabIndex(intent.getStringExtra("tabNa")!!)
        } else if (bundle != null && bundle.containsKey("tabIndex")) {
            mCurrentTabIndex = intent.getIntExtra("tabIndex", 0)
        }

        if (bundle != null && bundle.containsKey("subTab")) {
            subTab = intent.getStringExtra("subTab")
        }
        // Switches the page without animation, after every source above has had its chance to set
        // the index.
        viewPager.setCurrentItem(mCurrentTabIndex, false)

        if (!TextUtils.isEmpty(subTab)) {
            // The bounds check keeps onTagChanged from running before the tabs are built. It only
            // reaches Kotlin-based fragments.
            if (fragments.size > mCurrentTabIndex) {
                if (fragments[mCurrentTabIndex] is BaseKotllinFragment<*, *>) {
                    val itemFragment = fragments[mCurrentTabIndex] as BaseKotllinFragment<*, *>
                    itemFragment.onTagChanged(subTab)
                }
            }
        }

        // The same activityUrl-or-push rule as initVariables, applied to the new intent.
        if (null != bundle && bundle.containsKey("activityUrl")) {
            val url = bundle.getString("activityUrl")
            if (null != url && "" != url) {
                val extras = Bundle()
                extras.putString("pushUrl", url)
                extras.putString("title", "")
                Router.build("webView").with(extras).go(this@MainActivity)

            }
        } else {
            openPushTarget(bundle)
        }

        // A bank payment returning to this activity carries from_bankabc_param. A value pulled
        // from it with RegexUtil is posted as ABCBankPayResultEvent tagged "MainActivity".
        if (intent.hasExtra("from_bankabc_param")) {
            val abcPayParam = intent.getStringExtra("from_bankabc_param")
            abcPayParam?.run {
                EventBus.getDefault()
                    .post(ABCBankPayResultEvent("MainActivity",
                        RegexUtil.getUrlParam("", this)))
            }

        }
    }

    /**
     * Pairs with MobclickAgent.onResume in onResume for session tracking.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system broadcasts when system dialogs
     * such as recents are dismissed. The receiver only logs it.
     */
    private fun initReceiver() {

        mGroupReceiver = GroupReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(mGroupReceiver, filter)
    }


    /**
     * A failed presenter request hides the spinner and falls back to the bundled tab list, unless
     * cached tabs are already shown.
     */
    override fun onThrowable(throwable: Throwable) {
        hideLoading()
        loadLocalData()
    }

    /**
     * Does nothing when a cache exists, because loadData already drew the cached tabs.
     */
    private fun loadLocalData() {
        if (!isCache) {
            val json = MainUtil.getAssetsJson("main_tab.json", this)
            LogUtils.debug("loadLocalData", json)
            val entity = JsonUtils.fromJson(json, NaviBarListEntity::class.java)
            initTabData(entity)
        }
    }

    /**
     * indexOf returns -1 for a missing name, and coerceAtLeast(0) turns that into the first tab.
     * The result is only valid after initTabData has filled tabCssList.
     */
    private fun findTabIndex(str: String): Int {
        val temp = ArrayList<String>()
        for (name in tabCssList) {
            temp.add(name)
        }
        return temp.indexOf(str).coerceAtLeast(0)
    }


    override fun createPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    /**
     * A null or empty datas list is handled like a failure: the asset fallback runs, subject to
     * the same cache check.
     */
    override fun showNaviBarList(entity: NaviBarListEntity) {
        hideLoading()
        if (entity.datas != null && entity.datas.size > 0) {
            initCache(entity)
        } else {
            loadLocalData()
        }
    }

    override fun onResponseError(responseException: ResponseException?) {
    }

    /**
     *初始化缓存
     * @param entity
     */
    private fun initCache(entity: NaviBarListEntity) {
        if (isCache) {
            val kCache =
                CacheManager.getInstance(this).get("main_tab_key") as String?
            val oldEntity = JsonUtils.fromJson(kCache, NaviBarListEntity::class.java)
            val isUpdate = MainUtil.isDataUpdate(oldEntity, entity)
            if (isUpdate) {
                updateCache(entity)
                initTabData(entity)
            }

        } else {
            updateCache(entity)
            initTabData(entity)
        }
    }

    /**
     * 更新缓存
     * @param entity
     */
    private fun updateCache(entity: NaviBarListEntity?) {
        thread {
            entity?.run {
                val data = JsonUtils.toJson(entity)
                CacheManager.getInstance(this@MainActivity)
                    .put("main_tab_key", data)
            }

        }
    }

    /**
     * 初始化底部导航
     * @param entity
     */
    private fun initTabData(entity: NaviBarListEntity) {
        // Both lists are static and are cleared here, so they always describe the latest build.
        tabNames.clear()
        tabCssList.clear()
        //取出所有底部导航覆盖物数据
        val tabStrArray = MainTabCss.values().toList()
        //获取底部导航覆盖物非null
        var tabStrList = ArrayList<String>()
        for (item in tabStrArray) {
            tabStrList.add(item.getValue())
        }
        //获取返回有覆盖物的导航
        var list = ArrayList<NavChildsEntity>()
        for (item in entity.datas) {
            // Items with a null or empty tabCss never become tabs.
            if (!item.tabCss.isNullOrEmpty()) {
                list.add(item)
            }
        }
        //返回底部导航与覆盖类相同的数据
        var tabArray = ArrayList<NavChildsEntity>()
        for (item in list) {
            // The filter's prefix match is case-sensitive, while the H5 branch below ignores case,
            // so only exact-case prefixes reach that branch.
            if (tabStrList.contains(item.tabCss) || item.tabCss.startsWith(MainTabCss.H5.getValue())) {
                tabArray.add(item)
            }
        }
        //最多5个tab
        val shownTabs = ArrayList<NavChildsEntity>(tabArray)
        // Removes the second-to-last item until five remain, so the last tab survives. Example: A
        // B C D E F G loses F and then E, leaving A B C D G.
        while (shownTabs.size > 5) {
            shownTabs.removeAt(shownTabs.size - 2)
        }
        val fragmentMap = LinkedHashMap<String, Fragment>()
        // Items whose tabCss matches none of the branches below get no tab and no fragment.
        for (item in shownTabs) {

            if (item.tabCss == MainTabCss.LIFE.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * 在线购
                 */
                if (mFragmentMap.containsKey(MainTabCss.LIFE.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] =
                        LifeOnlineFragment()
                }
                // A later item flagged "YES" overrides an earlier one, so the last flagged tab
                // wins. The index is the tab's position among the tabs added so far.
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }
            } else if (item.tabCss == MainTabCss.CHOSED.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * 精品
                 */
                if (mFragmentMap.containsKey(MainTabCss.CHOSED.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = BoutiqueFragment()
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }
            } else if (item.tabCss == MainTabCss.TV.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * 电视
                 */
                if (mFragmentMap.containsKey(MainTabCss.TV.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = BoxHomeFragment()
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }

            } else if (item.tabCss == MainTabCss.PLUS.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * plus
                 */
                if (mFragmentMap.containsKey(MainTabCss.PLUS.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = PlusGroupFragment()
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }


            } else if (item.tabCss == MainTabCss.MINE.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * 我的
                 */
                if (mFragmentMap.containsKey(MainTabCss.MINE.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = MineFragment()
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }
            } else if (item.tabCss == MainTabCss.TRAVEL.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * 旅游
                 */
                if (mFragmentMap.containsKey(MainTabCss.TRAVEL.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = TravelFragment()
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }
            } else if (item.tabCss == MainTabCss.MALL.getValue()) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * 超市
                 */
                if (mFragmentMap.containsKey(MainTabCss.MALL.getValue())) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = MallFragment()
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }
            } else if (item.tabCss.startsWith(MainTabCss.H5.getValue(), ignoreCase = true)) {
                tabNames.add(item.navName)
                tabCssList.add(item.tabCss)
                /**
                 * H5页面
                 */
                if (mFragmentMap.containsKey(item.tabCss)) {
                    fragmentMap[item.tabCss] = mFragmentMap.getValue(item.tabCss)
                } else {
                    fragmentMap[item.tabCss] = WebFragment.newInstance(item.h5Url)
                }
                if (item.isSelect == "YES") {
                    mCurrentTabIndex = tabNames.size - 1
                }
            }
        }

        // Replacing the map drops fragments for tabs that are no longer shown; the next rebuild
        // can only reuse the tabs built here.
        mFragmentMap = fragmentMap

        fragments.clear()
        fragments.addAll(mFragmentMap.values)

        viewPager.apply {
            setUserInputEnabled(false)                    //可以禁用滑动切换
            // Setting the limit to the page count keeps every tab's page alive once created.
            offscreenPageLimit = fragments.size                       //设置预加载数量
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int {
                    // Reads the shared fragments list at call time, so the count follows the list
                    // that was just rebuilt.
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

            }                      //设置适配器
        }

        // Each tab gets a custom view built from shownTabs at its position. The preselected tab's
        // icon and title are marked selected, and its analytics event is sent once as the tab is
        // created.
        TabLayoutMediator(
            tabLayout, viewPager
        ) { tab, position ->
            tab.customView = MainUtil.getCustomView(this, shownTabs, position)
            if (position == mCurrentTabIndex) {
                MobclickAgent.onEvent(this, StatEventKeys.v650ShpdUv)
                tab.customView!!.findViewById<View>(R.id.icon).isSelected = true
                tab.customView!!.findViewById<View>(R.id.title).isSelected = true
            }
        }.attach()

        // Adjusts the status bar and sends an analytics event per tab type. The plus tab sets a
        // translucent status bar but not dark mode. The listener then records the index, marks the
        // custom view, switches the page and, if no user is loaded, starts an auto-login.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Indexes tabCssList by tab position, which relies on initTabData having filled
                // both in the same order.
                val str = tabCssList[tab.position]
                if (str == MainTabCss.LIFE.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                    MobclickAgent.onEvent(this@MainActivity, StatEventKeys.v650ShpdUv)
                } else if (str == MainTabCss.TRAVEL.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                    MobclickAgent.onEvent(this@MainActivity,
                        StatEventKeys.v750TravelBottomNavChwldhClick)
                } else if (str == MainTabCss.MALL.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                } else if (str == MainTabCss.CHOSED.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                    MobclickAgent.onEvent(this@MainActivity, StatEventKeys.v650JxpdUv)
                } else if (str == MainTabCss.TV.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                    MobclickAgent.onEvent(this@MainActivity, StatEventKeys.v650HzpdUv)
                } else if (str == MainTabCss.PLUS.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    MobclickAgent.onEvent(this@MainActivity, StatEventKeys.v650HypdUv)
                } else if (str == MainTabCss.MINE.getValue()) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                    MobclickAgent.onEvent(this@MainActivity, StatEventKeys.v650WdpdUv)
                    LogUtils.error(
                        "device_token:" + SharedPrefsHelper.getStringPref(this@MainActivity,
                            "devicetoken", ""))
                } else if (tabCssList[tab.position].startsWith(MainTabCss.H5.getValue(),
                        ignoreCase = true)) {
                    StatusBarUtils.setTranslucentStatus(this@MainActivity)
                    StatusBarUtils.setStatusBarDarkMode(this@MainActivity, true)
                }
                mCurrentTabIndex = tab.position
                tab.customView!!.findViewById<View>(R.id.icon).isSelected = true
                tab.customView!!.findViewById<View>(R.id.title).isSelected = true
                viewPager.setCurrentItem(tab.position, false)

                val instance = GlobalVariables.getInstance()
                if (instance.userEntity == null) {
                    LoginManager.getInstance().autoLogin()
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<View>(R.id.icon).isSelected = false
                tab.customView!!.findViewById<View>(R.id.title).isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Applied after the adapter is set so an isSelect tab, or the index set by an earlier
        // intent, shows without animation.
        viewPager.setCurrentItem(mCurrentTabIndex, false)
    }


    /**
     * These lists live in the companion, so they are shared by every instance and survive a
     * recreated activity until initTabData clears them. tabCssList is public.
     */
    companion object {

        private var tabNames: MutableList<String> = ArrayList()
        var tabCssList: MutableList<String> = ArrayList()

        private const val PERMISSION_REQUEST_CODE = 0X01
    }

    /**
     * The spinner is built once with widths scaled through AutoUtils. Back dismisses it and
     * consumes the key, so pressing back while loading does not reach onBackPressed.
     */
    private fun showLoading() {
        if (progressHUD == null) {
            progressHUD = ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE)
                .textSize(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textMarginTop(AutoUtils.getPercentWidthSize(40)).text("").textColor(Color.DKGRAY).build()
        }
        progressHUD?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        progressHUD?.show()
    }

    /**
     * Safe to call before showLoading, because a null HUD is skipped.
     */
    private fun hideLoading() {
        progressHUD?.run {
            dismiss()
        }
    }

    /**
     * Holds only a weak reference, so a queued message does not keep the activity alive. The loop
     * stops at the first message handled after the activity is collected. Each pass calls
     * autoLogin and re-posts message 1 after 60 * 30 * 1000 = 1800000 ms, which is 30 minutes.
     */
    class AutoLoginHandler(activity: Activity) : Handler() {

        var mWeakReference: WeakReference<Activity>

        init {
            mWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            if (mWeakReference.get() == null) {
                return
            }

            if (msg.what == 1) {
                LogUtils.debug("handleMessage 半小时登录一次")
                LoginManager.getInstance().autoLogin()
                this.sendMessageDelayed(obtainMessage(1), 60 * 30 * 1000)
            }
        }
    }

    /**
     * Any exception while reading the broadcast is logged rather than thrown out of onReceive.
     */
    private inner class GroupReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.action
                if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                    LogUtils.debug("")
                }
            } catch (e: Exception) {
                LogUtils.error(Log.getStackTraceString(e))
            }

        }
    }


    /**
     * One receiver is registered for Wi-Fi state, network state and connectivity changes.
     */
    private fun registerNetWorkReceiver() {
        netWorkChangReceiver = NetWorkChangReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netWorkChangReceiver, intentFilter)
    }

    /**
     * 注销网络变化广播
     */
    private fun unregisterNetWorkReceiver() {
        if (netWorkChangReceiver != null) {
            unregisterReceiver(netWorkChangReceiver)
        }
    }


    /**
     * Handles the result of a location request started from the dialog. On success with the
     * permission held and code 115, it locates at once. Otherwise it opens the app details
     * settings with the same code, so onActivityResult rechecks on return. On failure, an
     * always-denied permission also goes to settings; for code 115, any other denial shows a
     * toast.
     */
    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {

            if (!PermissionHelper.getInstance(this@MainActivity)
                    .hasLocationPermission() || 115 != requestCode) {
                val packageURI = Uri.parse("package:$packageName")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                startActivityForResult(intent, requestCode)
            } else {
                HomeKeyLocationManager.getInstance().requestLocation()
            }

        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            if (AndPermission.hasAlwaysDeniedPermission(this@MainActivity, deniedPermissions)) {
                val packageURI = Uri.parse("package:$packageName")
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                startActivityForResult(intent, requestCode)
            } else {
                when (requestCode) {
                    115 -> {
                        Toast.makeText(this@MainActivity, "需要手机设置中打开星云的地理位置权限",
                            Toast.LENGTH_LONG).show()
                    }

                }
            }
        }
    }

    /**
     * With the feature flag on, the debug label and log checkbox are shown and synced with the
     * stored server preference and LogManger. With it off, they are hidden. The clipboard is
     * checked on every resume.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        if (AppEnvUtils.isFeatureEnabled()) {
            serverTV.visibility = View.VISIBLE
            logCkb.isChecked = LogManger.logManger.isStart
            logCkb.visibility = View.VISIBLE

            if ("DEV" == SharedPrefsHelper.getAppPrefString("server")) {
                serverTV.text = "当前:开发环境"
            } else if ("" == SharedPrefsHelper.getAppPrefString("server")) {
                serverTV.text = "当前:测试环境"
            } else if ("" == SharedPrefsHelper.getAppPrefString("server")) {
                serverTV.text = "当前:生产环境"

            } else if ("http://203.0.113.47:8082/" == "https://www.market.example/") {
                serverTV.text = "默认:开发环境"
            } else if ("http://test.www.market.example:8000/" == "https://www.market.example/") {
                serverTV.text = ""
            } else if ("https://www.market.example/" == "https://www.market.example/") {
                serverTV.text = "默认:生产环境"
            } else {
                serverTV.text = ""
            }


        } else {
            serverTV.text = ""
            serverTV.visibility = View.GONE
            logCkb.visibility = View.GONE

        }

        checkClipBoard()
    }

    /**
     * Last clipboard text that was sent for lookup. Matching text is not queried again. The key is
     * set to null once a dialog is shown, so the same text can be looked up again on a later
     * resume.
     */
    private var homeTaokeSearchKey: String? = null

    /**
     * 检查剪切板
     */
    private fun checkClipBoard() {
        window.decorView.post {
            if (!ClipboardUtil.getClipboardText(this@MainActivity)
                    .isNullOrEmpty() && homeTaokeSearchKey != ClipboardUtil.getClipboardText(this)
            ) {
                homeTaokeSearchKey = ClipboardUtil.getClipboardText(this@MainActivity)
                if (!homeTaokeSearchKey.isNullOrEmpty()) {
                    if (StringUtils.isShoppingLink(homeTaokeSearchKey!!.trim()) || StringUtils.containsPromoCode(
                            homeTaokeSearchKey!!.trim())
                    ) {
                        mPresenter.convertTaoke(homeTaokeSearchKey)
                    }
                }
            }
        }

    }

    /**
     * Dismisses and clears any open dialog, then shows one for this result. A null result, a
     * failure or missing data shows the no-result dialog. Each of the four platforms has its own
     * parse and emptiness check, and a parse exception also shows the no-result dialog. A platform
     * outside those four shows nothing.
     */
    override fun showConvertResult(result: TaokeConvertResultBean?) {
        homeSearchTaokeDialog?.run {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    homeSearchTaokeDialog!!.dismissAllowingStateLoss()
                }
            }
            homeSearchTaokeDialog = null
        }
        homeSearchTaokeNotResultDialog?.run {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    homeSearchTaokeNotResultDialog!!.dismiss()
                }
            }
            homeSearchTaokeNotResultDialog = null
        }

        result?.run {
            if (!result.success || result.data?.data == null) {
                showNotResultDialog()
                return
            }

            val data: String = JsonUtils.toJson(result.data?.data)
            try {
                if (result.data?.platform == PlatformType.TB.getValue()) {
                    val details =
                        JsonUtils.fromJson(data, TaobaoListEntity::class.java)
                    details
                        ?.run {
                            homeSearchTaokeDialog = HomeSearchTaokeDialog.newInstance(result.data)
                            homeSearchTaokeDialog!!.show(supportFragmentManager,
                                "homeSearchTaokeDialog")
                            homeTaokeSearchKey = null

                        }
                        ?: run {
                            showNotResultDialog()
                        }
                } else if (result.data?.platform == PlatformType.JD.getValue()) {
                    val listbeans =
                        JsonUtils.parseList(data, JdListEntity::class.java)
                    if (!listbeans.isNullOrEmpty()) {
                        homeSearchTaokeDialog = HomeSearchTaokeDialog.newInstance(result.data)
                        homeSearchTaokeDialog!!.show(supportFragmentManager, "homeSearchTaokeDialog")
                        homeTaokeSearchKey = null
                    } else {
                        showNotResultDialog()
                    }

                } else if (result.data?.platform == PlatformType.PDD.getValue()) {
                    val response =
                        JsonUtils.fromJson(data, PddListResponseResultBean::class.java)
                    // A PDD result needs a non-empty goods list; the early return skips the
                    // no-result dialog that follows.
                    if (response?.goodsSearchResponse != null) {
                        val goodsSearchResponse = response.goodsSearchResponse!!
                        if (!goodsSearchResponse.goodsList.isNullOrEmpty()) {
                            homeSearchTaokeDialog = HomeSearchTaokeDialog.newInstance(result.data)
                            homeSearchTaokeDialog!!.show(supportFragmentManager,
                                "homeSearchTaokeDialog")
                            homeTaokeSearchKey = null
                            return
                        }
                    }
                    showNotResultDialog()

                } else if (result.data?.platform == PlatformType.WPH.getValue()) {
                    val listbeans =
                        JsonUtils.parseList(data, WphListEntity::class.java)
                    if (!listbeans.isNullOrEmpty()) {
                        homeSearchTaokeDialog = HomeSearchTaokeDialog.newInstance(result.data)
                        homeSearchTaokeDialog!!.show(supportFragmentManager, "homeSearchTaokeDialog")
                        homeTaokeSearchKey = null
                    } else {
                        showNotResultDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showNotResultDialog()
            }
        } ?: run {
            showNotResultDialog()
        }


    }

    /**
     * Shows a dialog only while a key is pending, then clears the key, so one lookup gives at most
     * one no-result dialog.
     */
    private fun showNotResultDialog() {
        if (!homeTaokeSearchKey.isNullOrEmpty()) {
            homeSearchTaokeNotResultDialog =
                HomeSearchTaokeNotResultDialog.newInstance(homeTaokeSearchKey)
            homeSearchTaokeNotResultDialog!!.show(supportFragmentManager,
                "homeSearchTaokeNotResultDialog")
            homeTaokeSearchKey = null
        }

    }

    private var mDialog: Dialog? = null
    private var permissionIcon: ImageView? = null
    private var permissionDetail: TextView? = null
    /**
     * The dialog and its allow button are built only on the first call. The click handler keeps
     * that first call's requestCode and callback, and later calls reuse them. Only code 115 starts
     * a permission request and sets the location icon and text.
     */
    private fun showPermissionDialog(requestCode: Int, callback: PermissionListener?) {
        if (mDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.singlepermissiondialog, null)
            mDialog = Dialog(this, R.style.DialogTranslucent2)
            mDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog!!.setContentView(view)
            mDialog!!.setCanceledOnTouchOutside(false)
            mDialog!!.setCancelable(true)

            permissionIcon = mDialog!!.findViewById<View>(R.id.iv_permission_icon) as ImageView
            permissionDetail = mDialog!!.findViewById<View>(R.id.tv_permission_detail) as TextView
            val allow = mDialog!!.findViewById<View>(R.id.btn_allow) as Button
            allow.setOnClickListener {
                if (requestCode == 115) {
                    PermissionHelper.getInstance(this)
                        .requestLocationPermission(requestCode, callback)
                }
                mDialog!!.dismiss()
            }
        }
        when (requestCode) {
            115 -> {
                permissionIcon!!.setBackgroundResource(R.drawable.permission_loacation_icon)
                permissionDetail!!.text = ""
            }
        }
        mDialog!!.show()
    }


}
