/*
 * Fetches channel APK listings and reports APK download status, each through one ApiCallHelper
 * call that carries the auth token and a request body. The listing call turns the string appId
 * into a Long before building its body. The report call gathers device data and the logged-in
 * staff code into one body. Both calls deliver results and failures to the ApkInfoCallback view
 * only while it is attached, and the report hands its statusCode back along with the result.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.webkit.WebView
import com.daltavio.appMarket.iview.ApkInfoCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.ApkInfo
import com.daltavio.base.entity.base.FZSChannelApkRegisterRequestBody
import com.daltavio.base.entity.base.FzsApkListRequestBody
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.global.UserSession
import com.daltavio.base.js.PhoneInfoUtil
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.ScreenUtils2
import rx.functions.Action1

class TMTasksPresenter : BasePresenter<ApkInfoCallback>() {
    /**
     * 从服务器获取APK包下载信息
     *
     * @param limit 查询数量
     * @param start 起始索引
     */
    fun fzsChannelApkList(limit: Int, start: Int, appId: String?) {
        // A null appId becomes 0L; "12" becomes 12L, while a non-numeric value such as "abc" makes
        // toLong() throw NumberFormatException before any request is sent.
        var parsedAppId = appId?.toLong() ?: 0L
        val body = FzsApkListRequestBody(limit, start, parsedAppId)
        ApiCallHelper.fetchFzsChannelApkList(getAuthToken(), body, Action1 {
            if (isViewAttached()) {
                view?.onApkInfoLoaded(it)
            }
        }, Action1 {
            if (isViewAttached()) {
                view?.onApkInfoFailed(it)
            }
        })
    }

    /**
     * APK包下载上报
     *
     * @param statusCode  状态码
     * @param mApkInfo    Apk信息
     */
    fun fzsChannelApkRegister(
            context: Context,
            statusCode: String,
            mApkInfo: ApkInfo
    ) {
        val mobileId = PhoneInfoUtil.getAndroidId(context)
        val appId = mApkInfo.getAppId()
        // A null device id is sent as an empty string.
        val imei = DeviceInfo.getInstance().getDeviceId() ?: ""
        val memPhone = DeviceInfo.getInstance().getAvailableMemoryMb(context).toString() /* ramInfo*/
        // Both values have type Nothing? and are always null, so the body never carries an SN code
        // or MAC.
        val snCode = null
        val tmac = null
        val brand = DeviceInfo.getInstance().getBrand()
        val model = DeviceInfo.getInstance().getModel()
        val power = DeviceInfo.getInstance().getBatteryLevel(context).toString() /*powerInfo*/
        val screenResolution = ScreenUtils2.getScreenSizeText(context) /*windowSize*/
        val osVersion = DeviceInfo.getInstance().getOsVersion()
        val sdkVersion = DeviceInfo.getInstance().getSdkInt().toString() /*signedSDKVersion*/

        // A WebView is created only to read its default user agent; constructing a WebView must
        // happen on the main thread, so this method must be called there.
        val webSettings = WebView(context).settings
        val userAgent = webSettings.userAgentString
        val ipAddress = PhoneInfoUtil.getWifiIP(context)
        // The ?. chain gives null when no user is logged in or any level is missing, and the body
        // then carries a null staffId.
        val staffId =
                UserSession.getInstance().userEntity?.valueObject?.userInfo?.user?.staffCode
        val archGl = "2"

        // Arguments are positional, so their order must match the constructor; statusCode sits
        // between screenResolution and sdkVersion.
        val fzsChannelApkRegisterRequestBody = FZSChannelApkRegisterRequestBody(
                mobileId, appId,
                imei, memPhone,
                snCode, tmac,
                brand, model,
                power, screenResolution,
                statusCode, sdkVersion, osVersion,
                userAgent, ipAddress, staffId,
                archGl
        )

        ApiCallHelper.fzsChannelApkRegister(getAuthToken(),
                fzsChannelApkRegisterRequestBody, Action1 {
            // statusCode is captured so the view can tell which status report this result answers.
            if (isViewAttached()) {
                view?.onApkInfoWithTagLoaded(it, statusCode)
            }
        }, Action1 {
            if (isViewAttached()) {
                view?.onApkInfoError(it)
            }
        })
    }


}
