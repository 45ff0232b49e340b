/*
 * Submits a coupon-use request and shows the returned coupon on an attached CouponView. Any
 * failure is logged and reported to the view as onEmpty rather than as an error, and each view
 * call is skipped once the view has detached.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.CouponView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.UseCouponNoPrarmBean;
import com.daltavio.base.entity.base.CouponEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

public class CouponUsePresenter extends BasePresenter<CouponView> {
    private Context context;

    public CouponUsePresenter(Context context) {
        this.context = context;
    }

    public void useCoupon(UseCouponNoPrarmBean bean) {
        // No token is passed here; the bean carries all the request data.
        ApiCallHelper.useCoupon(bean, (CouponEntity entity) -> {
            if (isViewAttached()) {
                getView().showCoupon(entity);
            }
        }, this::onUseCouponError);
    }

    /**
     * The view gets onEmpty without the throwable, so it cannot tell one failure cause from
     * another.
     */
    public void onUseCouponError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onEmpty();
        }
    }
}
