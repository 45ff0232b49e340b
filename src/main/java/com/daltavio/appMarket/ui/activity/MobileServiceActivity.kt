/*
 * Recharge screen whose pages are built from the categories the presenter returns. There is one
 * MobileDataCreditFragment per category, kept at the same index in categories, in fragments and in
 * the ViewPager. Typing an 11-character number triggers the attribution lookup and the blacklist
 * check, and the blacklist result is pushed into every page. The public onSkuDataChanged and
 * refreshOrderInfo make the bottom bar follow the page on screen, and submit sends that page's
 * chosen sku to the order screen. A second presenter, attached only when a scheme number is
 * present, fetches the month task and then its remaining balance.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.Iview.IMobileServiceView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.PhoneAttributionCallback
import com.daltavio.appMarket.presenter.MobileMonthPresenter
import com.daltavio.appMarket.presenter.MobileServicePresenter
import com.daltavio.appMarket.ui.fragment.MobileDataCreditFragment
import com.daltavio.appMarket.ui.fragment.MobileMonthTaskFragment
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.BlackPhoneResultEntity
import com.daltavio.base.entity.appMarket.GoodsListCategory
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.PhoneAttribution
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import com.daltavio.base.utils.ToastHelper
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject

/**
 * 手机服务（话费、流量充值）：上方输入充值号码并显示归属地，下方按分类（话费、流量……）分页列出可充值的商品，
 * 底部显示所选商品的价格，点击充值进入下单页。分类来自 "categoryId"（也可在 actionArgsMap 中）。
 * 号码先经黑号检测：黑号不能充值的商品（blacklistSkuCode）从各页去掉，并提示原因。
 * 带 "schemeNo" 时，号码栏下显示该方案的月任务（MobileMonthTaskFragment）及本月剩余额度。
 */
