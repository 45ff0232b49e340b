/*
 * Fetches SIM card details for a parameter bean built by the caller and hands the
 * SimCardDetailResultBean to the attached SimCardDetailView.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.SimCardDetailPrarmBean;
import com.daltavio.base.entity.base.SimCardDetailResultBean;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.SimCardDetailView;

public class SimCardDetailPresenter extends BasePresenter<SimCardDetailView> {

    private Context context;

    public SimCardDetailPresenter(Context context) {
        this.context = context;
    }

    public void fetchSimCardDetail(SimCardDetailPrarmBean bean) {
        // On failure only the stack trace is logged, so the view is never told that the request
        // ended.
        ApiCallHelper.fetchSimCardDetail(bean,
                (SimCardDetailResultBean result) -> {
                    if (isViewAttached()) {
                        getView().onSimCardDetail(result);
                    }
                }, throwable -> {
                    logError(throwable);
                });
    }

    private void logError(Throwable throwable) {
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
    }

}
