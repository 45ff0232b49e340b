/*
 * Receives the queried draw records or a Throwable, and switches between loading, content and
 * error states. The normal-error state takes an isInterfaceError flag.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.QueryApplyDrawResultEntity

interface IQueryDrawRecordView {
    fun querySuccess(entity: QueryApplyDrawResultEntity)

    fun queryError(throwable: Throwable)

    fun showProgress()

    fun showContent()

    fun showNetworkError()

    fun showNomalError(isInterfaceError: Boolean)
}
