/*
 * Callbacks for showing a finished-order result and hiding the progress indicator.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.FinshedOrderResultEntity

interface FinishedOrderView {
    fun showFinishedOrder(result: FinshedOrderResultEntity)

    fun hideProgress()

}
