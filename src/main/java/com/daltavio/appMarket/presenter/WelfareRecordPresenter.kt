/*
 * Builds a signed request for a page of welfare records, sends it, and passes the result or the
 * error to the attached WelfareRecordView. The request's fields are set on the entity and repeated
 * in a map. The map is used only to compute the signature, which is attached last.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.WelfareRecordView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.WelfareRecordParamEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1
import java.util.HashMap

/**
 * 盒子福利领取记录: one page of the user's received welfare for a scheme. isRefresh travels back
 * with the result, so the view knows whether to start its list afresh.
 */
class WelfareRecordPresenter : BasePresenter<WelfareRecordView>() {

    fun loadRecords(isRefresh: Boolean, schemeNo: String?, pageNo: String, pageSize: String) {
        // The timestamp is captured once, so the value sent and the value signed are the same.
        val timeStamp = System.currentTimeMillis().toString() + ""
        val authType = "FZS"
        val channelId = "KHD_QD"
        val clientId = "2"
        val appKey = "00001"
        val accountId = getOperatorId()
        val request = WelfareRecordParamEntity().apply {
            this.appKey = appKey
            this.authType = authType
            this.channelId = channelId
            this.clientId = clientId
            fzsAccountId = accountId
            this.timestamp = timeStamp
            token = getAuthToken()
            this.pageNo = pageNo
            this.pageSize = pageSize
            this.schemeNo = schemeNo
        }
        // Holds the same ten fields set on request. A field added to the request must also be
        // added here, or the signature will not cover it.
        val params: MutableMap<String, String?> = HashMap()
        params["appKey"] = appKey
        params["authType"] = authType
        params["channelId"] = channelId
        params["clientId"] = clientId
        params["fzsAccountId"] = accountId
        params["timestamp"] = timeStamp
        params["token"] = getAuthToken()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        params["schemeNo"] = schemeNo
        // StringUtils.joinSortedParams combines the map with the secret string, and
        // StringUtils.sha1 hashes the output. The result becomes sign.
        request.sign = StringUtils.sha1(StringUtils.joinSortedParams(params, "<SIGN_SECRET>"))
        ApiCallHelper.queryWelfareReceiveRecord(request, Action1 {
            if (isViewAttached()) {
                view?.showWelfareRecord(it, isRefresh)
            }
        }, Action1 {
            if (isViewAttached()) {
                view?.onWelfareRecordError(it)
            }
        })
    }
}
