/*
 * Wraps the account and SMS requests used in registration and password recovery. Each public
 * method makes one ApiCallHelper call and routes the reply to a matching AccountView callback. No
 * method chains into another, so the view decides what to call next. All failures go through
 * handleError, which logs, calls onError and dismisses the view's loading dialog if there is one.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.NumberExitEntity;
import com.daltavio.base.entity.mine.RegisterResultEntity;
import com.daltavio.base.entity.mine.SMSResultBean;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.SmsParamsBean;
import com.daltavio.base.entity.mine.SmsSendParamBean;
import com.daltavio.base.entity.mine.SmsSendResultBean;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.DeviceUtil;
import com.daltavio.mine.view.AccountView;

public class SmsPresenter extends BasePresenter<AccountView> {

    /**
     * Read by sendSmsCode to get the channel from DeviceUtil.
     */
    private Context context;

    public SmsPresenter(Context context) {
        this.context = context;
    }

    public void checkNumberExit(String userId) {

        ApiCallHelper.checkNumberExit(userId,
                (NumberExitEntity mEntity) -> {
            // Maps the reply to a boolean for onResult. A successful reply whose code equals ""
            // gives false; any other code, a null code or an unsuccessful reply gives true. For
            // example, isSuccess true with code "" yields onResult(false, null), while isSuccess
            // false with any code yields onResult(true, null).
            if (mEntity.isSuccess() && mEntity.getCode() != null) {
                if ("".equalsIgnoreCase(mEntity.getCode())) {
                    if(isViewAttached()) {
                        getView().onResult(false, null);
                    }
                } else {
                    if(isViewAttached()) {
                        getView().onResult(true, null);
                    }
                }
            } else {
                if(isViewAttached()) {
                    getView().onResult(true, null);
                }
            }
                }, throwable -> {
            handleError(throwable);
                });
    }

    public void registerUser(String channelNo, String user_password, String request) {
        // Passes channelNo, two empty strings, user_password and request to sendSmsCode. The reply
        // goes to onSmsSent.
        ApiCallHelper.sendSmsCode(channelNo, "", "", user_password, request, (SendSMSEntity mEntity) -> {
            if (isViewAttached()) {
                getView().onSmsSent(mEntity);
            }
        }, throwable -> {
            handleError(throwable);
        });
    }

    public void verifySms(String code, String user_password, String request) {
        // Whatever the fetchRegisterSms reply contains, it is passed to onSmsSendFailed.
        ApiCallHelper.fetchRegisterSms(code, user_password, request, "", "",
                (SendSMSEntity mEntity) -> {
                    if (isViewAttached()) {
                        getView().onSmsSendFailed(mEntity);
                    }
                }, throwable -> {
                    handleError(throwable);
                });
    }

    public void sendSmsCode(String channelNo, String portId, String randomKey) {
        // The device channel from DeviceUtil is sent first, ahead of the caller's three values,
        // followed by four empty strings.
        ApiCallHelper.commitRegister(DeviceUtil.getChannel(context), channelNo, portId, randomKey, "", "", "",
                "",
                (RegisterResultEntity mEntity) -> {
                    if (isViewAttached()) {
                        getView().onRegister(mEntity);
                    }
                }, throwable -> {
                    handleError(throwable);
                });
    }

    public void sendSmsParams(SmsParamsBean params) {
        ApiCallHelper.fetchSmsCode(params,(SMSResultBean mEntity) -> {
            if (isViewAttached()) {
                getView().onSmsResult(mEntity);
            }
        },throwable -> {
            handleError(throwable);
        });
    }

    public void sendSmsSendParams(SmsSendParamBean params) {
        ApiCallHelper.sendSms(params,(SmsSendResultBean mEntity) -> {
            if (isViewAttached()) {
                getView().onSmsSendResult(mEntity);
            }
        },throwable -> {
            handleError(throwable);
        });
    }

    /**
     * Reaches the view only while it is attached. The null check lets views that have no loading
     * dialog use this presenter.
     */
    private void handleError(Throwable throwable) {
        LogUtils.logStackTrace(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onError(throwable);
            if (getView().getLoadingDialog() != null) {
                getView().getLoadingDialog().dismiss();
            }
        }
    }

    public void getSmsResult(String phone) {
        // Makes the same sendPsdSms call as the other presenters, but here a failure also reaches
        // onError and closes the loading dialog.
        ApiCallHelper.sendPsdSms(phone, "", "", "", "",
                (SendSMSEntity mEntity) -> {
                    if (isViewAttached()) {
                        getView().onSmsSent(mEntity);
                    }
                }, throwable -> {
                    handleError(throwable);
                });
    }


}
