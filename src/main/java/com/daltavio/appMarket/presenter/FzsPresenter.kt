/*
 * Loads one page of Fzs products for a category and hands the result or the ResponseException to
 * the attached TaokeFzsView. Either one is dropped when no view is attached at the time the
 * response arrives.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.TaokeFzsView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.FzsListParam
import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class FzsPresenter : BasePresenter<TaokeFzsView>() {

    fun getFzsProductList(categoryId: String?, pageNo: Int, pageSize: Int) {
        // Paging values are sent as strings, so pageNo 3 and pageSize 20 become "3" and "20".
        // channelId and authToken come from BasePresenter.
        val param = FzsListParam(channelId, categoryId, pageNo.toString(), pageSize.toString())
        ApiCallHelper.fetchFzsList("", authToken, param, object : ResponseCallback<FzsListResultBean>() {
            override fun onSuccess(result: FzsListResultBean) {
                if (isViewAttached) {
                    view?.getFzsProductListSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.getFzsProductListError(e)
                }
            }
        })
    }

}
