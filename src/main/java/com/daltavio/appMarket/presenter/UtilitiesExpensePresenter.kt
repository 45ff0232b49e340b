/*
 * Loads the data for a utilities payment screen and submits its order. Each public fetch method
 * starts one asynchronous ApiCallHelper request and passes the outcome to an UtilitiesOrderView,
 * either inline or through a private success and error pair. The methods share no state besides
 * the constructor's context. Any chaining, such as feeding a location id into getProductCategory
 * or a category id into getGoodsList, is left to the caller. Every view call is guarded by
 * isViewAttached, so a response that arrives after the view detaches is dropped.
 */
package com.daltavio.appMarket.presenter

import android.content.Context

import com.daltavio.appMarket.iview.UtilitiesOrderView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.DebtBillParamEntity
import com.daltavio.base.entity.appMarket.DebtBillResultBean
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.SubmitOrderParamEntity
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyParamEntity
import com.daltavio.base.entity.appMarket.UtilitiesAgencyPropertyResultEntity
import com.daltavio.base.entity.appMarket.UtilitiesLocationResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils

import rx.functions.Action1

import java.util.HashMap

class UtilitiesExpensePresenter(var context: Context) : BasePresenter<UtilitiesOrderView>() {



    /**
     * 获取欠费账单
     */
    fun getUtilitiesDebtBill(param: DebtBillParamEntity) {
        // Unlike the other fetches, both outcomes are handled inline rather than through private
        // helpers. The safe call on getView() skips the call if the view is null.
        ApiCallHelper.fetchUtilitiesDebtBill(param, object : ResponseCallback<DebtBillResultBean>() {
            override fun onSuccess(debtBillResultBean: DebtBillResultBean) {
                if (isViewAttached) {
                    getView()?.showDebtBill(debtBillResultBean)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    getView()?.onCategoryError(e)
                }
            }
        })
    }

    fun getLocationInfo(){
        ApiCallHelper.fetchLocationInfo(object : ResponseCallback<UtilitiesLocationResultEntity>() {
            override fun onSuccess(result: UtilitiesLocationResultEntity) {
                getLocationInfoSuccess(result)
            }


            override fun onFailure(e: ResponseException) {
                getLocationInfoError(e)
            }
        })
    }

    fun getAgencyProperty(itemId:String?){
        // A null item id is accepted and passed into the parameter entity as it is.
        val param = UtilitiesAgencyPropertyParamEntity(itemId)
        ApiCallHelper.fetchUtilitiesAgencyProperty(param,object : ResponseCallback<UtilitiesAgencyPropertyResultEntity>() {
            override fun onSuccess(result: UtilitiesAgencyPropertyResultEntity) {
                getAgencyPropertySuccess(result)
            }


            override fun onFailure(e: ResponseException) {
                getAgencyPropertyError(e)
            }
        })

    }



    fun getProductCategory(locationId:String?){
        // Only the location id varies here; the other two query arguments are always empty
        // strings.
        ApiCallHelper.fetchGoodsListCategoryAsync(locationId, "", "", object : ResponseCallback<GoodsListCategoryResult>() {
            override fun onSuccess(result: GoodsListCategoryResult) {
                getProductCategorySuccess(result)
            }

            override fun onFailure(e: ResponseException) {
                getProductCategoryError(e)
            }
        })

    }



    fun getGoodsList(categoryId: String?) {
        // The list request uses a fixed client id and an empty channel, and sends the current
        // operatorId as the user id.
        val param = GoodsListPrarmBean()

        param.channelId = ""
        param.clientId = "2"
        param.userId = operatorId
        param.categoryId = categoryId

        ApiCallHelper.fetchGoodsListAsync(param, object : ResponseCallback<GoodsListResult>() {
            override fun onSuccess(result: GoodsListResult) {
                getGoodsListSuccess(result)
            }

            override fun onFailure(e: ResponseException) {
                getGoodsListError(e)
            }
        })

    }



    /**
     * Each private handler below forwards one request's outcome to a view method, but only while a
     * view is attached.
     */
    private fun getLocationInfoSuccess(result: UtilitiesLocationResultEntity) {
        if (isViewAttached) {
            view?.showAgencyLocation(result)
        }
    }

    private fun getLocationInfoError(e: ResponseException) {
        if (isViewAttached) {
            view?.onAgencyError(e)
        }
    }

    private fun getAgencyPropertySuccess(result: UtilitiesAgencyPropertyResultEntity) {
        if (isViewAttached) {
            view?.showAgencyProperty(result)
        }
    }

    private fun getAgencyPropertyError(e: ResponseException) {
        if (isViewAttached) {
            view?.onPropertyError(e)
        }
    }

    private fun getProductCategorySuccess(result: GoodsListCategoryResult) {
        if (isViewAttached) {
            view?.showGoodsListCategory(result)
        }
    }

    private fun getProductCategoryError(e: ResponseException) {
        if (isViewAttached) {
            view?.onLocationError(e)
        }
    }

    private fun getGoodsListSuccess(result: GoodsListResult) {
        if (isViewAttached) {
            view?.showGoodsList(result)
        }
    }

    private fun getGoodsListError(e: ResponseException) {
        if (isViewAttached) {
            view?.onNetworkError(e)
        }
    }

    /**
     * 充值
     */
    fun submitOrder(entity: SubmitOrderParamEntity?, authToken: String?) {
        // Only appKey, the order entity's JSON and the timestamp are signed. The entity itself and
        // authToken are passed separately to ApiCallHelper.submitOrder.
        val params = HashMap<String, String>()
        val bizContent = JsonUtils.toJson(entity)
        val timestamp = System.currentTimeMillis().toString() + ""
        val appKey = "00001"

        params["appKey"] = appKey
        params["bizContent"] = bizContent
        params["timestamp"] = timestamp

        // The three entries are joined by joinSortedParams, which by its name orders them. The
        // string is then hashed with sha1Upper, where bindBox uses sha1.
        val str = StringUtils.joinSortedParams(params, "")

        LogUtils.log("str:$str")
        val sign = StringUtils.sha1Upper(str)

        LogUtils.log("sign:$sign")
        LogUtils.log("bizContent:$bizContent")
        // The bizContent JSON is used only for the signature and the logs; the raw entity is what
        // goes to the call. The timestamp sent is the same string that was signed.
        ApiCallHelper.submitOrder(entity, authToken, sign, "", timestamp, object : Action1<SubmitOrderResultEntity?> {
            override fun call(submitOrderResultEntity: SubmitOrderResultEntity?) {
                submitOrderSuc(submitOrderResultEntity)
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                submitOrderError(throwable)
            }
        })
    }

    /**
     * 充值RXjava回调
     */
    fun submitOrderSuc(entity: SubmitOrderResultEntity?) {
        // The result is serialised for the log before the attached check, so it is logged even
        // with no view. A null result reaches the view unchanged.
        LogUtils.log("submitOrderSuc:" + JsonUtils.toJson(entity))
        if (isViewAttached) {
            view.showSubmitOrder(entity)
        }
    }

    /**
     * The throwable is logged in its string form whether or not a view is attached.
     */
    fun submitOrderError(throwable: Throwable) {
        LogUtils.log("couponError:$throwable")
        if (isViewAttached) {
            view.showLoading()
        }
    }

}
