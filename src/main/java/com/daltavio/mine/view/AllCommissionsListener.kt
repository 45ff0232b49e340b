/*
 * Callback pair for an all-commissions request; the error value may be null.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.appMarket.AllCommissionsResultEntity
import com.daltavio.base.network.ResponseException

interface AllCommissionsListener {

    fun onAllCommissionsSuccess(result: AllCommissionsResultEntity)

    fun onAllCommissionsError(e: ResponseException?)
}
