/*
 * Receives the privilege exchange records, or the ResponseException their request failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeResultEntity
import com.daltavio.base.network.ResponseException

interface IPlusPrivilegeExchangeView {
    fun onExchangeRecordSuccess(result: PlusPrivilegeExchangeResultEntity)

    fun onExchangeRecordError(error: ResponseException)
}
