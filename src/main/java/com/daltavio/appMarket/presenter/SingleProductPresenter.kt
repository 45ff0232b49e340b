/*
 * Sends single-product order requests and passes each result to an OrderSubmitCallback view. Order
 * submission and order-detail lookup both build a signed request. The request entity is turned
 * into JSON and put into a map with a fixed app key and the current millisecond timestamp, and the
 * text joined from that map is hashed into the sign that goes out with the entity. The user check,
 * high-line account check and coupon lookup pass their arguments straight to ApiCallHelper. Each
 * callback checks isViewAttached before it touches the view, so a response that arrives after the
 * view is gone is dropped.
 */
package com.daltavio.appMarket.presenter

import android.util.Log
import com.google.gson.JsonObject
import com.daltavio.appMarket.iview.OrderSubmitCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GetValidCouponParam
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.AQYCheckHighResultBean
import com.daltavio.base.entity.mine.OrderDetailParamEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1
import java.util.HashMap

class SingleProductPresenter : BasePresenter<OrderSubmitCallback>() {

    fun checkUmUser() {
        // This uses the presenter's own authToken and staffCode. A failure goes through
        // ExceptionHandle before it reaches onOrderRequestFailed.
        ApiCallHelper.umCheckUser(authToken, staffCode, Action1{
            if (isViewAttached) {
                view.onUmCheckResult(it)
            }
        }, Action1{
            if (isViewAttached) {
                val error = ExceptionHandle.handleException(it)
                view.onOrderRequestFailed(error)
            }
        })
    }

    /**
     * 提交订单
     */
    fun submitOrder(entity: SubmitOrderParamEntity?) {
        // The local sign is computed from these three entries only: the serialised entity, the app
        // key and the timestamp.
        val map: MutableMap<String, String> = HashMap()
        //将实体转化为json
        val json = JsonUtils.toJson(entity)
        // 获取当前的毫秒时间
        val timeNow = System.currentTimeMillis().toString() + ""

        map["appKey"] = "00001"
        map["bizContent"] = json
        // The same timeNow string is passed to submitOrder later, so the timestamp that is sent
        // matches the one inside the signed text. A second clock reading would make the two
        // differ.
        map["timestamp"] = timeNow

        val signSource = StringUtils.joinSortedParams(map, "")
        LogUtils.debug("str:$signSource")
        // 计算sign字段
        val sign = StringUtils.sha1Upper(signSource)
        LogUtils.debug("sign:$sign")
        ApiCallHelper.submitOrder(
            entity,
            authToken,
            sign,
            "",
            timeNow,
            Action1 { submitOrderResultEntity ->
                run {
                    // A null result is skipped, so in that case neither submitOrderSuc nor the
                    // view is called.
                    submitOrderResultEntity?.run {
                    submitOrderSuc(this)
                }
                }},
            Action1 { throwable ->submitOrderError(throwable)}
        )
    }

    fun getOrderDetail(orderId: String?) {
        val orderDetailParamEntity = OrderDetailParamEntity()
        orderDetailParamEntity.orderId = orderId
        // ver is set before the entity is serialised, so it is part of bizContent and of the
        // signed text.
        orderDetailParamEntity.ver = "2"
        val map: MutableMap<String, String> = HashMap()
        //将实体转化为json
        val json = JsonUtils.toJson(orderDetailParamEntity)
        // 获取当前的毫秒时间
        val timeNow = System.currentTimeMillis().toString() + ""
        map["appKey"] = "00001"
        map["bizContent"] = json
        map["timestamp"] = timeNow
        val signSource = StringUtils.joinSortedParams(map, "")
        LogUtils.debug("orderDetail-str:$signSource")
        // 计算sign字段
        val sign = StringUtils.sha1Upper(signSource)
        LogUtils.debug("orderDetail-sign:$sign")
        // Unlike checkUmUser, this passes the raw throwable to onOrderError without sending it
        // through ExceptionHandle.
        ApiCallHelper.fetchOrderDetail(
            orderDetailParamEntity,
            authToken,
            sign,
            "",
            timeNow,
            Action1 { data ->if (isViewAttached)view.onOrderDetailLoaded(data!!)},
            Action1 { throwable ->if (isViewAttached) {view.onOrderError(throwable!!) }})
    }

    /**
     * 下单成功的回调处理
     *
     */
    fun submitOrderSuc(entity: SubmitOrderResultEntity) {
        LogUtils.debug("submitOrderSuc:" + JsonUtils.toJson(entity))
        if (isViewAttached) {
            view.onOrderSubmitted(entity)
        }
    }

    /**
     * The order entity is not sent in the request. It is only handed back with the check result
     * through onAqyCheckPassed, so the view can carry on with the same order.
     */
    fun checkAQYhigh(account: String, order: SubmitOrderParamEntity) {
        val jsonObject = JsonObject().apply { addProperty("account", account) }
        ApiCallHelper.checkAqiHighLine(jsonObject, object : ResponseCallback<AQYCheckHighResultBean>() {
            override fun onSuccess(it: AQYCheckHighResultBean) {
               if (isViewAttached){
                   view.onAqyCheckPassed(it,order)
               }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached){
                    view.onSubmitFailed(e)
                }
            }
        })
    }

    /**
     * 下单错误提示
     */
    fun submitOrderError(throwable: Throwable?) {
        // Log.getStackTraceString accepts a null throwable, so this line also runs when no
        // throwable was given.
        LogUtils.debug(Log.getStackTraceString(throwable))
        if (isViewAttached) {
            view.onCheckoutReady()
        }
    }

    /**
     * 可用优惠券查询新定义
     *
     * @param paramBean GetValidCouponParam
     */
    fun getValidCouponV2(paramBean: GetValidCouponParam?, authToken: String?) {
        // The authToken parameter shadows the presenter's own field, so this request uses the
        // caller's token.
        ApiCallHelper.fetchValidCouponPageV2(
            authToken,
            paramBean,
            Action1 { data ->
                if (isViewAttached) {
                    view?.onCouponValidated(data)
                }
            },
            Action1 {
                if (isViewAttached) {
                    // A failed coupon lookup gives the view no error detail; only onSubmitFinished
                    // is called.
                    view?.onSubmitFinished()
                }
            })
    }
}
