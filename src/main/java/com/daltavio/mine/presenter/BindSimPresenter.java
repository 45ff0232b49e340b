/*
 * Sends a SIM-card binding request through ApiCallHelper.bindSimCard with the token, loginCode and
 * simId, and passes the result to BindSimCardView.onBindSimCard when a view is attached.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.BindSimCardView;

/**
 * 绑定号码数据
 */
public class BindSimPresenter extends BasePresenter<BindSimCardView> {

    private Context context;

    public BindSimPresenter(Context context) {
        this.context = context;
    }

    public void bindSimCard(String authToken, String loginCode, String simId) {
        ApiCallHelper.bindSimCard(authToken,loginCode,simId,
                entity -> {
                    if (isViewAttached()) {
                        getView().onBindSimCard(entity);
                    }
                },
                throwable -> BindSimPresenter.this.onBindSimError(throwable));
    }

    /**
     * Failures are only logged; the view gets no callback, so it is not told that the request
     * failed.
     */
    private void onBindSimError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
    }
}
