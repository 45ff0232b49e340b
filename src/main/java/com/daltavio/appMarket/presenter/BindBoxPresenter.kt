/*
 * Binds a box, given by its serial code and SSID, to the current user. bindBox fills a request
 * entity and a parallel map holding the same field values. It signs that map with SHA-1 over its
 * sorted join, then sends the request through ApiCallHelper. The Rx callbacks route the result or
 * the error to the BindBoxCallback view, and drop it when no view is attached.
 */
package com.daltavio.appMarket.presenter

import android.content.Context

import com.daltavio.appMarket.iview.BindBoxCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.BindBoxParamEntity
import com.daltavio.base.entity.box.BindBoxResultEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.StringUtils

import rx.functions.Action1

import java.util.HashMap

class BindBoxPresenter(context: Context) : BasePresenter<BindBoxCallback>() {

    fun bindBox(snCode: String, ssid: String) {
        val requestEntity = BindBoxParamEntity()
        val userSession = GlobalVariables.getInstance()

        // With no user entity or no bound mobile, the mobile falls back to an empty string, so the
        // request and the signed map never carry null.
        val userMobile = userSession.userEntity?.userBindMobile ?: ""

        // This one millisecond string goes into both the request and the signed map, so the signed
        // value matches what is sent.
        val timestamp = System.currentTimeMillis().toString() + ""
        val appKey = "00001"
        requestEntity.appKey = appKey
        requestEntity.timestamp = timestamp
        requestEntity.snCode = snCode
        requestEntity.ssid = ssid
        requestEntity.channelId = ""
        requestEntity.fzsAccountId = operatorId
        requestEntity.token = authToken
        requestEntity.mobile = userMobile

        val signParams = HashMap<String, String>()
        signParams["appKey"] = appKey
        signParams["timestamp"] = timestamp
        signParams["snCode"] = snCode
        signParams["ssid"] = ssid
        signParams["channelId"] = ""
        signParams[""] = operatorId
        signParams["token"] = authToken
        signParams["mobile"] = userMobile

        // A HashMap has no order, so a repeatable signature string relies on joinSortedParams
        // ordering the entries before SHA-1 is taken.
        val sign = StringUtils.sha1(StringUtils.joinSortedParams(signParams, ""))
        requestEntity.sign = sign

        ApiCallHelper.bindBox(requestEntity, object : Action1<BindBoxResultEntity> {
            override fun call(resultEntity: BindBoxResultEntity) {
                bindBoxuccess(resultEntity)
            }
        }, object : Action1<Throwable?> {
            override fun call(e: Throwable?) {
                bindBoxError(e)
            }
        })
    }

    /**
     * The response may arrive after the view has detached, so both handlers check isViewAttached
     * before touching the view.
     */
    private fun bindBoxError(ob: Any?) {
        if (isViewAttached) {
            view.onBindBoxFailed(ob as Throwable)
        }
    }

    private fun bindBoxuccess(response: BindBoxResultEntity) {
        if (isViewAttached) {
            view.onBoxBound(response)
        }
    }

}
