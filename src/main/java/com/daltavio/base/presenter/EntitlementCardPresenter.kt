/*
 * Backs an entitlement-card screen with six independent network requests: order detail, goods
 * list, promotions, bound bank card, nav bar and order submission. Each method builds its request,
 * calls ApiCallHelper and routes the answer to the matching EntitlementCardView pair, checking
 * isViewAttached inside every callback. Order detail and submission are also signed: a map of
 * appKey, JSON bizContent and a millisecond timestamp is joined by StringUtils.joinSortedParams
 * and hashed with StringUtils.sha1Upper. The same timestamp is then passed with the request. No
 * method depends on another having run first.
 */
package com.daltavio.base.presenter

import android.content.Context
import android.util.Log
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PromotionsRequestParam
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OrderDetailParamEntity
import com.daltavio.base.entity.mine.OrderDetailResultEntity
import com.daltavio.base.erp.EntitlementCardView
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import java.util.HashMap
import rx.functions.Action1

/**
 * 权益卡Presenter.
 */
class EntitlementCardPresenter(var context: Context?) : BasePresenter<EntitlementCardView>() {

    /**
     * 获取订单详情.
     * @param orderId 订单Id
     */
    fun getOrderDetail(orderId: String) {
        val orderDetailParamEntity = OrderDetailParamEntity()
        orderDetailParamEntity.setOrderId(orderId)
        orderDetailParamEntity.setVer("2")

        // bizContent is serialised after orderId and ver are set, so both are inside the signed
        // text; a field set after toJson would not be covered by the signature.
        val orderDetailBizContent = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(orderDetailParamEntity)
        // timeString is reused below as the request timestamp; generating a second value would
        // make the signed and passed timestamps differ.
        val timeString = "" + System.currentTimeMillis()
        orderDetailBizContent["appKey"] = "00001"
        orderDetailBizContent["bizContent"] = bizContent
        orderDetailBizContent["timestamp"] = timeString
        val str = StringUtils.joinSortedParams(orderDetailBizContent, "")
        LogUtils.log("orderDetail-str:$str")
        val sign = StringUtils.sha1Upper(str)
        LogUtils.log("orderDetail-sign:$sign")

        ApiCallHelper.fetchOrderDetail(
                orderDetailParamEntity,
                authToken,
                sign, "",
                timeString,
                Action1 {
                    // Replies arrive after this method returns, so attachment is checked at
                    // delivery time rather than at call time.
                    if (isViewAttached) {
                        view!!.onOrderDetailSuccess(it)
                    }
                },
                Action1 {
                    if (isViewAttached) {
                        view!!.onOrderDetailError(it)
                    }
                }
        )
    }

    /**
     * 获取商品列表.
     * @param categoryId 分类Id
     */
    fun getProduct(categoryId: String?) {
        // Each call builds a fresh parameter object, so repeated calls share no request state.
        val param = GoodsListPrarmBean().apply {
            channelId = ""
            clientId = "2"
            userId = operatorId
            setCategoryId(categoryId)
            // ext is a hand-written JSON string; any edit must keep the escaped quotes balanced so
            // it stays valid JSON.
            ext = "{\"getPlus\":\"1\"}"
        }
        ApiCallHelper.fetchGoodsListAsync(param, object : ResponseCallback<GoodsListResult>() {
            override fun onSuccess(result: GoodsListResult) {
                if (isViewAttached) {
                    view?.onGoodsListSuccess(result)
                }
            }

            override fun onFailure(error: ResponseException) {
                if (isViewAttached) {
                    view?.onGoodsListError(error)
                }
            }
        })
    }

    /**
     * 获取优惠数据.
     * @param schemeNo 对应方案编号
     */
    fun getPromotionsData(schemeNo: String?) {
        val param = PromotionsRequestParam().apply {
            authType = ""
            clientId = "2"
            userId = operatorId
            setSchemeNo(schemeNo)
        }
        ApiCallHelper.fetchPromotions(param, Action1 {
            if (isViewAttached) {
                view?.onPromotionsSuccess(it)
            }
        }, Action1 {
            if (isViewAttached) {
                view?.onPromotionsError(it)
            }
        })
    }

    /**
     * 获取用户绑定的银行卡信息.
     */
    fun queryBankCard() {
        // Needs only authToken; the result comes back through ResponseCallback, hence a
        // ResponseException on failure.
        ApiCallHelper.queryBankCard(authToken, object : ResponseCallback<QueryBankCardResultEntity>() {
            override fun onSuccess(result: QueryBankCardResultEntity) {
                if (isViewAttached) {
                    view!!.onBankCardSuccess(result)
                }
            }

            override fun onFailure(error: ResponseException) {
                if (isViewAttached) {
                    view!!.onBankCardError(error)
                }
            }
        })
    }

    fun getNavBarList(navId: String?) {
        var appVers: String? = null
        var channelId: String? = null
        var deviceId: String? = null
        // All three lookups share one try, so the first exception leaves every later value null
        // while the request is still sent. For example, if getChannel throws, appVers is set but
        // channelId and deviceId stay null.
        try {
            appVers = DeviceUtil.getVersionCode(context).toString()
            channelId = DeviceUtil.getChannel(context)
            val devicesTool = DeviceInfo.getInstance()
            deviceId = devicesTool.getDeviceId()
        } catch (e: Exception) {
            LogUtils.log(Log.getStackTraceString(e))
        }

        // Several arguments are fixed empty strings or null; only navId, version, device id, token
        // and channel vary between calls.
        ApiCallHelper.fetchNaviBarListAsync(navId, "", appVers, "", deviceId, authToken,
                channelId, null, object : ResponseCallback<NaviBarListEntity>() {
            override fun onSuccess(result: NaviBarListEntity) {
                if (isViewAttached) {
                    view!!.onNavBarSuccess(result)
                }
            }

            override fun onFailure(error: ResponseException) {
                if (isViewAttached) {
                    view!!.onNavBarError(error)
                }
            }
        })
    }

    fun submitOrder(entity: SubmitOrderParamEntity) {
        // Signs exactly as getOrderDetail does, with the JSON of the whole submitted entity as
        // bizContent and timeString passed alongside.
        val bizContent = HashMap<String, String>()
        val bizContentStr = JsonUtils.toJson(entity)
        val timeString = "" + System.currentTimeMillis()
        bizContent["appKey"] = "00001"
        bizContent["bizContent"] = bizContentStr
        bizContent["timestamp"] = timeString
        val str = StringUtils.joinSortedParams(bizContent, "")
        LogUtils.log("str:$str")
        val sign = StringUtils.sha1Upper(str)

        ApiCallHelper.submitOrderAsync(entity, authToken, sign, "", timeString, object : ResponseCallback<SubmitOrderResultEntity>() {
            override fun onSuccess(result: SubmitOrderResultEntity) {
                if (isViewAttached) {
                    view!!.onSubmitOrderSuccess(result)
                }
            }

            override fun onFailure(error: ResponseException) {
                if (isViewAttached) {
                    view!!.onSubmitOrderError(error)
                }
            }
        })
    }
}
