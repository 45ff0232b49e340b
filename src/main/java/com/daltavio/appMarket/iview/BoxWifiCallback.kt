/*
 * Declares box wifi hooks: box info, navigation bar, white list check and speed limit query each
 * get a typed result, setBoxWifiSpeedlimitSuc gets the set result, and five no-argument hooks mark
 * empty, refreshed, done, start and idle. No failure hook is declared.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.CheckWhiteListResultEntity
import com.daltavio.base.entity.box.QueryBoxWifiSpeedLimitResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.SetBoxWifiSpeedLimitResultEntity

interface BoxWifiCallback {
    fun onBoxInfoLoaded(bean: QueryMyInfoResultEntity)
    fun onNaviBarLoaded(bean: NaviBarListEntity)
    fun onWhiteListChecked(bean: CheckWhiteListResultEntity)
    fun onWifiSpeedLimitLoaded(bean: QueryBoxWifiSpeedLimitResultEntity)
    fun onWifiLimitEmpty()
    fun onWifiLimitRefreshed()
    fun onWifiLimitDone()
    fun onWifiLimitStart()
    fun onWifiLimitIdle()
    fun setBoxWifiSpeedlimitSuc(entity: SetBoxWifiSpeedLimitResultEntity)
}
