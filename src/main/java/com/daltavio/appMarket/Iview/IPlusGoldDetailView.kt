/*
 * Receives a navigation bar list, or the Throwable its request failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.base.NaviBarListEntity

interface IPlusGoldDetailView {
    fun getNaviBarListSuccess(entity: NaviBarListEntity)

    fun getNaviBarListError(throwable: Throwable)
}
