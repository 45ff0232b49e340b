/*
 * Sends a bank-card binding request with the session auth token and reports the result to the
 * attached BindBankCardCallback view. Success goes to onBankCardBound and failure to
 * onBankCardBindFailed; either one is dropped if no view is attached when the response arrives.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;

import com.daltavio.appMarket.iview.BindBankCardCallback;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.BindBankCardParamEntity;
import com.daltavio.base.entity.appMarket.BindBankCardResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.network.ApiCallHelper;

public class BankCardPresenter extends BasePresenter<BindBankCardCallback>{
    private Context context;

    public BankCardPresenter(Context context) {
        this.context = context;
    }

    public void bindBankCard(BindBankCardParamEntity entity){
        String authToken = "";
        // If the session chain breaks, for example with no user or no value object, authToken
        // stays empty and the request is still sent.
        try {
            authToken = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        }catch (Exception e){
        }
        ApiCallHelper.bindBankCard(authToken, entity, data -> {
            onBindSuccess(data);
        }, throwable -> onBindError(throwable));
    }

    private void onBindSuccess(BindBankCardResultEntity data){
        if (isViewAttached()){
            getView().onBankCardBound(data);
        }
    }

    private void onBindError(Throwable throwable){
        if (isViewAttached()){
            getView().onBankCardBindFailed(throwable);
        }
    }
}
