/*
 * Requests an SMS verification code and submits a pay-password setting for one of two operation
 * types, then passes each server result or error to the PayPasswordCallback view. Both public
 * methods map the operation type to the same pair of SMS model and template ids. A code requested
 * with one type should therefore be committed with that same type. Each response arrives through
 * an Action1 pair and is dropped when no view is attached.
 */
package com.daltavio.base.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.erp.PayPasswordCallback
import com.daltavio.base.entity.mine.OperatePayPasswordParamEntity
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity
import com.daltavio.base.entity.mine.SendSMSEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.ApiUrls
import com.daltavio.fzslib.JniNative
import rx.functions.Action1

/**
短信验证码、忘记密码、设置密码相关P
 *
 */
class PayPsdForgetOrSetPresenter : BasePresenter<PayPasswordCallback>() {

    /**
     * These are the operation types accepted by getMsCode and commitPayPsdOperate, and any other
     * value matches neither branch.
     */
    companion object {
        const val TYPE_PRIMARY = 1000
        const val TYPE_SECONDARY = 2000
    }

    /**
     * 获取验证码
     */
    fun getMsCode(operateType: Int, phone: String?, key: String?, validCode: String?) {
        val smsTemplateid: String
        val smsModelid: String
        // TYPE_PRIMARY picks a template id that depends on ApiUrls.isProductionServer(), while
        // TYPE_SECONDARY uses fixed ids. Any other type sends empty strings for both.
        if (TYPE_PRIMARY == operateType) {
            smsTemplateid = if (ApiUrls.isProductionServer()) "84" else "81"
            smsModelid = "17"
        } else if (TYPE_SECONDARY == operateType) {
            smsTemplateid = "13"
            smsModelid = "9"
        } else {
            smsTemplateid = ""
            smsModelid = ""
        }
        ApiCallHelper.sendSmsCode(phone, smsModelid, smsTemplateid, key, validCode,
                Action1<SendSMSEntity> { result -> onMsmCodeSuccess(result) },
                Action1<Throwable> { e -> onMsmCodeError(e) })
    }


    /**
     * 提交支付密码设置或忘记密码的设置
     */
    fun commitPayPsdOperate(operateType: Int, bindPhone: String, newPassword: String, smsCode: String) {
        val paramEntity = OperatePayPasswordParamEntity()
        // The password is sent only as the native getMD5 result converted to upper case, and a
        // null hash leaves newPassword null.
        val md5Psd = JniNative.getInstance().getMD5(newPassword + "")
        paramEntity.newPassword = md5Psd?.toUpperCase() //大写
        paramEntity.phone = bindPhone
        paramEntity.settingType = "1"
        paramEntity.smsCode = smsCode

        // These ids must match the ones getMsCode used for the same operation type. For any other
        // type they stay unset on the entity.
        if (TYPE_PRIMARY == operateType) {
            paramEntity.smsModelid = "17"
            paramEntity.smsTemplateid = if (ApiUrls.isProductionServer()) "84" else "81"
        } else if (TYPE_SECONDARY == operateType) {
            paramEntity.smsModelid = "9"
            paramEntity.smsTemplateid = "13"
        }

        ApiCallHelper.operatePayPassword(getAuthToken(), paramEntity,
                Action1<OperatePayPasswordResultEntity> { entity -> onCommitPsdSuccess(entity) },
                Action1<Throwable> { throwable -> onCommitPsdError(throwable) })
    }

    /**
     * The isViewAttached check skips the view when the response arrives after the view has
     * detached.
     */
    private fun onMsmCodeError(e: Throwable) {
        //验证码获取错误时，处理事件
        if (isViewAttached) {
            view.onSendSmsError(e)
        }
    }

    private fun onMsmCodeSuccess(entity: SendSMSEntity) {
        //验证码获取成功时，处理事件
        if (isViewAttached) {
            view.onSendSmsSuccess(entity)
        }
    }

    private fun onCommitPsdSuccess(entity: OperatePayPasswordResultEntity) {
        //支付密码设置 or 修改密码 修改密码 or 忘记密码设置密码成功时，处理事件
        if (isViewAttached) {
            view.onOperatePayPasswordSuccess(entity)
        }
    }

    private fun onCommitPsdError(e: Throwable) {
        //支付密码设置 or 修改密码 修改密码 or 忘记密码设置密码出现异常时，处理事件
        if (isViewAttached) {
            view.onOperatePayPasswordError(e)
        }
    }

}
