/*
 * Runs five mobile-binding requests through ApiCallHelper, and each one forwards its result to a
 * matching BindMobileView callback when a view is attached. All five share onMobileError, which
 * logs the stack trace and calls onNetworkError, so the error path does not tell the view which
 * request failed.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.BindMobileBodyEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.BindMobileView;

/**
 * 绑定和解绑手机号码
 */
public class BindMobilePresenter extends BasePresenter<BindMobileView> {

    private Context context;

    public BindMobilePresenter(Context context) {
        this.context = context;
    }

    /**
     * Sends the token, user id, mobile, simId and cardId to ApiCallHelper.sendSmsCode; the
     * response goes to onSmsSent.
     */
    public void submitMobileInfo(String authToken, String loginUserId, String mobile,
                                 String simId, String cardId) {
        ApiCallHelper.sendSmsCode(authToken, loginUserId, mobile,
                simId, cardId,
                entity -> {
                    if (isViewAttached()) {
                        getView().onSmsSent(entity);
                    }
                },
                throwable -> BindMobilePresenter.this.onMobileError(throwable));
    }

    private void onMobileError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onNetworkError();
        }
    }

    /**
     * Calls ApiCallHelper.submitUnbindMobile with the token, user id and loginCode, and reports
     * through onUnbindMobileResult.
     */
    public void fetchBindCode(String authToken, String loginUserId, String loginCode) {
        ApiCallHelper.submitUnbindMobile(authToken, loginUserId, loginCode,
                entity -> {
                    if (isViewAttached()) {
                        getView().onUnbindMobileResult(entity);
                    }
                },
                throwable -> BindMobilePresenter.this.onMobileError(throwable));
    }

    /**
     * Forwards the prepared BindMobileBodyEntity and the token to ApiCallHelper.bindMobile without
     * inspecting the entity; the outcome goes to onBindMobileResult.
     */
    public void bindMobile(BindMobileBodyEntity entity, String authToken) {
        ApiCallHelper.bindMobile(entity, authToken,
                result -> {
                    if (isViewAttached()) {
                        getView().onBindMobileResult(result);
                    }
                },
                throwable -> BindMobilePresenter.this.onMobileError(throwable));
    }

    /**
     * Calls ApiCallHelper.fetchUnbindSmsCode with only the token and user id; the reply goes to
     * onUnbindCode.
     */
    public void fetchUnbindCode(String authToken, String loginUserId) {
        ApiCallHelper.fetchUnbindSmsCode(authToken, loginUserId,
                entity -> {
                    if (isViewAttached()) {
                        getView().onUnbindCode(entity);
                    }
                },
                throwable -> BindMobilePresenter.this.onMobileError(throwable));
    }

    public void verifySmsCode(String loginUserId, String loginCode) {
        // The arguments go to ApiCallHelper.fetchBindSmsCode as loginCode first and loginUserId
        // second, the reverse of this method's parameter order. The reply goes to onBindCode.
        ApiCallHelper.fetchBindSmsCode(loginCode, loginUserId,
                entity -> {
                    if (isViewAttached()) {
                        getView().onBindCode(entity);
                    }
                },
                throwable -> BindMobilePresenter.this.onMobileError(throwable));
    }
}
