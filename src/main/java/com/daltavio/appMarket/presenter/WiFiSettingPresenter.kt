/*
 * Reads and sets Wi-Fi settings on a device reachable at a server URL the caller gives. Each
 * request goes through ApiCallHelper, and the result or error is passed to a WifiView while it is
 * attached.
 */
package com.daltavio.appMarket.presenter

import android.net.Uri
import com.daltavio.appMarket.iview.WifiView
import com.daltavio.base.BasePresenter
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

class WiFiSettingPresenter : BasePresenter<WifiView>() {
    /**
     * 盒子设置
     */
    fun setWifiInfo(serverUrl: String, ssid: String, snCode: String, name: String, psd: String, isHide: Int) {
        // Each user value is escaped with Uri.encode so it cannot break the query string. For
        // example, an SSID of "a&b c" is sent as a%26b%20c. isHide is an Int and goes in
        // unescaped.
        ApiCallHelper.setWifiInfo(
            "$serverUrl/setwifi?ssid=${Uri.encode(ssid)}&snCode=${Uri.encode(snCode)}&wifiname=${Uri.encode(name)}&wifipsw=${Uri.encode(psd)}&hide=$isHide", Action1 { setWifiResultBean ->
                if (isViewAttached) {
                    view.setWiFiSuc(setWifiResultBean)
                }
            }, Action1 { throwable ->
                if (isViewAttached) {
                    view.setWiFiFail(throwable)
                }
            })
    }

    /**
     * 获取wifi详情
     */
    fun getWifiName(serverUrl: String) {
        // serverUrl is joined with the path as given, so a trailing slash on it yields a double
        // slash before getwifi.
        ApiCallHelper.fetchWifiName("$serverUrl/getwifi", Action1 { getWifiResultBean ->
            if (isViewAttached) {
                view.showWifi(getWifiResultBean)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view.onWifiError(throwable)
            }
        })
    }

}
