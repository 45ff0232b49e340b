/*
 * Receives an Mt list result, or the Throwable it failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.base.MtListResultBean

interface IMTGoodDetailView {
    fun getMtListSuccess(response: MtListResultBean)

    fun getMtListError(throwable: Throwable)
}
