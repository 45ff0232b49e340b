/*
 * Loads the navigation bar detail for a navigation id and passes either the entity or a handled
 * exception to the view. Version code, channel and device id are gathered from the device first.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.NaviBarDetailView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil
import rx.functions.Action1

class SearchPresenter : BasePresenter<NaviBarDetailView>() {

    fun getNavBarList(context: Context, navId: String?) {
        // If the version code cannot be read it becomes null. Channel and device id are then never
        // looked up, so all three are sent as null.
        val versionCode = try {
            DeviceUtil.getVersionCode(context).toString()
        } catch (e: Exception) {
            null
        }

        var channel: String? = null
        var deviceID: String? = null
        if (versionCode != null) {
            // A failure here is swallowed. If getChannel succeeds but the device id lookup throws,
            // channel keeps its value and deviceID stays null.
            try {
                channel = DeviceUtil.getChannel(context)
                deviceID = DeviceInfo.getInstance().deviceId
            } catch (e: Exception) {
            }
        }
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", deviceID, authToken,
                channel, null, Action1 {
            getNavBarListSuccess(it)
        }, Action1 {
            getNavBarListError(it)
        })
    }

    fun getNavBarListSuccess(ob: NaviBarListEntity) {
        if (isViewAttached()) {
            view?.showNaviBarDetail(ob)
        }
    }

    fun getNavBarListError(e: Throwable? = null) {
        if (isViewAttached()) {
            // The throwable may be null through the default argument. It is converted by
            // ExceptionHandle only when a view is attached to receive it.
            val exception = ExceptionHandle.handleException(e)
            view?.onNaviBarDetailError(exception)
        }
    }
}
