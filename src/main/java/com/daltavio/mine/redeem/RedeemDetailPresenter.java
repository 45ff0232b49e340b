/*
 * Fetches the detail of one redeem order and passes it to the attached IHttpCallBack view with
 * operation code 0, logging the response as JSON. The session's auth token is sent with the
 * request. The caller's package flag, product type and subcategory code are passed through
 * unchanged.
 */
package com.daltavio.mine.redeem;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;

public class RedeemDetailPresenter extends BasePresenter<IHttpCallBack> {

    public void queryRedeemDetail(String orderId, String isShowPackage, String productType, String subCategoryCode) {

        // Left empty when no user entity or value object is available, since any exception in the
        // chain is caught and only logged.
        String authToken = "";
        try {
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
            authToken = userEntity.getValueObject().getAuthToken();
        } catch (Throwable e){
            LogUtils.info(Log.getStackTraceString(e));
        }

        ApiCallHelper.fetchRedeemDetails(
                authToken,
                "0",
                orderId,
                isShowPackage,
                productType,
                subCategoryCode,
                redeemDetaildResultEntity -> onRedeemDetailResult(redeemDetaildResultEntity, 0),
                throwable -> onRedeemDetailError(throwable, 0)
        );
    }

    /**
     * Runs only for a successful reply; the entity is logged even when the view has already
     * detached and receives nothing.
     */
    private void onRedeemDetailResult(Object redeemDetaildResultEntity, int operCode) {
        LogUtils.info("redeemDetaildResultEntity:" + JsonUtils.toJson(redeemDetaildResultEntity));
        if (isViewAttached()) {
            getView().onDataLoaded(redeemDetaildResultEntity, operCode);
        }
    }

    private void onRedeemDetailError(Throwable throwable, int operCode) {
        LogUtils.info("redeemDetailResultEntity Error:" + throwable.toString());
        LogUtils.info(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, operCode);
        }
    }
}
