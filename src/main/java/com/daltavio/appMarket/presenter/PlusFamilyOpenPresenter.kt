/*
 * Presenter that fetches goods, bound boxes, order details, addresses, nav bar entries, bank cards
 * and categories, submits orders, and passes each result or error to the attached
 * PlusFamilyOpenView. Each public method builds its request parameters and hands them to
 * ApiCallHelper together with a success callback and a failure callback. Every callback checks
 * isViewAttached before it touches the view, so a response that arrives after the view detaches is
 * dropped. The bound-box, order-detail and order-submit requests are signed: a map of request
 * values with one shared timestamp is joined with StringUtils.joinSortedParams and then hashed.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.PlusFamilyOpenView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.AddressListData
import com.daltavio.base.entity.box.ListBindBoxParamEntity
import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.entity.mine.OrderDetailParamEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1

class PlusFamilyOpenPresenter(context: Context) : BasePresenter<PlusFamilyOpenView>() {
    companion object {
        /**
         * Type tag passed to showSuccess and showFail so the view can tell order-detail results
         * apart; any other request routed through onSuccess or onFail would need a different code.
         */
        const val ORDER_DETAIL_CODE = 18
    }

    fun getProduct(categoryId: String?) {
        // The user id comes from the presenter's operatorId, and a null categoryId is passed on
        // unchanged.
        val goodsListPrarmBean = GoodsListPrarmBean().apply {
            channelId = ""
            clientId = "2"
            userId = this@PlusFamilyOpenPresenter.operatorId
            this.categoryId = categoryId
        }
        ApiCallHelper.fetchGoodsListAsync(goodsListPrarmBean, object : ResponseCallback<GoodsListResult>() {
            override fun onSuccess(result: GoodsListResult) {
                if (isViewAttached) {
                    view?.showGoodsList(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.showGoodsListError(e)
                }
            }
        })
    }

    fun getBindBoxList() {
        val listBindBoxParamEntity = ListBindBoxParamEntity()
        // One timestamp goes into both the entity and the signing map, so the signed text matches
        // the values that are sent.
        val timestamp = System.currentTimeMillis().toString() + ""
        listBindBoxParamEntity.appKey = "00001"
        listBindBoxParamEntity.timestamp = timestamp
        listBindBoxParamEntity.channelId = ""
        listBindBoxParamEntity.fzsAccountId = operatorId
        listBindBoxParamEntity.token = authToken
        val map: MutableMap<String, String?> = HashMap()
        map["appKey"] = "00001"
        map["timestamp"] = timestamp
        map["channelId"] = ""
        map[""] = operatorId
        map["token"] = authToken
        // The sign must be computed after every map entry is set; adding a value later would leave
        // it out of the hash.
        listBindBoxParamEntity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, ""))
        // Both callbacks delegate to private helpers, which do the attachment check.
        ApiCallHelper.listBindBox(listBindBoxParamEntity, Action1 { resultEntity ->
            getListBindBoxSuc(resultEntity)
        }, Action1 {
            getListBindBoxError()
        })
    }

    private fun getListBindBoxSuc(listBindBoxResultEntity: ListBindBoxResultEntity?) {
        if (isViewAttached) {
            view?.showBindBoxList(listBindBoxResultEntity)
        }
    }

    private fun getListBindBoxError() {
        if (isViewAttached) {
            view?.showBindBoxListError()
        }
    }

    fun getOrderDetail(orderId: String?) {
        val orderDetailParamEntity = OrderDetailParamEntity().apply {
            this.orderId = orderId
            ver = "2"
        }
        val map: MutableMap<String, String?> = HashMap()
        // The signature covers the JSON form of the same entity that is passed to
        // fetchOrderDetail, plus the appKey and the shared timestamp.
        val bizContent = JsonUtils.toJson(orderDetailParamEntity)
        val timestamp = System.currentTimeMillis().toString() + ""
        map["appKey"] = "00001"
        map["bizContent"] = bizContent
        map["timestamp"] = timestamp
        val str = StringUtils.joinSortedParams(map, "")
        LogUtils.logDebug("orderDetail-str:$str")
        val sign = StringUtils.sha1Upper(str)
        LogUtils.logDebug("orderDetail-sign:$sign")
        // Results go through the generic onSuccess and onFail with ORDER_DETAIL_CODE, not through
        // dedicated view methods.
        ApiCallHelper.fetchOrderDetail(orderDetailParamEntity, authToken, sign, "", timestamp,
                { onSuccess(it, ORDER_DETAIL_CODE) },
                { onFail(ORDER_DETAIL_CODE, it) })
    }

    fun getAddressList() {
        var defaultPhone = ""
        // defaultPhone stays empty unless both userEntity and its valueObject are non-null, and in
        // that case it takes that object's authToken.
        if (GlobalVariables.getInstance().userEntity != null && GlobalVariables.getInstance().userEntity.valueObject != null) {
            defaultPhone = GlobalVariables.getInstance().userEntity.valueObject!!.authToken
        }

        // NoOpAddressCallback fills the first callback slot and ignores its data; the list reaches
        // the view only through the third argument.
        ApiCallHelper.fetchAddressList(defaultPhone, NoOpAddressCallback, Action1 { addrListModelList ->
            if (isViewAttached) {
                view.showAddressList(addrListModelList)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view.showAddressListError(throwable)
            }
        })
    }

    fun getNavBarList(context: Context, navId: String?) {
        var versionCode: String? = null
        var channelCode: String? = null
        var imeCode: String? = null
        // Device details are optional; whatever could not be read is sent as null
        try {
            // These reads run in order inside one try, so if getChannel throws, versionCode keeps
            // its value while channelCode and imeCode stay null.
            versionCode = DeviceUtil.getVersionCode(context).toString() + ""
            channelCode = DeviceUtil.getChannel(context)
            imeCode = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
        }
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", imeCode, authToken, channelCode, null, Action1 { naviBarEntity ->
            if (isViewAttached) {
                // Success and failure both use type 0 when reporting to the view.
                view?.onSuccess(naviBarEntity, 0)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.onFailure(throwable, 0)
            }
        })
    }

    fun queryBankCard() {
        ApiCallHelper.queryBankCard(authToken, Action1 { resultEntity ->
            if (isViewAttached) {
                view?.showBankCard(resultEntity)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.showBankCardError(throwable)
            }
        })
    }

    /**
     * The authToken parameter shadows the presenter's own authToken, so the caller decides which
     * token signs and sends the order.
     */
    fun submitOrder(submitOrderParamEntity: SubmitOrderParamEntity?, authToken: String?) {
        val map: MutableMap<String, String?> = HashMap()
        val bizContent = JsonUtils.toJson(submitOrderParamEntity)
        // As in getOrderDetail, one timestamp feeds both the signed string and the request.
        val timestamp = System.currentTimeMillis().toString() + ""
        map["appKey"] = "00001"
        map["bizContent"] = bizContent
        map["timestamp"] = timestamp
        val str = StringUtils.joinSortedParams(map, "")
        LogUtils.logDebug("str:$str")
        val sign = StringUtils.sha1Upper(str)
        LogUtils.logDebug("sign:$sign")
        LogUtils.logDebug("bizContent:$bizContent")
        ApiCallHelper.submitOrder(submitOrderParamEntity, authToken, sign, "", timestamp,
                { submitOrderSuc(it) },
                { submitOrderError(it) })
    }

    /**
     * Invoked from submitOrder's success lambda; the result is logged as JSON before it reaches
     * the view.
     */
    fun submitOrderSuc(submitOrderResultEntity: SubmitOrderResultEntity?) {
        LogUtils.logInfo("submitOrderSuc:" + JsonUtils.toJson(submitOrderResultEntity))
        if (isViewAttached) {
            view.showSubmitOrder(submitOrderResultEntity)
        }
    }

    /**
     * The throwable is only logged; showSubmitOrderError receives no error details.
     */
    fun submitOrderError(throwable: Throwable?) {
        LogUtils.logInfo("couponError:$throwable")
        if (isViewAttached) {
            view.showSubmitOrderError()
        }
    }

    fun getCategoryList(categoryId: String?) {
        // The category id is forwarded unchanged, along with fixed string arguments.
        ApiCallHelper.fetchGoodsListCategory(categoryId, "2", "", Action1 { goodsListCategoryResult ->
            if (isViewAttached) {
                view?.showCategoryList(goodsListCategoryResult)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.showCategoryListError(throwable)
            }
        })
    }

    /**
     * Data arrives as Any, so the view has to interpret it according to the type code.
     */
    fun onSuccess(data: Any, type: Int) {
        if (isViewAttached)
            view?.showSuccess(data, type)
    }

    /**
     * The throwable defaults to null, and it is converted by ExceptionHandle.handleException only
     * while a view is attached.
     */
    fun onFail(type: Int, throwable: Throwable? = null) {
        if (isViewAttached) {
            val errorEntry = ExceptionHandle.handleException(throwable)
            view?.showFail(type, errorEntry)
        }
    }

    /**
     * Stateless singleton whose call discards the address data it receives.
     */
    private object NoOpAddressCallback : Action1<AddressListData> {
        override fun call(addressListData: AddressListData?) {

        }
    }
}
