/*
 * Shows one goods category as up to three tabs, each backed by a ModelVirtualFragment placed in
 * the flProductHomeMain container, and sends the share, help and confirm actions to whichever tab
 * is current. initVariables reads the title and categoryId from the launch extras. loadData then
 * asks the presenter for the category's goods, and onDataLoaded builds the tabs and fragments from
 * the result and shows the first one. Tab selection updates mCurrentTabIndex, which every action
 * handler reads to pick the fragment whose data it uses. Sharing may first call
 * loadInviteCodeForCategory, and it continues in onDataLoaded or onLoadError when they receive
 * type 2222.
 */
package com.daltavio.appMarket.ui.activity.Model

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.CategoryInvitePresenter
import com.daltavio.appMarket.ui.fragment.ModelVirtualFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.utils.Interface.OnUMShareListener
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.UmengId
import com.daltavio.base.utils.ShareHelper
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.zhy.autolayout.utils.AutoUtils

import kotlinx.android.synthetic.main.model_virtual_detail_activity.*

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Registered with Router under the name "modelVirtural", spelled as it stands; callers must use
 * that exact string.
 */
@Route("modelVirtural")
class ModelVirtualDetailActivity : BaseActivity<IHttpCallBack, CategoryInvitePresenter>(), IHttpCallBack {


    private var titleString: String? = null//页面标题
    /**
     * One fragment per tab, in tab order, so a tab position indexes both this list and tabTitles.
     */
    private val mFragments: ArrayList<ModelVirtualFragment> = ArrayList<ModelVirtualFragment>()
    /**
     * Stays empty unless actionArgsMap carries a categoryId; loadData sends it to the presenter
     * either way.
     */
    private var categoryId:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so any view work the base class does during its
        // onCreate finds these views.
        setContentView(R.layout.model_virtual_detail_activity)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onPause() {
        super.onPause()
        // The page name matches the one passed to onPageStart in onResume, so the analytics page
        // start and end pair up.
        MobclickAgent.onPageEnd("ModelVirtualDetailActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ModelVirtualDetailActivity")
        MobclickAgent.onResume(this)
    }

    //创建出presenter
    override fun createPresenter(): CategoryInvitePresenter {
        return CategoryInvitePresenter()
    }

    /**
     * Toggles only the share icon; the clickable toolbar_opera_layout around it keeps its own
     * visibility.
     */
    fun showTitleShare(isShow: Boolean) {
        if (isShow) iv_opera.visibility = View.VISIBLE else iv_opera.visibility = View.GONE
    }


    /**
     * The fragment now visible in the container; null until the first call to
     * showFragment(position).
     */
    private var curFragment: Fragment?=null

