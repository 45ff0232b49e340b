/*
 * Builds and sends two signed requests for the box: a welfare-record query for the current month
 * and a payment-receipt claim. Each one goes through ApiCallHelper with Rx Action1 callbacks. Both
 * methods fill a parameter entity and also a map holding the same key/value pairs.
 * StringUtils.joinSortedParams sorts the map and joins it with a secret, the result is SHA-1
 * hashed, and the hash is stored as the entity's sign. Results and errors go to private handlers
 * that forward them to the WelfareRecordCallback view only while isViewAttached() is true, so
 * responses that arrive after detaching are dropped.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.WelfareRecordCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.ReceivePaymentParamEntity
import com.daltavio.base.entity.appMarket.ReceivePaymentResultEntitty
import com.daltavio.base.entity.box.WelfareRecordParamEntity
import com.daltavio.base.entity.box.WelfareRecordResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1
import java.util.HashMap

/**
 * @description 盒子支付
 */
class BoxPaymentPresenter : BasePresenter<WelfareRecordCallback>() {
    /** 请求盒子原生的福利记录接口 */
    fun OriginalRedPackageList(schemeNo: String?) {
        // Read once so the entity and the signed map carry the identical timestamp string.
        val timeStamp = System.currentTimeMillis().toString() + ""
        val authType = "FZS"
        val channelId = "KHD_QD"
        val clientId = "2"
        val appKey = "00001"
        val accountId = getOperatorId()
        val pageNo = "1"
        // One page of up to 1000 records; no later page is ever requested.
        val pageSize = "1000"
        // The query window is the current month; a null date from DateUtils becomes an empty
        // string, which is still signed and sent.
        val startTime = DateUtils.getFirstDayOfMonth() ?: ""
        val endTime = DateUtils.getLastDayOfMonth() ?: ""
        val request: WelfareRecordParamEntity = WelfareRecordParamEntity().apply {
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
            this.startTime = startTime
            this.endTime = endTime
        }

        // Mirrors the entity fields under their wire names; the sign is computed only from this
        // map, so a field added to the request but not here is left out of the signature.
        var params: MutableMap<String, String?> = HashMap()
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
        params["startTime"] = startTime
        params["endTime"] = endTime

        // The sign is set last, after every other field is filled; null values such as a null
        // schemeNo go into joinSortedParams as they are.
        request.sign = StringUtils.sha1(StringUtils.joinSortedParams(params, "<SIGN_SECRET>"))
        ApiCallHelper.queryWelfareReceiveRecord(request, Action1 {
            onBoxWelfareSuccess(it)
        }, Action1 {
            onBoxWelfareError(it)
        })
    }
    /**
     * Drops the result if the view detached before the response arrived.
     */
    private fun onBoxWelfareSuccess(t: WelfareRecordResultEntity) {
        if (isViewAttached()) {
            view?.onWelfareRecordLoaded(t)
        }
    }
    private fun onBoxWelfareError(t: Throwable) {
        if (isViewAttached()) {
            view?.onPaymentError(t)
        }
    }
    /**
     * 领取收益
     * 盒子专用的
     */
    fun receivePayment(sendNo: String?, snCode: String?, ssid: String?) {
        // Uses the same signing scheme as the welfare query, with sendNo, snCode and ssid instead
        // of paging and dates; nullable arguments are signed and sent as given.
        val param = ReceivePaymentParamEntity()
        val timestamp = System.currentTimeMillis().toString() + ""
        val appKey = "00001"
        val accountId:String = getOperatorId()
        val clientId = "2"
        val channelId = "KHD_QD"
        param.appKey = appKey;
        param.channelId = channelId;
        param.clientId = clientId;
        param.fzsAccountId = accountId;
        param.sendNo = sendNo;
        param.snCode = snCode;
        param.ssid = ssid;
        param.timestamp = timestamp;
        param.token = getAuthToken()
        // These nine entries match the nine fields set on param above, and the sign covers only
        // these.
        val paramsm: MutableMap<String,String?> = HashMap()
        paramsm["appKey"] = appKey;
        paramsm["channelId"] = channelId;
        paramsm["clientId"] = clientId;
        paramsm["fzsAccountId"] = accountId;
        paramsm["sendNo"] = sendNo;
        paramsm["snCode"] = snCode;
        paramsm["ssid"] = ssid;
        paramsm["timestamp"] = timestamp;
        paramsm["token"] = getAuthToken()
        param.sign = StringUtils.sha1(StringUtils.joinSortedParams(paramsm, "<SIGN_SECRET>"))
        ApiCallHelper.receivePayment(param, Action1 {
            onReceivePaymentSuccess(it)
        }, Action1 {
            receivePaymentError(it)
        } )
    }
    private fun onReceivePaymentSuccess(t: ReceivePaymentResultEntitty) {
        if (isViewAttached()) {
            view?.onPaymentReceived(t)
        }
    }
    private fun receivePaymentError(t: Throwable) {
        if (isViewAttached()) {
            view?.onWelfareRecordError(t)
        }
    }
}
