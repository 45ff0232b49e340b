/*
 * Fetches product lists from several sources for a ProductListCallback view. Each method builds a
 * request parameter object and passes it to ApiCallHelper along with the auth token from
 * BasePresenter. The result or ResponseException goes to that method's own pair of view callbacks.
 * No state is kept between calls, so each request is independent, and every callback first checks
 * isViewAttached, so a response that arrives after the view detaches is dropped.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.ProductListCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.FzsListParam
import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.entity.base.GetRecommendProductParam
import com.daltavio.base.entity.base.GetTaobaoListParam
import com.daltavio.base.entity.base.GetTaobaoListResultBean
import com.daltavio.base.entity.base.JdListParam
import com.daltavio.base.entity.base.JdListResultBean
import com.daltavio.base.entity.base.PddListParam
import com.daltavio.base.entity.base.PddListResultBean
import com.daltavio.base.entity.base.TaokeRecommendProductResultBean
import com.daltavio.base.entity.base.WphListParam
import com.daltavio.base.entity.base.WphListResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

class HomeTaokePresenter : BasePresenter<ProductListCallback>() {
    
    /**
     * Reports through onTaobaoListRefreshed and onTaobaoListRefreshFailed. getJxTaobaoList sends
     * an identical request but reports through onTaobaoListLoaded and onTaobaoListFailed, so the
     * caller chooses between them by which view callbacks should react.
     */
    fun getTaobaoList(materialId: String?, pid: String?, relationId: String?) {
        val param = GetTaobaoListParam("",
                GetTaobaoListParam.Params(materialId, pid = pid, relationId = relationId))
        ApiCallHelper.fetchTaobaoList("", getAuthToken(), param, object : ResponseCallback<GetTaobaoListResultBean>() {
            override fun onSuccess(result: GetTaobaoListResultBean) {
                if (isViewAttached) view?.onTaobaoListRefreshed(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onTaobaoListRefreshFailed(exception)
            }
        })
    }

    fun getTaokeRecommendList(areaCode: String?, pageId: String?, positionId: String?) {
        // The arguments go in the order areaCode, positionId, pageId, which differs from this
        // method's own parameter order (pageId before positionId), so a change to either signature
        // must keep this mapping. The channel id comes from getChannelId() and the first value is
        // fixed.
        val param = GetRecommendProductParam("2", getChannelId(), areaCode, positionId, pageId)
        ApiCallHelper.fetchRecommendProduct(getAuthToken(), param, object : ResponseCallback<TaokeRecommendProductResultBean>() {
            override fun onSuccess(result: TaokeRecommendProductResultBean) {
                if (isViewAttached) view?.onTaokeProductLoaded(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onTaokeFailed(exception)
            }
        })
    }

    fun getFzsProductList(categoryId: String?, pageNo: Int, pageSize: Int) {
        // The integer paging values become strings for the request, for example pageNo 1 and
        // pageSize 20 are sent as "1" and "20".
        val param = FzsListParam(getChannelId(), categoryId, pageNo.toString(), pageSize.toString())
        ApiCallHelper.fetchFzsList("", getAuthToken(), param, object : ResponseCallback<FzsListResultBean>() {
            override fun onSuccess(result: FzsListResultBean) {
                if (isViewAttached) view?.onFzsListLoaded(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onFzsListFailed(exception)
            }
        })
    }

    fun getPddList(channelType: String?, adzoneId: String?, sessionId: String?, categoryId: String?) {
        // The request carries a fixed method string, and adzoneId is stored in the basePid field
        // of the params.
        val param = PddListParam("pdd.ddk.goods.recommend.get",
                PddListParam.Params(channelType, categoryId = categoryId ,basePid = adzoneId, sessionId = sessionId))
        ApiCallHelper.fetchPddList("", getAuthToken(), param, object : ResponseCallback<PddListResultBean>() {
            override fun onSuccess(result: PddListResultBean) {
                if (isViewAttached) view?.onPddListLoaded(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onPddListFailed(exception)
            }
        })
    }

    /**
     * subChannel defaults to null but comes before parameters without defaults, so a caller that
     * leaves it out must pass sortField and sortOrder by name.
     */
    fun getWphList(jxCode: String?, subChannel: String? = null, sortField: String?, sortOrder: String?) {
        val param = WphListParam("cps.vip.goods.query",
                WphListParam.Params(jxCode = jxCode, channel = subChannel, sort = sortField, order = sortOrder))
        ApiCallHelper.fetchWphList("", getAuthToken(), param, object : ResponseCallback<WphListResultBean>() {
            override fun onSuccess(result: WphListResultBean) {
                if (isViewAttached) view?.onWphListLoaded(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onWphListFailed(exception)
            }
        })
    }

    /**
     * The request is built exactly as in getTaobaoList; only the view callbacks differ.
     */
    fun getJxTaobaoList(materialId: String?, pid: String?, relationId: String?) {
        val param = GetTaobaoListParam("",
                GetTaobaoListParam.Params(materialId, pid = pid, relationId = relationId))
        ApiCallHelper.fetchTaobaoList("", getAuthToken(), param, object : ResponseCallback<GetTaobaoListResultBean>() {
            override fun onSuccess(result: GetTaobaoListResultBean) {
                if (isViewAttached) view?.onTaobaoListLoaded(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onTaobaoListFailed(exception)
            }
        })
    }

    /**
     * materialHistory defaults to null and precedes required parameters, so omitting it needs
     * named arguments. pageNo and pageSize are passed through as given strings, unlike
     * getFzsProductList, which converts integers.
     */
    fun getJdList(eliteId: String?, materialHistory: String? = null, pageNo: String?, pageSize: String?) {

        val param = JdListParam("jd.union.open.goods.jingfen.query",
                JdListParam.Params(eliteId = eliteId, materialHistory = materialHistory, pageNo = pageNo, pageSize = pageSize))

        ApiCallHelper.fetchJdList("", getAuthToken(), param, object : ResponseCallback<JdListResultBean>() {
            override fun onSuccess(result: JdListResultBean) {
                if (isViewAttached) view?.onJdListLoaded(result)
            }
            override fun onFailure(exception: ResponseException) {
                if (isViewAttached) view?.onJdListFailed(exception)
            }
        })
}
}
