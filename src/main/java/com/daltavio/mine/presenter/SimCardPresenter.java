/*
 * Loads one page of SIM cards, sorted by the caller's key, and hands the result to an attached
 * SimCardListView.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.SimCardListView;

public class SimCardPresenter extends BasePresenter<SimCardListView> {

    private Context appContext;

    public SimCardPresenter(Context context) {
        appContext = context;
    }

    public void loadSimCardList(int pageIndex, int pageSize, String sortBy) {
        ApiCallHelper.fetchSimCardList(
                pageIndex,
                pageSize,
                sortBy,
                bean -> {
                    if (isViewAttached()) {
                        getView().onSimCardList(bean);
                    }
                },
                this::handleError
        );
    }

    /**
     * Failures are only logged; the view gets no callback, so it is not told that loading has
     * ended.
     */
    private void handleError(Throwable e) {
        LogUtils.error(Log.getStackTraceString(e));
    }
}
