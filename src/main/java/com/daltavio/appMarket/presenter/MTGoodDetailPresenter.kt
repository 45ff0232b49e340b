/*
 * Requests a deal list for one category and reports it to an IMTGoodDetailView. getMtList builds
 * the request parameters and wraps them under a fixed method name. It sends them with the
 * presenter's authToken and forwards the outcome only while the view is attached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.IMTGoodDetailView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.MtCommonParam
import com.daltavio.base.entity.base.MtListResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class MTGoodDetailPresenter : BasePresenter<IMTGoodDetailView>() {
    fun getMtList(cat0Id: String?, list: List<String>?) {
        // Most fields are null, and cat0Id and list are the only caller inputs. Both sit by
        // position among fixed literals, so any change to the constructor's argument order would
        // put them in the wrong fields without an error.
        val params = MtCommonParam.Params(null, cat0Id, "2", null, null, null, null, null, null, null, null, null, 1, list, 100, null, null)
        val param = MtCommonParam("meituan.api.deals", params)
        ApiCallHelper.fetchMtList("2", authToken, param, object : ResponseCallback<MtListResultBean>() {
            override fun onSuccess(result: MtListResultBean) {
                if (isViewAttached) {
                    view?.getMtListSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.getMtListError(e)
                }
            }
        })
    }
}
