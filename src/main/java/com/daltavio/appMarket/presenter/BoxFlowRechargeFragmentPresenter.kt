/*
 * Drives the box flow recharge screen: goods load in two chained requests, first the category for
 * an ID and then the goods of its first category, and coupons are fetched in three separate ways.
 * Results and failures reach the view only through callbacks, most of them guarded by
 * isViewAttached. Category and list failures are told apart by the CATEGORY_ERROR and LIST_ERROR
 * codes. Multi-product coupon lookups are zipped into one merged NewCouponEntity.
 */
package com.daltavio.appMarket.presenter

import android.text.TextUtils
import com.daltavio.appMarket.Iview.IBoxFlowRechargeFragmentView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GetMultiCouponParam
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.network.ApiCallHelper
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.FuncN
import rx.schedulers.Schedulers

class BoxFlowRechargeFragmentPresenter : BasePresenter<IBoxFlowRechargeFragmentView>() {

    /**
     * Passed to onError so the view can tell whether the category stage (1) or the goods list
     * stage (2) failed.
     */
    companion object {
        const val LIST_ERROR = 2
        const val CATEGORY_ERROR = 1
    }


    /**
     * Second stage of getModelList. It builds the goods list request for the category picked by
     * dispatchCategory and routes the answer to dispatchProducts, or on failure to dispatchError
     * with LIST_ERROR.
     */
    private fun loadProductList(categoryId: String, schemeNo: String?) {
        val prarmBean = GoodsListPrarmBean()
        prarmBean.channelId = ""
        prarmBean.clientId = "2"
        prarmBean.userId = operatorId
        prarmBean.categoryId = categoryId
        //扩展字段
        if (!TextUtils.isEmpty(schemeNo)) {
            // The ext field is set only when schemeNo is non-empty, e.g. schemeNo "A1" gives
            // {"schemeNo":"A1"}; otherwise ext stays unset.
            val exts = JSONObject()
            exts.put("schemeNo", schemeNo)
            prarmBean.ext = exts.toString()
        }


        ApiCallHelper.fetchGoodsList(prarmBean,
                Action1 { result -> dispatchProducts(result) },
                Action1 { throwable ->
                    dispatchError(throwable, LIST_ERROR)
                })
    }

    /**
     * Reports a failed valid-coupon load to an attached view; both getReceiveCoupon and
     * getValidCoupon use it.
     */
    private fun showLoadFailedView() {
        if (isViewAttached) {
            view!!.getValidCouponFaild()
        }
    }

    /**
     * Called only when getCoupon fails, reporting it through getPointCouponFaild.
     */
    private fun hideLoadingView() {
        if (isViewAttached) {
            view?.getPointCouponFaild()
        }
    }


    /**
     * 获取目录，成功后再获取该目录下的商品列表
     * @param categoryId
     * @param schemeNo
     */
    @Synchronized
    fun getModelList(categoryId: String,
                     schemeNo: String? = "") {
        // Only the category is fetched here; on success dispatchCategory starts the goods list
        // request with the same schemeNo.
        ApiCallHelper.fetchGoodsListCategory(categoryId, "2", "",
                Action1 { result -> dispatchCategory(result, schemeNo) },
                Action1 { throwable -> dispatchError(throwable, CATEGORY_ERROR) })
    }

    fun getCoupon(couponCode: String, authToken: String) {
        ApiCallHelper.fetchNewPointCoupon(couponCode, authToken,
                Action1 {
                    if (isViewAttached) {
                        view!!.getPointCouponSuc(it)
                    }
                },
                Action1 {
                    hideLoadingView()
                })
    }

