/*
 * Both calls go to the box's own server at serverUrl, one on the searchnetwork path and one on
 * checknetwork. Each reports success or failure to the IHttpCallBack with type 1 or 2, so a single
 * view can tell the replies apart.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.SearchBoxNetworkParam
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.Interface.IHttpCallBack
import rx.functions.Action1

/**
 * 盒子网络优化: results go to the view with type 1 (search started) and 2 (status check).
 */
class BoxNetworkOptimizationPresenter : BasePresenter<IHttpCallBack>() {

    /**
     * 开始检测盒子网络
     */
    fun searchBoxNetwork(serverUrl: String?) {
        // serverUrl is joined by a string template, so a null value becomes the text null in the
        // URL.
        ApiCallHelper.searchBoxNetwork("$serverUrl/searchnetwork", SearchBoxNetworkParam(), Action1 { result ->
            if (isViewAttached) {
                view.onDataLoaded(result, 1)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view.onLoadError(throwable, 1)
            }
        })
    }

    /**
     * 查询优化进度
     */
    fun checkBoxNetworkStatus(serverUrl: String?) {
        ApiCallHelper.checkBoxNetworkStatus("$serverUrl/checknetwork", Action1 { result ->
            if (isViewAttached) {
                view.onDataLoaded(result, 2)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view.onLoadError(throwable, 2)
            }
        })
    }
}
