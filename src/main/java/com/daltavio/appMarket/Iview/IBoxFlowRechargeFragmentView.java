package com.daltavio.appMarket.Iview;

import com.daltavio.base.entity.appMarket.GetCouponEntity;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.NewCouponEntity;

/**
 * The box flow and package pages: their goods, the coupons that go with them and the coupon
 * claimed. The type says which request failed (the presenter's CATEGORY_ERROR or LIST_ERROR).
 */
public interface IBoxFlowRechargeFragmentView {
    void getProductSuc(GoodsListResult result);

    void onError(Throwable throwable, int type);

    void getValidCouponSuc(NewCouponEntity entity);

    void getValidCouponFaild();

    void getPointCouponSuc(GetCouponEntity entity);

    void getPointCouponFaild();
}
