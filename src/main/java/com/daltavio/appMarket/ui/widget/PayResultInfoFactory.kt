/*
 * Function object that creates a new PayResultInfo on each invocation.
 */
package com.daltavio.appMarket.ui.widget

import com.daltavio.base.entity.appMarket.PayResultInfo

object PayResultInfoFactory: () -> PayResultInfo {

    override fun invoke(): PayResultInfo {
        return PayResultInfo()
    }

}
