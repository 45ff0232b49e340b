/*
 * Fetches task lists, promotions, the navigation bar, goods lists, goods detail and recent order
 * records from the network, and passes each result or error to an attached TaskOrderView. Each
 * public method fills a parameter object with fixed values plus operatorId and authToken from
 * BasePresenter, then calls ApiCallHelper. The callbacks pass results to handlers that call the
 * view only while isViewAttached is true, so a response that arrives after the view detaches is
 * dropped. The caller's type argument is handed back to the view unchanged, so the view can tell
 * which request a result answers. getGoodsDetail also writes the matched SKU's prices to
 * CacheManager under a fixed key.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.daltavio.appMarket.iview.TaskOrderView
import com.daltavio.base.BasePresenter
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.PromotionsRequestParam
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.Skus
import com.daltavio.base.entity.appMarket.TaskListParamEntity
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.PlusPriceEntity
import com.daltavio.base.entity.mine.OrderListParamEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.entity.mine.PlusTaskListParamEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils
import org.json.JSONObject
import rx.functions.Action1
import java.util.HashMap

/**
 * mContext is used only for DeviceUtil in getNavBarList and for CacheManager in getGoodsDetail.
 */
class PlusFamilyPresenter(var mContext: Context?) : BasePresenter<TaskOrderView>() {

    companion object {
        const val plusTaskRequestCode = 1000
        const val taskRequestCode = 2000
        const val navBarRequestCode = 3000
        const val plusSkuRequestCode = 4000
        const val goodsListRequestCode = 5000
        const val orderRequestCode = 6000
    }

    /**
     * Asks for the first page of up to 100 plus tasks for one scheme; success and failure both
     * pass type back so the view can pick the target list.
     */
    fun queryPlusTaskList(schemeNo: String?, type: Int) {
        val taskListParamEntity = PlusTaskListParamEntity()
        taskListParamEntity.authType = ""
        taskListParamEntity.clientId = "2"
        taskListParamEntity.pageNo = "1"
        taskListParamEntity.pageSize = "100"
        taskListParamEntity.schemeNo = schemeNo
        taskListParamEntity.userId = operatorId
        // This call and the other ApiCallHelper calls get their result through a callback, so the
        // method returns before the view is updated.
        ApiCallHelper.queryPlusTaskList(taskListParamEntity, object : ResponseCallback<PlusTaskListResultEntity>() {
            override fun onSuccess(plusTaskListResult: PlusTaskListResultEntity) {
                queryPlusTaskListSuccess(plusTaskListResult, type)
            }

            override fun onFailure(e: ResponseException) {
                queryPlusTaskListError(e, type)
            }
        })
    }

    /**
     * The isViewAttached check keeps a late response from reaching a view that has gone away.
     */
    private fun queryPlusTaskListSuccess(result: PlusTaskListResultEntity, type: Int) {
        if (isViewAttached) {
            view.showPlusTaskList(result, type)
        }
    }

    private fun queryPlusTaskListError(e: ResponseException, type: Int) {
        if (isViewAttached) {
            view.onPlusListError(e, type)
        }
    }

    /**
     * Unlike the plus task query this request sets no paging, and it sets getReConfig to "1".
     */
    fun queryNormalTaskList(schemeNo: String?, type: Int) {
        val taskListParamEntity = TaskListParamEntity()
        taskListParamEntity.clientId = "2"
        taskListParamEntity.schemeNo = schemeNo
        taskListParamEntity.authType = ""
        taskListParamEntity.userId = operatorId
        taskListParamEntity.getReConfig = "1"
        ApiCallHelper.queryNormalTaskList(taskListParamEntity, object : ResponseCallback<TaskListResultEntity>() {
            override fun onSuccess(value: TaskListResultEntity) {
                queryTaskListSuccess(value, type)
            }

            override fun onFailure(e: ResponseException) {
                queryTaskListError(e, type)
            }
        })
    }

    private fun queryTaskListSuccess(result: TaskListResultEntity, type: Int) {
        if (isViewAttached) {
            view.showTaskList(result, type)
        }
    }

    private fun queryTaskListError(e: ResponseException, type: Int) {
        if (isViewAttached) {
            view.onTaskListError(e, type)
        }
    }

