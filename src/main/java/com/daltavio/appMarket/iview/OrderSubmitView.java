/*
 * Declares the callbacks for an order-submission screen. They deliver valid and plain coupons, the
 * address list, the submit result, JD goods numbers and generic results. Outcomes are reported
 * through failure, cancel, retry, timeout, empty and completion states, with errors typed by an
 * int, a String or a ResponseException.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.entity.base.GetJdGoodNumResultBean;
import com.daltavio.base.entity.base.ValidCouponEntity;
import com.daltavio.base.network.ResponseException;

public interface OrderSubmitView {
    void onSubmitOrderFailed();

    void onCancel();

    void onRetry();

    void onComplete();

    void onTimeout();

    void showValidCoupon(ValidCouponEntity validcoupon);

    void onError(Throwable t, int errorType);

    /**
     * Here the error category is the String sort, unlike the int errorType taken by onError.
     */
    void onErrorMessage(Throwable t, String sort);

    /**
     * Infos is typed Object, so implementers cast it. Its errorType is a String, unlike the int in
     * onError.
     */
    void showMessage(Object Infos, String errorType);

    void showCoupon(CouponEntity couponEntity);

    void showAddressList(AddressListData addressListData);

    void showSubmitOrder(SubmitOrderResultEntity submitOrderResultEntity);

    void showJdGoodNum(GetJdGoodNumResultBean OrderResultBean);

    /**
     * success is an untyped Object, and the int successType says which kind of result it is.
     */
    void showResult(Object success, int successType);

    void onEmpty();

    void onApiError(ResponseException re);
}
