/*
 * Fetches a navigation bar list and hands the result to the attached view, tagged with a type
 * chosen by the caller. getNavBarList collects the app version code, the channel and the device
 * id. It then gives ApiCallHelper.fetchNaviBarList three callbacks: one that caches the result,
 * one for success and one for errors. Success and error go through onSuccess and onFail, which
 * subclasses may override. Either one reaches the view only while it is attached. The type lets a
 * single view tell several concurrent requests apart.
 */
package com.daltavio.base.ui.fragement

import android.content.Context

import com.daltavio.base.BasePresenter
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.Interface.IHttpCallBack

import rx.functions.Action1

abstract class NavBasePresenter : BasePresenter<IHttpCallBack>() {

    /**
     * Passing a null cacheKey turns off caching. If type is left out, it is DEFAULT_TYPE.
     */
    fun getNavBarList(context: Context, navId: String, cacheKey: String? = null, type: Int = DEFAULT_TYPE) {
        val version = DeviceUtil.getVersionCode(context).toString()
        val channelName = DeviceUtil.getChannel(context)
        val deviceInfo = DeviceInfo.getInstance()
        ApiCallHelper.fetchNaviBarList(navId,
                "2", version, "4", deviceInfo.deviceId, getAuthToken(), channelName,
                NavBarCacheAction<Any>(cacheKey, context),
                object : Action1<NaviBarListEntity?> {
                    override fun call(result: NaviBarListEntity?) {
                        onSuccess(result!!, type)
                    }
                },
                object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        onFail(throwable, type)
                    }
                }
        )
    }

    /**
     * Writes to the cache only when the entity is not null, its datas list is not empty and a
     * cacheKey was given. An empty response therefore never overwrites data that was cached
     * earlier.
     */
    private class NavBarCacheAction<T>(private val cacheKey: String?, private val context: Context) : Action1<NaviBarListEntity?> {

        override fun call(entity: NaviBarListEntity?) {

            entity?.let {
                it.datas?.takeIf { it.isNotEmpty() }
                        ?.let {
                            cacheKey?.also {
                                // The whole entity is serialized, not just datas, so the cached
                                // value has the same shape as the response.
                                val dataJson = JsonUtils.toJson(entity)
                                CacheManager.getInstance(context).put(cacheKey, dataJson)
                            }
                        }
            }

        }
    }


    /**
     * The view is checked first so that a response arriving after the view detached is dropped
     * rather than delivered.
     */
    open fun onSuccess(entity: Any, type: Int) {
        if (isViewAttached()) view!!.onDataLoaded(entity, type)
    }

    open fun onFail(throwable: Throwable, type: Int) {
        if (isViewAttached()) view!!.onLoadError(throwable, type)
    }

    companion object {

        /**
         * These tags are passed back unchanged in onDataLoaded and onLoadError. They only need to
         * be distinct from one another.
         */
        const val DEFAULT_TYPE = 1000
        const val TYPE_ALT_1 = 1001
        const val TYPE_ALT_2 = 1002
        const val TYPE_ALT_3 = 1003
        const val TYPE_ALT_4 = 1004
    }
}
