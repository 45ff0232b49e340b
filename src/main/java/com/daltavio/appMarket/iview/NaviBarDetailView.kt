/*
 * Callbacks for a navigation bar detail result or its ResponseException failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ResponseException

interface NaviBarDetailView {
    fun showNaviBarDetail(result: NaviBarListEntity)
    fun onNaviBarDetailError(error: ResponseException)
}
