/*
 * Sends password-change and SMS-code requests through ApiCallHelper and hands each reply to an
 * attached ModifyPswView. Every public method fires one call whose success callback forwards the
 * entity, and all failures share handleError, which logs the trace and only hides the view's
 * loading state.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.ModifyPswView;

public class AccountPresenter extends BasePresenter<ModifyPswView> {
    private Context appContext;

    public AccountPresenter(Context context) {
        appContext = context;
    }

    /**
     * Submits old password, new password and SMS code, with the three trailing string arguments
     * fixed to empty; the reply arrives as onModifyPsw.
     */
    public void verifyAccount(String oldPwd, String newPwd, String smsCode) {
        ApiCallHelper.modifyUserPsw(
                oldPwd,
                newPwd,
                smsCode,
                "",
                "",
                "",
                entity -> {
                    if (isViewAttached()) {
                        getView().onModifyPsw(entity);
                    }
                },
                this::handleError
        );
    }

    /**
     * Calls sendPsdSms for the given mobile number; its reply reaches onSmsSent, the same view
     * callback sendSmsCode uses.
     */
    public void loadAccountInfo(String mobile) {
        ApiCallHelper.sendPsdSms(
                mobile,
                "",
                "",
                "",
                "",
                entity -> {
                    if (isViewAttached()) {
                        getView().onSmsSent(entity);
                    }
                },
                this::handleError
        );
    }

    /**
     * The second and third arguments are fixed at "9" and "13"; only channel, template and
     * business code vary per call.
     */
    public void sendSmsCode(String channel, String smsTemplate, String bizCode) {
        ApiCallHelper.sendSmsCode(
                channel,
                "9",
                "13",
                smsTemplate,
                bizCode,
                entity -> {
                    if (isViewAttached()) {
                        getView().onSmsSent(entity);
                    }
                },
                this::handleError
        );
    }

    /**
     * The view gets no error callback, only hideLoading, so a screen showing progress is cleared
     * though no result arrives.
     */
    private void handleError(Throwable e) {
        LogUtils.error(Log.getStackTraceString(e));
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

}
