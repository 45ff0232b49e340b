/*
 * Changes the pay password. Both the old and the new password are hashed to upper-case MD5 by the
 * native JniNative helper, packed into OperatePayPasswordParamEntity and sent with the auth token.
 * Success and failure come back through two Action1 callbacks, and each one is routed to a private
 * method that forwards it to the view only while the view is attached.
 */
package com.daltavio.mine.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.mine.OperatePayPasswordParamEntity
import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.fzslib.JniNative
import com.daltavio.mine.view.OperatePayPasswordListener
import rx.functions.Action1

/**
 * 描述：支付密码修改界面逻辑处理
 */

class PayPsdModifyPresenter : BasePresenter<OperatePayPasswordListener>() {

    fun commitPayPsdOperate(oldPassword: String, newPassword: String) {

        val params = OperatePayPasswordParamEntity()

        // Prepending "" turns the value into a String, and the safe call means a null hash from
        // getMD5 leaves oldPassword null instead of throwing.
        val oldMd5 = JniNative.getInstance().getMD5("" + oldPassword)?.toUpperCase()
        params.oldPassword = oldMd5

        val md5 = JniNative.getInstance().getMD5("" + newPassword)?.toUpperCase()
        params.newPassword = md5
        params.settingType = "0"

        ApiCallHelper.operatePayPassword(authToken, params, Action1 {
            onModifyPsdSuccess(it)
        }, Action1 {
            onModifyPsdError(it)
        })
    }

    private fun onModifyPsdSuccess(entity: OperatePayPasswordResultEntity) {
        if (isViewAttached) {
            view.onOperatePayPasswordSuccess(entity)
        }
    }

    private fun onModifyPsdError(throwable: Throwable) {
        if (isViewAttached) {
            view.onOperatePayPasswordError(throwable)
        }
    }

}
