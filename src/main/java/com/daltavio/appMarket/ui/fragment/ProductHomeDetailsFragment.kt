/*
 * Lists the SKUs of one category's goods in a three-column grid and keeps the selection state that
 * the host page reads to place an order. loadData asks the presenter for the goods of categoryId
 * and the current number. getMultiProductDetailResult fills skus and the productId-to-detail map,
 * builds the card adapter and selects a default SKU through loadSkuDetail. The account fields
 * (accountType, accountHint, typeCode) come from the selected goods' attributes, so they change
 * with each selection. Loading, error and no-data states share one text view (tvState) that stands
 * in for the list.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.appMarket.Iview.IVirtualProductView
import com.daltavio.appMarket.R
import com.daltavio.appMarket.event.GoodsDetailsEvent
import com.daltavio.appMarket.presenter.VirtualProductListPresenter
import com.daltavio.appMarket.ui.adapter.NewProductHomeDetailsAdapter
import com.daltavio.appMarket.ui.adapter.ProductHomeDetailsAdapter
import com.daltavio.appMarket.ui.widget.CouponCodeDialog
import com.daltavio.base.BaseKotllinFragment
import com.daltavio.base.entity.appMarket.GameListResult
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.MultiGoodsDetailResult
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UmCheckResultBean
import com.daltavio.base.entity.base.CouponItem
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.SkuUtils
import org.greenrobot.eventbus.EventBus

/**
 * 虚拟商品首页的一个分类页：列出该分类下全部商品的规格（话费面额、会员时长……），选中的规格、数量和
 * 充值账号由上层页面（ProductHomeFragment）读取后下单。isNineView 时用九宫格样式。
 */
class ProductHomeDetailsFragment : BaseKotllinFragment<IVirtualProductView, VirtualProductListPresenter>(), IVirtualProductView {

    companion object {
        fun newInstance(categoryId: String, recommendNavId: String, defaultNum: String, memberPrivilege: Boolean,
                        isNineView: Boolean): ProductHomeDetailsFragment {
            val fragment = ProductHomeDetailsFragment()
            fragment.arguments = Bundle().apply {
                putString("categoryId", categoryId)
                putString("recommendNavId", recommendNavId)
                putString("defaultNum", defaultNum)
                putBoolean("memberPrivilege", memberPrivilege)
                putBoolean("isNineView", isNineView)
            }
            return fragment
        }
    }

    private var categoryId = ""
    /**
     * The recharge number the goods were loaded for; updateCurNum compares against it to skip
     * repeat loads.
     */
    private var currentNum = ""
    private var isNineView = false
    private val skus = ArrayList<Skus>()
    /**
     * Goods details keyed by product id; each SKU finds its goods here through its productId.
     */
    private var goodsDetails: Map<String, GoodsDetail> = mapOf()

    /** 当前选中的规格和它所属的商品 */
    var curSku: Skus? = null
    var curGoodsDetail: GoodsDetail? = null
    /**
     * Filled by getGameAreaList and only stored on this page.
     */
    var curGameAreaList: List<GameListResult.DatasBean.GameAreaBean.AreaListBean>? = null

    /** 购买数量及上下限 */
    var amount = 1
        private set
    /**
     * Bounds used by setAmount; minNum must not exceed maxNum.
     */
    var minNum = 1
    var maxNum = 10

    /**
     * Set when a goods answer arrives, and cleared by onError or onNodata, which an empty answer
     * also reaches.
     */
    var isLoaded = false
    var defaultLoaded = false
        private set

    /** 所选游戏区服 */
    var gameAreaIndex = 0
    var serverIndex = 0
    var supplier: String? = null
    var currentMixCategory: String? = null

    /** 券和支付券：此页不选券，数值为零 */
    var coupon: CouponItem? = null
    var couponDiscount = 0.0
    var couponDiscountDescribe = ""
    var selectedPaymentCoupon: CouponItem? = null
    var paymentCouponDiscount = 0.0
    var paymentCouponDiscountDescribe = ""
    var rewardText = ""
    var jumpLink = ""

    /**
     * An accountType attribute with an empty value counts as missing, so the type falls back to
     * "phoneNum".
     */
    val accountType: String
        get() = attr("accountType") ?: "phoneNum"
    val accountHint: String
        get() = attr("accountHint") ?: ""
    val typeCode: String
        get() = attr("typeCode") ?: ""
    val productTitle: String?
        get() = curGoodsDetail?.productName
    val productContent: String
        get() = curGoodsDetail?.productDesc ?: ""
    val skuName: String
        get() = curSku?.skuName ?: ""

    /**
     * Takes the first attribute with that code. A null detail, a missing attribute or an empty
     * value all give null.
     */
    private fun attr(code: String): String? =
        curGoodsDetail?.attrs?.firstOrNull { it.attrCode == code }?.attrValue?.takeIf { it.isNotEmpty() }

    override fun createViewLayoutId() = R.layout.frg_product_home_details

    override fun createPresenter() = VirtualProductListPresenter(requireActivity())

    override fun initVariables() {
        arguments?.let {
            categoryId = it.getString("categoryId") ?: ""
            currentNum = it.getString("defaultNum") ?: ""
            isNineView = it.getBoolean("isNineView")
        }
    }

