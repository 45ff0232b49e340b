/*
 * Requests a password-reset SMS for a phone number and passes the SendSMSEntity reply to a
 * SmsCodeView. Errors are only logged.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.SmsCodeView;

public class SendSmsPresenter extends BasePresenter<SmsCodeView> {

    private Context context;

    public SendSmsPresenter(Context context) {
        this.context = context;
    }

    public void sendSms(String phone, String hw, String randomStr) {
        // phone, hw and randomStr come from the caller. The three trailing strings are the same
        // for every request.
        ApiCallHelper.resetPassword(phone, hw, randomStr, "2", "13", "16",
                (SendSMSEntity mEntity) -> {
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
