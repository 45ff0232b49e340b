/*
 * Drives mobile unbinding for an UnbindMobileView: one call requests an SMS code, and the other
 * submits the unbind request with the current user's auth token. Each result and error is
 * forwarded to the view only while it is attached.
 */
package com.daltavio.mine.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.UnBindMobileResultEntity
import com.daltavio.base.entity.mine.SendSMSEntity
import com.daltavio.base.entity.mine.UnBindMobileParamEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.mine.view.UnbindMobileView
import rx.functions.Action1

class unBindMobilePresenter : BasePresenter<UnbindMobileView>() {
    fun validateSendCode(phonenum: String, modelid: String, templateid: String, key: String, validCode: String) {
        ApiCallHelper.sendSmsCode(phonenum, modelid, templateid, key, validCode, Action1 {
            sendSMSCodeSuc(it)
        }, Action1 {
            sendSMSCodeFail(it)
        })
    }

    fun commitUnBindMobile(entity: UnBindMobileParamEntity) {
        // Starts as null and stays null if reading the token from the global user entity throws;
        // in that case unbindMobile receives a null token.
        var authToken: String? = null
        try {
            authToken = GlobalVariables.getInstance().userEntity.valueObject.authToken
        } catch (e: Exception) {
        }
        ApiCallHelper.unbindMobile(entity, authToken, Action1 {
            unBindMobileSuc(it)
        }, Action1 {
            // Unbind failures share the SMS error handler, so both kinds of failure surface
            // through view.onError.
            sendSMSCodeFail(it)
        })
    }

    private fun unBindMobileSuc(it: UnBindMobileResultEntity) {
        if (isViewAttached) {
            view.onUnbindMobile(it)
        }
    }

    private fun sendSMSCodeSuc(it: SendSMSEntity) {
        if (isViewAttached) {
            view.onSmsSendFailed(it)
        }
    }

    private fun sendSMSCodeFail(it: Throwable) {
        if (isViewAttached) {
            view.onError(it)
        }
    }
}
