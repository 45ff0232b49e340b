/*
 * Callbacks for reading wifi settings, and for the success or failure of setting them.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.GetWifiResultBean
import com.daltavio.base.entity.box.SetWifiResultBean

interface WifiView {
    fun showWifi(result: GetWifiResultBean)

    fun setWiFiSuc(result: SetWifiResultBean)
    fun setWiFiFail(e: Throwable)
    fun onWifiError(e: Throwable)
}
