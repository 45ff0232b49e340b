/*
 * Fetches box welfare for a scheme and claims a reward, signing each request. The same fields are
 * set on the param entity and copied into a string map. The map is joined by
 * StringUtils.joinSortedParams, hashed with StringUtils.sha1, and stored as the entity's sign.
 * Results go through the onSuccess/onFail overrides, tagged with REQUEST_BOX_WELFARE or
 * REQUEST_VIP_RECEIVE, so the view's onDataLoaded/onLoadError can tell the two calls apart.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.entity.box.BoxWelfareParamEntity
import com.daltavio.base.entity.box.BoxWelfareResultEntity
import com.daltavio.base.entity.box.ReceiveBoxVideoVipResultEntity
import com.daltavio.base.entity.box.ReceiveRewardBoxWelfareParam
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.ui.fragement.NavBasePresenter
import com.daltavio.base.utils.StringUtils

/**
 * Reports through the inherited view only while it is attached, passing a request code with every
 * result.
 */
class ReceiveBoxVideoVipPresenter : NavBasePresenter() {

    /**
     * 查询
     */
    fun getBoxWelfare(schemeNo: String?) {
        // The timestamp is read once, so the value sent and the value signed are the same.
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
        // The sign covers only what this map holds, so a field set on the entity without a
        // matching map entry is sent but not signed.
        var parmMap = HashMap<String, String?>()
        parmMap["appKey"] = "00001"
        parmMap["authType"] = ""
        parmMap["channelId"] = ""
        parmMap["clientId"] = "2"
        parmMap[""] = getOperatorId()
        parmMap["schemeNo"] = schemeNo
        parmMap["timestamp"] = timestamp
        parmMap["token"] = getAuthToken()
        // The joined map string is hashed with SHA-1 to form the sign. It is set last, after every
        // signed field is in the map.
        param.setSign(StringUtils.sha1(StringUtils.joinSortedParams(parmMap, "")))
        ApiCallHelper.fetchBoxWelfare(param, { boxWelfareResultEntity ->
            onSuccess(
                boxWelfareResultEntity, REQUEST_BOX_WELFARE
            )
        }, { throwable ->
            onFail(
                throwable, REQUEST_BOX_WELFARE
            )
        })
    }

    /**
     * 领取
     */
    fun receiveRewardBoxWelfare(rVoucherNo: String? = null, rewardDetailNo: String? = null, ssid: String? = null, snCode: String? = null, rechargeAccount: String? = null) {
        val timestamp = System.currentTimeMillis().toString()
        // These four values go through the constructor and the rest through setters. All of them,
        // null ones included, plus rechargeAccount, also go into the sign map.
        val param = ReceiveRewardBoxWelfareParam(rVoucherNo, rewardDetailNo, ssid, snCode)
        param.setAppKey("00001")
        param.setChannelId("")
        param.setClientId("2")
        param.setFzsAccountId(getOperatorId())
        param.setTimestamp(timestamp)
        param.setToken(getAuthToken())
        param.setRechargeAccount(rechargeAccount)
        // Unlike getBoxWelfare, neither the entity nor the map carries authType here.
        var parmMap = HashMap<String, String?>()
        parmMap["appKey"] = "00001"
        parmMap["channelId"] = ""
        parmMap["clientId"] = "2"
        parmMap[""] = getOperatorId()
        parmMap["rVoucherNo"] = rVoucherNo
        parmMap["snCode"] = snCode
        parmMap["ssid"] = ssid
        parmMap["timestamp"] = timestamp
        parmMap["token"] = getAuthToken()
        parmMap["rewardDetailNo"] = rewardDetailNo
        parmMap["rechargeAccount"] = rechargeAccount
        param.setSign(StringUtils.sha1(StringUtils.joinSortedParams(parmMap, "")))
        // Both outcomes are tagged REQUEST_VIP_RECEIVE, so the view can tell them from
        // welfare-query results.
        ApiCallHelper.receiveRewardBoxWelfare(param, { receiveBoxVideoVipResultEntityBaseDataResponse -> onSuccess(receiveBoxVideoVipResultEntityBaseDataResponse, REQUEST_VIP_RECEIVE) }, { throwable -> onFail(throwable, REQUEST_VIP_RECEIVE) }
        )
    }

    /**
     * Request codes passed as the type argument to onSuccess/onFail and on to the view.
     */
    companion object {
        const val REQUEST_BOX_WELFARE = 10002
        const val REQUEST_VIP_RECEIVE = 10003
    }

    /**
     * entity is typed Any, so the view has to use type to decide what the object holds.
     */
    override fun onSuccess(entity: Any, type: Int) {
        if (isViewAttached) {
            view?.onDataLoaded(entity, type)
        }
    }

    override fun onFail(throwable: Throwable, type: Int) {
        if (isViewAttached) {
            view?.onLoadError(throwable, type)
        }
    }
}
