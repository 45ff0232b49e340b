/*
 * Member detail screen. It reads a nav id and a jump tag from a JSON string extra, then uses the
 * nav id to pick both the toolbar title and the nav-bar list it asks the presenter for. On success
 * it builds one PlusDetailFragment and one title per returned entry, attaches the pager adapter,
 * builds custom tabs and opens the page whose navId matches the jump tag. The fragments, titles
 * and navEntities lists are shared by the adapter and the tab builder. They are filled before the
 * adapter is attached or the tabs are built.
 */
package com.daltavio.appMarket.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.Iview.IPlusGoldDetailView
import com.daltavio.appMarket.presenter.PlusGoldDetailPresenter
import com.daltavio.appMarket.ui.fragment.PlusDetailFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils
import org.json.JSONObject

/**
 *  会员详情界面
 */
@Route("PlusDetailActivity")
class PlusDetailActivity : BaseActivity<IPlusGoldDetailView, PlusGoldDetailPresenter>(), IPlusGoldDetailView {

    /**
     * Keys read from the JSON string passed in the "actionArgsMap" extra.
     */
    companion object {
        const val EXTRA_NAV_ID = "NavId"
        const val EXTRA_JUMP_TAG = "jumptag"
    }

    /**
     * Created in initViews but set on the ViewPager only once nav data has arrived.
     */
    private var pagerAdapter: FragmentStatePagerAdapter? = null
    /**
     * Last list returned by the presenter. getCustomView reads it for tab icons, and it stays null
     * until the first success.
     */
    private var navEntities: MutableList<NavChildsEntity>? = null
    //导航id
    private var navId: String? = null
    /**
     * 跳转Tag
     */
    private var jumpTag: String? = null
    /**
     * Stays 0 when no entry matches jumpTag. When several entries match, the last one wins. It is
     * not reset between loads.
     */
    private var currentTabIndex = 0

