/*
 * Loads three kinds of paged lists for a PopularizeView: popularize entries, taoke commission
 * entries and task details. Each load method fills its own parameter object with a status, a page
 * index and a page size, then calls one ApiCallHelper endpoint. The result goes to a matching
 * dispatch method, which passes the isRefresh flag back to the view unchanged. Each endpoint has
 * its own error handler, and each handler calls a different view method: onFailure, onError or
 * onWarning. Every call into the view is guarded by isViewAttached, so responses that arrive after
 * detach are discarded.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.PopularizeView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.PopularizeListParamEntity;
import com.daltavio.base.entity.appMarket.PopularizeListResultEntity;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsParamEntiy;
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy;
import com.daltavio.base.entity.appMarket.TaokeCommissionListResultBean;
import com.daltavio.base.entity.appMarket.TaokeCommissionParam;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

public class CommissionListPresenter extends BasePresenter<PopularizeView> {

    private Context context;

    public CommissionListPresenter(Context context) {
        this.context = context;
    }

    /**
     * Commission errors are not logged, unlike the other two error paths, and reach the view
     * through onFailure.
     */
    private void onCommissionError(Throwable throwable) {
        if (isViewAttached()) {
            getView().onFailure(throwable);
        }
    }

    private void onPopularizeError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onError(throwable);
        }
    }

    /**
     * Task-detail failures reach the view through onWarning, a different callback from the ones
     * the other two loaders use.
     */
    private void onTaskError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onWarning(throwable);
        }
    }


    /**
     * isRefresh is not sent to the server. The success lambda captures it and passes it back with
     * the result.
     */
    public void loadPopularizeList(boolean isRefresh, int commissionStatus, int pageIndex, int pageSize) {
        // If any link of the session chain throws, for example a NullPointerException from a
        // missing user entity, the exception is logged and the request is still sent with this
        // initial value.
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        LogUtils.log("topic-pageIndex:" + pageIndex);

        PopularizeListParamEntity param = new PopularizeListParamEntity();
        param.setCommissionStatus(commissionStatus);
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        ApiCallHelper.fetchPopularizeList(token, param, (PopularizeListResultEntity entity) -> {
            dispatchPopularize(entity, isRefresh);
        }, (Throwable throwable) -> {
            onPopularizeError(throwable);
        });
    }

    /**
     * Takes the same parameters as loadPopularizeList. There is no try/catch here because the
     * token comes from getAuthToken, and failures go to onCommissionError.
     */
    public void loadTaokeCommissionList(boolean isRefresh, int commissionStatus, int pageIndex, int pageSize) {
        LogUtils.log("topic-pageIndex:" + pageIndex);

        TaokeCommissionParam param = new TaokeCommissionParam();
        param.setCommissionStatus(commissionStatus);
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        // The token comes from getAuthToken() instead of the session chain used by the other two
        // loaders.
        ApiCallHelper.fetchTaokeMainList(getAuthToken(), param, (TaokeCommissionListResultBean bean) -> {
            dispatchCommission(bean, isRefresh);
        }, (Throwable throwable) -> {
            onCommissionError(throwable);
        });
    }

    /**
     * The status is written with setStatus, not setCommissionStatus. The token lookup falls back
     * the same way as in loadPopularizeList.
     */
    public void loadTaskDetails(boolean isRefresh, int status, int pageIndex, int pageSize) {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }
        LogUtils.log("topic-pageIndex:" + pageIndex);
        QueryTaskIndetailsParamEntiy param = new QueryTaskIndetailsParamEntiy();
        param.setStatus(status);
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        ApiCallHelper.queryTaskIndetails(token, param, (QueryTaskIndetailsResultEntiy entiy) -> {
            dispatchTaskDetails(entiy, isRefresh);
        }, (Throwable throwable) -> {
            onTaskError(throwable);
        });
    }

    /**
     * Each dispatch method forwards the response and the caller's isRefresh flag only while a view
     * is attached.
     */
    private void dispatchPopularize(PopularizeListResultEntity entity, boolean isRefresh) {
        if (isViewAttached()) {
            getView().showPopularizeList(entity, isRefresh);
        }
    }

    private void dispatchTaskDetails(QueryTaskIndetailsResultEntiy entiy, boolean isRefresh) {
        if (isViewAttached()) {
            getView().showTaskDetails(entiy, isRefresh);
        }
    }

    private void dispatchCommission(TaokeCommissionListResultBean bean, boolean isRefresh) {
        if (isViewAttached()) {
            getView().showCommissionList(bean, isRefresh);
        }
    }
}