    override fun initViews(view: View) {
        // The adapter is attached only when goods arrive.
        view.findViewById<RecyclerView>(R.id.rvSkus).layoutManager = GridLayoutManager(requireContext(), 3)
    }

    override fun loadData() {
        showProgress()
        mPresenter?.getProduct(0, categoryId, currentNum, false, true)
    }

    /**
     * 规格卡片被选中
     */
    fun loadSkuDetail(position: Int) {
        // An out-of-range position leaves the selection unchanged.
        val sku = skus.getOrNull(position) ?: return
        curSku = sku
        // If the map has no entry for this productId, the previous goods detail is kept.
        curGoodsDetail = goodsDetails[sku.productId] ?: curGoodsDetail
        view?.findViewById<TextView>(R.id.tvProductContent)?.text = productContent
    }

    /**
     * 充值号码改变后按新号码重新取商品（运营商不同，商品不同）。
     */
    fun updateCurNum(num: String) {
        // The same number again reloads nothing and keeps the selection.
        if (num == currentNum) return
        currentNum = num
        // The selection is cleared before reloading, since the goods for the new number are
        // fetched afresh.
        curSku = null
        loadData()
    }

    fun setAmount(amount: Int) {
        // With the defaults 1..10, 15 becomes 10 and 0 becomes 1. coerceIn throws
        // IllegalArgumentException if minNum is above maxNum.
        this.amount = amount.coerceIn(minNum, maxNum)
    }

    fun setDefaultLoaded(defaultLoaded: Boolean) {
        this.defaultLoaded = defaultLoaded
    }

    fun hasCoupons() = coupon != null

    fun reloadCoupon() {
    }

    fun showCouponCodeDialog() {
        // Needs a selected SKU; without one no dialog opens.
        val sku = curSku ?: return
        CouponCodeDialog.newInstance(sku, curGoodsDetail?.entityTypeId, sku.skuName, sku.sellingPrice?.toString())
            .show(childFragmentManager, "CouponCodeDialog")
    }

    override fun getMultiProductDetailResult(entity: MultiGoodsDetailResult) {
        // Each answer replaces the SKUs and details of the previous load.
        skus.clear()
        entity.allSkus?.let { skus.addAll(it) }
        goodsDetails = entity.goodsDetailResultMap ?: mapOf()
        // Set before the empty check; an empty answer goes through onNodata, which clears it
        // again.
        isLoaded = true
        if (skus.isEmpty()) {
            onNodata(null, VirtualProductListPresenter.gameListType)
            return
        }
        showContent()
        val list = view?.findViewById<RecyclerView>(R.id.rvSkus) ?: return
        val mobileBound = currentNum.isNotEmpty()
        // The card style follows isNineView. The cards also learn whether a number is bound
        // (non-empty) and which one it is.
        list.adapter = if (isNineView) {
            NewProductHomeDetailsAdapter(this, skus, mobileBound, currentNum)
        } else {
            ProductHomeDetailsAdapter(this, skus, mobileBound, currentNum)
        }
        // Whatever index SkuUtils returns goes through loadSkuDetail, which ignores it when it is
        // out of range. The event posted next carries the goods detail chosen here.
        loadSkuDetail(SkuUtils.findDefaultSkuIndex(skus))
        // the host applies the account rules of these goods to its number field
        EventBus.getDefault().post(GoodsDetailsEvent(curGoodsDetail))
    }

    override fun getGameAreaList(Arealist: List<GameListResult.DatasBean.GameAreaBean.AreaListBean>, categoryid: String?) {
        curGameAreaList = Arealist
    }

    override fun onSuccess(entity: Any, type: Int) {
    }

    override fun onError(type: Int, e: ResponseException?) {
        isLoaded = false
        // Shows the server's error description when present, otherwise the generic network text.
        showState(e?.errorDes ?: getString(R.string.app_network_exception))
    }

    override fun onNodata(msg: String?, type: Int) {
        isLoaded = false
        // An empty or null message falls back to the goods_nodata text.
        showState(if (msg.isNullOrEmpty()) getString(R.string.goods_nodata_exception) else msg)
    }

    override fun getRewordSuc(any: Any, type: Int, position: Int) {
    }

    override fun getCouponSuccessV2(entity: ValidCouponEntity, couponMapKey: String, type: Int?) {
    }

    override fun getCouponFailV2(throwable: Throwable, type: Int?) {
    }

    override fun checkUmUserSuc(result: UmCheckResultBean?) {
    }

    override fun checkUmUserFail(throwable: Throwable) {
    }

    override fun submitOrderSuc(entity: SubmitOrderResultEntity?) {
    }

    override fun submitOrderError() {
    }

    override fun showProgress() {
        showState(getString(R.string.app_loading))
    }

    override fun showContent() {
        view?.findViewById<View>(R.id.tvState)?.visibility = View.GONE
        view?.findViewById<View>(R.id.rvSkus)?.visibility = View.VISIBLE
    }

    override fun showNomalError() {
        showState(getString(R.string.app_data_exception))
    }

    override fun showNetworkError() {
        showState(getString(R.string.app_network_exception))
    }

    private fun showState(tip: String) {
        // Hides the list and puts the tip in tvState; this page offers no retry.
        view?.findViewById<View>(R.id.rvSkus)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvState)?.apply {
            visibility = View.VISIBLE
            text = tip
        }
    }
}
