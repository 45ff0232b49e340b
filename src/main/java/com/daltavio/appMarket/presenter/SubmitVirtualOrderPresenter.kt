/*
 * Serves the order-submission screen behind ISubmitVirtualOrder: user check, bank card, coupons,
 * order submission, navigation bar and order detail. Each method makes one ApiCallHelper call and
 * passes the outcome to the view, guarded by isViewAttached. submitOrder and getOrderDetail share
 * a signing sequence. Each serializes its entity to JSON, puts it into a map with a fixed app key
 * and a millisecond timestamp, joins the map with StringUtils.joinSortedParams and signs the
 * result with StringUtils.sha1Upper. Navigation-bar results are tagged with 0 and order-detail
 * results with REQUEST_CODE_ORDER_DETAIL.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.ISubmitVirtualOrder
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OrderDetailParamEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1

/**
 * Presenter for submit order
 */

class SubmitVirtualOrderPresenter : BasePresenter<ISubmitVirtualOrder>() {

    fun checkUmUser() {

        // Both outcomes go to the view unchanged, and the presenter keeps no copy of the result.
        ApiCallHelper.umCheckUser(authToken, staffCode, { checkBean ->
            if (isViewAttached) {
                view?.onUmCheckResult(checkBean)
            }
        }, { throwable ->
            if (isViewAttached) {
                view?.onUmCheckError(throwable)
            }
        })
    }

    fun queryBankCard() {

        ApiCallHelper.queryBankCard(authToken, { checkBean ->
            if (isViewAttached) {
                view?.onBankCardLoaded(checkBean)
            }
        }, { throwable ->
            if (isViewAttached) {
                view?.onBankCardError(throwable)
            }
        })
    }

    /**
     * The authToken parameter shadows the presenter's own authToken, so the caller's value is
     * sent, even when it is null. couponMapKey is not sent; it is only handed back to the view
     * along with the result.
     */
    fun getValidCoupon(paramBean: ValiedCouponPrarmBean?, authToken: String?, couponMapKey: String) {

        ApiCallHelper.fetchValidCouponPage(paramBean, authToken, { checkBean ->
            if (isViewAttached) {
                view?.onValidCouponLoaded(checkBean, couponMapKey)
            }
        }, { throwable ->
            if (isViewAttached) {
                // Unlike the success path, the error path does not pass couponMapKey back.
                view?.onValidCouponError(throwable)
            }
        })
    }

    fun submitOrder(entity: SubmitOrderParamEntity?, authToken: String?) {
        val map = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        // The same timestamp string goes into the signed map and into the request, so it must stay
        // one value; reading the clock twice would make the two differ.
        val timeSequence = "" + System.currentTimeMillis()
        //参数放入map
        map["appKey"] = "00001"
        map["bizContent"] = bizContent
        map["timestamp"] = timeSequence
        //生成待签名字符串
        val str = StringUtils.joinSortedParams(map, "")
        LogUtils.debug("str:" + str)
        //参数签名
        val sign = StringUtils.sha1Upper(str)
        LogUtils.debug("sign:" + sign)
        LogUtils.debug("bizContent:" + bizContent)
        // The empty string fills the positional argument between sign and timestamp.
        ApiCallHelper.submitOrder(entity, authToken, sign, "", timeSequence,
                Action1 { bean -> submitOrderSuc(bean) },
                Action1 { throwable -> submitOrderError(throwable) })
    }

    fun submitOrderSuc(bean: SubmitOrderResultEntity?) {
        LogUtils.info("submitOrderSuc:" + JsonUtils.toJson(bean))
        if (isViewAttached) {
            view.onSubmitOrderSuccess(bean)
        }
    }

    fun submitOrderError(throwable: Throwable?) {
        LogUtils.info("couponError:$throwable")
        if (isViewAttached) {
            // The throwable is only logged; the view is told that submission failed but gets no
            // error detail.
            view.onSubmitOrderError()
        }
    }

    fun getNavBarList(context: Context, navId: String?) {
        var versionCode: String? = null
        var channel: String? = null
        var ordefrom: String? = null
        // Exceptions are swallowed without logging. Any value not read before the throw stays
        // null, and the request still goes out.
        try {
            versionCode = "" + DeviceUtil.getVersionCode(context)
            channel = DeviceUtil.getChannel(context)
            ordefrom = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
        }

        // Both callbacks pass 0 as the request code, which keeps these results apart from
        // REQUEST_CODE_ORDER_DETAIL.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", ordefrom, authToken, channel, null,  Action1<NaviBarListEntity> { bean -> if (isViewAttached) view?.onSuccess(bean,0) }, Action1<Throwable> { throwable -> if (isViewAttached) view?.onFail(throwable,0) })
    }

    fun getOrderDetail(orderId: String?) {
        val entity = OrderDetailParamEntity()
        entity.orderId = orderId
        // The parameter entity is built here, so callers give only the order id, which may be
        // null.
        entity.ver = "2"

        val map = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        // A new timestamp is taken on each call and used both in the signed map and in
        // fetchOrderDetail.
        val timeSequence = "" + System.currentTimeMillis()
        //参数放入map
        map["appKey"] = "00001"
        map["bizContent"] = bizContent
        map["timestamp"] = timeSequence
        //生成待签名字符串
        val str = StringUtils.joinSortedParams(map, "")
        LogUtils.debug("orderDetail-str:" + str)
        //参数签名
        val sign = StringUtils.sha1Upper(str)
        LogUtils.debug("orderDetail-sign:$sign")
        // The argument orders differ: onSuccess takes the result first, while onFail takes the
        // request code first.
        ApiCallHelper.fetchOrderDetail(entity, authToken, sign, "", timeSequence, { bean -> onSuccess(bean, REQUEST_CODE_ORDER_DETAIL) }, { throwable -> onFail(REQUEST_CODE_ORDER_DETAIL, throwable) })
    }

    fun onSuccess(ob: Any, requestCode: Int) {
        if (isViewAttached) {
            view?.onRequestSuccess(ob, requestCode)
        }
    }

    /**
     * throwable defaults to null. It is passed through ExceptionHandle.handleException, so the
     * view receives that handler's result rather than the raw throwable.
     */
    fun onFail(type: Int, throwable: Throwable? = null) {
        if (isViewAttached) {
            val ex = ExceptionHandle.handleException(throwable)
            view?.onRequestFailed(type, ex)
        }
    }

    companion object {
        /**
         * This tags order-detail responses in onRequestSuccess and onRequestFailed, keeping them
         * apart from the navigation-bar results tagged 0.
         */
        const val REQUEST_CODE_ORDER_DETAIL = 18
    }
}
