/*
 * Callbacks for a loaded navigation bar list or any Throwable failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.NaviBarListEntity

interface NaviBarLoadView {
    fun showNaviBar(result: NaviBarListEntity)

    fun onNaviBarError(error: Throwable)

}
