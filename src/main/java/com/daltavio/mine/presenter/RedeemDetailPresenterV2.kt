/*
 * Fetches one page of redeem records between two bounds and routes the response through
 * loadSuccess or loadError. Those methods reach the RedeemDetailListener only while it is
 * attached.
 */
package com.daltavio.mine.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.mine.RedeemDetailResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.mine.view.RedeemDetailListener

/**
 * 描述：兑换详情界面逻辑处理
 */

class RedeemDetailPresenterV2 : BasePresenter<RedeemDetailListener>() {
    /**
     * All four arguments are plain strings passed through unchanged, so the caller must format the
     * paging numbers as text.
     */
    fun getRedeemRecordList( bdt: String, edt: String, offset: String, pageSize: String) {
        // This presenter always passes an empty string as the second request argument.
        ApiCallHelper.fetchRedeemDetailList( authToken, "", bdt, edt, offset, pageSize, object : ResponseCallback<RedeemDetailResultEntity>() {
            override fun onSuccess(result: RedeemDetailResultEntity) {
                loadSuccess(result)
            }

            override fun onFailure(e: ResponseException) {
                loadError(e)
            }
        })
    }

    private fun loadSuccess(entity: RedeemDetailResultEntity) {
        if (isViewAttached) {
            view.onRedeemDetailSuccess(entity)
        }
    }

    private fun loadError(throwable: ResponseException) {
        if (isViewAttached) {
            view.onRedeemDetailError(throwable)
        }
    }

}
