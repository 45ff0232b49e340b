/*
 * Presenter for a plus-member screen that fetches navigation bars, promotions, task lists, goods
 * lists, welfare lists, goods details and plus-card status through ApiCallHelper. Each public
 * method builds a request with the current operatorId and, mostly, client id "2", fires it, and
 * returns without waiting. Results come back through callbacks that reach IPlusMemberView only
 * while isViewAttached holds, so a screen closed mid-request gets nothing. Int tags given by the
 * caller are not sent; they are echoed back so the view can tell parallel responses apart. The
 * only state beyond the view is mContext, used for device info and for the cache written by
 * getGoodsDetail.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.daltavio.appMarket.Iview.IPlusMemberView
import com.daltavio.base.BasePresenter
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PlusCardParam
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.PromotionsRequestParam
import com.daltavio.base.entity.appMarket.TaskListParamEntity
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.appMarket.WelfareListParamBean
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.PlusPriceEntity
import com.daltavio.base.entity.base.WelfareListResultBean
import com.daltavio.base.entity.mine.PlusTaskListParamEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import rx.functions.Action1

/**
 * mContext is nullable and is read only by getNavBarList for device lookups and by getGoodsDetail
 * for CacheManager.
 */
class PlusMemberPresenter(
        /**
         * 上下文
         */
        var mContext: Context?
) : BasePresenter<IPlusMemberView>() {
    /**
     * 获取导航栏列表
     * @param navId 导航编号
     */
    fun getNavBarList(navId: String) {
        // All three stay null unless assigned before a failure; if getChannel throws, versionCode
        // is already set while channel and deviceId remain null.
        var versionCode: String? = null
        var channel: String? = null
        var deviceId: String? = null
        try {
            versionCode = DeviceUtil.getVersionCode(mContext).toString() + ""
            channel = DeviceUtil.getChannel(mContext)
            deviceId = DeviceInfo.getInstance().getDeviceId()
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

        // Sent even when the lookup above failed, with null for any value it could not read; the
        // outcome arrives in loadSuccess or loadError.
        ApiCallHelper.fetchNaviBarList(navId,
                "2",
                versionCode,
                "4",
                deviceId,
                getAuthToken(),
                channel,
                null,
                Action1 { loadSuccess(it) },
                Action1 { loadError(it) })
    }

    /**
     * 加载成功
     * @param entity 导航栏列表
     */
    private fun loadSuccess(entity: NaviBarListEntity) {
        // Responses that arrive after the view detaches are dropped here.
        if (isViewAttached) view?.getNaviBarListSuccess(entity)
    }

    /**
     * 加载失败
     */
    private fun loadError(throwable: Throwable) {
        if (isViewAttached) view?.getNaviBarListError(throwable)
    }

    /**
     * 促销
     * @param schemeNo 编号
     * @param type 类型
     */
    fun getPromotionsData(schemeNo: String?, type: Int) {
        // The type argument is never put into the request; it is only handed back to the view with
        // the result.
        val promotionsRequestParam = PromotionsRequestParam()
        promotionsRequestParam.authType = ""
        promotionsRequestParam.clientId = "2"
        promotionsRequestParam.userId = operatorId
        promotionsRequestParam.schemeNo = schemeNo

        // Both lambdas repeat the attachment check, because the response may arrive after the view
        // has gone.
        ApiCallHelper.fetchPromotions(promotionsRequestParam,
                Action1 { if (isViewAttached) view?.onPromotionsSuccess(it, type) },
                Action1 { if (isViewAttached) view?.onPromotionsError(it, type) })
    }

    /**
     * 默认级别任务
     * @param maxScheme 编号
     * @param tag 标签
     */
    fun queryNormalTaskList(maxScheme: String?, tag: Int) {
        // The tag is not part of the request; queryTaskListSuccess and queryTaskListError pass it
        // back unchanged.
        val taskListParamEntity = TaskListParamEntity()
        taskListParamEntity.setClientId("2")
        taskListParamEntity.setSchemeNo(maxScheme)
        taskListParamEntity.setAuthType("")
        taskListParamEntity.setUserId(operatorId)
        taskListParamEntity.setGetReConfig("1")
        ApiCallHelper.queryNormalTaskList(taskListParamEntity, object : ResponseCallback<TaskListResultEntity>() {
            override fun onSuccess(result: TaskListResultEntity) {
                queryTaskListSuccess(result, tag)
            }

            override fun onFailure(e: ResponseException) {
                queryTaskListError(e, tag)
            }


        })

    }

    /**
     * PLUS 任务
     */
    fun queryPlusTaskList(maxScheme: String?, tag: Int) {
        // Only the first page, with up to 100 tasks, is requested; later pages are never fetched.
        val entity = PlusTaskListParamEntity()
        entity.setAuthType("")
        entity.setClientId("2")
        entity.setPageNo("1")
        entity.setPageSize("100")
        entity.setSchemeNo(maxScheme)
        entity.setUserId(operatorId)

        ApiCallHelper.queryPlusTaskList(entity, object : ResponseCallback<PlusTaskListResultEntity>() {
            override fun onSuccess(result: PlusTaskListResultEntity) {
                queryPlusTaskListSuccess(result, tag)
            }

            override fun onFailure(e: ResponseException) {
                queryPlusTaskListError(e, tag)
            }
        })
    }

    /**
     * 获取商品列表
     * @param categoryId
     * @param clientId
     */
    fun getGoodsListData(categoryId: String?, clientId: String?) {
        // Unlike the other requests, clientId comes from the caller rather than being fixed to
        // "2".
        val goodsListParam = GoodsListPrarmBean()
        goodsListParam.channelId = ""
        goodsListParam.clientId = clientId
        goodsListParam.userId = operatorId
        goodsListParam.categoryId = categoryId
        // ext carries the JSON string {"getPlus":"1"} as text, not as a nested object.
        val jsonObject = JSONObject()
        jsonObject.put("getPlus", "1")
        goodsListParam.ext = jsonObject.toString()
        ApiCallHelper.fetchGoodsList(goodsListParam,
                Action1 { onGoodListSuccess(it) },
                Action1 { onGoodListError(it) })
    }

    /**
     * 商品列表结果
     * @param result 结果
     */
    private fun onGoodListSuccess(result: GoodsListResult) {
        if (isViewAttached) view?.onGoodListSuccess(result)
    }


    /**
     * 获取会员商品列表
     * @param promotionSchemeNo 促销方案编号
     */
    fun getMobilePromotion(promotionSchemeNo: String) {
        val mobilePrarmBean  = WelfareListParamBean()
        mobilePrarmBean.clientId = "2"
        mobilePrarmBean.userId = operatorId
        mobilePrarmBean.authType = ""
        mobilePrarmBean.promotionSchemeNo = promotionSchemeNo
        // If building the JSON fails, ext is left unset and the request is still sent.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("myAuthToken", getAuthToken())
            mobilePrarmBean.ext = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // Both outcomes are forwarded only while the view is attached.
        ApiCallHelper.fetchWelfareList(mobilePrarmBean, object : ResponseCallback<WelfareListResultBean>() {
            override fun onSuccess(result: WelfareListResultBean) {
                if (isViewAttached)
                    view.onMobilePromotionSuccess(result)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached)
                    view.onMobilePromotionError(e)
            }
        })
    }

    /**
     * The type is the tag passed to queryNormalTaskList.
     */
    private fun queryTaskListSuccess(entity: TaskListResultEntity, type: Int) {
        if (isViewAttached) view.onTaskListSuccess(entity, type)
    }

    /**
     * 商品列表加载失败
     */
    private fun onGoodListError(throwable: Throwable) {
        if (isViewAttached) view?.onGoodListError(throwable)
    }

    /**
     * Plus任务查询结果
     */
    private fun queryPlusTaskListSuccess(result: PlusTaskListResultEntity, type: Int) {
        if (isViewAttached) view.onPlusTaskListSuccess(result, type)
    }

    private fun queryTaskListError(e: ResponseException, tag: Int) {
        if (isViewAttached) view.onTaskListError(e, tag)
    }

    private fun queryPlusTaskListError(e: ResponseException, type: Int) {
        if (isViewAttached) view.onPlusTaskListError(e, type)
    }


    fun getGoodsDetail(productId: String?, categoryId: String?, skuCode: String?) {
        // The first callback writes this flag and the ResponseCallback reads it, so the view sees
        // true only if the SKU scan ran before onSuccess.
        var isHasSkuId = false

        ApiCallHelper.fetchGoodsDetailAsync(productId, categoryId, "", "", operatorId, "",
                Action1 { result ->
                    if (result.isSuccess && result.datas != null) {
                        val detail = result.datas
                        if (detail.skus != null) {
                            val productSkuBeans = detail.skus
                            if (productSkuBeans.size > 0) {
                                // 缓存与skuCode匹配的SKU价格
                                for (ele in productSkuBeans) {
                                    // A null or empty skuCode skips every SKU, so the flag stays
                                    // false and nothing is cached.
                                    if (!TextUtils.isEmpty(skuCode)) {
                                        // Each match overwrites the cached entry, so with
                                        // duplicate codes the last match wins; with SKUs A
                                        // (selling 10) and B (selling 20) and skuCode "B", the
                                        // cache holds B's prices and the flag becomes true.
                                        if (skuCode == ele.skuCode) {
                                            isHasSkuId = true
                                            var plusEntity: PlusPriceEntity = PlusPriceEntity()
                                            plusEntity.fzsPrice = ele.sellingPrice.toString()
                                            plusEntity.markPrice = ele.marketPrice.toString()
                                            var plusChExt = JsonUtils.toJson(plusEntity)
                                            // Stored as JSON under a fixed key, so each call
                                            // replaces the previous entry no matter which product
                                            // it was for.
                                            CacheManager.getInstance(mContext)
                                                    .put("PLUS_PRICE_KEY", plusChExt)

                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                object : ResponseCallback<GoodsDetailResult>() {
                    override fun onSuccess(result: GoodsDetailResult) {
                        // Passes the flag and skuCode along so the view knows whether the
                        // requested SKU was found.
                        onPlusSkuListSuccess(result, isHasSkuId, skuCode)
                    }

                    override fun onFailure(e: ResponseException) {
                        onPlusSkuListError(e)
                    }


                })
    }

    /**
     * skuId is the skuCode given to getGoodsDetail.
     */
    private fun onPlusSkuListSuccess(result: GoodsDetailResult, isHasSkuId: Boolean, skuId: String?) {
        if (isViewAttached) view.onPlusSkuListSuccess(result, isHasSkuId, skuId)
    }

    private fun onPlusSkuListError(e: ResponseException) {
        if (isViewAttached) view.onPlusSkuListError(e)
    }

    /**
     * 查询Plus卡状态
     */
    fun fetchPlusCardStatus() {
        val plusCardParam = PlusCardParam()
        plusCardParam.clientId = "2"
        plusCardParam.sendPrize = "1"
        // PlusCardCallback ignores both outcomes, so the view is never told the status.
        ApiCallHelper.fetchPlusCardStatus(getAuthToken(),
                plusCardParam,
                PlusCardCallback())

    }


    /**
     * Plus卡状态回调
     */
    class PlusCardCallback : ResponseCallback<Any>() {
        /**
         * Left empty: the result is neither stored nor shown.
         */
        override fun onSuccess(result: Any) {

        }

        /**
         * Failures are also discarded without logging.
         */
        override fun onFailure(e: ResponseException) {

        }
    }


    companion object {

        const val PAGE_CODE_1000 = 1000
        const val PAGE_CODE_2000 = 2000
        const val PAGE_CODE_3000 = 3000
        const val PAGE_CODE_4000 = 4000
        const val PAGE_CODE_5000 = 5000
        const val PAGE_CODE_6000 = 6000
    }

}
