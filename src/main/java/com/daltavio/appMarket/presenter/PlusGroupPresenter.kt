/*
 * Loads the PLUS member screen's data through separate asynchronous calls, each using the
 * inherited authToken. Success and failure go to the attached PlusMemberView only while it is
 * attached. The navigation request carries the caller's position through both of its callbacks
 * unchanged, so several bars can be requested at once and each answer is routed back to its own
 * slot. The context is read only to get the version code and the channel.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.PlusMemberView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil

/**
 * PLUS 会员页: the user's membership, the money it saved, and the navigation of the gold and the
 * family page (each asked for with the position it is answered with).
 */
class PlusGroupPresenter(var context: Context?) : BasePresenter<PlusMemberView>() {

    fun getPlusMemberInfo() {
        ApiCallHelper.fetchMyPlusMemberInfo(authToken, object : ResponseCallback<PlusMemberResultEntity>() {
            override fun onSuccess(result: PlusMemberResultEntity) {
                if (isViewAttached) {
                    view?.showPlusMember(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onPlusMemberError(e)
                }
            }
        })
    }

    fun getPlusSaveList() {
        ApiCallHelper.queryPlusSavedList(authToken, object : ResponseCallback<PlusSavedResultEntity>() {
            override fun onSuccess(result: PlusSavedResultEntity) {
                if (isViewAttached) {
                    view?.showPlusSaved(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onPlusSavedError(e)
                }
            }
        })
    }

    fun getNaviBarList(navId: String, position: Int) {
        // An exception while reading the device details is swallowed without logging. Fields not
        // yet read stay null; for example, if getVersionCode throws, channel and deviceId are
        // never read. The request still goes out.
        var version: String? = null
        var channel: String? = null
        var deviceId: String? = null
        try {
            version = DeviceUtil.getVersionCode(context).toString()
            channel = DeviceUtil.getChannel(context)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
        }
        // Where MallPresenter2 passes null, this call passes an empty lambda. position is captured
        // by the two closures that follow.
        ApiCallHelper.fetchNaviBarList(navId, "2", version, "4", deviceId, authToken, channel, { }, {
            if (isViewAttached) {
                view?.showNaviBarWithPosition(it, position)
            }
        }, {
            if (isViewAttached) {
                view?.onNaviBarError(it, position)
            }
        })
    }
}
