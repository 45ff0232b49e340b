/*
 * Makes two password-recovery requests for a portal id and passes each reply to a PsdEmailView.
 * Failures are only logged and never reach the view.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.PsdByEmailEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.PsdEmailView;

public class PsdByEmailPresenter extends BasePresenter<PsdEmailView> {

    private Context context;

    public PsdByEmailPresenter(Context context) {
        this.context = context;
    }

    public void requestPsdByEmail(String mPssPortId) {
        // Sends mPssPortId to sendPsdSms with four empty strings. The reply goes to onSmsSent.
        ApiCallHelper.sendPsdSms(mPssPortId, "", "", "", "", (SendSMSEntity mEntity) -> {
            if (isViewAttached()) {
                getView().onSmsSent(mEntity);
            }
        }, throwable -> {
            logError(throwable);
        });
    }

    public void requestBindType(String mPssPortId) {
        // Calls findPsdByEmail and delivers the PsdByEmailEntity to onPsdByEmail, but only while
        // the view is attached.
        ApiCallHelper.findPsdByEmail(mPssPortId,(PsdByEmailEntity mEntity) -> {
            if (isViewAttached()) {
                getView().onPsdByEmail(mEntity);
            }
        }, throwable -> {
            logError(throwable);
        });
    }

    private void logError(Throwable throwable) {
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
    }

}
