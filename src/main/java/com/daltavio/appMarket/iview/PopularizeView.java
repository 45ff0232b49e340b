/*
 * Declares the callbacks for promotion screens: the promotion list, task details and the
 * commission list. Loading is shown and hidden, requests are started and completed, and problems
 * split into error, warning and failure callbacks that each take a Throwable.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.appMarket.PopularizeListResultEntity;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy;
import com.daltavio.base.entity.appMarket.TaokeCommissionListResultBean;

public interface PopularizeView {
    /**
     * A boolean travels with each response in this and the next two callbacks, so the implementer
     * gets the flag and the data in one call.
     */
    void showPopularizeList(PopularizeListResultEntity response, boolean isClear);

    void showTaskDetails(QueryTaskIndetailsResultEntiy response, boolean isSuccess);

    void showCommissionList(TaokeCommissionListResultBean response, boolean isSuccess);

    void onError(Throwable t);

    void showLoading();

    void hideLoading();

    void onStart();

    void onComplete();

    void onWarning(Throwable t);

    void onFailure(Throwable t);
}
