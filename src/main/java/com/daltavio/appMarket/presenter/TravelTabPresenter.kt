/*
 * Requests a page of goods for a category, optionally narrowed to a city, and gives the attached
 * view a result with SKU-less goods removed. Offset and page size are sent as strings in the
 * request bean.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.ITravelTabView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

class TravelTabPresenter(var mContext: Context?) : BasePresenter<ITravelTabView>() {

    fun getGoodsListData(city: String?, categoryId: String?, offset: Int, pageSize: Int) {
        val param = GoodsListPrarmBean().apply {
            channelId = ""
            clientId = "2"
            userId = operatorId
            this.categoryId = categoryId
            this.offset = offset.toString()
            this.pageSize = pageSize.toString()
        }

        // A city filter is added only when a city is given. With a null or empty city, the query
        // field is left untouched.
        if (!city.isNullOrEmpty()) {
            val queryList = arrayListOf<GoodsListPrarmBean.ValueObject>()
            queryList.add(GoodsListPrarmBean.ValueObject().apply {
                strategy = ""
                code = "values.attributeValue"
                value = city
            })
            param.query = queryList
        }
        ApiCallHelper.fetchGoodsList(param, Action1 {
            loadSuccess(it)
        }, Action1 {
            loadError(it)
        })
    }

    /**
     * Goods whose skus is null or empty are removed before the view sees them. For example, datas
     * of three goods, one with null skus and one with empty skus, becomes a one-element list. A
     * null or empty datas passes through unchanged. Otherwise result.datas is replaced in place.
     */
    private fun loadSuccess(result: GoodsListResult) {
        if (isViewAttached()) {
            result.datas?.let {
                if (it.isNotEmpty()) {
                    val iterator = it.iterator()
                    val listGoodsDetail = arrayListOf<GoodsDetail>()
                    while (iterator.hasNext()) {
                        val goodsDetail = iterator.next()
                        val skus = goodsDetail.skus
                        if (!skus.isNullOrEmpty()) {
                            listGoodsDetail.add(goodsDetail)
                        }
                    }
                    result.datas = listGoodsDetail
                }
            }
            view!!.getGoodsListDataSuccess(result)
        }
    }

    private fun loadError(e: Throwable) {
        if (isViewAttached()) {
            view!!.getGoodsListDataError(e)
        }
    }
}
