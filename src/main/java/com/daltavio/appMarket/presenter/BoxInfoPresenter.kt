/*
 * Builds signed requests about a box identified by serial code and SSID (speed-limit query, info
 * query, speed-limit update, whitelist check), plus an unsigned navigation-bar fetch, sends each
 * through ApiCallHelper, and routes every result to the attached BoxWifiCallback. Each signed call
 * fills a parameter entity and also puts the same values into a map. The SHA-1 of
 * StringUtils.joinSortedParams over that map and a secret becomes the entity's sign. Every success
 * and failure handler forwards to the view only while isViewAttached is true, so responses that
 * arrive after detachment are dropped. operatorId and authToken are not declared in this class.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.BoxWifiCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.CheckWhiteListResultEntity
import com.daltavio.base.entity.box.QueryBoxWifiSpeedLimitResultEntity
import com.daltavio.base.entity.box.QueryInfoParamEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.SetBoxWifiSpeedLimitResultEntity
import com.daltavio.base.entity.box.SetBoxWifiSpeedParamEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.StringUtils

/**
 * context is used only by getNavBarList, to read the version code and channel.
 */
class BoxInfoPresenter(var context: Context) : BasePresenter<BoxWifiCallback>() {
    fun queryBoxWifiSpeedlimit(snCode: String, ssid: String) {
        val entity = QueryInfoParamEntity()
        // The timestamp is computed once and written to both the entity and the map, so the signed
        // timestamp and the sent one are the same string.
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid

        // This map must mirror the entity fields exactly. A field that is set on the entity but
        // left out of the map, or given a different value here, is sent without matching the
        // signature.
        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid
        )
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))

        ApiCallHelper.queryBoxWifiSpeedLimit(entity, {
            queryBoxWifiSpeedlimitSuc(it)
        }, {
            queryBoxWifiSpeedlimitFaild()
        })
    }

    /**
     * A failed speed-limit query reports onWifiLimitStart to the view. The failure lambda passes
     * on no error details.
     */
    private fun queryBoxWifiSpeedlimitFaild() {
        if (isViewAttached) {
            view?.onWifiLimitStart()
        }
    }

    private fun queryBoxWifiSpeedlimitSuc(queryBoxWifiSpeedLimitResultEntity: QueryBoxWifiSpeedLimitResultEntity) {
        if (isViewAttached) {
            view?.onWifiSpeedLimitLoaded(queryBoxWifiSpeedLimitResultEntity)
        }
    }


    /**
     * Uses the same signed parameters as queryBoxWifiSpeedlimit and differs only in the endpoint
     * and the view callbacks: onBoxInfoLoaded on success and onWifiLimitEmpty on failure.
     */
    fun queryMyInfo(snCode: String, ssid: String) {
        val entity = QueryInfoParamEntity()
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid

        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid
        )
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))

        ApiCallHelper.queryMyInfo(entity, { queryMyInfoSuc(it) }, { queryMyInfoFaild() })
    }

    private fun queryMyInfoFaild() {
        if (isViewAttached) {
            view?.onWifiLimitEmpty()
        }
    }

    private fun queryMyInfoSuc(queryMyInfoResultEntity: QueryMyInfoResultEntity) {
        if (isViewAttached) {
            view?.onBoxInfoLoaded(queryMyInfoResultEntity)
        }
    }

    /**
     * Like the queries, but uses SetBoxWifiSpeedParamEntity and adds speedLimit and dataLimit to
     * both the entity and the signature map. Both are passed through as strings without checks.
     * Success goes to view.setBoxWifiSpeedlimitSuc and failure to onWifiLimitIdle.
     */
    fun setBoxWifiSpeedlimit(
        snCode: String,
        ssid: String,
        dataLimit: String,
        speedLimit: String
    ) {
        val entity = SetBoxWifiSpeedParamEntity()
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.dataLimit = dataLimit
        entity.speedLimit = speedLimit
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid

        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid,
            "speedLimit" to speedLimit,
            "dataLimit" to dataLimit
        )
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))

        ApiCallHelper.setBoxWifiSpeedLimit(entity, {
            setBoxWifiSpeedlimitSuc(it)
        }, {
            setBoxWifiSpeedlimitFaild()
        })
    }

    private fun setBoxWifiSpeedlimitFaild() {
        if (isViewAttached) {
            view?.onWifiLimitIdle()
        }
    }

    private fun setBoxWifiSpeedlimitSuc(setBoxWifiSpeedLimitResultEntity: SetBoxWifiSpeedLimitResultEntity) {
        if (isViewAttached) {
            view?.setBoxWifiSpeedlimitSuc(setBoxWifiSpeedLimitResultEntity)
        }
    }

    /**
     * Fetches the navigation bar for navId without a signature. Device fields are read
     * best-effort, and any that cannot be read are sent as null.
     */
    fun getNavBarList(navId: String) {
        var appVersion: String? = null
        var channId: String? = null
        var deviceId: String? = null
        // If getVersionCode throws, the outer catch nulls all three values. If the channel or
        // device-id lookup throws, appVersion is kept and any value read before the failure stays.
        // For example, a channel that was read followed by a failing getDeviceId sends the channel
        // with a null deviceId.
        try {
            appVersion = DeviceUtil.getVersionCode(context).toString() + ""
            try {
                channId = DeviceUtil.getChannel(context)
                deviceId = DeviceInfo.getInstance().getDeviceId()
            } catch (e: Exception) {
                // keep whatever was read before the failure
            }
        } catch (e: Exception) {
            appVersion = null
            channId = null
            deviceId = null
        }

        // The first callback is an empty lambda, so that hook does nothing. Success goes to
        // onNaviBarLoaded and failure to onWifiLimitRefreshed.
        ApiCallHelper.fetchNaviBarList(
            navId,
            "2",
            appVersion,
            "4",
            deviceId,
            authToken,
            channId,
            { },
            {
                getNavSuccess(it)
            }, {
                getNavFail()
            })
    }

    private fun getNavFail() {
        if (isViewAttached) {
            view?.onWifiLimitRefreshed()
        }
    }

    private fun getNavSuccess(naviBarListEntity: NaviBarListEntity) {
        if (isViewAttached) {
            view?.onNaviBarLoaded(naviBarListEntity)
        }
    }

    /**
     * Has the same signed request shape as queryMyInfo, but the token comes from the global user
     * entity. It becomes an empty string when the user, its valueObject or the token is null, and
     * this local value is used in both the entity and the map.
     */
    fun checkWhite(snCode: String, ssid: String) {
        val entity = QueryInfoParamEntity()
        val authToken = GlobalVariables.getInstance().userEntity?.valueObject?.authToken ?: ""
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        entity.appKey = "APP_KEY_PLACEHOLDER"
        entity.timestamp = currentTimeMillis
        entity.channelId = "KHD_QD"
        entity.fzsAccountId = operatorId
        entity.token = authToken
        entity.snCode = snCode
        entity.ssid = ssid

        val map = hashMapOf(
            "appKey" to "APP_KEY_PLACEHOLDER",
            "timestamp" to currentTimeMillis,
            "channelId" to "KHD_QD",
            "fzsAccountId" to operatorId,
            "token" to authToken,
            "snCode" to snCode,
            "ssid" to ssid
        )
        entity.sign = StringUtils.sha1(StringUtils.joinSortedParams(map, "SIGN_SECRET_PLACEHOLDER"))


        ApiCallHelper.checkWhitelist(entity, {
            checkWhitelistSuc(it)
        }, {
            checkWhitelistFaild()
        })


    }

    /**
     * A failed whitelist check reports onWifiLimitDone to the view.
     */
    private fun checkWhitelistFaild() {
        if (isViewAttached) {
            view?.onWifiLimitDone()
        }
    }

    private fun checkWhitelistSuc(checkWhiteListResultEntity: CheckWhiteListResultEntity) {
        if (isViewAttached) {
            view?.onWhiteListChecked(checkWhiteListResultEntity)
        }
    }
}
