/*
 * Lets the user buy the family PLUS product of one category. loadData asks the presenter for that
 * category's products. showGoodsList then picks the product matching productId and keeps its first
 * sku, which the button needs before it will submit. The button builds a one-item order from the
 * session's user, channel and token. showSubmitOrder either routes to the pay result with the
 * order details or shows an error.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.Iview.PlusFamilyOpenView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.PlusFamilyOpenPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.AddressListData
import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.ToastHelper
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 开通家庭PLUS: the family PLUS product of the category passed in, and its order; the order goes
 * on to the pay result.
 */
@Route("PlusFamilyOpenActivity")
class PlusFamilyOpenActivity : BaseActivity<PlusFamilyOpenView, PlusFamilyOpenPresenter>(), PlusFamilyOpenView {

    /**
     * Chooses which product of the category is shown; if none matches, the first product is used.
     */
    private var productId: String? = null
    private var categoryId: String? = null
    /**
     * Null until showGoodsList finds a sku, and the button refuses to order while it is null.
     */
    private var sku: Skus? = null

    companion object {
        private const val KEY_PRODUCT_ID = "productId"
        private const val KEY_CATEGORY_ID = "categoryId"

        /**
         * Both ids may be null; initVariables reads them back under the same keys.
         */
        fun start(context: Context, productId: String?, categoryId: String?) {
            val intent = Intent(context, PlusFamilyOpenActivity::class.java)
            intent.putExtra(KEY_PRODUCT_ID, productId)
            intent.putExtra(KEY_CATEGORY_ID, categoryId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_plus_family_open)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): PlusFamilyOpenPresenter {
        return PlusFamilyOpenPresenter(this)
    }

    override fun initVariables() {
        productId = intent.getStringExtra(KEY_PRODUCT_ID)
        categoryId = intent.getStringExtra(KEY_CATEGORY_ID)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "开通家庭PLUS"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnPlusFamilyOpen).setOnClickListener {
            // Copied to a local so the null check can smart-cast; the mutable property itself
            // cannot be smart-cast.
            val chosen = sku
            if (chosen == null) {
                ToastHelper.getInstance().showShortToast("商品信息异常，请稍后重试")
                return@setOnClickListener
            }
            val param = SubmitOrderParamEntity()
            val order = param.Order()
            order.loginUserId = UserSession.getInstance().operUserId
            order.channelId = UserSession.getInstance().channelId
            val item = order.OrderItem()
            item.skuId = chosen.skuId
            item.num = 1
            // The order has exactly one item: the chosen sku with quantity 1.
            order.orderItems = arrayListOf(item)
            param.order = order
            // The session's auth token is sent with the order.
            mPresenter.submitOrder(param, UserSession.getInstance().authToken)
        }
    }

    override fun loadData() {
        mPresenter.getProduct(categoryId)
    }

    override fun showGoodsList(result: GoodsListResult) {
        // With products [A, B], productId B picks B, while productId C or null falls back to A.
        // Null or empty datas leaves no product, no sku and blank labels.
        val goods = result.datas?.firstOrNull { it.productId == productId } ?: result.datas?.firstOrNull()
        sku = goods?.skus?.firstOrNull()
        findViewById<TextView>(R.id.tvPlusFamilyName).text = goods?.productName
        // The price is shown in its raw string form after ¥, and left blank when there is no
        // price.
        findViewById<TextView>(R.id.tvPlusFamilyPrice).text = if (sku?.sellingPrice == null) "" else "¥${sku!!.sellingPrice}"
    }

    override fun showGoodsListError(e: ResponseException) {
        // Falls back to a fixed message when the exception has none.
        ToastHelper.getInstance().showShortToast(e.message ?: "网络异常，请稍后重试")
    }

    override fun showSubmitOrder(result: SubmitOrderResultEntity?) {
        // Success needs a non-null result, isSuccess and datas all together.
        if (result != null && result.isSuccess && result.datas != null) {
            val bundle = Bundle()
            bundle.putString("orderId", result.datas.orderId)
            // payAmount is sent in its string form, and productId and categoryId are passed on
            // beside the order fields.
            bundle.putString("payAmount", result.datas.payAmount.toString())
            bundle.putString("statusName", result.datas.statusName)
            bundle.putString(KEY_PRODUCT_ID, productId)
            bundle.putString(KEY_CATEGORY_ID, categoryId)
            Router.build("plusMemberPayResult").with(bundle).go(this)
            // The screen is finished after routing, so pressing back from the pay result does not
            // return here.
            finish()
        } else if (result != null && !TextUtils.isEmpty(result.errorMessage)) {
            ToastHelper.getInstance().showShortToast(result.errorMessage)
        } else {
            showSubmitOrderError()
        }
    }

    override fun showSubmitOrderError() {
        ToastHelper.getInstance().showShortToast("下单失败，请稍后重试")
    }

    /**
     * These callbacks are empty and have no effect on this screen.
     */
    override fun showCategoryList(result: GoodsListCategoryResult?) {
    }

    override fun showCategoryListError(throwable: Throwable?) {
    }

    override fun showBindBoxList(result: ListBindBoxResultEntity?) {
    }

    override fun showBindBoxListError() {
    }

    override fun showAddressList(result: AddressListData?) {
    }

    override fun showAddressListError(throwable: Throwable?) {
    }

    override fun showBankCard(result: QueryBankCardResultEntity?) {
    }

    override fun showBankCardError(throwable: Throwable?) {
    }

    override fun onSuccess(data: Any?, type: Int) {
    }

    override fun onFailure(throwable: Throwable?, type: Int) {
    }

    override fun showSuccess(data: Any?, type: Int) {
    }

    override fun showFail(type: Int, e: ResponseException?) {
    }

    override fun onResume() {
        super.onResume()
        // This page name matches the one in onPageEnd, so the analytics pair the two calls.
        MobclickAgent.onPageStart("PlusFamilyOpenActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PlusFamilyOpenActivity")
        MobclickAgent.onPause(this)
    }
}
