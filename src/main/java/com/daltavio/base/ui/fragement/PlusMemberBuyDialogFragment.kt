/*
 * A bottom-anchored dialog that sells the PLUS membership through the presenter. The product and
 * category ids come from the arguments, and loadData asks for that product's details. The reply
 * fills the name and price, keeps the first SKU and enables the buy button. A tap on buy sends a
 * one-item order for that SKU, and PayDataProcess turns the successful order reply into pay data
 * for PayManager. The remaining ShopOrderCallback methods are empty.
 */
package com.daltavio.base.ui.fragement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chenenyu.router.Router
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.R
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OrderDetailResultEntity
import com.daltavio.base.erp.ShopOrderCallback
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.pay.PayDataProcess
import com.daltavio.base.presenter.PlusMemberBuyPresenter
import com.daltavio.base.utils.PayManager
import com.daltavio.base.utils.ToastHelper

/**
 * 购买PLUS会员弹窗: 显示会员商品及价格, 立即开通时提交订单并拉起支付
 */
class PlusMemberBuyDialogFragment : BaseV4DialogFragment<ShopOrderCallback, PlusMemberBuyPresenter>(), ShopOrderCallback {

    private var productId: String? = null
    private var categoryId: String? = null
    /**
     * Set only by a successful detail reply, and buy returns at once while it is null.
     */
    private var sku: Skus? = null

    private var tvName: TextView? = null
    private var tvPrice: TextView? = null
    private var btnBuy: Button? = null

    companion object {
        private const val KEY_PRODUCT_ID = "productId"
        private const val KEY_CATEGORY_ID = "categoryId"

        /**
         * 支付方式: 支付宝
         */
        const val PAY_METHOD = "ALIPAY"

        /**
         * The ids go into the arguments Bundle rather than fields, so they survive the fragment
         * being recreated. Either may be null and is passed to the detail request as it is.
         */
        fun newInstance(productId: String?, categoryId: String?): PlusMemberBuyDialogFragment {
            val fragment = PlusMemberBuyDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_PRODUCT_ID, productId)
                putString(KEY_CATEGORY_ID, categoryId)
            }
            return fragment
        }
    }

    /**
     * Pins the dialog to the bottom of the screen at full width on a transparent background.
     * attributes is read, changed and assigned back because the assignment is what applies the
     * change to the window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    override fun createPresenter(): PlusMemberBuyPresenter = PlusMemberBuyPresenter(activity)

    override fun createViewLayoutId(): Int = R.layout.frg_dlg_plus_member_buy

    override fun initVariables() {
        productId = arguments?.getString(KEY_PRODUCT_ID)
        categoryId = arguments?.getString(KEY_CATEGORY_ID)
    }

    override fun initViews(rootView: View) {
        tvName = rootView.findViewById(R.id.tvPlusName)
        tvPrice = rootView.findViewById(R.id.tvPlusPrice)
        btnBuy = rootView.findViewById(R.id.btnPlusBuy)
        // Stays disabled until onGoodsDetailSuccess finds a SKU.
        btnBuy?.isEnabled = false
        btnBuy?.setOnClickListener { buy() }
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun loadData() {
        mPresenter?.getGoodsDetail(productId, categoryId)
    }

    /**
     * A user who is not logged in is routed to login and nothing is submitted. The button is
     * disabled before submitting so a second tap cannot send a second order, and both order
     * callbacks enable it again.
     */
    private fun buy() {
        val chosen = sku ?: return
        if (!UserSession.getInstance().isLoggedIn) {
            Router.build("login").go(this)
            return
        }
        btnBuy?.isEnabled = false
        val param = SubmitOrderParamEntity()
        param.client.setClientVersionId("2")
        val order = param.Order()
        val item = order.OrderItem()
        item.setSkuId(chosen.skuId)
        // One membership per order.
        item.setNum(1)
        order.setOrderItems(listOf(item))
        order.setPayMethodCode(PAY_METHOD)
        order.setChannelId("KHD_QD")
        order.setPayReturnUrl("-")
        order.setUnpayReturnUrl("-")
        order.setLoginUserId(UserSession.getInstance().operUserId)
        param.setOrder(order)
        mPresenter?.submitOrder(param)
    }

    override fun onGoodsDetailSuccess(result: GoodsDetailResult) {
        val goods = result.datas
        // A failed result, null data or an empty SKU list each leave the button disabled and show
        // the failure toast.
        if (result.isSuccess && goods != null && !goods.skus.isNullOrEmpty()) {
            // Only the first SKU is used. For example, with skus [A, B] both the price shown and
            // the SKU ordered are A's.
            sku = goods.skus[0]
            tvName?.text = goods.productName
            tvPrice?.text = "￥" + sku?.sellingPrice
            btnBuy?.isEnabled = true
        } else {
            ToastHelper.getInstance().showShortToast("获取会员信息失败")
        }
    }

    override fun onGoodsDetailError(error: ResponseException) {
        ToastHelper.getInstance().showShortToast(error.errorTitle)
    }

    override fun onSubmitOrderSuccess(result: SubmitOrderResultEntity) {
        btnBuy?.isEnabled = true
        // Pay data is built only from a successful result. A failure, or a null from makePayData,
        // ends in a toast showing the server's message when there is one.
        val payData = if (result.isSuccess) PayDataProcess.makePayData(result.datas) else null
        if (payData == null) {
            ToastHelper.getInstance().showShortToast(result.errorMessage ?: "提交订单失败，请稍后重试！")
            return
        }
        // Skipped when the fragment has no activity, and then nothing is paid.
        activity?.let { PayManager.getInstance().pay2(it, payData, null) }
    }

    override fun onSubmitOrderError(error: ResponseException) {
        btnBuy?.isEnabled = true
        ToastHelper.getInstance().showShortToast(error.errorTitle)
    }

    /**
     * Left empty because this dialog uses only the goods detail and submit order replies.
     */
    override fun onGoodsListSuccess(result: GoodsListResult) {}

    override fun onGoodsListError(error: Throwable) {}

    override fun onBankCardSuccess(result: QueryBankCardResultEntity) {}

    override fun onBankCardError(error: ResponseException) {}

    override fun onNavBarSuccess(result: NaviBarListEntity) {}

    override fun onNavBarError(error: ResponseException) {}

    override fun onOrderDetailSuccess(result: OrderDetailResultEntity) {}

    override fun onOrderDetailError(error: Throwable) {}
}
