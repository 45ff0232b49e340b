/*
 * Submits a privilege-package claim and looks up a card's details, handing each network result to
 * the attached view. commit packs the auth token into a JSON "ext" string, adds the operator id,
 * the send number and a "phone" voucher holding the target account, and sends it through
 * ApiCallHelper.selectPrivilege. Its callbacks go through the private
 * onCommitSuccess/onCommitError helpers. Every callback checks isViewAttached first, so a result
 * that arrives after the view detaches is dropped.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.IPrivilegeReceiveViewFamily
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveParamEntity
import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import org.json.JSONObject

/**
 * <p>
 * 激活或内容中心特权领取的控制器
 * </P>
 */
class FamilyPrivilegeReceivePresenter : BasePresenter<IPrivilegeReceiveViewFamily>() {

    /**
     * 领取权益礼包
     *
     * @param [sendNo] 发送者ID
     *
     * @param [target] 点卡领取账号
     */
    fun commit(isJTSW: Boolean, sendNo: String?, target: String?) {
        val param = PlusPrivilegeReceiveParamEntity()
        // The ext object carries only the auth token under "myAuthToken" and is sent as a
        // serialized string, not as a nested object.
        val extJSONObject = JSONObject()
        extJSONObject.apply {
            put("myAuthToken", getAuthToken())
        }
        param.authType = ""
        param.setUserId(getOperatorId())
        param.setSendNo(sendNo)
        param.ext = extJSONObject.toString()
        // The voucher pairs the fixed key "phone" with target, so a null target still sends the
        // key with no value.
        val voucherParam = PlusPrivilegeReceiveParamEntity.VoucherParam()
        voucherParam.voucherKey = "phone"
        voucherParam.voucherValue = target
        param.voucherParams = voucherParam

        ApiCallHelper.selectPrivilege(param, object : ResponseCallback<PlusPrivilegeReceiveResultEntity>() {
            override fun onSuccess(entity: PlusPrivilegeReceiveResultEntity) {
                // isJTSW plays no part in the request; it is handed back to the view unchanged.
                onCommitSuccess(entity, isJTSW)
            }

            override fun onFailure(e: ResponseException) {
                onCommitError(e, isJTSW)
            }
        }
        )
    }

    /**
     * 查询点卡详情
     * @param cardCode 点卡code
     */
    fun getCardDetail(cardCode: String?, userType: String? = "") {
        // When the caller omits userType, the default empty string is sent.
        ApiCallHelper.fetchCardDetail("", getAuthToken(), cardCode, userType, object : ResponseCallback<MyCardPackageResult>() {
            override fun onSuccess(entity: MyCardPackageResult) {
                if (isViewAttached) {
                    view.onCardDetailSuccess(entity)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view.onCardDetailError(e)
                }
            }
        })
    }

    /**
     * 功能描述：领取成功之后的处理
     *
     * @param [entity] 领取内容
     */
    private fun onCommitSuccess(entity: PlusPrivilegeReceiveResultEntity, isKXQY: Boolean) {
        // isKXQY here receives commit's isJTSW flag.
        if (isViewAttached) {
            view.onCommitSuccess(entity, isKXQY)
        }
    }

    /**
     * 功能描述：领取失败之后的处理
     *
     * @param [e] 错误
     */
    private fun onCommitError(e: ResponseException?, isKXQY: Boolean) {
        if (isViewAttached) {
            view.onCommitError(e, isKXQY)
        }
    }
}
