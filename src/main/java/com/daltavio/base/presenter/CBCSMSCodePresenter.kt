/*
 * Builds a signed pay-code request and sends it through ApiCallHelper.fetchCbcPayCode. It forwards
 * the response or error to the attached IHttpCallBack view, tagged with SMS_REQUEST_CODE so the
 * view can tell this result from others.
 */
package com.daltavio.base.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.CBCPayCodeRequestParam
import com.daltavio.base.global.AppConstants
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.Interface.IHttpCallBack
import com.daltavio.base.utils.StringUtils
import rx.functions.Action1

class CBCSMSCodePresenter : BasePresenter<IHttpCallBack>() {

    fun sendSMSCode(entityTypeId: String?) {
        // One clock reading feeds both timestamp and request_no, so the two always describe the
        // same moment.
        val timeStamp = System.currentTimeMillis()
        val param = CBCPayCodeRequestParam().apply {
            authToken = this@CBCSMSCodePresenter.authToken
            clientId = "2"
            this.entityTypeId = entityTypeId
            timestamp = DateUtils.formatDateTime(timeStamp)
            request_no = timeStamp.toString()
        }
        // Only these five fields are signed, in this fixed key order; entityTypeId, authToken and
        // clientId are not covered by the signature.
        val signParams = "consumer_code=" + param.consumer_code +
                      "&method=" + param.method +
                      "&request_no=" + param.request_no +
                      "&timestamp=" + param.timestamp +
                      "&version=" + param.version
        val signStr = signParams + AppConstants.walletPayId
        // the signing key appended above is kept out of the log
        LogUtils.e(TAG, "sign:$signParams")
        // sign is assigned last because it hashes fields set above; changing any signed field
        // afterwards would leave it stale.
        param.sign = StringUtils.sha1(signStr)

        ApiCallHelper.fetchCbcPayCode(
            param,
            Action1 { baseDataResponse ->
                onSuccess(baseDataResponse, SMS_REQUEST_CODE)
            },
            Action1 { throwable ->
                onError(throwable, SMS_REQUEST_CODE)
            }
        )
    }

    /**
     * Drops the result when no view is attached, since the reply arrives after the view may
     * already be gone.
     */
    fun onSuccess(entity: Any, type: Int) {
        if (isViewAttached) {
            view?.onDataLoaded(entity, type)
        }
    }

    fun onError(throwable: Throwable, type: Int) {
        if (isViewAttached) {
            view?.onLoadError(throwable, type)
        }
    }

    companion object {
        private const val TAG = "CBCSMSCodePresenter"
        const val SMS_REQUEST_CODE = 1001
    }
}
