/*
 * Declares navigation bar hooks; onNavigationResult takes any nullable value, so implementers must
 * check its type.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.NaviBarListEntity

interface NaviBarCallback {
    fun onNaviBarLoaded(bean: NaviBarListEntity)
    fun onStarted()
    fun onFinished()
    fun onEmpty()
    fun onLoadingChanged(logging: Boolean)
    fun onNavigationResult(result: Any?)
}
