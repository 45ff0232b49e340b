/*
 * Builds requests for a user's bound boxes, navigation bar items, and each box's current package
 * and flow, sends them through ApiCallHelper, and routes each result to the attached BindBoxView.
 * The three box requests follow one pattern: fill a param entity, copy the same values into a
 * HashMap, and store the SHA-1 of StringUtils.joinSortedParams over that map and the sign key as
 * the entity's sign. Each response goes to a private handler that does nothing unless
 * isViewAttached is true, so a reply that arrives after the view detaches is dropped. Replies for
 * a single box carry its snCode back to the view.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.BindBoxView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.ListBindBoxParamEntity
import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.entity.box.QueryInfoParamEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryNowFlowResultEntity
import com.daltavio.base.entity.box.QueryNowPackageResultEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.StringUtils
import java.util.HashMap

/**
 * context is used only by getNavBarList, to read the version code and channel.
 */
class BoxHomePresenter(var context: Context) : BasePresenter<BindBoxView>() {

    fun getBindBoxList() {
        val param = ListBindBoxParamEntity()
        // nowTime is read once, so the timestamp on the entity and the timestamp that is signed
        // are the same value.
        val nowTime = System.currentTimeMillis().toString() + ""
        param.appKey = "YOUR_APP_KEY"
        param.timestamp = nowTime
        param.channelId = "KHD_QD"
        param.fzsAccountId = operatorId
        param.token = authToken
        // The map repeats every field set on the entity except sign. A field added to the entity
        // but not added here is not covered by the sign.
        val params = HashMap<String, String>()
        params["appKey"] = "YOUR_APP_KEY"
        params["timestamp"] = nowTime
        params["channelId"] = "KHD_QD"
        params["fzsAccountId"] = operatorId
        params["token"] = authToken
        param.sign = StringUtils.sha1(StringUtils.joinSortedParams(params, "YOUR_SIGN_KEY"))
        // On success the result goes to getListBindBoxSuc. On failure, getListBindBoxError calls
        // onRequestFailed.
        ApiCallHelper.listBindBox(param, { resultEntity -> getListBindBoxSuc(resultEntity) }) { getListBindBoxError() }
    }


    fun getNavBarList(navId: String) {
        var versionCode: String? = null
        var channel: String? = null
        var imei: String? = null
        // If a device lookup throws, the exception is caught and any value not yet read stays
        // null. The navigation request is still sent with those null fields.
        try {
            versionCode = "" + DeviceUtil.getVersionCode(context)
            channel = DeviceUtil.getChannel(context)
            val manager = DeviceInfo.getInstance()
            imei = manager.deviceId
        } catch (e: Exception) {
        }
        // On success, getNavSuccess shows the list. On failure, getNavFail calls onEmpty.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", imei, this.authToken, channel, { }, { navLifeInfoEntity -> getNavSuccess(navLifeInfoEntity) }) { getNavFail() }
    }

    fun queryNowPackage(snCode: String, ssid: String) {
        val queryInfoParamEntity = QueryInfoParamEntity()
        val nowTime = System.currentTimeMillis().toString() + ""
        queryInfoParamEntity.appKey = "YOUR_APP_KEY"
        queryInfoParamEntity.timestamp = nowTime
        queryInfoParamEntity.channelId = "KHD_QD"
        queryInfoParamEntity.fzsAccountId = operatorId
        queryInfoParamEntity.token = authToken
        queryInfoParamEntity.snCode = snCode
        queryInfoParamEntity.ssid = ssid
        val params = HashMap<String, String>()
        params["appKey"] = "YOUR_APP_KEY"
        params["timestamp"] = nowTime
        params["channelId"] = "KHD_QD"
        params["fzsAccountId"] = operatorId
        params["token"] = authToken
        params["snCode"] = snCode
        params["ssid"] = ssid
        queryInfoParamEntity.sign = StringUtils.sha1(StringUtils.joinSortedParams(params, "YOUR_SIGN_KEY"))
        // Both callbacks capture snCode, so the view gets it with the package result or with
        // onQueryError.
        ApiCallHelper.queryNowPackage(queryInfoParamEntity, { resultEntity -> queryPackageFlowSuc(snCode, resultEntity) }) { queryPackageFlowFaild(snCode) }
    }

    fun queryNowFlow(snCode: String, ssid: String) {
        val queryInfoParamEntity = QueryInfoParamEntity()
        // The token here comes from the global user entity's authToken instead of the presenter's
        // authToken. If there is no user or no valueObject, it stays an empty string, and that
        // empty string is both sent and signed.
        var auth = ""
        if (GlobalVariables.getInstance().userEntity != null) {
            if (GlobalVariables.getInstance().userEntity.valueObject != null) {
                auth = GlobalVariables.getInstance().userEntity.valueObject.authToken
            }
        }
        val nowTime = System.currentTimeMillis().toString() + ""
        queryInfoParamEntity.appKey = "YOUR_APP_KEY"
        queryInfoParamEntity.timestamp = nowTime
        queryInfoParamEntity.channelId = "KHD_QD"
        queryInfoParamEntity.fzsAccountId = operatorId
        queryInfoParamEntity.token = auth
        queryInfoParamEntity.snCode = snCode
        queryInfoParamEntity.ssid = ssid
        val params = HashMap<String, String>()
        params["appKey"] = "YOUR_APP_KEY"
        params["timestamp"] = nowTime
        params["channelId"] = "KHD_QD"
        params["fzsAccountId"] = operatorId
        params["token"] = auth
        params["snCode"] = snCode
        params["ssid"] = ssid
        queryInfoParamEntity.sign = StringUtils.sha1(StringUtils.joinSortedParams(params, "YOUR_SIGN_KEY"))
        // On failure this calls onBindError, not the onQueryError that queryNowPackage uses, and
        // passes the same snCode.
        ApiCallHelper.queryNowFlow(queryInfoParamEntity, { resultEntity -> queryNowFlowSuc(snCode, resultEntity) }) { queryNowFlowFaild(snCode) }
    }


    private fun queryPackageFlowFaild(snCode: String) {
        if (isViewAttached) {
            view?.onQueryError(snCode)
        }
    }

    private fun getListBindBoxError() {
        if (isViewAttached) {
            view?.onRequestFailed()
        }
    }

    private fun getNavFail() {
        if (isViewAttached) {
            view.onEmpty()
        }
    }

    private fun queryMyInfoFaild() {
        if (isViewAttached) {
            view?.onComplete()
        }
    }

    private fun getNavSuccess(ob: NaviBarListEntity) {
        if (isViewAttached) {
            view.showNaviBarList(ob)
        }
    }

    private fun getListBindBoxSuc(entity: ListBindBoxResultEntity) {
        if (isViewAttached) {
            view?.showBindBoxList(entity)
        }
    }

    private fun queryNowFlowFaild(snCode: String) {
        if (isViewAttached) {
            view?.onBindError(snCode)
        }
    }

    private fun queryMyInfoSuc(entity: QueryMyInfoResultEntity) {
        if (isViewAttached) {
            view?.showMyInfo(entity)
        }
    }

    private fun queryNowFlowSuc(snCode: String, entity: QueryNowFlowResultEntity) {
        if (isViewAttached) {
            view?.showNowFlow(snCode, entity)
        }
    }

    private fun queryPackageFlowSuc(snCode: String, entity: QueryNowPackageResultEntity) {
        if (isViewAttached) {
            view?.showNowPackage(snCode, entity)
        }
    }
}
