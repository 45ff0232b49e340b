/*
 * Fetches the detail of one redeem record by order id and passes it to the attached IHttpCallBack
 * view with operation code 0. The request body is a RedeemRecordDetailParamEntity, signed the same
 * way as the order submission. Its JSON, a fixed app key and the current time are joined in sorted
 * order and passed to sha1Upper. The sign and the timestamp are sent together with the auth token.
 */
package com.daltavio.mine.redeem;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.mine.RedeemRecordDetailParamEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RedeemRecordDetailPresenter extends BasePresenter<IHttpCallBack> {

    public void queryRedeemRecordDetail(String orderId) {

        // The token and the user id are read in separate try blocks, so a failure reading one
        // still lets the other be filled; each stays empty on failure.
        String authToken = "";
        try {
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
            authToken = userEntity.getValueObject().getAuthToken();
        } catch (Throwable e){
            LogUtils.info(Log.getStackTraceString(e));
        }

        String userId = "";
        try {
            FZSUserEntity userEntity = UserSession.getInstance().getUserEntity();
            userId = userEntity.getValueObject().getUserInfo().getUser().getFOperUserId() + "";
        } catch (Throwable e){
            LogUtils.info(Log.getStackTraceString(e));
        }

        RedeemRecordDetailParamEntity redeemRecordDetailParamEntity = new RedeemRecordDetailParamEntity();
        redeemRecordDetailParamEntity.setLoginUserId(userId);
        redeemRecordDetailParamEntity.setOrderId(orderId);
        // A fixed version string, "2", the same value the record list request sends.
        redeemRecordDetailParamEntity.setVer("2");
        redeemRecordDetailParamEntity.setLoginStaffId("");

        Map<String,String> parameterMap = new HashMap<>();
        // Taken after every field is set, because the sign covers this exact serialization.
        String jsonStr = JsonUtils.toJson(redeemRecordDetailParamEntity);
        String currentTime = System.currentTimeMillis()+"";

        parameterMap.put("appKey","00001");
        parameterMap.put("bizContent",jsonStr);
        parameterMap.put("timestamp",currentTime);

        String str = StringUtils.joinSortedParams(parameterMap,"");
        LogUtils.info("redeemRecordDetail-str:" + str);
        String sign = StringUtils.sha1Upper(str);
        LogUtils.info("redeemRecordDetail-sign:" + sign);

        // currentTime is the value that was signed, so the timestamp and the sign sent here agree.
        ApiCallHelper.fetchRedeemRecordDetail(
                redeemRecordDetailParamEntity,
                authToken,
                sign,
                "",
                currentTime,
                redeemRecordDetailResultEntity -> onRedeemRecordDetailResult(redeemRecordDetailResultEntity, 0),
                throwable -> onRedeemRecordDetailError(throwable, 0)
        );
    }

    /**
     * The whole response is logged as JSON before the attached check, so it is logged even when no
     * view remains.
     */
    private void onRedeemRecordDetailResult(Object redeemRecordDetailResultEntity, int operCode) {
        LogUtils.info("redeemRecordDetailResultEntity:" + JsonUtils.toJson(redeemRecordDetailResultEntity));
        if (isViewAttached()) {
            getView().onDataLoaded(redeemRecordDetailResultEntity, operCode);
        }
    }

    private void onRedeemRecordDetailError(Throwable throwable, int operCode) {
        LogUtils.info("redeemRecordDetailResultEntity Error:" + throwable.toString());
        LogUtils.info(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onLoadError(throwable, operCode);
        }
    }
}
