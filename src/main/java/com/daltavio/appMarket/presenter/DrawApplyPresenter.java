/*
 * Loads one page of apply-draw records and shows them on an attached ApplyDrawView. loadApplyDraw
 * reads the auth token from the user session, copies the paging values into the query entity and
 * sends it through ApiCallHelper. The callbacks then go through dispatchResult or dispatchError,
 * and each checks isViewAttached before touching the view.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.ApplyDrawView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.QueryApplyDrawParamEntity;
import com.daltavio.base.entity.appMarket.QueryApplyDrawResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

public class DrawApplyPresenter extends BasePresenter<ApplyDrawView> {
    private Context context;

    public DrawApplyPresenter(Context context) {
        this.context = context;
    }


    /**
     * pageIndex and pageSize are copied unchanged into the request, with no range check.
     */
    public void loadApplyDraw(int pageIndex, int pageSize) {
        // If the session chain throws, for example because the user entity is null, the trace is
        // logged and the request still goes out with this initial value.
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        QueryApplyDrawParamEntity queryApplyDrawParamEntity = new QueryApplyDrawParamEntity();
        queryApplyDrawParamEntity.setPageIndex(pageIndex);
        queryApplyDrawParamEntity.setPageSize(pageSize);
        ApiCallHelper.queryApplyDraw(token, queryApplyDrawParamEntity, (QueryApplyDrawResultEntity entity) -> {
            dispatchResult(entity);
        }, (Throwable throwable) -> {
            dispatchError(throwable);
        });
    }

    private void dispatchResult(QueryApplyDrawResultEntity entity) {
        if (isViewAttached()) {
            getView().showApplyDraw(entity);
        }
    }

    private void dispatchError(Throwable throwable) {
        // The full stack trace is logged before the view is told, and the logging also happens
        // when no view is attached.
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onApplyDrawError(throwable);
        }
    }
}
