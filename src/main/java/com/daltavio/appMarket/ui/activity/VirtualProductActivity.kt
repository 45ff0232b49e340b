/*
 * Hosts one recharge category's product page and turns the buyer's choice into an order.
 * initVariables settles the category, nav id and the two flags, first from plain extras and then
 * from an optional JSON actionArgsMap that overrides them. initViews builds ProductHomeFragment
 * from those settled values and hooks the layout listeners that fill the height fields. The
 * recharge button reads the chosen sku, account number and amount back from that fragment and
 * passes them on to VideoGoodsSubmitOrderActivity.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.fragment.ProductHomeFragment
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.global.UserSession
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ToastHelper
import org.json.JSONObject

/**
 * 虚拟商品（话费、会员、游戏充值等）：一个分类的商品首页（ProductHomeFragment），底部“立即充值”带着所选规格、数量
 * 进入下单。"categoryId"、"navId"、"menberPrivilege"、"isNineView" 可直接给出，也可在 actionArgsMap 中。
 */
@Route(value = ["VirtualProductActivity"])
class VirtualProductActivity : BaseActivity<Any, AnyPresenter>() {

    /** 顶部轮播和分类页签的高度，由布局监听写入 */
    var headerBannerHeight = 0
    var tabLayoutHeight = 0

    /**
     * Defaults used when neither the extras nor actionArgsMap supply a value: an empty string for
     * the ids and false for the flags.
     */
    private var categoryId = ""
    private var navId = ""
    private var menberPrivilege = false
    private var isNineView = false
    private var productHomeFragment: ProductHomeFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_virtual_product)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): AnyPresenter? = null

    override fun initVariables() {
        // A missing extra becomes "" rather than null, so the fragment always receives non-null
        // ids.
        categoryId = intent.getStringExtra("categoryId") ?: ""
        navId = intent.getStringExtra("navId") ?: ""
        menberPrivilege = intent.getBooleanExtra("menberPrivilege", false)
        isNineView = intent.getBooleanExtra("isNineView", false)
        // Map values win over plain extras, and a missing key keeps the extra. For example, extra
        // categoryId "12" with map {"categoryId":"30"} gives "30", while a map without the key
        // keeps "12".
        intent.getStringExtra("actionArgsMap")?.let {
            try {
                val args = JSONObject(it)
                categoryId = args.optString("categoryId", categoryId)
                navId = args.optString("navId", navId)
                menberPrivilege = args.optBoolean("menberPrivilege", menberPrivilege)
                isNineView = args.optBoolean("isNineView", isNineView)
            } catch (e: Exception) {
                // A malformed map keeps the plain extras.
            }
        }
    }

    override fun initViews() {
        // When no "navName" extra is given, the title falls back to "充值中心".
        findViewById<TextView>(R.id.toolbar_title_tv).text = intent.getStringExtra("navName") ?: "充值中心"
        findViewById<View>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<View>(R.id.header_banner).viewTreeObserver.addOnGlobalLayoutListener(
            BannerHeightListener(findViewById(R.id.header_banner), this))
        findViewById<View>(R.id.tabLayout).viewTreeObserver.addOnGlobalLayoutListener(
            TabLayoutHeightListener(findViewById(R.id.tabLayout), this))
        // The fragment is built from the values settled in initVariables, so those fields must be
        // filled before this runs.
        val fragment = ProductHomeFragment.newInstance(categoryId, navId,
            menberPrivilege, isNineView)
        productHomeFragment = fragment
        // replace leaves only this fragment in flProductHome, so the container never holds two
        // product pages.
        supportFragmentManager.beginTransaction().replace(R.id.flProductHome, fragment).commit()
        findViewById<Button>(R.id.btnRecharge).setOnClickListener { recharge() }
    }

    /**
     * 输入框获得焦点时回到顶部，使输入框和历史号码可见。
     */
    fun scrollToTop() {
        findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
    }

    private fun recharge() {
        // A guest is sent to login and nothing else happens; the order is not resumed after
        // logging in.
        if (!UserSession.getInstance().isLoggedIn) {
            Router.build("login").go(this)
            return
        }
        // With no fragment or no selected sku the tap is ignored silently, with no message.
        val fragment = productHomeFragment ?: return
        val sku = fragment.getCurSku() ?: return
        // Only an empty account number is rejected here; its format is not checked.
        if (fragment.getNumber().isEmpty()) {
            ToastHelper.getInstance().showShortToast("请输入充值账号")
            return
        }
        val bundle = Bundle()
        // The sku travels as a Serializable object, while the pay methods travel as a JSON string.
        // When the goods detail is null, the name and type id go as null.
        bundle.putSerializable("sku", sku)
        bundle.putString("productName", fragment.getCurGoodsDetail()?.productName)
        bundle.putString("productTypeId", fragment.getCurGoodsDetail()?.entityTypeId)
        bundle.putInt("amount", fragment.getAmount())
        bundle.putString("phoneNum", fragment.getNumber())
        // Only one sku can be chosen, so "selectSkuNames" carries that single sku's name.
        bundle.putString("selectSkuNames", sku.skuName)
        bundle.putString("payMethod", JsonUtils.toJson(fragment.getCurGoodsDetail()?.payMethodList))
        bundle.putString("categoryId", categoryId)
        launchActivity(VideoGoodsSubmitOrderActivity::class.java, bundle)
    }
}
