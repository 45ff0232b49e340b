/*
 * Fetches navigation-bar entries for one navId and reports them to an IPlusGoldDetailView.
 * getNavBarList reads the version code, channel and device id using mContext, then calls
 * ApiCallHelper.fetchNaviBarList. Its two callbacks go to loadSuccess and loadError, which touch
 * the view only while it is attached.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.util.Log
import com.daltavio.appMarket.Iview.IPlusGoldDetailView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo

class PlusGoldDetailPresenter(var mContext: Context) : BasePresenter<IPlusGoldDetailView>() {
    fun getNavBarList(navId: String) {
        var versionCode: String? = null
        var channel: String? = null
        var ordefrom: String? = null
        // A failure here is logged and not rethrown, and the request is still sent. Values read
        // before the throw are kept and the rest stay null; for example, if getChannel throws,
        // versionCode is set while channel and ordefrom stay null.
        try {
            // Concatenating with an empty string turns the numeric version code into the String
            // the call takes.
            versionCode = "" + DeviceUtil.getVersionCode(mContext)
            channel = DeviceUtil.getChannel(mContext)
            ordefrom = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
            LogUtils.debug(Log.getStackTraceString(e))
        }
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", ordefrom, authToken, channel, null, {
            loadSuccess(it)
        }, {
            loadError(it)
        })
    }

    private fun loadSuccess(entity: NaviBarListEntity) {
        if (isViewAttached) {
            view?.getNaviBarListSuccess(entity)
        }
    }

    private fun loadError(throwable: Throwable) {
        if (isViewAttached) {
            view?.getNaviBarListError(throwable)
        }
    }
}