    /**
     * Each of these helpers commits its own transaction, so a hide followed by an add or show is
     * two separate commits.
     */
    private fun showFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .show(fragment).commit()
    }

    private fun hideFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .hide(fragment).commit()
    }

    private fun addFragment(activity: FragmentActivity, fragment: Fragment, frameId: Int) {
        activity.supportFragmentManager
            .beginTransaction()
            .add(frameId, fragment).commit()
    }
    /**
     * Does nothing if the tab's fragment is already current. Otherwise it hides the current
     * fragment, then adds the target if it was never added or shows it if it was. Example with two
     * tabs: the first call adds 0; selecting 1 hides 0 and adds 1; going back to 0 hides 1 and
     * shows 0.
     */
    fun showFragment(position: Int) {
        if(curFragment!=mFragments.get(position))
        {
            if(!mFragments.get(position).isAdded)
            {
                if(curFragment!=null)
                    hideFragment(this,curFragment as Fragment)
                addFragment(this, mFragments.get(position), R.id.flProductHomeMain)
            }
            else
            {
                hideFragment(this,curFragment as Fragment)
                showFragment(this, mFragments.get(position))
            }
            // Recorded after the transactions, so the next call compares against the fragment just
            // made visible.
            curFragment=mFragments.get(position)
        }

    }

    //在事务中执行 func 并提交
    inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commit()
    }

    override fun initVariables() {
        // Pages restored after a recreation are removed, so only those of the new load are shown.
        supportFragmentManager.fragments.filter { it.id == R.id.flProductHomeMain }.forEach { supportFragmentManager.inTransaction { remove(it) } }
        // Extras are read before initViews, which relies on titleString already being set.
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("navName")) {
                titleString = bundle.getString("navName")
            }
            if (bundle.containsKey("actionArgsMap")) {
                // actionArgsMap is a JSON string; it is parsed here rather than read as a nested
                // bundle.
                val actionArgsMapStr = bundle.getString("actionArgsMap")
                if (!TextUtils.isEmpty(actionArgsMapStr)) {
                    // A malformed JSON string is swallowed by the catch, leaving categoryId and
                    // titleString with whatever values they had before the parse.
                    try {
                        val jObject = JSONObject(actionArgsMapStr)
                        if (jObject.has("categoryId")) {
                            categoryId = jObject.getString("categoryId")
                        }
                        if (jObject.has("navName")) {
                            // Read after the top-level navName, so a navName inside actionArgsMap
                            // wins when both are present.
                            titleString = jObject.getString("navName")
                        }
                    } catch (e: JSONException) {
                    }

                }
            }
        }

        if (!TextUtils.isEmpty(titleString))
            toolbar_title_tv.text = titleString

    }

    override fun initViews() {
        // The notice bar starts hidden; showTitleBarOpera reveals it once the current fragment has
        // notice content.
        notice_layout.visibility = View.GONE
        iv_opera_left.setImageResource(com.daltavio.base.R.mipmap.title_question)
        iv_opera.setImageResource(com.daltavio.base.R.mipmap.title_share)
        toolbar_opera_layout.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(titleString))
            toolbar_title_tv.text = titleString

        //分享打开页面
        toolbar_opera_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                shareClick()
            }
        })


        // The product-details analytics event is only sent when a title exists, because the title
        // is its business-name attribute.
        if (!TextUtils.isEmpty(titleString)) {
            val map = HashMap<String, String>()
            map.put(UmengId.BUSINESS_NAME, titleString!!)
            MobclickAgent.onEvent(
                this@ModelVirtualDetailActivity,
                UmengId.productDetailsUv,
                map
            )
        }

        toolbar_back_layout.setOnClickListener { finish() }

        // Retry repeats the full load, which shows the progress view again before querying the
        // presenter.
        btn_retry.setOnClickListener { loadData() }

        // Opens the common-problems page for the current tab's answerCode; if that code is empty,
        // the tap does nothing.
        toolbar_opera_left_layout.setOnClickListener {
            //常见问题
            if (mFragments[mCurrentTabIndex] != null) {
                val answerCode = mFragments[mCurrentTabIndex].answerCode
                if (TextUtils.isEmpty(answerCode)) return@setOnClickListener

                val bundle = Bundle()
                bundle.putString("pageTitle", "常见问题")
                bundle.putString("cateCode", answerCode)
                Router.build("CommonProblemActivity").with(bundle).go(this@ModelVirtualDetailActivity)
            }
        }

        btuConfirm.setOnClickListener { onBtuConfirmClicked() }
    }

    /**
     * The confirm button is shown only while the current tab's fragment reports isLoading as true,
     * and it is hidden whenever there are no fragments.
     */
    fun reSetConfirmBtu() {
        if (mFragments.isEmpty()) {
            btuConfirm.visibility = View.GONE
        } else if (mFragments[mCurrentTabIndex].isLoading) {
            btuConfirm.visibility = View.VISIBLE
        } else {
            btuConfirm.visibility = View.GONE
        }
    }

    /**
     * 点击分享按钮
     */
    fun shareClick() {
        // Sharing needs loaded tabs and a current index inside the list; otherwise the tap is
        // ignored.
        if (mFragments.isEmpty()) return
        if (mFragments.size > mCurrentTabIndex) {
            MobclickAgent.onEvent(
                this@ModelVirtualDetailActivity,
                UmengId.productShareClick
            )
            // For a signed-in user with a token, sharing waits for an invite code if none is
            // stored. The presenter call's type 2222 result then starts the share from
            // onDataLoaded or onLoadError.
            if (GlobalVariables.getInstance().userEntity != null && GlobalVariables.getInstance().userEntity.valueObject != null
                && !TextUtils.isEmpty(GlobalVariables.getInstance().userEntity.valueObject.authToken)
            ) {
                val authToken = GlobalVariables.getInstance().userEntity.valueObject.authToken
                if (TextUtils.isEmpty(GlobalVariables.getInstance().userEntity.valueObject.inviteCode)) {
                    //获取邀请码
                    mPresenter.loadInviteCodeForCategory(authToken)
                } else {
                    starShareConten()
                }
            } else {
                // With no token, a tab whose shareNeedLogin is empty shares at once, and any other
                // tab sends the user to the login page.
                if (TextUtils.isEmpty(mFragments[mCurrentTabIndex].shareNeedLogin))
                    starShareConten()
                else{
                   Router.build("login").go(this)
                }
            }
        }
    }

    /**
     * Syncs the notice bar and the help button with the current tab. Each is visible only when
     * that fragment supplies a non-empty noticeContent or answerCode, and both are hidden when
     * there are no fragments.
     */
    fun showTitleBarOpera() {
        if (mFragments.size > 0 && mFragments[mCurrentTabIndex] != null) {
            val noTieStr = mFragments[mCurrentTabIndex].noticeContent
            val answerCode = mFragments[mCurrentTabIndex].answerCode
            if (!TextUtils.isEmpty(noTieStr)) {
                notice_layout.visibility = View.VISIBLE
                notice_tv.text = noTieStr
            } else {
                notice_layout.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(answerCode)) {
                toolbar_opera_left_layout.visibility = View.VISIBLE
            } else {
                toolbar_opera_left_layout.visibility = View.GONE
            }
        } else {
            notice_layout.visibility = View.GONE
            toolbar_opera_left_layout.visibility = View.GONE
        }
    }

    /**
     * The no-data state hides the retry button, because reloading would give the same empty
     * result.
     */
    private fun showNoData() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.GONE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.VISIBLE
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon)
            tv_empty.text = getString(R.string.app_data_nodata)
            tv_extra_tips.text = getString(R.string.app_network_exception_description)
            btn_retry.visibility = View.GONE
        }
    }

    /**
     * Unlike the other two states, this one leaves the retry button with whatever visibility it
     * already had.
     */
    fun showNomalError() {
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
     * Only the network-error state turns retry on, since a later attempt may succeed.
     */
    fun showNetworkError() {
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

    override fun loadData() {

        // Progress is shown first; the result comes back through onDataLoaded or onLoadError.
        showProgress()
        mPresenter.queryCategoryGoods(categoryId)
    }

    fun showProgress() {
        if (ll_progress_container != null) {
            ll_progress_container.visibility = View.VISIBLE
        }
        if (fl_content_container != null) {
            fl_content_container.visibility = View.GONE
        }
    }

    /**
     * Hides layout_progess, a different view from the ll_progress_container that showProgress
     * toggles.
     */
    fun showContent() {
        if (layout_progess != null) {
            layout_progess.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are always forwarded to the share SDK, with an empty Intent used in place of
        // null data.
        if (data == null) {
            val emptyData = Intent()
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, emptyData)
        } else
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDataLoaded(entity: Any?, type: Int) {
        // Type 1111 carries the category goods list, and type 2222 resumes a pending share.
        if (type == 1111) {

            // An entity of another type counts as no data when non-null, and as an error when
            // null.
            if (entity !is GoodsListCategoryResult) {
                if (entity != null)
                    showNoData()
                else
                    showNomalError()
            } else {
                val data = entity
                if (data.datas != null && !data.datas.isEmpty()) {
                    showContent()
                    // Titles are rebuilt from this result; each new fragment receives the same
                    // tabTitles list.
                    tabTitles.clear()

                    // Caps the tabs at three. Example: five categories give tabs 0..2, and two
                    // categories give tabs 0..1.
                    var s=3;
                    if(data.datas.size<3)
                    {
                        s=data.datas.size
                    }

                    for (i in 0..s-1) {
                        tabTitles.add(data.datas[i].categoryName)
                        mFragments.add(
                            ModelVirtualFragment.newInstance(
                                data.datas[i],
                                tabTitles,
                                i
                            )
                        )
                    }

                    // The tab bar appears only when there is more than one tab to choose between.
                    if(s>1)
                    {
                        tabLayout.visibility=View.VISIBLE
                    }
                    else
                    {
                        tabLayout.visibility=View.GONE
                    }

                    for (titleName in tabTitles) {
                        tabLayout.addTab(tabLayout.newTab().setText(titleName))
                    }


                    tabLayout.getTabAt(0)?.customView?.setSelected(true)
                    // The first fragment is shown by hand, because the selection listener is
                    // attached only after the tabs exist and so does not fire for the tab selected
                    // when tabs are first added.
                    showFragment(0)

                    // Builds the custom tab views, marking tab mCurrentTabIndex as selected; that
                    // index is 0 unless an earlier selection changed it.
                    resetTablayout()

                    //绑定tabLayout 交互过程
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            // The index is updated before the other calls, because
                            // showTitleBarOpera, resetTablayout and reSetConfirmBtu all read it.
                            mCurrentTabIndex = tab.position
                            showTitleBarOpera()
                            resetTablayout()
                            showFragment(tabLayout.selectedTabPosition)
                            reSetConfirmBtu()
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {}

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })

                } else {
                    // An empty list is a no-data state only if the response reports success;
                    // otherwise it is shown as an error.
                    if(data.isSuccess){
                        showNoData()
                    }else{
                        showNomalError()
                    }

                }
            }
        } else if (type == 2222) {
            starShareConten()
        }
    }

    /**
     * A null userEntity sends the user to login. Otherwise, if goodsDetail is set, the current
     * tab's order choices go to ModelOrderDetailActivity, with SKU, payment and server lists sent
     * as JSON strings.
     */
    fun onBtuConfirmClicked() {
        if (GlobalVariables.getInstance().userEntity != null) {
           if(mFragments[mCurrentTabIndex].goodsDetail==null)return
            val bundle = Bundle()
            bundle.putString("skus", JsonUtils.toJson(mFragments[mCurrentTabIndex].selectedSku))
            bundle.putString("accountType", mFragments[mCurrentTabIndex].accountType)
            bundle.putString("typeCode", mFragments[mCurrentTabIndex].typeCode)
            bundle.putString("productId", mFragments[mCurrentTabIndex].productId)
            bundle.putString("accountHint", mFragments[mCurrentTabIndex].accountHint)
            // Quantity bounds and the chosen count are passed as ints for the order page to
            // enforce.
            bundle.putInt("maxNumber", mFragments[mCurrentTabIndex].maxNum)
            bundle.putInt("minNumber", mFragments[mCurrentTabIndex].minNum)
            bundle.putString("payMethod", JsonUtils.toJson(mFragments[mCurrentTabIndex].payMethodList))
            bundle.putString("servers", JsonUtils.toJson(mFragments[mCurrentTabIndex].areaList))
            if (mFragments[mCurrentTabIndex].goodsDetail != null) {
                bundle.putString("productName", "" + mFragments[mCurrentTabIndex].goodsDetail.productName)
                bundle.putString("pic", mFragments[mCurrentTabIndex].goodsDetail.productPic)
                bundle.putString("productTypeId", mFragments[mCurrentTabIndex].goodsDetail.entityTypeId)
            }
            bundle.putInt("productNo", mFragments[mCurrentTabIndex].buyNum)
            bundle.putDouble("schDiscFee", mFragments[mCurrentTabIndex].schDiscFee)
            bundle.putString("gameServer", mFragments[mCurrentTabIndex].supplier) //供应商
            bundle.putString("CBCRemark", mFragments[mCurrentTabIndex].cbcWalletRemark)
            bundle.putString("CMBRemark", mFragments[mCurrentTabIndex].cmbRemark)//招行

            launchActivity(ModelOrderDetailActivity::class.java, bundle)
        } else {
            Router.build("login").go(this)
        }
    }

    /**
     * The selected tab's position, set only in onTabSelected; it starts at 0 to match the first
     * tab shown after loading.
     */
    private var mCurrentTabIndex = 0

    override fun onLoadError(throwable: Throwable?, type: Int) {
        // A failed 2222 call still shares when the tab does not need login, since an empty invite
        // code is allowed in the link. Otherwise it shows a toast.
        if(type==2222)
        {
            if (TextUtils.isEmpty(mFragments[mCurrentTabIndex].shareNeedLogin))
                starShareConten()
            else{
                ToastHelper.getInstance().showShortToast("获取邀请码失败,请稍候再试")
            }

        }else
        {
            // Every other failure, including the goods query, is shown as a network error with
            // retry.
            showNetworkError()
        }
    }

    /**
     * Rebuilds every tab's custom view so the selected styling follows mCurrentTabIndex. An old
     * view is detached from its parent first, so replacing it leaves no stray view behind.
     */
    private fun resetTablayout() {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                if (tab.customView != null) {
                    val tabView = tab.customView!!
                    val tabParent = tabView.parent
                    if (tabParent != null) {
                        (tabParent as ViewGroup).removeView(tab.customView)
                    }
                }
                tab.customView = getTabView(i)
            }
        }
    }

    /**
     * Inflates one tab view with its title. The indicator icon's width is derived from the title's
     * text width, and the selected tab gets a visible icon and bold text.
     */
    private fun getTabView(position: Int): View {
        //给Tabs设置布局
        return LayoutInflater.from(this).inflate(
            R.layout.virtual_detail_custom_tab,
            null
        ).run {
            val textView = findViewById<TextView>(R.id.tabText)
            val imageView = findViewById<ImageView>(R.id.tabIcon)
            textView.text = tabTitles[position]


            // A freshly inflated view has not been laid out, so its width is 0 and it is measured
            // unconstrained to get the text's natural width.
            var width = textView.width
            if (width == 0) {
                // 如果获取宽度为0，需要手动测量宽高
                textView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                width = textView.measuredWidth
            }

            val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
            // The measured pixel width goes through AutoUtils.getPercentWidthSize, so the icon's
            // width is a scaled value rather than the raw text width.
            params.width = AutoUtils.getPercentWidthSize(width)
            imageView.layoutParams = params

            //当前选中的tab
            if (mCurrentTabIndex == position) {
                imageView.visibility = View.VISIBLE
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected
                // tabs keep the same size.
                imageView.visibility = View.INVISIBLE
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            return@run this
        }

    }

    /**
     * Builds the share card from the current tab's product and selected SKU, and aborts with a
     * toast when no SKU is selected.
     */
    private fun starShareConten() {
        if (mFragments[mCurrentTabIndex].selectedSku == null) {
            ToastHelper.getInstance().showLongToast("数据异常，分享失败")
            return
        }
        //h5 地址
        var inviteCode = ""
        if (GlobalVariables.getInstance().userEntity != null && GlobalVariables.getInstance().userEntity.valueObject != null && GlobalVariables.getInstance().userEntity.valueObject.inviteCode != null) {
            inviteCode = GlobalVariables.getInstance().userEntity.valueObject.inviteCode
        }

        val productId = mFragments[mCurrentTabIndex].productId;

        var shareLongUrl = ""
        // The link host depends on whether the app points at the production server; both forms
        // append the product id and the invite code.
        if (!ApiUrls.isProductionServer()) {
            //测试地址
            shareLongUrl =
                "http://test.appmarket.example:8000/service/test/app-entertainment/khdqd2.html?id=" + productId + "&invitecode=" + inviteCode
        } else {
            //正式地址
            shareLongUrl =
                ApiUrls.getShareBaseUrl() + "center/fzsgoods/?id=" + productId + "&invitecode=" + inviteCode
        }

        //商品图片
        var picIconUrl = ""
        if (mFragments.size > mCurrentTabIndex && mFragments[mCurrentTabIndex].goodsDetail != null) {
            val productPic = mFragments[mCurrentTabIndex].goodsDetail!!.productPic
            picIconUrl = ApiUrls.toXFolderUrl(productPic ?: "")
        }
        //读取商品配置的分享信息
        var shareTitle = ""
        var shareComment = ""
        var shareImageUrl = ""
        val detail = mFragments[mCurrentTabIndex].goodsDetail
        // Share settings come from the product's attributes by code; if a code appears twice, the
        // later value wins.
        if (detail != null && detail.getAttrs() != null) {
            for (i in detail.getAttrs().indices) {
                if ("shareTitle" == detail.getAttrs().get(i).attrCode) {
                    shareTitle = detail.getAttrs().get(i).attrValue
                } else if ("shareText" == detail.getAttrs().get(i).attrCode) {
                    shareComment = detail.getAttrs().get(i).attrValue
                } else if ("shareImageUrl" == detail.getAttrs().get(i).attrCode) {
                    shareImageUrl =
                        ApiUrls.toXFolderUrl(detail.getAttrs().get(i).attrValue)
                }
            }
        }

        //分享操作哦
        val shareH5Info = ShareH5Info()
        shareH5Info.shareType = "shareWeb"


        //标题，为空就读取默认值
        if (TextUtils.isEmpty(shareTitle)) {
            // Default title built from price and names. Example: price 9.9, product "A" and SKU
            // "B" give "仅需9.9元，AB".
            shareTitle =
                "仅需" + mFragments[mCurrentTabIndex].selectedSku.sellingPrice + "元，" + mFragments[mCurrentTabIndex].goodsDetail?.productName + mFragments[mCurrentTabIndex].selectedSku.skuName
            shareH5Info.setShareTitle(shareTitle)
        } else {
            shareH5Info.setShareTitle(shareTitle)
        }

        //副标题时，为空就读取默认值
        if (TextUtils.isEmpty(shareComment)) {
            // With no configured share text, the fragment's product explanation is used instead.
            shareH5Info.setShareText(mFragments[mCurrentTabIndex].getProductExplain())
        } else {
            shareH5Info.setShareText(shareComment)
        }
        //分享的网页站内地址
        shareH5Info.setShareLongUrl(shareLongUrl)
        //分享的大图，如果有单独字段读取单独字段， 如果没有 就 直接使用logo url
        if (TextUtils.isEmpty(shareImageUrl)) {
            if (!TextUtils.isEmpty(picIconUrl)) {
                shareH5Info.setShareLogoUrl(picIconUrl)
            } else {
                shareH5Info.setShareLocalImageRes(R.mipmap.fzs_launcher)
            }
        } else {
            shareH5Info.setShareLogoUrl(shareImageUrl)
            shareH5Info.setShareImageUrl(shareImageUrl)
        }

        // Results of the share are reported to OnUMShareListener, built with this activity.
        ShareHelper.getInstance().share(this, shareH5Info, OnUMShareListener(this))
    }

    /**
     * Each instance of this activity keeps its own list of titles. It is cleared on each
     * successful category load and handed to every fragment.
     */
    private val tabTitles = arrayListOf<String>()

}
