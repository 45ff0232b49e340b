/*
 * Callbacks for three requests (balance exchange, balance query and user gold), each with a show
 * method for its entity and an error method taking any Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.ExchangeBalanceResultEntity
import com.daltavio.base.entity.appMarket.QueryExchangeBalanceResultEntity
import com.daltavio.base.entity.base.UserGoldEntity

interface ExchangeBalanceView {
    fun showExchangeBalance(result: ExchangeBalanceResultEntity)


    fun showQueryBalance(result: QueryExchangeBalanceResultEntity)


    fun onBalanceError(e: Throwable)


    fun onQueryBalanceError(e: Throwable)

    fun showUserGold(result: UserGoldEntity)

    fun onUserGoldError(e: Throwable)

}
