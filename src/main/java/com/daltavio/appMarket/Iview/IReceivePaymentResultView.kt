/*
 * Receives a banner entity for the ad, or the Throwable it failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.base.BannerEntity

interface IReceivePaymentResultView {
    fun getADSuccess(entity: BannerEntity)

    fun getADError(throwable: Throwable)
}
