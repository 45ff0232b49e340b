/*
 * Requests the detail of one goods item by goods id and SKU id, and passes the outcome to the
 * attached IHttpCallBack view with request code 0 for both success and failure. The logged-in
 * user's id is read from UserSession before the call is made. Replies that arrive after the view
 * has detached are dropped.
 */
package com.daltavio.mine.redeem;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

public class GoodsDetailPresenter extends BasePresenter<IHttpCallBack> {

    public void queryGoodsDetail(String goodsId, String skuId) {

        // Stays empty if the session has no user or any getter in the chain throws, and the
        // request is still sent.
        String userId = "";
        try {
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
            userId = userEntity.getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable e){
            LogUtils.info(Log.getStackTraceString(e));
        }

        ApiCallHelper.fetchGoodsDetail(
                goodsId,
                skuId,
                "319",
                "",
                userId,
                "",
                goodsDetailResult -> onGoodsDetailResult(goodsDetailResult, 0),
                throwable -> onGoodsDetailError(throwable, 0)
        );
    }

    private void onGoodsDetailResult(Object goodsDetailResult, int reqCode) {
        if (isViewAttached()) {
            getView().onDataLoaded(goodsDetailResult, reqCode);
        }
    }

    private void onGoodsDetailError(Throwable throwable, int reqCode) {
        LogUtils.info(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, reqCode);
        }
    }

}
