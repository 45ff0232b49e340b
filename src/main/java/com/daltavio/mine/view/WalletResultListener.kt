/*
 * Wallet callbacks for commission account, total gold and navigation bar requests, with a success
 * and an error method for each. Total gold errors are typed as ResponseException, while the others
 * accept any Throwable.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldTotalCountEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ResponseException

interface WalletResultListener {

    //获取佣金出错
    fun onCommissionAccountError(e: Throwable)

    //金币出错
    fun onTotalGoldCountError(e: ResponseException)

    fun onCommissionAccountSuccess(result: CommissionAccountResult)

    fun onGoldTotalCountSuccess(entity: GoldTotalCountEntity)

    fun onWalletNaviBarSuccess(entity: NaviBarListEntity)

    fun onNaviBarListError(e: Throwable)
}
