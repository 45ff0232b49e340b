/*
 * Receives a welfare navigation list or its failure, and switches between loading, content and
 * error states.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.base.NaviBarListEntity

interface IAllWelfareView {
    fun getWelFareSuc(entity: NaviBarListEntity)

    fun getWelFareFail(ob: Any?)

    fun showProgress()

    fun showContent()

    fun showNetworkError()

    fun showNomalError(isInterfaceError: Boolean)
}
