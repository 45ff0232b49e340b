/*
 * Callbacks for a withdrawal screen that loads apply-withdraw, commission account, notices,
 * corporate, individual and tax information and bank card, and performs the withdrawal. Each
 * request has its own error method taking any Throwable, alongside progress, empty and
 * hidden-content states.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.ApplyWithDrawResultEntity
import com.daltavio.base.entity.appMarket.NoticeResultBean
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.QueryCorporateResultEntity
import com.daltavio.base.entity.appMarket.QueryIndividualResultEntity
import com.daltavio.base.entity.appMarket.QueryTaxResultEntity
import com.daltavio.base.entity.appMarket.WithDrawResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult

interface WithDrawView {

    fun showApplyWithDraw(result: ApplyWithDrawResultEntity)

    fun showCommissionAccount(result: CommissionAccountResult)

    fun showNoticeList(result: List<NoticeResultBean>)


    fun showCorporate(result: QueryCorporateResultEntity)


    fun showIndividual(result: QueryIndividualResultEntity)


    fun showTax(result: QueryTaxResultEntity)

    /**
     * Both this and showWithDrawResult take WithDrawResultEntity, so which one fires depends on
     * the caller, not the type.
     */
    fun showWithDraw(result: WithDrawResultEntity)
    fun showWithDrawResult(result: WithDrawResultEntity)
    fun showBankCard(result: QueryBankCardResultEntity)
    fun onQueryError(e: Throwable)
    fun onCommissionError(e: Throwable)
    fun onQueryTaxError(e: Throwable)
    fun onTaxInfoError(e: Throwable)
    /**
     * Withdrawal errors are split between onWithDrawFailure and onWithDrawError, both taking any
     * Throwable.
     */
    fun onWithDrawFailure(e: Throwable)
    fun onWithDrawError(e: Throwable)
    fun onQueryIndividualError(e: Throwable)
    fun onQueryCorporateError(e: Throwable)
    fun onApplyWithDrawError(e: Throwable)
    fun onNoticeError(e: Throwable)
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun hideContent()
}
