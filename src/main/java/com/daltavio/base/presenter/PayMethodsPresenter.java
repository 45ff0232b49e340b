/*
 * Loads the available payment methods for an order and submits a repeat-payment order, reporting
 * each outcome to the attached PayMethodsView. submitRepayOrder serializes the order entity to
 * JSON, signs it with a timestamp and a SHA-1 hash, reads the session token, and sends everything
 * through ApiCallHelper. Both requests call back into private handlers that log failures and touch
 * the view only while it is attached.
 */
package com.daltavio.base.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.base.PayMethodsResultEntity;
import com.daltavio.base.entity.base.RepayOrderParamEntity;
import com.daltavio.base.erp.PayMethodsView;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PayMethodsPresenter extends BasePresenter<PayMethodsView> {

    private Context context;

    public PayMethodsPresenter(Context context) {
        this.context = context;
    }

    public void getPayMethods(String orderNo) {
        ApiCallHelper.fetchPayMethods(orderNo,
                result -> this.handlePayMethods(result),
                e -> this.handlePayMethodsError(e));
    }

    public void submitRepayOrder(RepayOrderParamEntity repayOrderParamEntity) {
        Map<String, String> params = new HashMap<>();
        // The entity is serialized here only for signing and is passed on separately as the
        // request body. The signed text therefore matches the sent body only if the network
        // converter serializes it the same way.
        String content = JsonUtils.toJson(repayOrderParamEntity);
        // Milliseconds since the epoch as decimal text. The same string is later sent as the
        // timestamp query value, which ties the signature to this request.
        String timeStr = System.currentTimeMillis() + "";
        String appKey = "00001";
        params.put("appKey",appKey);
        params.put("bizContent",content);
        params.put("timestamp",timeStr);
        // The three map entries are joined into one string with an empty separator, and that
        // string is what gets hashed into the upper-case sign.
        String str = StringUtils.joinSortedParams(params,"");
        LogUtils.log("str:"+str);
        String sign = StringUtils.sha1Upper(str);
        LogUtils.log("sign:"+sign);

        // Null checks on the user entity and its value object fall back to an empty token rather
        // than throwing.
        String authToken = UserSession.getInstance().getUserEntity() == null ||
                UserSession.getInstance().getUserEntity().getValueObject() == null ? "" : UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        ApiCallHelper.submitRepayOrder(repayOrderParamEntity,authToken,sign, "",timeStr,
                result -> this.handleSubmitOrder(result),
                e -> this.handleSubmitRepayError(e));
    }

    private void handlePayMethods(PayMethodsResultEntity payMethodsResultEntity) {
        if (isViewAttached()) {
            getView().onPayMethodsResult(payMethodsResultEntity);
        }
    }

    private void handleSubmitOrder(SubmitOrderResultEntity submitOrderResultEntity) {
        if (isViewAttached()) {
            getView().onSubmitOrderResult(submitOrderResultEntity);
        }
    }

    private void handlePayMethodsError(Throwable throwable) {
        // Logs both the short form and the full trace, then tells the view only that loading
        // failed.
        LogUtils.log("getPayMethodsError:"+throwable.toString());
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onPayMethodsFailed();
        }
    }

    private void handleSubmitRepayError(Throwable throwable) {
        LogUtils.log("submitRepayOrderError:"+throwable.toString());
        LogUtils.log(Log.getStackTraceString(throwable));
        if (isViewAttached()) {
            getView().onSubmitRepayOrderFailed();
        }
    }

}
