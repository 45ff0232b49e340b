/*
 * Fetches the navigation bar entries for the settings screen and also writes them to the local
 * cache. It first reads the version code, channel and device id, and leaves any value it fails to
 * read as null. ApiCallHelper gets two callbacks. An Action1 serializes a non-empty result to JSON
 * and stores it under the caller's cacheKey, and a ResponseCallback sends the outcome to the
 * NaviBarListListener while it is attached.
 */
package com.daltavio.mine.presenter

import android.content.Context
import android.util.Log
import com.daltavio.base.BasePresenter
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import com.daltavio.mine.view.NaviBarListListener
import rx.functions.Action1

/**
 * 描述：我的-设置
 */

class UserSettingPresenter(context: Context) : BasePresenter<NaviBarListListener>() {

    private var mContext: Context = context

    fun getNavBarList(navId: String, cacheKey: String) {
        var iVersionName: String? = null
        var iPackageName: String? = null
        var iVersionCode: String? = null
        try {
            iVersionCode = "" + DeviceUtil.getVersionCode(mContext).toString()
            // The nested try means a failure reading the channel or the device id still keeps the
            // version code already read, while a failure reading the version code skips both.
            try {
                iPackageName = DeviceUtil.getChannel(mContext)
                // The device id is stored in iVersionName and sent in that argument position.
                iVersionName = DeviceInfo.getInstance().deviceId
            } catch (e: Exception) {
                LogUtils.error(Log.getStackTraceString(e))
            }

        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }
        ApiCallHelper.fetchNaviBarListAsync(navId, "", iVersionCode, "", iVersionName, authToken,
                iPackageName, Action1<NaviBarListEntity> {
            // only non-empty lists are cached
            if (null == it) return@Action1
            if (null == it.datas) return@Action1
            if (it.datas.size <= 0) return@Action1
            // The whole entity is serialized, not just datas, so anything reading the cache gets
            // the full response shape.
            val data = JsonUtils.toJson(it)
            CacheManager.getInstance(mContext).put(cacheKey, data)
        }, object : ResponseCallback<NaviBarListEntity>() {

            override fun onFailure(e: ResponseException) {
                getNavBarListError(e)
            }

            override fun onSuccess(resultObj: NaviBarListEntity) {
                getNavBarListSuc(resultObj)
            }
        })
    }


    fun getNavBarListSuc(entity: NaviBarListEntity) {
        if (isViewAttached) {
            view.onNaviBarListSuccess(entity)
        }
    }

    fun getNavBarListError(e: ResponseException) {
        if (isViewAttached) {
            view.onNaviBarListError(e)
        }
    }
}
