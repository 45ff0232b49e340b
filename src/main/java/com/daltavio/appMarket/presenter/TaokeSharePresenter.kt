/*
 * Fetches the navigation-bar entries for an id and stores the first entry's categoryId under the
 * taoke_share_url preference. The device version code, channel and id are read first and sent with
 * the request. The success path writes only when the result code is 0 and the list is non-empty,
 * and failures are ignored.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.ITaokeShareView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.SharedPrefsHelper
import rx.functions.Action1

class TaokeSharePresenter(val context:Context) : BasePresenter<ITaokeShareView>() {
    fun getShareUrl(navId:String){
        var versionCode: String? = null
        var channel: String? = null
        var imei: String? = null
        // a failure leaves the remaining values null
        try {
            versionCode = DeviceUtil.getVersionCode(context).toString()
            channel = DeviceUtil.getChannel(context)
            imei = DeviceInfo.getInstance().deviceId
        }catch (e:java.lang.Exception){
        }
        ApiCallHelper.fetchNaviBarList(
            navId
            ,"2"
            , versionCode
            ,"1"
            , imei
            , getAuthToken()
            , channel
            , EmptyNaviBarCallback
            , Action1 { entity -> getShareUrlSuc(entity) }
            , Action1 { throwable -> getShareUrlFail(throwable) }
        )
    }

    fun getShareUrlSuc(entity:NaviBarListEntity){
        // Example: result 0 with two entries stores the first entry's categoryId; any other
        // result, or an empty list, leaves the stored value as it was.
        if(entity.result == 0){
            if(entity.datas.isNotEmpty()){
                val data = entity.datas[0]
                SharedPrefsHelper.putAppPrefString("taoke_share_url",data.categoryId)
            }
        }
    }

    /**
     * Nothing is written here, so a failed request keeps any previously stored share URL.
     */
    fun getShareUrlFail(throwable: Throwable){

    }
}
