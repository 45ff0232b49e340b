/*
 * Drives the plus-member purchase screen: it queries payment methods, member tabs, goods lists,
 * goods details and order details, and it submits orders. Every result or error goes to the
 * ShopOrderCallback view only while that view is attached. Most calls take a ResponseCallback
 * whose failure is a ResponseException, while getOrderDetail and getGoodsList use Action1 pairs
 * that report a Throwable. getOrderDetail and submitOrder both sign a map of appKey, bizContent
 * JSON and a millisecond timestamp, and they send that same timestamp with the request. The
 * context is read only by getNavBarList, for device details.
 */
package com.daltavio.base.presenter

import android.content.Context
import com.daltavio.base.BasePresenter
import com.daltavio.base.erp.ShopOrderCallback
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OrderDetailParamEntity
import com.daltavio.base.entity.mine.OrderDetailResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1
import java.util.HashMap

/**
 * plus会员购买相关P
 *
 */
class PlusMemberBuyPresenter(var context: Context?) : BasePresenter<ShopOrderCallback>() {
    /**
     * 支付方式查询
     */
    fun queryBankCard() {
        // The token comes from getAuthToken() at call time. Success and failure go to private
        // handlers that recheck isViewAttached.
        ApiCallHelper.queryBankCard(getAuthToken(), object : ResponseCallback<QueryBankCardResultEntity>(){
            override fun onSuccess(result: QueryBankCardResultEntity) {
                queryBankCardSuccess(result)
            }

            override fun onFailure(responseException: ResponseException) {
                queryBankCardError(responseException)
            }

        })
    }


    private fun queryBankCardError(e: ResponseException) {
        if (isViewAttached) {
            view.onBankCardError(e)
        }
    }
    private fun getNavBarSuccess(entity: NaviBarListEntity) {
        if (isViewAttached) {
            view.onNavBarSuccess(entity)
        }
    }

    /**
     * 获取会员标签列表
     */
    fun getNavBarList(navId: String?) {
        // The three values start as null so that a failed lookup still lets the request go out. If
        // one call throws, that value and the lookups after it stay null and the exception is
        // swallowed.
        var versionCodeStr: String? = null
        var packageName: String? = null
        var deviceId: String? = null
        try {
            versionCodeStr = DeviceUtil.getVersionCode(context).toString()
            packageName = DeviceUtil.getChannel(context)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
        }

        // Arguments are positional: navId, then versionCodeStr, deviceId, the auth token and the
        // channel from DeviceUtil.getChannel (stored in packageName). Empty strings and a null
        // fill the other slots.
        ApiCallHelper.fetchNaviBarListAsync(navId, "", versionCodeStr, "", deviceId, getAuthToken(), packageName, null,
                object : ResponseCallback<NaviBarListEntity>() {
                    override fun onSuccess(entity: NaviBarListEntity) {
                        getNavBarSuccess(entity)
                    }

                    override fun onFailure(e: ResponseException) {
                        getNavBarError(e)
                    }
                })
    }

    private fun getNavBarError(e: ResponseException) {
        if (isViewAttached) {
            view.onNavBarError(e)
        }
    }

    /**
     * 订单详情查询
     */
    fun getOrderDetail(orderId: String) {
        val entity = OrderDetailParamEntity()
        entity.orderId = orderId
        // All fields must be set before toJson, since bizContent is serialized once and that
        // string is what gets signed.
        entity.ver = "2"
        val paramToMap = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        // One timestamp string is both signed and passed to fetchOrderDetail, and reading the
        // clock again would make the two differ.
        val timestamp = System.currentTimeMillis().toString() + ""

        paramToMap ["appKey"] = "00001"
        paramToMap ["bizContent"] = bizContent
        paramToMap ["timestamp"] = timestamp
        // StringUtils.joinSortedParams joins the three entries with an empty separator, and
        // sha1Upper hashes the result to form sign.
        val str = StringUtils.joinSortedParams(paramToMap, "")
        LogUtils.debug("orderDetail-str:$str")
        val sign = StringUtils.sha1Upper(str)
        LogUtils.debug("orderDetail-sign:$sign")
        ApiCallHelper.fetchOrderDetail(entity, getAuthToken(), sign, "", timestamp,
                Action1<OrderDetailResultEntity> { entity -> onOrderDetailSuccess(entity) },
                Action1<Throwable> { e -> onOrderDetailError(e) })
    }

