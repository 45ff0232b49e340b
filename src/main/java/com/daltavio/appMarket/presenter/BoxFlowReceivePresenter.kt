/*
 * Three calls back one page. loadBoxWelfare fetches the navigation block, loadBoxVideoVip fetches
 * the vouchers the boxes can receive for a scheme, and receiveWelfare claims one voucher for the
 * box given by ssid and snCode. The two voucher requests build a parameter object and a map with
 * matching keys, sign the map with SHA-1 and send the object. Every reply reaches the
 * BoxWelfareCallback only while a view is attached.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.BoxWelfareCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.BoxWelfareParamEntity
import com.daltavio.base.entity.box.ReceiveRewardBoxWelfareParam
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.StringUtils

/**
 * 领盒子流量: the page's navigation (banner and rules), the boxes with the flow vouchers they
 * can still receive, and the receipt of one voucher. Signed as the other box welfare requests.
 */
class BoxFlowReceivePresenter : BasePresenter<BoxWelfareCallback>() {

    /**
     * 活动导航
     */
    fun loadBoxWelfare(context: Context, navId: String) {
        var appVersion: String? = null
        var channId: String? = null
        var deviceId: String? = null
        // The device values are read inside try, so a failure leaves the ones not yet read as
        // null, and the request still goes out.
        try {
            appVersion = DeviceUtil.getVersionCode(context).toString() + ""
            channId = DeviceUtil.getChannel(context)
            deviceId = DeviceInfo.getInstance().getDeviceId()
        } catch (e: Exception) {
        }
        // The first callback is empty; the second gets the navigation result and the third gets
        // the error.
        ApiCallHelper.fetchNaviBarList(navId, "2", appVersion, "4", deviceId, authToken, channId, { }, {
            if (isViewAttached) {
                view?.onNaviBarLoaded(it)
            }
        }, {
            if (isViewAttached) {
                view?.onVideoVipError(it)
            }
        })
    }

    /**
     * 盒子可领取的流量券
     */
    fun loadBoxVideoVip(schemeNo: String?) {
        val timestamp = System.currentTimeMillis().toString()
        val param = BoxWelfareParamEntity()
        param.setAppKey("00001")
        param.setAuthType("")
        param.setChannelId("")
        param.setClientId("2")
        param.setFzsAccountId(getOperatorId())
        param.setSchemeNo(schemeNo)
        param.setTimestamp(timestamp)
        param.setToken(getAuthToken())
        // The map repeats every value set above, including the empty authType and channelId, so
        // the sign covers all eight fields.
        val parmMap = HashMap<String, String?>()
        parmMap["appKey"] = "00001"
        parmMap["authType"] = ""
        parmMap["channelId"] = ""
        parmMap["clientId"] = "2"
        parmMap["fzsAccountId"] = getOperatorId()
        parmMap["schemeNo"] = schemeNo
        parmMap["timestamp"] = timestamp
        parmMap["token"] = getAuthToken()
        param.setSign(StringUtils.sha1(StringUtils.joinSortedParams(parmMap, "")))
        ApiCallHelper.fetchBoxWelfare(param, { result ->
            if (isViewAttached) {
                view?.onBoxWelfareLoaded(result)
            }
        }, { throwable ->
            if (isViewAttached) {
                view?.onBoxWelfareError(throwable)
            }
        })
    }

    /**
     * 领取一张流量券
     */
    fun receiveWelfare(rVoucherNo: String?, ssid: String?, snCode: String?) {
        val timestamp = System.currentTimeMillis().toString()
        // The second constructor argument is null and is not in the signed map, which holds the
        // nine values set here.
        val param = ReceiveRewardBoxWelfareParam(rVoucherNo, null, ssid, snCode)
        param.setAppKey("00001")
        param.setChannelId("")
        param.setClientId("2")
        param.setFzsAccountId(getOperatorId())
        param.setTimestamp(timestamp)
        param.setToken(getAuthToken())
        val parmMap = HashMap<String, String?>()
        parmMap["appKey"] = "00001"
        parmMap["channelId"] = ""
        parmMap["clientId"] = "2"
        parmMap["fzsAccountId"] = getOperatorId()
        parmMap["rVoucherNo"] = rVoucherNo
        parmMap["snCode"] = snCode
        parmMap["ssid"] = ssid
        parmMap["timestamp"] = timestamp
        parmMap["token"] = getAuthToken()
        param.setSign(StringUtils.sha1(StringUtils.joinSortedParams(parmMap, "")))
        ApiCallHelper.receiveRewardBoxWelfare(param, { result ->
            if (isViewAttached) {
                view?.onVideoVipReceived(result)
            }
        }, { throwable ->
            if (isViewAttached) {
                view?.onWelfareLoadFailed(throwable)
            }
        })
    }
}
