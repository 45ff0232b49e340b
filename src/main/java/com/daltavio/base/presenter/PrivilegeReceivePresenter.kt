/*
 * Sends two independent requests through ApiCallHelper, each answered on a PlusPrivilegeCallback
 * method only while the view is attached. receivePrivilege claims a gift package for a phone
 * number, and queryCardPackage fetches the details of one card. Neither call waits for or uses the
 * other's result; the caller decides when to look up a card.
 */
package com.daltavio.base.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveParamEntity
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.erp.PlusPrivilegeCallback
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import org.json.JSONObject

/**
 * 领取PLUS特权礼包, 并查询领到的点卡
 */
class PrivilegeReceivePresenter : BasePresenter<PlusPrivilegeCallback>() {

    /**
     * 领取权益礼包
     * @param isKXQY 是否开心权益(结果原样带回)
     * @param sendNo 礼包编号
     * @param target 领取账号(手机号)
     */
    fun receivePrivilege(isKXQY: Boolean, sendNo: String?, target: String?) {
        val param = PlusPrivilegeReceiveParamEntity()
        param.authType = ""
        param.setUserId(operatorId)
        param.setSendNo(sendNo)
        // The auth token travels as a JSON string in ext under "myAuthToken". org.json drops a key
        // that is put with a null value, so a null token sends "{}".
        param.ext = JSONObject().put("myAuthToken", authToken).toString()
        val voucherParam = PlusPrivilegeReceiveParamEntity.VoucherParam()
        // A single voucher, keyed "phone", carries the account the package goes to.
        voucherParam.voucherKey = "phone"
        voucherParam.voucherValue = target
        param.voucherParams = voucherParam
        ApiCallHelper.selectPrivilege(param, object : ResponseCallback<PlusPrivilegeReceiveResultEntity>() {
            override fun onSuccess(entity: PlusPrivilegeReceiveResultEntity) {
                if (isViewAttached) {
                    // isKXQY is never sent to the server; the callback object captures it, so
                    // whichever answer arrives tells the view which kind of claim it belongs to.
                    view()?.onPlusPrivilegeSuccess(entity, isKXQY)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view()?.onPlusPrivilegeError(e, isKXQY)
                }
            }
        })
    }

    /**
     * 查询点卡详情
     * @param cardCode 点卡code
     */
    fun queryCardPackage(cardCode: String?) {
        ApiCallHelper.fetchCardDetail("", authToken, cardCode, "", object : ResponseCallback<MyCardPackageResult>() {
            override fun onSuccess(entity: MyCardPackageResult) {
                if (isViewAttached) {
                    view()?.onMyCardPackageSuccess(entity)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view()?.onMyCardPackageError(e)
                }
            }
        })
    }
}
