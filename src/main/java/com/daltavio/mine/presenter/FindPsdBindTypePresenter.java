/*
 * Makes two password-recovery requests through ApiCallHelper and passes each reply to the attached
 * FindPsdView. Failures are only logged, so the view gets no callback when a request fails.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.FindPsdGetBindTypeEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.FindPsdView;

public class FindPsdBindTypePresenter extends BasePresenter<FindPsdView> {

    private Context context;

    public void sendBindCode(String requestCode, String userId, String portalId) {

        // Sends requestCode, userId and portalId to fetchPsdBindType. The FindPsdGetBindTypeEntity
        // reply goes to onBindTypeResult.
        ApiCallHelper.fetchPsdBindType(requestCode, userId, portalId,
                (FindPsdGetBindTypeEntity mEntity) -> {
                    // The reply reaches the view only while isViewAttached() is true; otherwise it
                    // is dropped.
                    if (isViewAttached()) {
                        getView().onBindTypeResult(mEntity);
                    }
                }, throwable -> {
                    logError(throwable);
                });

    }

    public void requestBindType(String userId) {
        // Calls sendPsdSms with userId and four empty strings, and delivers the SendSMSEntity
        // reply through onSmsSent.
        ApiCallHelper.sendPsdSms(userId, "", "", "", "", (SendSMSEntity mEntity) -> {
            if (isViewAttached()) {
                getView().onSmsSent(mEntity);
            }
        }, throwable -> {
            logError(throwable);
        });
    }

    private void logError(Throwable throwable) {
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
    }

}
