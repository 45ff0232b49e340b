/*
 * Presenter that fetches coupon, goods, validity and notice data and passes each result or error
 * to the attached CouponCallback view. getReceiveCoupon and autoReceiveCoupon both start one
 * coupon-list request per parameter and zip them. The first merges the responses for display; the
 * second turns them into claim requests sent in a follow-up call. Each callback checks
 * isViewAttached before touching the view.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.CouponCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.GetMultiCouponParam
import com.daltavio.base.entity.appMarket.GoodsListPrarmBean
import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.appMarket.ValiedCouponPrarmBean
import com.daltavio.base.entity.mine.GetMultiCouponNewBodyEntity
import com.daltavio.base.network.ApiCallHelper
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class MobileDataCreditPresenter : BasePresenter<CouponCallback>() {
    fun getReceiveCoupon(getCouponParam:List<GetMultiCouponParam>){
        val obList = ArrayList<Observable<NewCouponEntity?>>()
        for (coupon in getCouponParam) {
            val ob = ApiCallHelper.fetchCouponListNewObservable(authToken, "", coupon.entityTypeCode, coupon.productId)
            obList.add(ob)
        }
        // zip emits only after every request has emitted, and any single failure fails the whole
        // batch and goes to onMultiCouponError.
        Observable.zip(obList, CouponEntityMergeFunc)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action1 { entity -> if (this.isViewAttached) view?.onNewCouponReceived(entity!!) },
                Action1{e -> if (this.isViewAttached)view?.onMultiCouponError(e)}
            )
    }

    fun getProductList(categoryId: String? = null, number: String) {
        val coupon = GoodsListPrarmBean()
        coupon.channelId = ""
        coupon.clientId = "2"
        coupon.userId = operatorId
        coupon.categoryId = categoryId
        // number is sent both as the target and as the value of the values.attributeValue query.
        coupon.target = number
        val jo = JSONObject()
        jo.put("getPlus", "1")
        coupon.ext = jo.toString()
        val valueObject = GoodsListPrarmBean.ValueObject()
        valueObject.code = "values.attributeValue"
        valueObject.strategy = ""
        valueObject.value = number
        coupon.query.add(valueObject)
        ApiCallHelper.fetchGoodsList(coupon, Action1 { result -> if (isViewAttached) view?.onCouponGoodsLoaded(result!!) }, Action1 {e-> if (isViewAttached) view?.onMultiCouponError(e) })
    }

    /**
     * 自动领取
     */
    fun autoReceiveCoupon(getCouponParam:List<GetMultiCouponParam>) {
        val obList = ArrayList<Observable<NewCouponEntity?>>()
        for (coupon in getCouponParam) {
            val ob = ApiCallHelper.fetchCouponListNewObservable(authToken, "", coupon.entityTypeCode, coupon.productId)
            obList.add(ob)
        }
        // The claim call runs only after all lists are fetched and merged, even when the merged
        // list is empty; failures from either stage reach onCouponRequestFailed.
        Observable.zip(obList, CouponMergeFunc)
            .flatMap { coupons ->
                val couponNewBodyEntity = GetMultiCouponNewBodyEntity()
                couponNewBodyEntity.coupons = coupons
                ApiCallHelper.receiveMultiCouponNew(authToken, couponNewBodyEntity)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {result ->
                    if (this.isViewAttached) view?.onMultiCouponLoaded(result!!)
                }, Action1 { e -> if (this.isViewAttached)view?.onCouponRequestFailed(e) }
            )
    }

    /**
     * The authToken parameter shadows the presenter's own token, and couponMapKey is passed back
     * so the view can match the result to its request.
     */
    fun getValidCoupon( bean: ValiedCouponPrarmBean?,authToken: String?, couponMapKey:String){
        ApiCallHelper.fetchValidCouponPage(
            bean
            ,authToken
            ,Action1 { result -> if (this.isViewAttached)view?.onCouponValidatedWithTag(result!!,couponMapKey) }
            ,Action1 { e -> if (this.isViewAttached)view?.onCouponError(e) }
        )
    }


    fun getNotice(notice:String){
        ApiCallHelper.fetchNoticeMessages(notice, Action1 { result -> if (this.isViewAttached)view.onNoticesLoaded(result!!) }, Action1 { e -> if (this.isViewAttached)view.onNoticeError(e) })
    }

}
