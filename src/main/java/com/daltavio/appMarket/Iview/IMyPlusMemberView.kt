package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.network.ResponseException

interface IMyPlusMemberView {
    /**
     * isRenewalQuery is true when the member info was asked for by the buy button.
     */
    fun onPlusMemberInfoSuccess(entity: PlusMemberResultEntity, isRenewalQuery: Boolean)

    fun onPlusMemberInfoError(throwable: ResponseException, isRenewalQuery: Boolean)

    fun onPlusMemberRecordSuccess(entity: OrderListResultEntity)

    fun onPlusMemberRecordError(e: ResponseException)
}
