/*
 * Declares list hooks for several product sources, each success taking its own result bean and
 * each failure a ResponseException. The Taobao list has separate load and refresh hooks for both
 * success and failure, so an implementer can treat a refresh apart from a normal load.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.entity.base.GetTaobaoListResultBean
import com.daltavio.base.entity.base.JdListResultBean
import com.daltavio.base.entity.base.PddListResultBean
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean
import com.daltavio.base.entity.base.WphListResultBean
import com.daltavio.base.network.ResponseException

interface ProductListCallback {
    fun onFzsListLoaded(bean: FzsListResultBean)
    fun onFzsListFailed(e: ResponseException)
    fun onJdListLoaded(bean: JdListResultBean)
    fun onJdListFailed(e: ResponseException)
    fun onPddListLoaded(bean: PddListResultBean)
    fun onPddListFailed(e: ResponseException)
    fun onWphListLoaded(bean: WphListResultBean)
    fun onWphListFailed(e: ResponseException)
    fun onTaobaoListLoaded(bean: GetTaobaoListResultBean)
    fun onTaobaoListRefreshed(bean: GetTaobaoListResultBean)
    fun onTaobaoListFailed(e: ResponseException)
    fun onTaobaoListRefreshFailed(e: ResponseException)
    fun onTaokeProductLoaded(bean: TaokeRecommendProductResultBean)
    fun onTaokeFailed(e: ResponseException)
}
