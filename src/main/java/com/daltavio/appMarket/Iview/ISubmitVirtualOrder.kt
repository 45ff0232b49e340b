/*
 * Each request has its own success and failure pair, and every success result is nullable, so
 * implementations must handle a null bean. Two generic pairs carry an int that tells which request
 * answered. onRequestSuccess hands over Any, which the implementer must cast according to
 * requestCode.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UmCheckResultBean
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.network.ResponseException

interface ISubmitVirtualOrder {
    fun onUmCheckResult(bean: UmCheckResultBean?)

    fun onUmCheckError(throwable: Throwable?)

    fun onBankCardLoaded(bean: QueryBankCardResultEntity?)

    fun onBankCardError(throwable: Throwable?)

    /**
     * couponMapKey comes back with the coupon so the implementer can file it under the key it
     * asked with.
     */
    fun onValidCouponLoaded(bean: ValidCouponEntity?, couponMapKey: String)

    fun onValidCouponError(throwable: Throwable?)

    fun onSubmitOrderSuccess(bean: SubmitOrderResultEntity?)

    /**
     * The submit failure carries no error, only the fact that submission failed.
     */
    fun onSubmitOrderError()

    fun onSuccess(bean: NaviBarListEntity?, type: Int)

    fun onFail(throwable: Throwable?, type: Int)

    fun onRequestSuccess(data: Any, requestCode: Int)

    fun onRequestFailed(type: Int, ex: ResponseException)
}
