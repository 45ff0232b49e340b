package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.PlusPrivilegeReceiveResultEntity
import com.daltavio.base.entity.mine.MyCardPackageResult
import com.daltavio.base.network.ResponseException

interface IPrivilegeReceiveViewFamily {
    fun onCardDetailSuccess(entity: MyCardPackageResult)

    fun onCardDetailError(e: ResponseException)

    /**
     * The flag tells the family privilege kind the receipt was for.
     */
    fun onCommitSuccess(entity: PlusPrivilegeReceiveResultEntity, isJTSW: Boolean)

    fun onCommitError(throwable: ResponseException?, isKXQY: Boolean)
}
