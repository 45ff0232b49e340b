/*
 * Declares the callbacks for a game-area screen. They deliver the area list, new and fetched
 * coupons, estimated commissions, paged data and messages, plus start, completion, no-data, retry
 * and error states.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.appMarket.BatchEstimateCommissionResultEntity;
import com.daltavio.base.entity.appMarket.GameListResult;
import com.daltavio.base.entity.appMarket.GetCouponEntity;
import com.daltavio.base.entity.appMarket.NewCouponEntity;

import java.util.List;

public interface GameAreaView {
    void showAreaList(List<GameListResult.DatasBean.GameAreaBean.AreaListBean> datas);

    void showNewCoupon(NewCouponEntity response);

    void showGetCoupon(GetCouponEntity response);

    void showEstimateCommission(BatchEstimateCommissionResultEntity response);

    /**
     * data is typed Object, so the implementer casts it to the expected type. The page number and
     * pageId come with it.
     */
    void showPage(Object data, int currentPage, int pageId);

    void showMessage(String message);

    void onError(Throwable t, int errorType);

    void onStart();

    void onComplete();

    void onNodate();

    void onRetry();
}
