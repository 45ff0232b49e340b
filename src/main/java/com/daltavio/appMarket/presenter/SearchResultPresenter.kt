/*
 * Presenter for keyword searches against four third-party goods sources through ApiCallHelper.
 * Each public method wraps its arguments in a source-specific Params object, wraps that together
 * with a method string in the request param, and sends it with the presenter's authToken. An
 * anonymous ResponseCallback per request hands the typed result or ResponseException to the
 * matching show or error method of ThirdPartyGoodsView, and only does so while a view is attached.
 * No state is kept between calls, so paging depends entirely on the pageNo the caller passes.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.ThirdPartyGoodsView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.GetTaobaoListParam
import com.daltavio.base.entity.base.GetTaobaoListResultBean
import com.daltavio.base.entity.base.JdListParam
import com.daltavio.base.entity.base.JdListResultBean
import com.daltavio.base.entity.base.PddListParam
import com.daltavio.base.entity.base.PddListResultBean
import com.daltavio.base.entity.base.WphListParam
import com.daltavio.base.entity.base.WphListResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class SearchResultPresenter : BasePresenter<ThirdPartyGoodsView>() {

    /**
     * 唯品会
     */
    /*搜索*/
    fun getWphList(
            keyword: String?, pageNo: String?,
            pageSize: String?, sort: String?, sortName: String?,
    ) {
        // Arguments are forwarded unchanged, including nulls; keyword is positional and the rest
        // are named.
        val params = WphListParam.Params(keyword,
                pageNo = pageNo, pageSize = pageSize, sortName = sortName, sort = sort)
        val wphListParam = WphListParam("cps.vip.goods.search", params)

        ApiCallHelper.fetchWphList(
                "", authToken, wphListParam,
                object : ResponseCallback<WphListResultBean>() {
                    // view?. adds a null check on top of isViewAttached, so a result that arrives
                    // after the view is gone is discarded silently.
                    override fun onSuccess(result: WphListResultBean) {
                        if (isViewAttached()) view?.showWphList(result)
                    }

                    override fun onFailure(e: ResponseException) {
                        if (isViewAttached()) view?.onWphError(e)
                    }
                }
        )
    }


    /**
     * 淘宝
     */
    /*搜索*/
    fun getTaobaoSearch(
        searchKey: String,
        pageNo: String,
        pageSize: String,
        sort: String? = null,
    ) {
        // Unlike the other three searches, no method name is supplied to the request wrapper here,
        // and sort defaults to null.
        val params = GetTaobaoListParam.Params(
            keyword = searchKey, pageNo = pageNo, pageSize = pageSize, sort = sort)
        val taobaoListParam= GetTaobaoListParam("", params)
        ApiCallHelper.fetchTaobaoList(
            "", authToken, taobaoListParam,
            object : ResponseCallback<GetTaobaoListResultBean>() {
                override fun onSuccess(result: GetTaobaoListResultBean) {
                    if (isViewAttached()) view?.showTaobaoList(result)
                }

                override fun onFailure(e: ResponseException) {
                    if (isViewAttached()) view?.onTaobaoError(e)
                }
            }
        )
    }


    /**

     * 拼多多
     */

    /*搜索*/
    fun getPddSearch(
        searchKey: String?, pageNo: String?,
        pageSize: String?, sort: String?,
        listId: Int? = 0,
    ) {
        // listId defaults to 0 and, like the other arguments, is passed through unchanged; an
        // explicit null is also accepted.
        val params = PddListParam.Params(keyword = searchKey, sort = sort,
            pageNo = pageNo, pageSize = pageSize, listId = listId)
        val pddListParam = PddListParam("pdd.ddk.goods.search", params)

        ApiCallHelper.fetchPddList(
            "", authToken, pddListParam,
            object : ResponseCallback<PddListResultBean>() {
                override fun onSuccess(result: PddListResultBean) {
                    if (isViewAttached()) view?.showPddList(result)
                }

                // Failures arrive as ResponseException and are passed to onPddError without any
                // retry.
                override fun onFailure(e: ResponseException) {
                    if (isViewAttached()) view?.onPddError(e)

                }
            }
        )
    }

    /**
     * 京东
     */

    /*搜索*/
    fun getJdList(
        searchKey: String?, pageNo: String?,
        pageSize: String?, sort: String? = null,
        sortName: String? = null,
    ) {
        // sort and sortName default to null, so a caller can search by keyword and paging alone.
        val params = JdListParam.Params(keyword = searchKey,
            pageNo = pageNo, pageSize = pageSize, sort = sort, sortName = sortName)
        val jdListParam = JdListParam("jd.union.open.goods.query", params)
        ApiCallHelper.fetchJdList(
            "", authToken, jdListParam,
            object : ResponseCallback<JdListResultBean>() {
                override fun onSuccess(result: JdListResultBean) {
                    if (isViewAttached()) view?.showJdList(result)
                }

                // Each source has its own error callback, so the view can tell which of the
                // searches failed.
                override fun onFailure(e: ResponseException) {
                    if (isViewAttached()) view?.onJdError(e)
                }
            }
        )
    }


}
