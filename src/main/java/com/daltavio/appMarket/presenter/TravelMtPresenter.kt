/*
 * Fetches category, region and deal listings through ApiCallHelper and reports them to an
 * MtDataCallback view. Each method fills the same 17-slot MtCommonParam.Params by position,
 * leaving unused slots null, and wraps it with an API method name such as "meituan.api.deals".
 * Calls are independent, and results and failures reach the view only while it is attached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.MtDataCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCommonParam
import com.daltavio.base.entity.base.MtListResultBean
import com.daltavio.base.entity.base.MtRegionsResultBean
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

/**
 * 美团商品获取
 */

class TravelMtPresenter : BasePresenter<MtDataCallback>() {

    /**
     * parentCategoryId goes into the second slot, the same slot that getMtList uses for
     * categoryId. With the default null, only cityId and the fixed third value are set.
     */
    fun getMtCategories(cityId: String?, parentCategoryId: String? = null) {
        val params = MtCommonParam.Params(cityId, parentCategoryId, "2", null, null, null,
                null, null, null, null, null, null, null, null, null, null, null)
        val param = MtCommonParam("meituan.api.categories", params)
        // The first argument is an empty string here, while the region and deal calls pass "2".
        ApiCallHelper.fetchMtCategories("", authToken, param, object : ResponseCallback<MtCategoriesResultBean>() {
            override fun onSuccess(data: MtCategoriesResultBean) {
                if (isViewAttached) {
                    view?.onMtCategoriesLoaded(data)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view?.onCategoriesFailed(e)
            }
        })
    }

    /**
     * Unlike the category request, this sets the fourth slot to true and leaves the third slot
     * null.
     */
    fun getMtRegions(cityId: String?) {
        val params = MtCommonParam.Params(cityId, null, null, true, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null)
        val param = MtCommonParam("meituan.api.regions", params)
        ApiCallHelper.fetchMtRegions("2", authToken, param, object : ResponseCallback<MtRegionsResultBean>() {
            override fun onSuccess(data: MtRegionsResultBean) {
                if (isViewAttached) {
                    view?.onMtRegionsLoaded(data)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view?.onRegionsFailed(e)
            }
        })
    }

    /**
     * page is required, while keywords and pageSize default to null. Slots are positional, for
     * example page is 13th and pageSize 15th, so a misplaced argument of matching type silently
     * sends a value under the wrong field.
     */
    fun getMtList(parentCategoryId: String?, categoryId: String?, geo: String?, sort: String?, dealType: Int?,
                  filters: String?, keywords: String? = null, page: Int, pageSize: Int? = null) {
        // cityId is left null here, so the deal query relies on geo and the category ids rather
        // than a city.
        val params = MtCommonParam.Params(null, categoryId, "2", null, null, geo,
                null, null, dealType, filters, sort, keywords, page, null, pageSize, parentCategoryId, null)
        val param = MtCommonParam("meituan.api.deals", params)
        ApiCallHelper.fetchMtList("2", authToken, param, object : ResponseCallback<MtListResultBean>() {
            override fun onSuccess(data: MtListResultBean) {
                if (isViewAttached) {
                    view?.onMtListLoaded(data)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) view?.onMtListFailed(e)
            }
        })
    }
}
