/*
 * Loads the signed-in user's card package list and card counts and reports both to an
 * IHttpCallBack view. Each method reads the auth token from UserSession, falling back to an empty
 * string, then routes success to onCardResult and failure to handleError.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class CardPackagePresenter extends BasePresenter<IHttpCallBack> {
    private Context appContext;

    public CardPackagePresenter(Context appContext) {
        this.appContext = appContext.getApplicationContext();

    }

    /**
     * 加载卡包列表
     */
    public void loadCardPackages(int pageNo, int pageSize, int cardType) {
        // The first argument is passed as an empty string; page number, page size and card type
        // come straight from the caller.
        String authToken = UserSession.getInstance().getUserEntity() != null
                && null != UserSession.getInstance().getUserEntity().getValueObject()
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";

        ApiCallHelper.fetchMyCardPackage(
                "",
                authToken,
                pageNo,
                pageSize,
                cardType,
                this::onCardResult,
                this::handleError
        );
    }

    /**
     * 查询用户所有类型卡
     */
    public void loadCardCount() {
        // Fixed client id; MinePresenter.loadCardCounts makes the same helper call with the same
        // value.
        String clientId = "2";
        String authToken = UserSession.getInstance().getUserEntity() != null
                && null != UserSession.getInstance().getUserEntity().getValueObject()
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";

        ApiCallHelper.fetchMycardCounts(clientId, authToken, this::onCardResult, this::handleError);
    }

    /**
     * Both requests report with code 0, so the code alone does not show whether a list or a count
     * arrived.
     */
    private void onCardResult(Object result) {
        if (isViewAttached()) {
            getView().onDataLoaded(result, 0);
        }
    }

    /**
     * Logs the stack trace before forwarding and, like onCardResult, skips the view when none is
     * attached.
     */
    private void handleError(Throwable e) {
        LogUtils.error(Log.getStackTraceString(e));
        if (isViewAttached()) {
            getView().onLoadError(e, 0);
        }
    }
}
