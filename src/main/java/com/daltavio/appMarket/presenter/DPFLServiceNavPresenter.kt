/*
 * Requests the goods list for one category and hands it to a SingleProductCallBack view, dropping
 * any goods that carry no SKU. getProduct builds the request bean from the category id and the
 * presenter's operatorId. ApiCallHelper then delivers the outcome to onSuccess or onFail, and each
 * of these forwards to the view only while it is attached.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.utils.Interface.SingleProductCallBack
import rx.functions.Action1

/**
 *  数流 - 服务导航的实现类
 */

class DPFLServiceNavPresenter : BasePresenter<SingleProductCallBack>() {

    fun getProduct(goodsListCategoryID: String?) {
        val prarmBean = GoodsListPrarmBean()
        prarmBean.channelId = ""
        prarmBean.clientId = "2"
        prarmBean.userId = operatorId
        prarmBean.categoryId = goodsListCategoryID
        ApiCallHelper.fetchGoodsList(prarmBean, Action1 { result ->
            onSuccess(result, goodsListCategoryID)
        }, Action1 { throwable ->
            onFail(throwable, 0)
        })

    }

    // Keeps only the goods that have at least one SKU before handing the result to the view
    private fun onSuccess(result: GoodsListResult?, catId: String?) {
        var result = result
        if (isViewAttached) {
            // Filtering runs only when datas is non-null and non-empty. A null result or an empty
            // list reaches the view unchanged, so the view must cope with null.
            if (result != null && result.datas?.isNotEmpty() ?:false) {
                val oldDatas = result.datas
                val filterArrayList = ArrayList<GoodsDetail>()
                for (data in oldDatas!!) {
                    // Each element is cast to GoodsDetail, so a list holding any other type would
                    // throw ClassCastException here.
                    val filterItem = data as GoodsDetail
                    if (filterItem.skus?.isNotEmpty() ?: false) {
                        filterArrayList.add(filterItem)
                    }
                }
                // Replaces datas with the filtered list. For example, three goods where one has
                // null or empty skus leave two.
                result!!.datas = filterArrayList
            }
            view.onSuccess(result, catId)
        }
    }

    /**
     * getProduct always passes 0 as type.
     */
    private fun onFail(throwable: Throwable, type: Int) {
        if (isViewAttached) {
            view.onError(throwable, type)
        }
    }
}
