/*
 * Fetches one page of the user's redeem records for all product types and passes it to the
 * attached IHttpCallBack view with operation code 0. offset and pageSize are passed through as
 * given, so the caller drives the paging. The body is signed with the same app key and timestamp
 * scheme as the other redeem requests.
 */
package com.daltavio.mine.redeem;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.FZSUserEntity;
import com.daltavio.base.entity.mine.RedeemRecordParamEntity;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RedeemRecordPresenter extends BasePresenter<IHttpCallBack> {

    public void queryRedeemRecords(String offset, String pageSize) {

        // Empty when the session lacks a user entity or value object; the request is still sent,
        // with an empty token.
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

        RedeemRecordParamEntity redeemRecordParamEntity = new RedeemRecordParamEntity();
        redeemRecordParamEntity.setLoginUserId(userId);
        redeemRecordParamEntity.setClientVersionId("");
        // The product type is the fixed value "ALL" and the client version id is empty, so only
        // the user id and the paging values change between calls.
        redeemRecordParamEntity.setProductType("ALL");
        redeemRecordParamEntity.setVer("2");
        redeemRecordParamEntity.setOffset(offset);
        redeemRecordParamEntity.setPageSize(pageSize);

        Map<String,String> parameterMap = new HashMap<>();
        String jsonStr = JsonUtils.toJson(redeemRecordParamEntity);
        String currentTime = System.currentTimeMillis()+"";

        parameterMap.put("appKey","00001");
        parameterMap.put("bizContent",jsonStr);
        parameterMap.put("timestamp",currentTime);

        // The three parameters are joined by joinSortedParams with an empty separator, and
        // sha1Upper computes the sign from that string. Changing the entity after jsonStr is taken
        // would make the sign cover different content from the entity sent.
        String str = StringUtils.joinSortedParams(parameterMap,"");
        LogUtils.info("redeemRecord-str:" + str);
        String sign = StringUtils.sha1Upper(str);
        LogUtils.info("redeemRecord-sign:" + sign);

        ApiCallHelper.fetchRedeemRecordList(
                redeemRecordParamEntity,
                authToken,
                sign,
                "",
                currentTime,
                redeemRecordsResultEntity -> onRedeemRecordsResult(redeemRecordsResultEntity, 0),
                throwable -> onRedeemRecordsError(throwable, 0)
        );
    }

    private void onRedeemRecordsResult(Object redeemRecordsResultEntity, int operCode) {
        if (isViewAttached()) {
            getView().onDataLoaded(redeemRecordsResultEntity, operCode);
        }
    }

    /**
     * Unlike the detail presenters, this error path logs only the stack trace; the error then
     * reaches the view with code 0 if the view is attached.
     */
    private void onRedeemRecordsError(Throwable throwable, int operCode) {

        LogUtils.info(Log.getStackTraceString(throwable));

        if (isViewAttached()) {
            getView().onLoadError(throwable, operCode);
        }
    }
}
