/*
 * Sends phone-number lookups, PLUS membership, goods-category, navigation-bar and black-number
 * requests through ApiCallHelper, and routes each outcome back to a matching IMobileServiceView
 * callback. Each public method starts one independent request. They share only the presenter's
 * authToken and view, and none needs to be called before another. Every callback checks
 * isViewAttached first, so results that arrive after the view detaches are dropped. getNavBarList
 * also gives ApiCallHelper a NavBarCacheAction, which stores non-empty navigation data as JSON
 * under the caller's key.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.IMobileServiceView
import com.daltavio.base.BasePresenter
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.appMarket.BlackPhoneResultEntity
import com.daltavio.base.entity.appMarket.PhoneAttribution
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.JsonUtils
import rx.functions.Action1

/**
 * 黑号预警，归属地查询
 */
class MobileServicePresenter : BasePresenter<IMobileServiceView>() {

    fun getPhoneAttribution(phoneNum: String?) {
        ApiCallHelper.fetchPhoneAttribution(phoneNum, object : ResponseCallback<BaseDataResponse<PhoneAttribution>>() {
            override fun onSuccess(data: BaseDataResponse<PhoneAttribution>) {
                if (isViewAttached) {
                    view.onPhoneAttributionLoaded(data)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view.onPhoneAttributionError(e)
                }
            }

        })
    }

    /**
     * Success and failure are handed to the private methods below rather than handled inline. Both
     * still drop the result when the view is detached.
     */
    fun getPlusMemberInfo() {
        ApiCallHelper.fetchMyPlusMemberInfo(authToken, object : ResponseCallback<PlusMemberResultEntity>() {
            override fun onSuccess(data: PlusMemberResultEntity) {
                getPlusMemberInfoSuccess(data)
            }

            override fun onFailure(e: ResponseException) {
                getPlusMemberInfoError(e)
            }
        })
    }

    private fun getPlusMemberInfoSuccess(data: PlusMemberResultEntity) {
        if (isViewAttached) {
            view.onPlusMemberLoaded(data)
        }
    }

    private fun getPlusMemberInfoError(e: ResponseException) {
        if (isViewAttached) {
            view.onPlusMemberFailed(e)
        }
    }

    /**
     * categoryId may be null and is passed through as is. The view receives the raw category
     * result or the throwable.
     */
    fun getModelList(categoryId: String?) {
        ApiCallHelper.fetchGoodsListCategory(categoryId, "2", "", Action1 {
            if (isViewAttached) {
                view?.onGoodsCategoriesLoaded(it)
            }
        }, Action1 {
            if (isViewAttached) {
                view?.onGoodsCategoriesFailed(it)
            }
        })
    }

    /**
     * Version code, channel and device id are read from the device on every call. type is never
     * sent to the server; it is echoed unchanged to both view callbacks, so one view can tell
     * several nav-bar requests apart.
     */
    fun getNavBarList(context: Context, navId: String, type: Int, cacheKey: String? = null) {
        val clientVersion = DeviceUtil.getVersionCode(context).toString()
        val channelId = DeviceUtil.getChannel(context)
        val imeiCode = DeviceInfo.getInstance().deviceId

        // With the default null cacheKey, caching is effectively off, because NavBarCacheAction
        // then writes nothing.
        ApiCallHelper.fetchNaviBarList(navId, "2", clientVersion, "4", imeiCode, authToken, channelId, NavBarCacheAction(cacheKey, context), Action1 {
            if (isViewAttached) {
                view?.onNaviBarWithIndexLoaded(it, type)
            }
        }, Action1 {
            if (isViewAttached) {
                view?.onNaviBarWithIndexFailed(it, type)
            }
        })
    }

    /**
     * Keeps the Context until the response arrives, because CacheManager.getInstance needs it at
     * write time.
     */
    private class NavBarCacheAction(private val cacheKey: String?, private val context: Context) : Action1<NaviBarListEntity> {
        override fun call(navBarListEntity: NaviBarListEntity?) {
            // Writes only when the entity and its datas are non-null, datas is non-empty and a key
            // was given. An empty response therefore never overwrites a value already cached under
            // that key.
            if (navBarListEntity != null && (navBarListEntity?.datas?.isNotEmpty() ?: false) && cacheKey != null) {
                CacheManager.getInstance(context).put(cacheKey, JsonUtils.toJson(navBarListEntity))
            }
        }

    }

    /**
     * code and phone are passed straight to the server without any local checks.
     */
    fun checkBlackPhone(code: String, phone: String) {
        ApiCallHelper.checkBlackPhone(code, phone, object : ResponseCallback<BlackPhoneResultEntity>() {
            override fun onSuccess(data: BlackPhoneResultEntity) {
                if (isViewAttached) view.onBlackPhoneLoaded(data)
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view.onBlackPhoneFailed(e)
            }
        })
    }
}