    /**
     * Parallel lists: fragments[i] and titles[i] come from the same nav entry.
     */
    private val fragments = mutableListOf<PlusDetailFragment>()
    private val titles = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_plus_detail)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, false)
    }

    override fun initVariables() {
    }

    override fun initViews() {
        //获取传递的参数
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey("actionArgsMap")) {
                val argsMap = extras.getString("actionArgsMap")
                if (!TextUtils.isEmpty(argsMap)) {
                    // The JSONObject constructor throws JSONException on malformed text, and
                    // nothing here catches it.
                    val jsonObject = JSONObject(argsMap)
                    // The isNull check keeps a JSON null from turning into a text value, so navId
                    // stays null.
                    if (jsonObject.has(EXTRA_NAV_ID) && !jsonObject.isNull(EXTRA_NAV_ID)) {
                        navId = jsonObject.optString(EXTRA_NAV_ID)
                    }
                    if (jsonObject.has(EXTRA_JUMP_TAG) && !jsonObject.isNull(EXTRA_JUMP_TAG)) {
                        jumpTag = jsonObject.optString(EXTRA_JUMP_TAG)
                    }
                }
            }
        }
        // Any other navId, null included, gets the family title; loadData applies the same rule to
        // pick the request key.
        if(navId == "fzsGoldPlusDetails"){
            findViewById<TextView>(R.id.toolbar_title_tv)?.text = "个人会员"
        }else{
            findViewById<TextView>(R.id.toolbar_title_tv)?.text = "家庭会员"
        }
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { this@PlusDetailActivity.finish() }
        // With this behavior only the visible page's fragment reaches the resumed state. getItem
        // hands back the stored instances instead of creating new ones.
        pagerAdapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                super.destroyItem(container, position, `object`)
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

        }

        findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                unSelectTab(tab)
            }

            // A reselected tab gets the same selected styling, so a tab that lost its styling gets
            // it back.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }
        })


    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PlusDetailActivity") //统计页面，参数为页面名称
        MobclickAgent.onResume(this)          //友盟统计时长
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PlusDetailActivity")
        MobclickAgent.onPause(this)
    }

    override fun loadData() {
        showProgress()
        if(navId == "fzsGoldPlusDetails"){
            mPresenter.getNavBarList("fzsGoldPlusDetails")
        }else{
            mPresenter.getNavBarList("fzsFamilyPlusDetails")
        }

    }

    override fun getNaviBarListSuccess(entity: NaviBarListEntity) {
        showContent()
        // Replaces the previous list even when it is null or empty. In that case the error page is
        // shown instead of tabs.
        val navEntities = entity.datas
        this.navEntities = navEntities
        if (navEntities?.isNotEmpty() == true) {
            fragments.clear()
            titles.clear()
            for ((i, navEntity) in navEntities.withIndex()) {
                fragments.add(PlusDetailFragment.newInstance(navEntity))
                titles.add(navEntity.navName)
                // navId is turned into a string so it can be compared with the text jumpTag, e.g.
                // navId 12 matches jumpTag "12".
                if (navEntity.navId.toString() == jumpTag) {
                    currentTabIndex = i
                }
            }

            findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
            // setupWithViewPager fills the tabs from the adapter, which has no page titles.
            // refreshTabs then replaces them with custom views, and only after that is the page
            // chosen. The adapter must be set before this call.
            findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
            this.refreshTabs()
            findViewById<ViewPager>(R.id.viewpager).currentItem = currentTabIndex
        }else{
            showErrorPage(true, getString(R.string.app_data_nodata), getString(R.string.app_data_null_exception))
        }
    }

    /**
     * Clears every tab and adds one custom tab per fragment, in list order, so tab i lines up with
     * page i.
     */
    private fun refreshTabs() {
        findViewById<TabLayout>(R.id.tab).removeAllTabs()
        val size = fragments.size
        for (i in 0 until size) {
            val tab = findViewById<TabLayout>(R.id.tab).newTab()
            tab.customView = getCustomView(i)
            findViewById<TabLayout>(R.id.tab).addTab(tab)
        }
    }

    /**
     * Shows the tab as selected by setting bold text and the selected state on both views;
     * unSelectTab undoes both.
     */
    private fun selectTab(tab: TabLayout.Tab?) {
        val customView = tab?.customView

        // 改变文字选中状态
        val tvTabTitle = customView?.findViewById<TextView>(R.id.tabText)
        tvTabTitle?.isSelected = true
        tvTabTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // 改变图片选中状态
        val imageView = customView?.findViewById<ImageView>(R.id.tabIcon)
        imageView?.isSelected = true
    }

    private fun unSelectTab(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tvTabTitle = customView?.findViewById<TextView>(R.id.tabText)
        tvTabTitle?.isSelected = false
        tvTabTitle?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        val imageView = customView?.findViewById<ImageView>(R.id.tabIcon)
        imageView?.isSelected = false
    }

    private fun getCustomView(position: Int): View {
        // The TabLayout is passed as parent with attachToRoot false, so layout params are resolved
        // without adding the view here.
        val view = LayoutInflater.from(this).inflate(R.layout.plus_detail_tab_view, findViewById<TabLayout>(R.id.tab), false)
        val tvTabTitle = view.findViewById<TextView>(R.id.tabText)
        val imageView = view.findViewById<ImageView>(R.id.tabIcon)
        tvTabTitle.text = titles[position]
        // The bounds check covers navEntities being shorter than titles. Without a non-empty
        // picture URI the icon keeps whatever the tab layout defines.
        if (navEntities?.isNotEmpty() == true) {
            if (position < navEntities!!.size) {
                val navEntity = navEntities!![position]
                if (navEntity.navPictureUri != null && navEntity.navPictureUri.length > 0) {
                    // The stored URI is turned into a full URL by ApiUrls.toXFolderUrl before
                    // Glide loads it into the tab icon.
                    Glide.with(this@PlusDetailActivity).load(ApiUrls.toXFolderUrl(navEntities!![position].navPictureUri)).into(imageView)
                }
            }
        }
        AutoUtils.autoSize(view)
        return view
    }
    /**
     * The throwable is mapped to a title and description. Passing false selects the network
     * warning icon.
     */
    override fun getNaviBarListError(throwable: Throwable) {
        val exception = ExceptionHandle.handleException(throwable)
        showErrorPage(false, exception.errorTitle, exception.errorDes)
    }

    /**
     * Hides the whole progress/error overlay; showProgress only switches the containers inside it.
     */
    private fun showContent() {
        findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.GONE
    }

    private fun showProgress() {
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.VISIBLE
        findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.GONE
    }

    /**
     * true shows the no-data icon, false the network icon. Nothing below runs if the layout has no
     * fl_content_container.
     */
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        findViewById<AutoRelativeLayout>(R.id.layout_progess)?.visibility = View.VISIBLE
        findViewById<AutoLinearLayout>(R.id.ll_progress_container)?.visibility = View.GONE
        if (findViewById<AutoFrameLayout>(R.id.fl_content_container) != null) {
            findViewById<AutoFrameLayout>(R.id.fl_content_container)?.visibility = View.VISIBLE
            if (isDataError) {
                findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(com.daltavio.base.R.mipmap.common_nodata_warning_icon)
            } else {
                findViewById<AutoImage>(R.id.iv_progress_warning)?.setImageResource(com.daltavio.base.R.mipmap.common_network_warning_icon)
            }
            findViewById<TextView>(R.id.tv_empty)?.text = errorTitle
            findViewById<TextView>(R.id.tv_extra_tips)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_extra_tips)?.text = errorDes
            findViewById<Button>(R.id.btn_retry)?.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): PlusGoldDetailPresenter {
        // The presenter gets this activity as its view and reports results through
        // getNaviBarListSuccess and getNaviBarListError.
        return PlusGoldDetailPresenter(this)
    }
}
