/*
 * Passes the offset and count straight to fetchGoldRevenueList with the presenter's authToken, and
 * forwards the reply to the view's success or error callback.
 */
package com.daltavio.mine.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoldRevenueResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.mine.view.GoldRevenueListener

/**
 * 描述：金币收益明细的分页查询
 */
class GoldRevenuePresenter : BasePresenter<GoldRevenueListener>() {

    /**
     * The signed-in user's gold coin income records from offset start, at most limit of them.
     */
    fun loadGoldRevenue(start: Int, limit: Int) {
        ApiCallHelper.fetchGoldRevenueList(authToken, start, limit, object : ResponseCallback<GoldRevenueResultEntity>() {
            override fun onSuccess(value: GoldRevenueResultEntity) {
                // Delivered only while the view is attached; a reply that arrives after detaching
                // is dropped.
                if (isViewAttached) {
                    view.onGoldRevenueSuccess(value)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view.onGoldRevenueError(e)
                }
            }
        })
    }
}
