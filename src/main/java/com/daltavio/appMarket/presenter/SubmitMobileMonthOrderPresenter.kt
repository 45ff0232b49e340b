/*
 * Drives a mobile monthly-order screen: it loads navigation bar data and goods details, submits
 * the order, fetches the order's detail and reads the user's bound bank cards, passing each result
 * to a SubmitMobileMonthOrderView. Submission and order-detail lookup sign their requests the same
 * way. The entity's JSON, a fixed app key and one millisecond timestamp go into a map, and the
 * joined map text is hashed; the sign and the timestamp then travel with the entity. Goods-detail
 * results pass through getGoodsDetailSuccess and getGoodsDetailError. Order-detail results go
 * through the generic onSuccess and onFail, tagged with orderDetailType. Callbacks call the view
 * only while isViewAttached is true.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.SubmitMobileMonthOrderView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.mine.OrderDetailParamEntity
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
import java.util.HashMap

class SubmitMobileMonthOrderPresenter : BasePresenter<SubmitMobileMonthOrderView>() {
    companion object {
        /**
         * This type tag is passed to onResultSuccess and onResultFail for order-detail results, so
         * the view's generic handlers can tell which request answered.
         */
        const val orderDetailType = 18
    }

    /**
     * 查询导航栏导航数据
     */
    fun getNavBarList(context: Context, navId: String?) {
        // These start as null, so any value the try block could not read is sent as null.
        var versionCode: String? = null
        var channelCode: String? = null
        var sn: String? = null
        // Any exception here is swallowed. Values read before it keep their result, later ones
        // stay null, and the nav bar request is still sent. For example, if getChannel throws,
        // versionCode is set but channelCode and sn go out as null.
        try {
            versionCode = "" + DeviceUtil.getVersionCode(context)
            channelCode = DeviceUtil.getChannel(context)
            val instance = DeviceInfo.getInstance()
            sn = instance.deviceId
        } catch (e: Exception) {
        }
        ApiCallHelper.fetchNaviBarList(
            navId,
            "2",
            versionCode,
            "4",
            sn,
            authToken,
            channelCode,
            null,
            Action1 { entity ->
                if (isViewAttached) {
                    // 0 is passed as the type for both the success and the failure of this
                    // request.
                    view?.onLoadSuccess(entity, 0)
                }
            },
            Action1 { throwable ->
                if (isViewAttached) {
                    view?.onLoadFailure(throwable, 0)
                }
            })
    }

    /**
     * 获取商品详情
     */
    fun getGoodsDetail(productId: String?) {
        // Only productId and the presenter's operatorId carry data; every other argument is an
        // empty string or null.
        ApiCallHelper.fetchGoodsDetailAsync(
            productId,
            null,
            "",
            "",
            operatorId,
            "",
            null,
            object : ResponseCallback<GoodsDetailResult>() {
                override fun onSuccess(t: GoodsDetailResult) {
                    getGoodsDetailSuccess(t)
                }

                override fun onFailure(e: ResponseException) {
                    getGoodsDetailError(e)
                }
            })
    }

    /**
     * 提交订单
     */
    fun submitOrder(entity: SubmitOrderParamEntity?, authToken: String?) {
        // authToken here is the parameter, which shadows the presenter's field. getOrderDetail
        // below uses the field instead.
        val map: MutableMap<String, String> = HashMap()
        //将实体转化为json
        val json = JsonUtils.toJson(entity)
        // 获取当前的毫秒时间
        val timeNow = System.currentTimeMillis().toString() + ""
        map["appKey"] = "00001"
        map["bizContent"] = json
        // The same timeNow is passed to submitOrder below, so the timestamp that is sent matches
        // the one that was signed.
        map["timestamp"] = timeNow
        val signSource = StringUtils.joinSortedParams(map, "")
        LogUtils.debug("str:$signSource")
        // 计算sign字段
        val sign = StringUtils.sha1Upper(signSource)
        LogUtils.debug("sign:$sign")
        LogUtils.debug("bizContent:$json")
        ApiCallHelper.submitOrder(entity, authToken, sign, "", timeNow, Action1 { data ->
            submitOrderSuc(
                data
            )
        }, Action1 { throwable -> submitOrderError(throwable) }
        )
    }

    /**
     * 下单成功的回调处理
     */
    fun submitOrderSuc(entity: SubmitOrderResultEntity?) {
        // Unlike the single-product flow, a null result is not filtered out here. It is logged and
        // passed on to onOrderSubmitted.
        LogUtils.info("submitOrderSuc:" + JsonUtils.toJson(entity))
        if (isViewAttached) {
            view.onOrderSubmitted(entity)
        }
    }

    /**
     * 下单错误提示
     */
    fun submitOrderError(throwable: Throwable?) {
        LogUtils.info("couponError:$throwable")
        if (isViewAttached) {
            // The throwable is only logged; the view gets no error detail.
            view.onOrderSubmitError()
        }
    }

    /**
     * 获取订单详情
     */
    fun getOrderDetail(orderId: String?) {
        val paramEntity = OrderDetailParamEntity()
        paramEntity.orderId = orderId
        // ver is set on the entity before it is serialised, so it is covered by the sign.
        paramEntity.ver = "2"
        val map: MutableMap<String, String> = HashMap()
        //将实体转化为json
        val json = JsonUtils.toJson(paramEntity)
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
        // Both outcomes go through onSuccess and onFail with orderDetailType, not through
        // order-specific view methods.
        ApiCallHelper.fetchOrderDetail(paramEntity, authToken, sign, "", timeNow, Action1 { data ->
            onSuccess(data, orderDetailType)
        }, Action1 { throwable -> onFail(
            orderDetailType,
            throwable
        ) }
        )
    }

    /**
     * 获取用户绑卡信息
     */
    fun queryBankCard() {
        // This uses the presenter's own authToken. Success and error each reach the view only
        // while it is attached.
        ApiCallHelper.queryBankCard(authToken, Action1 { data ->
            if (isViewAttached) {
                view?.let {
                    it.onBankCardLoaded(data)
                }
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.let {
                    it.onBankCardError(throwable)
                }
            }
        })
    }

    fun getGoodsDetailSuccess(entity: GoodsDetailResult) {
        if (isViewAttached) {
            view.onGoodsDetailLoaded(entity)
        }
    }

    fun getGoodsDetailError(e: ResponseException?) {
        if (isViewAttached) {
            view.onGoodsDetailError(e)
        }
    }

    /**
     * This is the generic success path: it passes any result object and its type tag unchanged to
     * onResultSuccess.
     */
    fun onSuccess(ob: Any, type: Int) {
        if (isViewAttached) {
            view?.let {
                it.onResultSuccess(ob, type)
            }
        }
    }

    /**
     * throwable defaults to null. Whatever is given is turned by ExceptionHandle into the
     * ResponseException that the view receives along with the type tag.
     */
    fun onFail(type: Int, throwable: Throwable? = null) {
        if (isViewAttached) {
            val responseException = ExceptionHandle.handleException(throwable)
            view?.let {
                it.onResultFail(type, responseException)
            }

        }
    }
}
