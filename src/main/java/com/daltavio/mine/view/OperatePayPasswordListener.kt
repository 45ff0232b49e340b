/*
 * Callback pair reporting the outcome of a pay password operation, with any Throwable as the
 * error.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.mine.OperatePayPasswordResultEntity

interface OperatePayPasswordListener {

    fun onOperatePayPasswordSuccess(result: OperatePayPasswordResultEntity)

    fun onOperatePayPasswordError(e: Throwable)
}
