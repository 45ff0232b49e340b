/*
 * Callbacks for a plus privilege exchange result or its ResponseException failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PlusPrivilegeExchangeResultEntity
import com.daltavio.base.network.ResponseException

interface PlusExchangeView {
    fun showPlusExchange(result: PlusPrivilegeExchangeResultEntity)

    fun onPlusExchangeError(error: ResponseException)

}
