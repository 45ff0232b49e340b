/*
 * Declares the callbacks for an order screen. They deliver valid coupons, SKU rewards, the submit
 * result, coupons, order detail, bank cards, an Um check result and navigation-bar data. They also
 * report start, cancel, retry, completion and hide-loading states. Errors go to several distinct
 * callbacks, so an implementer must handle each one.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.appMarket.UmCheckResultBean;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.base.ValidCouponEntity;
import com.daltavio.base.entity.mine.OrderDetailResultEntity;
import com.daltavio.base.entity.mine.SkuRewardResult;
import com.daltavio.base.network.ResponseException;

public interface OrderView {

    void onStart();

    void onCancel();

    void onRetry();

    void onComplete();

    void hideLoading();

    /**
     * Five callbacks carry errors: onLoadError and onThrowable take a Throwable, while onApiError,
     * onSubmitError and onApiFailure take a ResponseException.
     */
    void onLoadError(Throwable throwable);

    void showValidCoupon(ValidCouponEntity validcoupon);

    void showSkuReward(SkuRewardResult skuRewardResult);

    void showSubmitOrder(SubmitOrderResultEntity submitOrderResultEntity);

    void showCoupon(CouponEntity couponEntity);

    void showOrderDetail(OrderDetailResultEntity orderdetail);

    void showBankCards(QueryBankCardResultEntity queryBanckCardResultEntity);

    void showUmCheck(UmCheckResultBean checkresult);

    void onThrowable(Throwable t);

    void onApiError(ResponseException re);

    void onSubmitError(ResponseException re);

    void showNaviBar(NaviBarListEntity entity);

    void onApiFailure(ResponseException re);


}
