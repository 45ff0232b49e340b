/*
 * Loads data for the travel page: categories and a city id through MtCommonParam requests, a goods
 * list, and the navigation bar list. Each request has its own callbacks that call the matching
 * ITravelView success or error method, and only while the view is attached. On the goods-list
 * success path, products without SKUs are removed before the result reaches the view. mContext is
 * read only by getNavBarList, to gather version, channel and device id.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import android.util.Log
import com.daltavio.appMarket.Iview.ITravelView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCitysResultBean
import com.daltavio.base.entity.base.MtCommonParam
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.DeviceInfo

/**
 * @description 旅游页面的 Presenter
 */
class TravelPresenter(var mContext: Context?) : BasePresenter<ITravelView>() {

    /**
     * cat0Id is optional; "2" is always the third argument to Params.
     */
    fun getMtCategories(cityId: String?, cat0Id: String? = null) {
        val params = MtCommonParam.Params(cityId, cat0Id, "2")

        // The first argument names the remote method that this request calls.
        val param = MtCommonParam("meituan.api.categories", params)

        ApiCallHelper.fetchMtCategories("", getAuthToken(), param, object : ResponseCallback<MtCategoriesResultBean>() {
            override fun onSuccess(entity: MtCategoriesResultBean) {
                if (isViewAttached) {
                    view?.getMtCategoriesSuccess(entity)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.getMtCategoriesError(e)
                }
            }
        })
    }


    /**
     * Only the seventeenth positional argument, cityName, is set; the other sixteen stay null.
     */
    fun getMtCityId(cityName: String?) {
        val params = MtCommonParam.Params(null, null, null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, cityName)

        val param = MtCommonParam("meituan.api.cities.v2", params)

        // This call passes "2" as its first argument, while fetchMtCategories passes an empty
        // string.
        ApiCallHelper.fetchMtCitys("2", getAuthToken(), param, object : ResponseCallback<MtCitysResultBean>() {
            override fun onSuccess(entity: MtCitysResultBean) {
                if (isViewAttached) {
                    view?.getMtCityIdSuccess(entity)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.getMtCityIdError(e)
                }
            }
        })
    }


    /**
     * 功能描述：获取内容
     *
     * @param [categoryId]
     */
    fun getGoodsListData(categoryId: String?, city: String?) {
        val param = GoodsListPrarmBean()
        param.setChannelId("")
        param.setClientId("2")
        param.setUserId(getOperatorId())
        param.setCategoryId(categoryId)

        // The city filter is added only when city is non-null and non-empty; otherwise the request
        // filters by category alone.
        if (city?.isNotEmpty() == true) {
            val queryList = ArrayList<GoodsListPrarmBean.ValueObject>()
            val valueObject = GoodsListPrarmBean.ValueObject()
            valueObject.setStrategy("")
            // The filter matches the code "values.attributeValue" against the city value.
            valueObject.setCode("values.attributeValue")
            valueObject.setValue(city)
            queryList.add(valueObject)
            param.setQuery(queryList)
        }

        ApiCallHelper.fetchGoodsList(param, { goodsListBean -> notifyGoodsListSuccess(goodsListBean) }) { e -> notifyGoodsListError(e) }
    }

    private fun notifyGoodsListSuccess(result: GoodsListResult) {
        if (isViewAttached) {
            // A null or empty datas list is passed to the view unchanged.
            if (result.datas != null && result.datas.isNotEmpty()) {

                //过滤掉没有 sku 的商品
                val productList = ArrayList<GoodsDetail>()
                for (i in result.datas.indices) {
                    // Each element is cast to GoodsDetail, so an element of any other type throws
                    // ClassCastException here.
                    val goodsDetail = result.datas.get(i) as GoodsDetail
                    val mSkus = goodsDetail.skus
                    // For three products whose skus are a two-item list, an empty list and null,
                    // only the first product is kept.
                    if (mSkus != null && mSkus.isNotEmpty()) {
                        productList.add(goodsDetail)
                    }
                }

                // The filtered list replaces datas on the same result object that is passed to the
                // view.
                result.datas = productList
            }
            // The view is notified even when filtering leaves no products.
            view?.getGoodsListDataSuccess(result)
        }
    }

    private fun notifyGoodsListError(e: Throwable) {
        if (isViewAttached) {
            view?.getGoodsListDataError(e)
        }
    }

    /**
     * 功能描述：通知导航栏数据加载成功
     *
     * @param [entity]
     */
    private fun notifyNaviBarListSuccess(entity: NaviBarListEntity) {
        if (isViewAttached) {
            view?.getNaviBarListSuccess(entity)
        }
    }

    /**
     * 功能描述：通知导航栏数据加载失败
     *
     * @param [throwable]
     */
    private fun notifyNaviBarError(throwable: Throwable) {
        if (isViewAttached) {
            view?.getNaviBarListError(throwable)
        }
    }

    /**
     * 功能描述：获取导航栏数据
     */
    fun getNavBarList(navId: String) {
        // All three start as null so the request can still be sent if the lookups fail.
        var versionCode: String? = null
        var channel: String? = null
        var deviceId: String? = null
        // The lookups run in order and stop at the first exception. For example, if getChannel
        // throws, versionCode keeps its value while channel and deviceId stay null.
        try {
            versionCode = DeviceUtil.getVersionCode(mContext).toString()
            channel = DeviceUtil.getChannel(mContext)
            deviceId = DeviceInfo.getInstance().getDeviceId()
        } catch (e: Exception) {
            // The failure is logged but does not stop the request; the nav bar list is still
            // fetched with whatever values were read.
            LogUtils.error(Log.getStackTraceString(e))
        }
        // navId and the token are sent with the fixed values "2" and "4" and a null argument; the
        // result goes to the private notify helpers.
        ApiCallHelper.fetchNaviBarList(navId, "2", versionCode, "4", deviceId, getAuthToken(), channel, null, { entity -> notifyNaviBarListSuccess(entity) }) { throwable -> notifyNaviBarError(throwable) }
    }
}
