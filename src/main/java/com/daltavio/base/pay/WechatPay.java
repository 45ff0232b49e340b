/*
 * Builds a WeChat PayReq from a server payment payload and passes it to the WeChat SDK. The
 * constructor creates the IWXAPI and registers it. Each pay overload fills the shared req field,
 * then sendPayReq stores the app id in preferences, registers it again and sends req. On null
 * input or any thrown error, both overloads return false.
 */
package com.daltavio.base.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 文件描述  支付
 */
public class WechatPay {
    private static final String TAG = "WXPay";
    private String orderName = "";
    private Context mContext;
    private StringBuffer msb;
    private String orderNo;
    private String orderPrice;
    private IWXAPI api;
    private PayReq req;
    private Map<String, String> resultunifiedorder;

    public WechatPay(Context context, String appId) {
        mContext = context;
        // The API is bound to the appId given here, but sendPayReq may later register a different
        // app id taken from the payload.
        api = WXAPIFactory.createWXAPI(context, appId);
        // 将该app注册到微信
        api.registerApp(appId);
    }

    /**
     * This reads the req field, so a pay overload must assign it first. The app id is saved under
     * "APPID" before the request goes out, so later code can read which id was used.
     */
    private void sendPayReq(String appId) {
        SharedPrefsHelper.putAppPrefString("APPID", appId);
        api.registerApp(appId);
        api.sendReq(req);
    }

    /**
     * A true result only means the request was handed to sendReq, because sendReq's own boolean
     * result is not checked and it says nothing about whether the payment succeeded.
     */
    public boolean pay(FlowOrderResultBean.OutparamBean outparamBean) {
        req = new PayReq();
        if (outparamBean != null) {
            try {
                String appId;
                // Example: an appid of null or "" falls back to the constant, while "abc" is used
                // unchanged and also saved by sendPayReq.
                if (TextUtils.isEmpty(outparamBean.getAppid())) {
                    appId = "YOUR_WECHAT_APP_ID";
                } else {
                    appId = outparamBean.getAppid();
                }
                req.appId = appId;
                req.partnerId = outparamBean.getPartnerid();
                req.prepayId = outparamBean.getPrepayid();
                req.packageValue = outparamBean.getPackageX();
                req.nonceStr = outparamBean.getNoncestr();
                req.timeStamp = outparamBean.getTimestamp();
                // When the sign is null, this throws before anything is sent, and the catch below
                // turns that into a false result.
                req.sign = new String(outparamBean.getSign());
                sendPayReq(appId);
                return true;
            } catch (Throwable e) {
                LogUtils.logError(Log.getStackTraceString(e));
            }
        }
        return false;
    }

    /**
     * Same steps as the OutparamBean overload, reading the same seven getters from
     * CommPayParamEntity. Only the error logging differs: it uses the "wing_log" tag.
     */
    public boolean pay(CommPayParamEntity commPayParamEntity) {
        req = new PayReq();
        if (commPayParamEntity != null) {
            try {
                String appId;
                if (TextUtils.isEmpty(commPayParamEntity.getAppid())) {
                    appId = "YOUR_WECHAT_APP_ID";
                } else {
                    appId = commPayParamEntity.getAppid();
                }
                req.appId = appId;
                req.partnerId = commPayParamEntity.getPartnerid();
                req.prepayId = commPayParamEntity.getPrepayid();
                req.packageValue = commPayParamEntity.getPackageX();
                req.nonceStr = commPayParamEntity.getNoncestr();
                req.timeStamp = commPayParamEntity.getTimestamp();
                req.sign = new String(commPayParamEntity.getSign());
                sendPayReq(appId);
                return true;
            } catch (Throwable e) {
                LogUtils.logTagged("wing_log", Log.getStackTraceString(e));
            }
        }
        return false;
    }
}
