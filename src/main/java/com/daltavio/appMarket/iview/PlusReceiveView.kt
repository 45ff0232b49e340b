/*
 * Callbacks for plus privilege receiving and card package results and their failures.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.network.ResponseException

interface PlusReceiveView {
    /**
     * loadMethod accompanies both the receive result and its error, so both paths can branch on
     * the same flag.
     */
    fun showPlusReceive(result: PlusPrivilegeReceiveResultEntity, loadMethod: Boolean)
    fun showCardPackage(result: MyCardPackageResult)
    fun onPlusReceiveError(error: ResponseException, loadMethod: Boolean)
    fun onCardPackageError(error: ResponseException)
}