    /**
     * Reads the version code, channel and device id, then requests the navigation bar for navId.
     */
    fun getNavBarList(navId: String) {

        var versionCode: String? = null
        var channelId: String? = null
        var deviceId: String? = null
        // The reads run in order inside one try, so an exception leaves that value and every later
        // one null. For example, if getChannel throws, versionCode is set but channelId and
        // deviceId stay null. The request is still sent with those nulls.
        try {
            versionCode = "" + DeviceUtil.getVersionCode(mContext)
            channelId = DeviceUtil.getChannel(mContext)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
            LogUtils.d(Log.getStackTraceString(e))
        }

        // A failure here is reported through showGoodsListError, not through a separate navigation
        // error method.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", deviceId, authToken,
                channelId, null, Action1<NaviBarListEntity> { navEntity -> loadSuccess(navEntity) },
                Action1<Throwable> { throwable -> loadError(throwable) })
    }

    private fun loadSuccess(entity: NaviBarListEntity) {
        if (isViewAttached) {
            if (null != view) view.showNaviBar(entity)
        }
    }

    private fun loadError(e: Throwable) {
        if (isViewAttached) {
            if (null != view) view.showGoodsListError(e)
        }
    }

    /**
     * Asks for the first 10 FAMILYHY orders for skuId that are FINISH or SHIPPING and fall between
     * 30 days ago and today, with both dates formatted as yyyy-MM-dd.
     */
    fun getPlusMemberRecord(skuId: String) {
        val orderListParamEntity: OrderListParamEntity = OrderListParamEntity()
        orderListParamEntity.loginUserId = operatorId
        orderListParamEntity.clientVersionId = ""
        orderListParamEntity.statusCode = "FINISH,SHIPPING"
        orderListParamEntity.startTime = DateUtils.formatLast30Days("yyyy-MM-dd")
        orderListParamEntity.endTime = DateUtils.formatNow("yyyy-MM-dd")
        orderListParamEntity.offset = "0"
        orderListParamEntity.pageSize = "10"
        orderListParamEntity.ver = "3"
        orderListParamEntity.orderBusinessType = "ALL"
        orderListParamEntity.productType = "FAMILYHY"
        orderListParamEntity.skuId = skuId

        // Builds the request signature from appKey, the JSON form of the parameter entity as
        // bizContent, and a millisecond timestamp. They are joined by joinSortedParams with an
        // empty separator and hashed to upper-case SHA-1.
        val paramsMap: MutableMap<String, String> = HashMap()

        val jsonStr: String = JsonUtils.toJson(orderListParamEntity)
        // The timestamp is taken once because the same value has to be both signed and sent;
        // reading the clock again would make the two differ.
        val timestamp = System.currentTimeMillis().toString() + ""

        paramsMap["appKey"] = "00001"
        paramsMap["bizContent"] = jsonStr
        paramsMap["timestamp"] = timestamp

        val str: String = StringUtils.joinSortedParams(paramsMap, "")
        LogUtils.d("order-str:" + str)
        val paramStr: String = StringUtils.sha1Upper(str)
        LogUtils.d("order-sign:" + paramStr)

        // paramStr is sent as the signature, next to the same timestamp and the same entity that
        // was serialized into bizContent.
        ApiCallHelper.fetchOrderListAsync(orderListParamEntity, authToken, paramStr, "", timestamp, null, object : ResponseCallback<OrderListResultEntity>() {
            override fun onSuccess(value: OrderListResultEntity) {
                getPlusMemberRecordSuccess(value)
            }

            override fun onFailure(e: ResponseException) {
                getPlusMemberRecordError(e)
            }
        })

    }

    private fun getPlusMemberRecordSuccess(value: OrderListResultEntity) {
        if (isViewAttached) {
            view.showOrderList(value)
        }
    }

    private fun getPlusMemberRecordError(e: ResponseException) {
        if (isViewAttached) {
            view.onDetailError(e)
        }
    }

    /**
     * ext carries the JSON object {"getPlus":"1"} as a string, next to the category, client and
     * user ids.
     */
    fun getGoodsListData(categoryId: String?, clientId: String?) {
        val goodsListPrarmBean = GoodsListPrarmBean()
        goodsListPrarmBean.channelId = ""
        goodsListPrarmBean.clientId = clientId
        goodsListPrarmBean.userId = operatorId
        goodsListPrarmBean.categoryId = categoryId

        val obj = JSONObject()
        obj.put("getPlus", "1")
        goodsListPrarmBean.ext = obj.toString()

        ApiCallHelper.fetchGoodsList(goodsListPrarmBean, Action1<GoodsListResult> { goodsListResult -> onGoodListSuccess(goodsListResult) },
                Action1<Throwable> { throwable -> onGoodListError(throwable) })
    }

    /**
     * Gives the detail request two callbacks. The first lambda scans the SKUs and caches the price
     * of the one matching skuCode. The second callback reports to the view. isSkuFound is a
     * captured local that the lambda sets and onSuccess reads, so the flag the view gets depends
     * on the lambda having run by then.
     */
    fun getGoodsDetail(productId: String?, categoryId: String?, skuCode: String?) {
        var isSkuFound = false
        ApiCallHelper.fetchGoodsDetailAsync(productId, categoryId, "", "", operatorId, "", Action1<GoodsDetailResult> { result ->
            if (!result.isSuccess || result.datas == null || result.datas.skus == null || !(result.datas.skus.size > 0)) {
                return@Action1
            }
            val skus: Iterable<Skus> = result.datas.skus
            for (sku in skus) {
                // A null or empty skuCode matches no SKU, so nothing is cached. If several SKUs
                // share the code, each match overwrites the cache entry and the last one wins.
                if (!TextUtils.isEmpty(skuCode)) {
                    if (skuCode == sku.skuCode) {
                        isSkuFound = true
                        // The cached JSON stores sellingPrice as fzsPrice and marketPrice as
                        // markPrice, each turned into a string, under PLUS_PRICE_KEY_FAMILY.
                        val plusPriceEntity = PlusPriceEntity()
                        plusPriceEntity.fzsPrice = sku.sellingPrice.toString()
                        plusPriceEntity.markPrice = sku.marketPrice.toString()
                        val plusPriceEntityString = JsonUtils.toJson(plusPriceEntity)
                        CacheManager.getInstance(mContext).put("PLUS_PRICE_KEY_FAMILY", plusPriceEntityString)
                    }
                }
            }
        }, object : ResponseCallback<GoodsDetailResult>() {
            override fun onSuccess(data: GoodsDetailResult) {
                onPlusSkuListSuccess(data, isSkuFound, skuCode)
            }

            override fun onFailure(e: ResponseException) {
                onPlusSkuListError(e)
            }
        })
    }

    /**
     * isHasSkuId is the isSkuFound flag, passed on with the requested skuCode so the view can tell
     * whether that SKU existed.
     */
    private fun onPlusSkuListSuccess(data: GoodsDetailResult, isHasSkuId: Boolean, skuCode: String?) {
        if (isViewAttached) {
            view.showGoodsDetail(data, isHasSkuId, skuCode)
        }
    }

    /**
     * A failed detail request is reported through onOrderError.
     */
    private fun onPlusSkuListError(e: ResponseException) {
        if (isViewAttached) {
            view.onOrderError(e)
        }
    }

    private fun onGoodListSuccess(result: GoodsListResult) {
        if (isViewAttached) {
            if (null != view) view.showGoodsList(result)
        }
    }

    /**
     * A failed goods list request is reported through onOrderFailure, a separate method from the
     * detail request's onOrderError.
     */
    private fun onGoodListError(e: Throwable) {
        if (isViewAttached) {
            if (null != view) view.onOrderFailure(e)
        }
    }

    /**
     * Unlike the other requests, the handlers are written inline here; each still checks
     * isViewAttached and passes type back on both success and failure.
     */
    fun getPromotionsData(schemeNo: String?, type: Int) {
        val promotionsRequestParam = PromotionsRequestParam()
        promotionsRequestParam.authType = ""
        promotionsRequestParam.clientId = "2"
        promotionsRequestParam.userId = operatorId
        promotionsRequestParam.schemeNo = schemeNo
        ApiCallHelper.fetchPromotions(promotionsRequestParam, Action1<PromotionsResult> { promotionsResult ->
            if (isViewAttached) {
                if (null != view) view.showPromotions(promotionsResult, type)
            }
        }, Action1<Throwable> { throwable ->
            if (isViewAttached) {
                if (null != view) view.onTaskListFailure(throwable, type)
            }
        })
    }

}
