/*
 * Callbacks for a utilities order screen receiving debt bill, submit order, agency property,
 * location, goods category and goods list results. Location, property, agency and category each
 * have a ResponseException error callback; no dedicated error method is declared for the debt
 * bill, submit or goods list results, leaving onNetworkError as the only general one.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.DebtBillResultBean
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyResultEntity
import com.daltavio.base.entity.appMarket.UtilitiesLocationResultEntity
import com.daltavio.base.network.ResponseException

interface UtilitiesOrderView {
    fun showDebtBill(result: DebtBillResultBean)
    /**
     * The submit-order result is nullable.
     */
    fun showSubmitOrder(result: SubmitOrderResultEntity?)
    fun showAgencyProperty(result: UtilitiesAgencyPropertyResultEntity)
    fun showAgencyLocation(result: UtilitiesLocationResultEntity)
    fun showGoodsListCategory(result: GoodsListCategoryResult)
    fun showGoodsList(result: GoodsListResult)
    fun onLocationError(error: ResponseException)
    fun onPropertyError(error: ResponseException)
    fun onAgencyError(error: ResponseException)
    fun onCategoryError(error: ResponseException)
    fun showLoading()
    fun onNetworkError(error: ResponseException)
}
