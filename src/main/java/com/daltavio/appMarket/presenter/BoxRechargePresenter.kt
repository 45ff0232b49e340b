/*
 * Builds signed requests for the list of bound boxes and for one box's current package and flow,
 * sends them through ApiCallHelper with RxJava Action1 success and error handlers, and passes each
 * outcome to the attached BindBoxInfoCallback view. Each public request method fills a param
 * entity and a parallel HashMap with the same values, then sets the sign to StringUtils.sha1 of
 * StringUtils.joinSortedParams over that map. Every handler checks isViewAttached before touching
 * view, so a response that arrives after the view has detached is dropped. The presenter keeps no
 * state between calls, so the three requests can be issued in any order.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.BindBoxInfoCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.ListBindBoxParamEntity
import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.entity.box.QueryInfoParamEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryNowFlowResultEntity
import com.daltavio.base.entity.box.QueryNowPackageResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.StringUtils

import java.util.HashMap

import rx.functions.Action1

/**
 * Each request's result reaches the view through its own callback method, so a screen can tell the
 * responses apart even when several are in flight.
 */
class BoxRechargePresenter : BasePresenter<BindBoxInfoCallback>() {
    private fun queryMyInfoFaild() {
        if (isViewAttached()) {
            view?.onBindBoxFinished()
        }
    }

    private fun queryNowFlowFaild() {
        if (isViewAttached()) {
            view?.onBindBoxStart()
        }
    }

    fun getBindBoxList() {
        val paramEntity = ListBindBoxParamEntity()
        // The timestamp is read once and reused in both the entity and the signed map. Reading the
        // clock twice could yield two different millisecond values, and the sign would then not
        // match the timestamp that is sent.
        val timestamp = System.currentTimeMillis().toString() + ""
        paramEntity.setAppKey("00001")
        paramEntity.setTimestamp(timestamp)
        paramEntity.setChannelId("")
        paramEntity.setFzsAccountId(getOperatorId())
        paramEntity.setToken(getAuthToken())

        // This map must hold exactly the values set on the entity. A field changed or added on
        // only one side changes the signature without changing the request. HashMap has no
        // iteration order, so any ordering comes from the join helper.
        val map = HashMap<String, String>()
        map["appKey"] = "00001"
        map["timestamp"] = timestamp
        map["channelId"] = ""
        map[""] = getOperatorId()
        map["token"] = getAuthToken()
        // The sign is set last, after every other field it covers has been filled.
        paramEntity.setSign(StringUtils.sha1(StringUtils.joinSortedParams(map, "")))


        // The throwable is not inspected. Any error only reaches the view as onBindBoxStop through
        // getListBindBoxError.
        ApiCallHelper.listBindBox(paramEntity, Action1<ListBindBoxResultEntity> { resultEntity ->
            getListBindBoxSuc(resultEntity)
        }, Action1 { throwable: Throwable? ->
            getListBindBoxError()
        })
    }

    /**
     * Sends the same base fields as getBindBoxList plus snCode and ssid. Both are set on the
     * entity and also added to the signed map.
     */
    fun queryNowPackage(snCode: String, ssid: String) {
        val paramEntity = QueryInfoParamEntity()
        val timestamp = System.currentTimeMillis().toString() + ""
        paramEntity.setAppKey("00001")
        paramEntity.setTimestamp(timestamp)
        paramEntity.setChannelId("")
        paramEntity.setFzsAccountId(getOperatorId())
        paramEntity.setToken(getAuthToken())
        paramEntity.setSnCode(snCode)
        paramEntity.setSsid(ssid)

        val map = HashMap<String, String>()
        map["appKey"] = "00001"
        map["timestamp"] = timestamp
        map["channelId"] = ""
        map[""] = getOperatorId()
        map["token"] = getAuthToken()
        map["snCode"] = snCode
        map["ssid"] = ssid
        paramEntity.setSign(StringUtils.sha1(StringUtils.joinSortedParams(map, "")))

        ApiCallHelper.queryNowPackage(paramEntity, Action1<QueryNowPackageResultEntity> { resultEntity ->
            queryPackageFlowSuc(resultEntity)
        }, Action1 { throwable: Throwable? ->
            queryPackageFlowFaild()
        })
    }

    /**
     * Builds a request identical to queryNowPackage but calls queryNowFlow. A failure reaches the
     * view as onBindBoxStart through queryNowFlowFaild.
     */
    fun queryNowFlow(snCode: String, ssid: String) {
        val paramEntity = QueryInfoParamEntity()
        val timestamp = System.currentTimeMillis().toString() + ""
        paramEntity.setAppKey("00001")
        paramEntity.setTimestamp(timestamp)
        paramEntity.setChannelId("")
        paramEntity.setFzsAccountId(getOperatorId())
        paramEntity.setToken(getAuthToken())
        paramEntity.setSnCode(snCode)
        paramEntity.setSsid(ssid)

        val map = HashMap<String, String>()
        map["appKey"] = "00001"
        map["timestamp"] = timestamp
        map["channelId"] = ""
        map[""] = getOperatorId()
        map["token"] = getAuthToken()
        map["snCode"] = snCode
        map["ssid"] = ssid
        paramEntity.setSign(StringUtils.sha1(StringUtils.joinSortedParams(map, "")))

        ApiCallHelper.queryNowFlow(paramEntity, Action1<QueryNowFlowResultEntity> { resultEntity ->
            queryNowFlowSuc(resultEntity)
        }, Action1 { throwable: Throwable? ->
            queryNowFlowFaild()
        })
    }

    /**
     * Error path for getBindBoxList.
     */
    private fun getListBindBoxError() {
        if (isViewAttached()) {
            view?.onBindBoxStop()
        }
    }

    /**
     * Error path for queryNowPackage, which the view receives as onEmptyResult rather than as an
     * error object.
     */
    private fun queryPackageFlowFaild() {
        if (isViewAttached()) {
            view?.onEmptyResult()
        }
    }

    private fun getListBindBoxSuc(response: ListBindBoxResultEntity) {
        if (isViewAttached()) {
            view?.onBindBoxListLoaded(response)
        }
    }

    private fun queryMyInfoSuc(response: QueryMyInfoResultEntity) {
        if (isViewAttached()) {
            view?.onBoxMyInfoLoaded(response)
        }
    }

    private fun queryNowFlowSuc(response: QueryNowFlowResultEntity) {
        if (isViewAttached()) {
            view?.onNowFlowLoaded(response)
        }
    }

    private fun queryPackageFlowSuc(response: QueryNowPackageResultEntity) {
        if (isViewAttached()) {
            view?.onNowPackageLoaded(response)
        }
    }


}
