/*
 * Requests the navigation-bar welfare list for a nav id and forwards the parsed NaviBarListEntity
 * or the error to the attached IAllWelfareView. The request carries the device version code,
 * channel and device id. ApiCallHelper's callbacks land in getWelFareSuc or getWelFareFail, and
 * each of these drops the result when no view is attached.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.IAllWelfareView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import rx.functions.Action1

class AllWelfarePresenter(var context: Context) : BasePresenter<IAllWelfareView>() {
    fun getAllWelFare(navId: String) {

        var imei: String? = null
        var versionCode: String? = null
        var chid: String? = null

        // 取不到的设备信息以null上报
        try {
            // All three reads share one try block, so if the version code lookup throws, the
            // channel and device id also stay null.
            versionCode = DeviceUtil.getVersionCode(context).toString() + ""
            chid = DeviceUtil.getChannel(context)
            imei = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
        }

        // NaviBarNoopAction.instance fills the Action1 argument ahead of the success and failure
        // handlers with a callback that ignores its value.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "1", imei, authToken,
                chid, NaviBarNoopAction.instance, Action1 { navLifeInfoEntity ->
            getWelFareSuc(navLifeInfoEntity)
        }, Action1 {
            getWelFareFail(it)
        })
    }

    fun getWelFareSuc(ob: NaviBarListEntity) {
        if (isViewAttached()) {
            view.getWelFareSuc(ob)
        }
    }

    fun getWelFareFail(ob: Any?) {
        if (isViewAttached()) {
            view.getWelFareFail(ob)
        }

    }

    private class NaviBarNoopAction<T> : Action1<NaviBarListEntity> {
        override fun call(p1: NaviBarListEntity?) {
        }

        companion object {
            val instance = NaviBarNoopAction<Any>()
        }
    }
}
