/*
 * Declares order submission hooks: submission result, UM check, AQY check, order detail and coupon
 * validation each get a result, while onSubmitFinished and onCheckoutReady take none.
 * onAqyCheckPassed also receives the SubmitOrderParamEntity, handing the order parameters back
 * with the check.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UmCheckResultBean
import com.daltavio.base.entity.base.AQYCheckHighResultBean
import com.daltavio.base.entity.base.ValidCouponEntity
import com.daltavio.base.entity.mine.OrderDetailResultEntity
import com.daltavio.base.network.ResponseException

interface OrderSubmitCallback {
    fun onSubmitFinished()
    fun onSubmitFailed(e: Throwable)
    fun onOrderSubmitted(bean: SubmitOrderResultEntity)
    /**
     * The UM check result is nullable, so the implementer must handle null.
     */
    fun onUmCheckResult(bean: UmCheckResultBean?)
    fun onAqyCheckPassed(bean: AQYCheckHighResultBean, params: SubmitOrderParamEntity)
    fun onOrderDetailLoaded(bean: OrderDetailResultEntity)
    fun onCouponValidated(bean: ValidCouponEntity)
    fun onCheckoutReady()
    /**
     * Takes a nullable ResponseException, unlike the two Throwable failure hooks.
     */
    fun onOrderRequestFailed(e: ResponseException?)
    fun onOrderError(e: Throwable)
}
