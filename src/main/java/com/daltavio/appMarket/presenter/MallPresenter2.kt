/*
 * Requests the mall screen's data through ApiCallHelper and passes each answer to the attached
 * TaokeCallback. Each method fires one asynchronous call and returns at once. The requests are
 * built from the arguments and from the inherited authToken, channelId or operatorId. Every
 * success and failure handler checks isViewAttached first, so an answer that arrives after the
 * view has detached is dropped. The methods share no state and may be called in any order.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.util.Log
import com.daltavio.appMarket.iview.TaokeCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PromotionsRequestParam
import com.daltavio.base.entity.base.GetRecommendProductParam
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean
import com.daltavio.base.entity.base.TaokeRecommendResultBean
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil
import rx.functions.Action1

/**
 * 商城页（严选商城）：导航、返利模块、秒杀活动的推广信息和今日必推商品，结果交给 TaokeCallback。
 * 与下单用的 MallPresenter 同属商城，视图不同，故分为两个类。
 */
class MallPresenter2(var mContext: Context?) : BasePresenter<TaokeCallback>() {

    fun getNaviBarList(navId: String) {
        // These stay null if reading the device details throws. The request is then still sent,
        // just without them.
        var versionCode: String? = null
        var channel: String? = null
        var deviceId: String? = null
        try {
            versionCode = DeviceUtil.getVersionCode(mContext).toString()
            channel = DeviceUtil.getChannel(mContext)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }
        // Navigation failures go to onTaokeProductError, the same callback the
        // recommended-products request uses, so the view receives both kinds of error through one
        // method.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", deviceId, authToken, channel, null,
            Action1 { if (isViewAttached) view?.onNaviBarLoaded(it) },
            Action1 { if (isViewAttached) view?.onTaokeProductError(it) })
    }

    /**
     * 返利模块（各平台的页签）
     */
    fun getTaokeModule(areaCode: String?) {
        ApiCallHelper.fetchTaokeRecommendModule(areaCode, object : ResponseCallback<TaokeRecommendResultBean>() {
            override fun onSuccess(value: TaokeRecommendResultBean) {
                if (isViewAttached) view?.onTaokeRecommendLoaded(value)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view?.onTaokeRequestFailed(e)
            }
        })
    }

    /**
     * 营销活动（秒杀）的推广信息，schemeNos 以逗号分隔
     */
    fun getPromotions(schemeNos: String?, clientId: String?) {
        // clientId falls back to "2" when the caller passes null. userId is the inherited
        // operatorId.
        val param = PromotionsRequestParam().also {
            it.authType = "FZS"
            it.clientId = clientId ?: "2"
            it.userId = operatorId
            it.schemeNo = schemeNos
        }
        ApiCallHelper.fetchPromotions(param,
            Action1 { if (isViewAttached) view?.onPromotionsLoaded(it) },
            Action1 { if (isViewAttached) view?.onTaokeListError(it) })
    }

    /**
     * 今日必推商品
     */
    fun getTaokeRecommend(areaCode: String?, pageId: String?, positionId: String?) {
        // The arguments are positional: client id, the inherited channelId, areaCode, positionId,
        // then pageId. positionId comes before pageId here, the reverse of this method's own
        // parameter order.
        val param = GetRecommendProductParam("2", channelId, areaCode, positionId, pageId)
        ApiCallHelper.fetchRecommendProduct(authToken, param, object : ResponseCallback<TaokeRecommendProductResultBean>() {
            override fun onSuccess(value: TaokeRecommendProductResultBean) {
                if (isViewAttached) view?.onTaokeProductLoaded(value)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view?.onTaokeProductError(e)
            }
        })
    }
}