@Route(value = ["MobileServiceActivity"])
class MobileServiceActivity : BaseActivity<IMobileServiceView, MobileServicePresenter>(), IMobileServiceView,
    PhoneAttributionCallback {

    /**
     * Taken from the extra, then possibly replaced from actionArgsMap. It goes as-is to
     * getModelList, and as an empty string to checkBlackPhone when null.
     */
    private var categoryId: String? = null
    private var schemeNo: String? = null
    /**
     * Null until onBlackPhoneLoaded. Pages built later receive it through newInstance, and
     * existing pages are updated in place.
     */
    private var blacklistSkuCode: String? = null
    /**
     * Built with this at field init, but attached only in loadData when schemeNo is set; onDestroy
     * detaches it.
     */
    private val monthPresenter = MobileMonthPresenter(this)
    private var monthTaskFragment: MobileMonthTaskFragment? = null
    private val categories = ArrayList<GoodsListCategory>()
    /**
     * Index i here matches categories[i] and ViewPager page i, and currentFragment and submit
     * depend on that.
     */
    private val fragments = ArrayList<MobileDataCreditFragment>()
    private lateinit var etPhone: EditText
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_mobile_service)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter() = MobileServicePresenter()

    override fun initVariables() {
        categoryId = intent.getStringExtra("categoryId")
        schemeNo = intent.getStringExtra("schemeNo")
        // Keys in the JSON map win over the plain extras. An extra categoryId "A" with a map
        // {"categoryId":"B"} gives "B", and a key missing from the map keeps the extra.
        intent.getStringExtra("actionArgsMap")?.let {
            try {
                val args = JSONObject(it)
                if (args.has("categoryId")) categoryId = args.getString("categoryId")
                if (args.has("schemeNo")) schemeNo = args.getString("schemeNo")
            } catch (e: Exception) {
                // A malformed map keeps the plain extra.
            }
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "手机充值"
        findViewById<View>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        etPhone = findViewById(R.id.etPhone)
        viewPager = findViewById(R.id.viewPager)
        // The bound mobile is filled in before the watcher is added, so it triggers no lookup
        // here; loadData runs the same checks for it instead.
        etPhone.setText(UserSession.getInstance().userBindMobile)
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val number = s?.toString() ?: ""
                // Lookups run only at exactly 11 characters. Any other length, such as 10 while
                // typing or 12 after an extra digit, just clears the attribution.
                if (number.length == 11) {
                    mPresenter.getPhoneAttribution(number)
                    mPresenter.checkBlackPhone(categoryId ?: "", number)
                    fragments.forEach { it.setInputNumber(number) }
                } else {
                    findViewById<TextView>(R.id.tvAttribution).text = ""
                }
            }
        })
        findViewById<Button>(R.id.btnRecharge).setOnClickListener { submit() }
    }

    override fun loadData() {
        mPresenter.getModelList(categoryId)
        // getInputNumber reads etPhone, so this needs initViews to have run first.
        getInputNumber().takeIf { it.length == 11 }?.let {
            mPresenter.getPhoneAttribution(it)
            mPresenter.checkBlackPhone(categoryId ?: "", it)
        }
        schemeNo?.let {
            monthPresenter.attachView(this)
            monthPresenter.getTaskList(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        monthPresenter.detachView()
    }

    /**
     * 当前输入的充值号码
     */
    fun getInputNumber(): String = etPhone.text.toString().trim()

    /**
     * 当前页有无可选商品：没有时不显示充值栏。
     */
    fun onSkuDataChanged(hasSkuData: Boolean) {
        findViewById<View>(R.id.layoutSubmit).visibility = if (hasSkuData) View.VISIBLE else View.GONE
        // The price is refreshed on every change, so it always matches the current page's
        // selection.
        refreshOrderInfo()
    }

    /**
     * 按当前页所选的商品刷新底部价格。
     */
    fun refreshOrderInfo() {
        val sku = currentFragment()?.getCurrentSku()
        findViewById<TextView>(R.id.tvOrderPrice).text =
            sku?.sellingPrice?.let { "¥" + StringUtils.formatDoubleTrimmed(it) } ?: ""
    }

    /**
     * getOrNull gives null before categories arrive or when there are none, instead of throwing
     * for page 0.
     */
    private fun currentFragment(): MobileDataCreditFragment? = fragments.getOrNull(viewPager.currentItem)

    private fun submit() {
        // A logged-out user goes to the login route, and no order is started.
        if (!UserSession.getInstance().isLoggedIn) {
            Router.build("login").go(this)
            return
        }
        // Nothing happens when the current page has no selected sku.
        val sku = currentFragment()?.getCurrentSku() ?: return
        val bundle = Bundle()
        bundle.putSerializable("sku", sku)
        bundle.putString("productName", categories.getOrNull(viewPager.currentItem)?.categoryName)
        bundle.putString("productTypeId", sku.entityTypeId)
        // Recharge orders here always carry an amount of 1 and isOperator true. productName and
        // categoryId come from the category at the current page index.
        bundle.putInt("amount", 1)
        bundle.putString("categoryId", categories.getOrNull(viewPager.currentItem)?.categoryId)
        bundle.putBoolean("isOperator", true)
        bundle.putString("phoneNum", getInputNumber())
        // The payment list comes from the current page's submit parameters, serialized to JSON.
        bundle.putString("payMethod", JsonUtils.toJson(currentFragment()?.getSubmitOrderParam()?.paymentList))
        launchActivity(VideoGoodsSubmitOrderActivity::class.java, bundle)
    }

    override fun onGoodsCategoriesLoaded(result: GoodsListCategoryResult) {
        categories.clear()
        result.datas?.let { categories.addAll(it) }
        // Pages are rebuilt from scratch on each load. Each one gets the number and the blacklist
        // code as they are at that moment.
        fragments.clear()
        categories.forEach {
            fragments.add(MobileDataCreditFragment.newInstance(it.categoryId, null, getInputNumber(), false, blacklistSkuCode))
        }
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getPageTitle(position: Int): CharSequence = categories[position].categoryName
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        // Only the page on screen reports its goods to the recharge bar (notifyActivityPrice).
        currentFragment()?.tabIsSelect = true
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Exactly one page, the selected one, ends up with tabIsSelect true.
                fragments.forEachIndexed { index, fragment -> fragment.tabIsSelect = index == position }
                // The bar is shown only when the newly selected page reports isShowSubmitBtn true.
                onSkuDataChanged(currentFragment()?.isShowSubmitBtn() == true)
            }
        })
        // The empty label appears when the reply has no categories, including when datas is null.
        findViewById<TextView>(R.id.tvEmpty).visibility = if (categories.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onGoodsCategoriesFailed(throwable: Throwable) {
        findViewById<TextView>(R.id.tvEmpty).apply {
            visibility = View.VISIBLE
            text = getString(R.string.app_network_exception)
        }
    }

    override fun onPhoneAttributionLoaded(data: BaseDataResponse<PhoneAttribution>) {
        val attribution = data.datas
        findViewById<TextView>(R.id.tvAttribution).text =
            if (attribution == null) "" else "${attribution.area ?: ""} ${attribution.operator ?: ""}".trim()
    }

    override fun onPhoneAttributionError(e: ResponseException) {
        findViewById<TextView>(R.id.tvAttribution).text = ""
    }

    /**
     * These view callbacks are left empty and have no effect on this screen.
     */
    override fun onPlusMemberLoaded(data: PlusMemberResultEntity) {
    }

    override fun onPlusMemberFailed(e: ResponseException) {
    }

    override fun onNaviBarWithIndexLoaded(entity: NaviBarListEntity, type: Int) {
    }

    override fun onNaviBarWithIndexFailed(throwable: Throwable, type: Int) {
    }

    override fun onBlackPhoneLoaded(data: BlackPhoneResultEntity) {
        blacklistSkuCode = data.blacklistSkuCode
        // Existing pages get the new code directly; pages built afterwards take it from the field.
        fragments.forEach { it.blacklistSkuCode = blacklistSkuCode }
        // The code is stored whatever isSuccess says. The toast appears only for an unsuccessful
        // reply that has a message.
        if (!data.isSuccess && !data.message.isNullOrEmpty()) ToastHelper.getInstance().showShortToast(data.message)
    }

    override fun onBlackPhoneFailed(e: ResponseException) {
    }

    override fun onTaskListLoaded(bean: TaskListResultEntity) {
        // Only the first task is shown. With no tasks, nothing is added and no balance is
        // requested.
        val data = bean.datas?.firstOrNull() ?: return
        monthTaskFragment = MobileMonthTaskFragment.newInstance(data)
        // commitNow adds the fragment at once, before the balance request below is sent.
        supportFragmentManager.beginTransaction().replace(R.id.flMonthTask, monthTaskFragment!!).commitNow()
        schemeNo?.let { monthPresenter.getPromotionsData(it) }
    }

    override fun onPromotionsLoaded(bean: PromotionsResult) {
        // The first promotions entry's monthBalance is shown after a fixed label. An empty reply
        // leaves the task view unchanged.
        bean.datas?.firstOrNull()?.let { monthTaskFragment?.refreshMontyData("本月剩余额度：" + it.monthBalance) }
    }

    override fun onNaviBarFailed(error: Throwable) {
    }

    override fun onTaskListFailed(error: Throwable) {
    }

    override fun onPromotionsFailed(error: Throwable, id: Int) {
    }

    override fun onPhoneAttributionFailed(it: ResponseException) {
    }
}
