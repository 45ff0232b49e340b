/*
 * Receives a plus-privilege receive outcome and a card-package query outcome. Both privilege
 * methods also get an isForward flag, on success and failure alike.
 */
package com.daltavio.base.erp

import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.network.ResponseException

interface PlusPrivilegeCallback {
    fun onPlusPrivilegeSuccess(result: PlusPrivilegeReceiveResultEntity, isForward: Boolean)
    fun onPlusPrivilegeError(error: ResponseException, isForward: Boolean)
    fun onMyCardPackageSuccess(result: MyCardPackageResult)
    fun onMyCardPackageError(error: ResponseException)
}
