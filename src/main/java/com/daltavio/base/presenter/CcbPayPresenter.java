/*
 * Fetches a CCB security result for the current user and reports it to the attached
 * CcbResultCallback view. getCcbSecurity reads the session token and hands the request to
 * ApiCallHelper with two lambdas. The success or error handler then forwards to the view only
 * while it is attached.
 */
package com.daltavio.base.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.CCBParameterEntity;
import com.daltavio.base.entity.base.CCBResultEntity;
import com.daltavio.base.erp.CcbResultCallback;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

public class CcbPayPresenter extends BasePresenter<CcbResultCallback> {

    private Context context;

    public CcbPayPresenter(Context context) {
        this.context = context;
    }

    public void getCcbSecurity(CCBParameterEntity ccbParameterEntity) {
        // Starts empty so the request still goes out if the lookup fails. Any Throwable from a
        // missing user entity or value object is logged instead of propagating.
        String authToken = "";
        try {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable t) {
            LogUtils.log(Log.getStackTraceString(t));
        }

        ApiCallHelper.fetchCcbSecurity(ccbParameterEntity, authToken,
                ccbResult -> this.handleCcbResult(ccbResult),
                e -> this.handleCcbError(e));
    }

    private void handleCcbResult(CCBResultEntity ccbResultEntity) {
        if (isViewAttached()) {
            getView().onCcbSuccess(ccbResultEntity);
        }
    }

    private void handleCcbError(Throwable throwable) {
        // Logging happens before the view check, so errors are recorded even after the view has
        // detached.
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onCcbError(throwable);
        }
    }

}
