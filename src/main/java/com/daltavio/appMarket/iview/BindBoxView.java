/*
 * Declares the callbacks for a box-binding screen. They deliver navigation data, bind results,
 * account info, package and flow queries and the bound-box list. They also report empty, retry,
 * failure and completion states, with separate error callbacks for queries and for binding.
 */
package com.daltavio.appMarket.iview;

import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.entity.box.BindBoxResultEntity;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.entity.box.QueryMyInfoResultEntity;
import com.daltavio.base.entity.box.QueryNowFlowResultEntity;
import com.daltavio.base.entity.box.QueryNowPackageResultEntity;

public interface BindBoxView {
    void showNaviBarList(NaviBarListEntity response);

    void showBindResult(BindBoxResultEntity response);

    void showMyInfo(QueryMyInfoResultEntity response);

    /**
     * The IMEI code comes with the response, here and in showNowFlow, so one view can tell apart
     * results for several boxes.
     */
    void showNowPackage(String imeiCode, QueryNowPackageResultEntity response);

    void showNowFlow(String imeiCode, QueryNowFlowResultEntity response);

    void showBindBoxList(ListBindBoxResultEntity response);

    void onEmpty();

    void onRetry();

    void onRequestFailed();

    void onComplete();

    void onQueryError(String message);

    void onBindError(String message);
}
