/*
 * Sends a receive-card request with the session token and reports the result to
 * ReceiveCardView.onReceiveCard. On failure it logs the error and calls showLoading.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.ReceiveCardResultEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.mine.view.ReceiveCardView;

/**
 * 领取卡片
 */
public class ReceiveCardPresenter extends BasePresenter<ReceiveCardView> {

    private Context context;

    public ReceiveCardPresenter(Context context) {
        this.context = context;
    }

    public void receiveCard(String sourceId,String cardId,String number) {
        // A null user entity or value object gives an empty token instead of an exception.
        String authToken = UserSession.getInstance().getUserEntity() != null
                && UserSession.getInstance().getUserEntity().getValueObject() != null
                ? UserSession.getInstance().getUserEntity().getValueObject().getAuthToken() : "";
        // The second argument is the fixed string "2"; sourceId, cardId and number follow
        // unchanged.
        ApiCallHelper.receiveCard(authToken, "2", sourceId,cardId,number,
                entity -> {
                    if (isViewAttached()) {
                        // Attachment is checked here and again inside onReceiveSuccess, so a view
                        // that detaches between the two checks is still skipped.
                        onReceiveSuccess(entity);
                    }
                },
                throwable -> ReceiveCardPresenter.this.onReceiveError(throwable));
    }

    private void onReceiveSuccess(ReceiveCardResultEntity entity) {
        if (isViewAttached()) {
            getView().onReceiveCard(entity);
        }
    }

    private void onReceiveError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().showLoading();
        }
    }


}
