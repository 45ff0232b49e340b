/*
 * Loads a page of news for a category code and hands it to an IHttpResult view. The caller's type
 * value is passed back with the result or the error, so the view can tell which request a response
 * belongs to. The view is reached only while isViewAttached holds.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.LifeNewsResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.Interface.IHttpResult

import rx.functions.Action1

class NewsFlowPresenter : BasePresenter<IHttpResult>() {

    companion object {
        const val OFFSET_START = 0
        const val FIRST_PAGE = 1
    }

    /**
     * offset defaults to OFFSET_START (0) and pageSize to 20. type has no default and follows
     * them, so a caller that omits either default must pass type by name.
     */
    fun getNewsFlowList(catCode: String?, offset: Int = OFFSET_START, pageSize: Int = 20, type: Int) {
        // the extra action does nothing with the loaded entity
        ApiCallHelper.fetchLifeNewsList(catCode, offset, pageSize, "", Action1<LifeNewsResultEntity> { }, object : ResponseCallback<LifeNewsResultEntity>() {
            override fun onSuccess(entity: LifeNewsResultEntity) {
                loadSuccess(entity, type)
            }
            override fun onFailure(exception: ResponseException) {
                loadError(exception, type)
            }
        })
    }

    /**
     * The result is dropped if the view has detached before the response arrives.
     */
    private fun loadSuccess(entity: LifeNewsResultEntity?, i: Int) {
        if (isViewAttached) view.onSuccess(entity, i)
    }

    private fun loadError(exception: ResponseException, i: Int) {
        // The same attachment check as loadSuccess applies, so errors after detach are discarded.
        if (isViewAttached) view.onError(exception, i)
    }

}