    /**
     * 获取可用优惠券
     * @param getCouponParam
     */
    fun getReceiveCoupon(getCouponParam: List<GetMultiCouponParam>) {
        // Builds one coupon request per parameter, each for its entityTypeCode and productId.
        val zipList = mutableListOf<Observable<NewCouponEntity>>()
        getCouponParam.forEach {
            val entityTypeCode = it.entityTypeCode
            val goodsId = it.productId
            val ob = ApiCallHelper.fetchCouponListNewObservable(authToken, "", entityTypeCode, goodsId)
            zipList.add(ob)
        }
        // 合并各请求的结果，可用券按券号去重
        Observable.zip(zipList, FuncN<NewCouponEntity> { requestList ->
            val ret = NewCouponEntity()
            val data = NewCouponEntity.DatasBean()
            val useDatas = mutableListOf<NewCouponEntity.DatasBean.UseDatasBean>()
            val receiveDatas = mutableListOf<NewCouponEntity.DatasBean.ReceiveDatasBean>()
            data.useDatas = useDatas
            data.receiveDatas = receiveDatas
            ret.datas = data
            // Zip waits for one result from every request; an error from any of them skips this
            // merge and calls showLoadFailedView instead.
            requestList.forEach {
                if (it !is NewCouponEntity) {
                    return@forEach
                }
                // errorCode, result and resultDesc end up taken from the last response in list
                // order, while recordCount is summed across all responses.
                ret.setErrorCode(it.errorCode)
                ret.setResult(it.result)
                ret.setResultDesc(it.resultDesc)
                ret.recordCount += it.recordCount

                it.datas?.useDatas?.apply {
                    // Only coupons whose couponNo is not yet collected are added, e.g. collected
                    // A,B plus a response of B,C adds only C; ids are taken before the filter, so
                    // repeats inside one response are kept.
                    val ids = useDatas.map { it.couponNo }
                    val deltaIds = filter {
                        val couponNo = (it as NewCouponEntity.DatasBean.UseDatasBean).couponNo
                        return@filter !ids.contains(couponNo)
                    }
                    useDatas.addAll(deltaIds.toList())
                }
                // Receivable coupons are appended as they come, without de-duplication.
                it.datas?.receiveDatas?.apply {
                    if (this.isNotEmpty()) {
                        ret.datas.receiveDatas.addAll(it.datas.receiveDatas)
                    }
                }
            }
            ret
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isViewAttached)
                        view?.getValidCouponSuc(it)
                }, {
                    showLoadFailedView()

                })
    }

    //获取目录成功后，再去获取指定目录的列表
    private fun dispatchCategory(result: GoodsListCategoryResult, schemeNo: String?) {
        // A failed, null or empty category result reports CATEGORY_ERROR; otherwise only the first
        // category is used.
        if (!result.isSuccess || result.datas == null || result.datas.isEmpty()) {
            view?.onError(Throwable(), CATEGORY_ERROR)
            return
        }
        val goodsListCategory = result.datas[0]
        //获取列表
        loadProductList(goodsListCategory.categoryId, schemeNo)
    }

    //过滤没有sku的商品详情
    private fun dispatchProducts(result: GoodsListResult?) {
        // Goods whose skus are null or empty are dropped, e.g. 3 goods with one lacking skus leave
        // 2; a null result is still passed to the view.
        if (isViewAttached) {
            result?.let {
                if (!it.datas.isNullOrEmpty()) {
                    val filter = it.datas.filter { !(it as GoodsDetail).skus.isNullOrEmpty() }
                    it.datas = filter
                }
            }
            view?.getProductSuc(result)
        }
    }

    private fun dispatchError(t: Throwable, type: Int) {
        if (isViewAttached) {
            view?.onError(t, type)
        }
    }

    /**
     * 获取简易优惠券
     * @param productTypeCode
     * @param productId
     */
    fun getValidCoupon(productTypeCode:String,productId: String) {
        // Single-product coupon lookup that shares getValidCouponSuc and showLoadFailedView with
        // getReceiveCoupon.
        ApiCallHelper.fetchNewCoupon(
                authToken,
                "2",
                productTypeCode,
                productId,
                Action1 {
                    if (isViewAttached) {
                        view?.getValidCouponSuc(it)
                    }
                },
                Action1 {
                    showLoadFailedView()
                })
    }


}
