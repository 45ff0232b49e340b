/*
 * Fetches one page of goods for a category and hands it, or the error, to the attached NavDsView
 * through two private helpers.
 */
package com.daltavio.base.presenter

import android.content.Context
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.erp.NavDsView
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

class NavDSPresenter(var mContext:Context) : BasePresenter<NavDsView>() {

    /**
     * offset and pageSize are sent as decimal strings with no range check here; offset 20 and
     * pageSize 10 become "20" and "10".
     */
    fun getGoodList(categoryId: String?, offset: Int, pageSize: Int) {
        val param = GoodsListPrarmBean().apply {
            channelId = ""
            clientId = "2"
            userId = operatorId
            setCategoryId(categoryId)
            setOffset(offset.toString())
            setPageSize(pageSize.toString())
        }
        ApiCallHelper.fetchGoodsList(param, Action1 {
            loadSuccess(it)
        }, Action1 {
            loadError(it)
        })
    }

    /**
     * Both helpers drop the outcome when no view is attached.
     */
    private fun loadSuccess(goodsListResult: GoodsListResult) {
        if (isViewAttached) {
            view!!.onGoodsListLoaded(goodsListResult)
        }
    }

    private fun loadError(ex: Throwable) {
        if (isViewAttached) {
            view!!.onError(ex)
        }
    }
}
