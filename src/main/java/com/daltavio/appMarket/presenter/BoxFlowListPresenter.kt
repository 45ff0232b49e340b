/*
 * Each of the three requests fills a parameter entity and a map with the same keys and values,
 * signs the map and hands the entity to ApiCallHelper. Replies reach the FlowBillCallback only
 * while a view is attached. queryMyInfo returns the box info, while loadBoxFlow and queryBoxFlow
 * take the imsiCode as an argument, so the caller passes on what the info reply gave. The operator
 * id and auth token come from BasePresenter.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.FlowBillCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.QueryHistoryFlowBillParamEntity
import com.daltavio.base.entity.box.QueryInfoParamEntity
import com.daltavio.base.entity.box.QueryTodayFlowBillParamEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.StringUtils

/**
 * 盒子流量账单: the box's info (for its imsiCode), today's flow and the flow between two dates.
 * Each request is signed over the values it sends, as the other box requests are.
 */
class BoxFlowListPresenter(var context: Context) : BasePresenter<FlowBillCallback>() {

    fun queryMyInfo(snCode: String, ssid: String) {
        val entity = QueryInfoParamEntity()
        // The timestamp is read once so the entity and the signed map carry the same value.
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid
        // The signature covers only this map. A field set on the entity but left out here is sent
        // unsigned, so the two must be changed together.
        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid
        )
        // The joined parameters and the secret are hashed with SHA-1 into the sign field.
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))
        ApiCallHelper.queryMyInfo(entity, { result ->
            if (isViewAttached) {
                view?.onMyInfoLoaded(result)
            }
        }, {
            if (isViewAttached) {
                // A failed info query reports an empty bill with no error passed on, so the view
                // cannot tell a network failure from a box that returned nothing.
                view?.onFlowBillEmpty()
            }
        })
    }

    /**
     * 今日流量
     */
    fun loadBoxFlow(snCode: String, ssid: String, imsiCode: String) {
        val entity = QueryTodayFlowBillParamEntity()
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid
        // Today's flow adds imsiCode to the info query's keys, eight in all, and each of them also
        // appears in the map below.
        entity.imsiCode = imsiCode
        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid,
            "imsiCode" to imsiCode
        )
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))
        ApiCallHelper.queryTodayFlowBill(entity, { result ->
            if (isViewAttached) {
                view?.onTodayFlowBillLoaded(result)
            }
        }, { throwable ->
            if (isViewAttached) {
                view?.onTodayFlowBillFailed(throwable)
            }
        })
    }

    /**
     * 历史流量账单
     */
    fun queryBoxFlow(snCode: String, ssid: String, imsiCode: String, startDate: String, endDate: String) {
        val entity = QueryHistoryFlowBillParamEntity()
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid
        entity.imsiCode = imsiCode
        // The history query signs ten keys: the eight of today's flow plus the two dates, passed
        // as given.
        entity.startDate = startDate
        entity.endDate = endDate
        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid,
            "imsiCode" to imsiCode,
            "startDate" to startDate,
            "endDate" to endDate
        )
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))
        ApiCallHelper.queryHistoryFlowBill(entity, { result ->
            if (isViewAttached) {
                view?.onHistoryFlowBillLoaded(result)
            }
        }, { throwable ->
            if (isViewAttached) {
                view?.onHistoryFlowBillFailed(throwable)
            }
        })
    }
}