    private fun onOrderDetailSuccess(entity: OrderDetailResultEntity) {
        //订单支付状态查询(订单详情查询)，处理事件
        if (isViewAttached) {
            view!!.onOrderDetailSuccess(entity)
        }
    }

    private fun onOrderDetailError(e: Throwable) {
        //订单支付状态查询(订单详情查询)，处理事件
        if (isViewAttached) {
            view!!.onOrderDetailError(e)
        }
    }

    private fun queryBankCardSuccess(entity: QueryBankCardResultEntity) {
        //支付方式查询，处理事件
        if (isViewAttached) {
            view.onBankCardSuccess(entity)
        }
    }



    /**
     * 商品详情
     */
    fun getGoodsDetail(productId: String?, categoryId: String?) {
        // Only productId, categoryId and operatorId carry values, and the other slots are empty
        // strings or null. Both outcomes go to the handlers named onPlusMemberListSuccess and
        // onPlusMemberListError, which forward to the goods-detail view methods.
        ApiCallHelper.fetchGoodsDetailAsync(productId, categoryId,"", "", operatorId, "", null,
                object : ResponseCallback<GoodsDetailResult>() {
                    override fun onSuccess(result: GoodsDetailResult) {
                        onPlusMemberListSuccess(result)
                    }

                    override fun onFailure(responseException: ResponseException) {
                        onPlusMemberListError(responseException)
                    }
                })
    }

    /**
     * 获取子分类商品列表
     */
    fun getGoodsList(categoryId: String?) {
        val paramEntity = GoodsListPrarmBean()
        paramEntity.channelId  = ""
        paramEntity.clientId = "2"
        paramEntity.userId = operatorId
        paramEntity.categoryId  = categoryId
        // Both lambdas check isViewAttached and use a safe call on view, so a detached or null
        // view receives nothing.
        ApiCallHelper.fetchGoodsList(paramEntity,
                Action1<GoodsListResult> { goodsListResult ->
                    if (isViewAttached) {
                        view?.onGoodsListSuccess(goodsListResult)
                    }
                },
                Action1<Throwable> { throwable ->
                    if (isViewAttached) {
                        view?.onGoodsListError(throwable)
                    }
                })
    }

    /**
     * 商品详情
     */
    private fun onPlusMemberListSuccess(result: GoodsDetailResult) {
        if (isViewAttached) {
            view.onGoodsDetailSuccess(result)
        }
    }

    /**
     * 商品详情
     */
    private fun onPlusMemberListError(e: ResponseException) {
        if (isViewAttached) {
            view.onGoodsDetailError(e)
        }
    }
    /**
     * 订单提交
     */
    fun submitOrder(entity: SubmitOrderParamEntity) {
        // Signing works exactly as in getOrderDetail, but bizContent is the JSON of the caller's
        // entity, so the entity must be fully filled before this call.
        val paramToMap = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        val timestamp = System.currentTimeMillis().toString() + ""

        paramToMap ["appKey"] = "00001"
        paramToMap ["bizContent"] = bizContent
        paramToMap ["timestamp"] = timestamp;
        val str = StringUtils.joinSortedParams(paramToMap, "")
        LogUtils.debug("str:$str")
        val sign = StringUtils.sha1Upper(str)
        LogUtils.debug("sign:$sign")
        LogUtils.debug("bizContent:$bizContent");
        // The timestamp passed here is the same string that was signed.
        ApiCallHelper.submitOrderAsync(entity, getAuthToken(), sign, "", timestamp, object : ResponseCallback<SubmitOrderResultEntity>() {
            override fun onSuccess(result: SubmitOrderResultEntity) {
                submitOrderSuc(result)
            }

            override fun onFailure(responseException: ResponseException) {
                submitOrderError(responseException)
            }

        })
    }

    /**
     * Unlike the other handlers, this one and submitOrderError are public. Both still forward only
     * while the view is attached.
     */
    fun submitOrderSuc(entity: SubmitOrderResultEntity) {
        //订单提交，处理事件
        if (isViewAttached) {
            view.onSubmitOrderSuccess(entity)
        }
    }

    fun submitOrderError(throwable: ResponseException) {
        if (isViewAttached) {
            view.onSubmitOrderError(throwable)
        }
    }
}
