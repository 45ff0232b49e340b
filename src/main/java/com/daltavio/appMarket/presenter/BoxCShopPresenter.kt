/*
 * Presenter that sends three network requests through ApiCallHelper (commission account, product
 * list and navigation recommendation SKUs) and routes each success or failure back to the attached
 * IBoxCShopView. Each public method builds its request from presenter state such as authToken and
 * operatorId plus its arguments. The private handlers forward results only while a view is
 * attached, so responses that arrive after detachment are dropped.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.text.TextUtils
import com.daltavio.appMarket.Iview.IBoxCShopView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.ActivityRecommendSku
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.box.BoxGoodsListResultEntity
import com.daltavio.base.entity.box.ProductListParamEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import org.json.JSONObject
import rx.functions.Action1

class BoxCShopPresenter(var context: Context) : BasePresenter<IBoxCShopView>() {

    fun getCommissionAccount() {
        ApiCallHelper.fetchCommissionAccount(authToken,
            Action1 { getCommissionSuccess(it) },
            Action1 { getCommissionError(it) })
    }

    fun getProductList(
        categoryId: String,
        isRecommend: Boolean,
        isRefresh: Boolean,
        schemeNo: String? = ""
    ) {
        // Each call asks for the first page of ten (offset 0, pageSize 10). isRecommend and
        // isRefresh are not sent; they are carried into the callbacks so the view knows which list
        // the result belongs to.
        val bean = ProductListParamEntity()
        bean.categoryId = categoryId
        bean.channelId = ""
        bean.clientId = "2"
        bean.userId = operatorId
        bean.offset = 0
        bean.pageSize = 10
        // TextUtils.isEmpty is true for both null and empty, so ext is left unset in either case.
        // For example, schemeNo "A7" gives ext {"schemeNo":"A7"}.
        if (!TextUtils.isEmpty(schemeNo)) {
            val ext = JSONObject()
            ext.put("schemeNo", schemeNo)
            bean.ext = ext.toString()
        }
        ApiCallHelper.productList(
            bean,
            Action1 { getProductListSuc(it, isRecommend, isRefresh) },
            Action1 { getProductListError(it, isRecommend) }
        )
    }

    fun getNavActivityRecommendSku(
        navId: String,
        loadMore: Boolean
    ) {
        var orderId: String? = null
        var pv: String? = null
        var tgId: String? = null
        // If a lookup throws, that value and the ones after it stay null, and the request is still
        // sent with them.
        try {
            orderId = "" + DeviceUtil.getVersionCode(context)
            pv = DeviceUtil.getChannel(context)
            val infoApp = DeviceInfo.getInstance()
            tgId = infoApp.deviceId
        } catch (e: Exception) {
        }
        // loadMore is not sent to the server; it is only passed through to getNavSuc so the view
        // can tell appending from replacing.
        ApiCallHelper.fetchNavActivityRecommendSku(navId, "", orderId, "", tgId, authToken, pv, Action1 { }, Action1 { getNavSuccess(it, loadMore) }, Action1 { getNavFail(it) })
    }

    private fun getCommissionSuccess(result: CommissionAccountResult) {
        if (isViewAttached) view.getCommissionSuccess(result)
    }

    private fun getCommissionError(throwable: Throwable) {
        if (isViewAttached) view.getCommissionError(throwable)
    }

    private fun getProductListSuc(entity: BoxGoodsListResultEntity, isRecommend: Boolean, isRefresh: Boolean) {
        if (isViewAttached) view.getProductListSuc(entity, isRecommend, isRefresh)
    }

    private fun getProductListError(throwable: Throwable, isRecommend: Boolean) {
        if (isViewAttached) view.getProductListError(throwable, isRecommend)
    }

    private fun getNavSuccess(entity: ActivityRecommendSku, loadMore: Boolean) {
        if (isViewAttached) view.getNavSuc(entity, loadMore)
    }

    private fun getNavFail(throwable: Throwable) {
        if (isViewAttached) view.getNavFail(throwable)
    }
}
