/*
 * Binds a card package or fetches a card's details for the signed-in user and reports to an
 * IHttpCallBack view. Both requests read the auth token from UserSession and tag success and
 * failure with an ACTION code, so one view can tell the two replies apart in onDataLoaded and
 * onLoadError; failures are also logged.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.CardPackageCustomer;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class CardBindPresenter extends BasePresenter<IHttpCallBack> {
    private Context appContext;

    /**
     * Passed as the second argument of onDataLoaded and onLoadError to mark which request
     * answered.
     */
    public static int ACTION_ADD_CARD = 1;
    public static int ACTION_QUERY_CARD = 2;

    public CardBindPresenter(Context appContext) {
        this.appContext = appContext.getApplicationContext();

    }

    public void bindCardPackage(CardPackageCustomer cardPackage, String cardNo, String cardPwd) {
        // Falls back to an empty token when the session has no user entity or that entity has no
        // value object, so the request is still sent for a signed-out user.
        String authToken = UserSession.getInstance().getUserEntity() != null
                && null != UserSession.getInstance().getUserEntity().getValueObject()
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";

        ApiCallHelper.useMyCard(
                authToken,
                "",
                cardPackage,
                cardNo,
                cardPwd,
                "",
                result -> dispatchResult(result, ACTION_ADD_CARD),
                e -> handleError(e, ACTION_ADD_CARD));
    }

    public void queryCardPackage(String cardNo, String cardPwd) {
        String fzsAccountId = "";
        String authToken = UserSession.getInstance().getUserEntity() != null
                && null != UserSession.getInstance().getUserEntity().getValueObject()
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";

        ApiCallHelper.fetchCardDetail(
                fzsAccountId,
                authToken,
                cardNo,
                cardPwd,
                result -> dispatchResult(result, ACTION_QUERY_CARD),
                e -> handleError(e, ACTION_QUERY_CARD));
    }

    /**
     * Shared success path; a reply arriving while no view is attached is dropped rather than
     * queued.
     */
    private void dispatchResult(Object result, int i) {
        if (isViewAttached()) {
            getView().onDataLoaded(result, i);
        }
    }


    private void handleError(Throwable e, int i) {
        LogUtils.error(Log.getStackTraceString(e));
        if (isViewAttached()) {
            getView().onLoadError(e, i);
        }
    }
}
