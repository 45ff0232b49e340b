/*
 * Requests one page of commission invitees and passes the outcome to an attached IHttpCallBack
 * view. loadInvitees builds the request body, and the network callbacks route through
 * dispatchResult or dispatchError, both tagged with DEFAULT_REQUEST_CODE; a response that arrives
 * after the view has detached is dropped.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.CommissionInviteesRequestBody;
import com.daltavio.base.entity.base.CommissionsInviteesResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class CommissionInviteesPresenter extends BasePresenter<IHttpCallBack> {
    /**
     * Request code attached to every success and error callback this presenter sends.
     */
    public static final int DEFAULT_REQUEST_CODE = 0x0000;
    private static final String TAG = "PromotionHomePresenter";
    private Context context;

    public CommissionInviteesPresenter(Context context) {
        this.context = context;
    }

    public void loadInvitees(int pageIndex, int pageSize) {
        CommissionInviteesRequestBody requestBody = new CommissionInviteesRequestBody();
        requestBody.setPageIndex(pageIndex);
        requestBody.setPageSize(pageSize);
        // The token comes from getAuthToken() in the base presenter, not from the session chain
        // that other presenters read.
        ApiCallHelper.fetchCommissionInvitees(requestBody, getAuthToken(), (CommissionsInviteesResult result) -> {
            dispatchResult(result, DEFAULT_REQUEST_CODE);
        }, (Throwable throwable) -> {
            dispatchError(throwable, DEFAULT_REQUEST_CODE);
        });
    }

    /**
     * The view receives the result as a plain Object, so it must cast it according to requestCode.
     */
    private void dispatchResult(Object s, int requestCode) {
        if (isViewAttached()) {
            getView().onDataLoaded(s, requestCode);
        }
    }

    private void dispatchError(Throwable throwable, int requestCode) {
        // The error is logged even when no view is attached; only the view callback is skipped.
        LogUtils.error(TAG, "loadError:" + throwable.toString());
        if (isViewAttached()) {
            getView().onLoadError(throwable, requestCode);
        }
    }
}
