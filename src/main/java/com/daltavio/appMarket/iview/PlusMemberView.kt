/*
 * Callbacks for a plus member screen receiving member and saved results, plus navigation bar data.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ResponseException

interface PlusMemberView {
    /**
     * position travels with both the navigation bar result and its error, so either can be matched
     * to the same slot.
     */
    fun showNaviBarWithPosition(result: NaviBarListEntity, position: Int)
    fun showPlusMember(result: PlusMemberResultEntity)
    fun showPlusSaved(result: PlusSavedResultEntity)
    fun onNaviBarError(error: Throwable, position: Int)
    fun onPlusMemberError(error: ResponseException)
    fun onPlusSavedError(error: ResponseException)
}
