/*
 * Callbacks for a navigation bar list or any Throwable failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.NaviBarListEntity

interface NaviBarView {
    fun showNaviBar(result: NaviBarListEntity)

    fun onNaviBarError(error: Throwable)

}
