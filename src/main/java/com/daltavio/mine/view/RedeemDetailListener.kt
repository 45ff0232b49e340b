/*
 * Callback pair for a redeem detail request; the error value may be null.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.mine.RedeemDetailResultEntity
import com.daltavio.base.network.ResponseException

interface RedeemDetailListener {

    fun onRedeemDetailSuccess(result: RedeemDetailResultEntity)

    fun onRedeemDetailError(e: ResponseException?)
}
