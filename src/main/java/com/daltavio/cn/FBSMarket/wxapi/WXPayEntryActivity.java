/*
 * Receives WeChat Pay results and passes them on to the app. onCreate reads the WeChat app id from
 * shared preferences, builds the IWXAPI and hands it the launching intent, and onNewIntent repeats
 * that hand-off for later intents. The SDK then calls onResp. For pay responses, onResp posts the
 * error code on the EventBus, shows a toast, notifies the H5 page and closes the activity.
 */
package com.daltavio.cn.FBSMarket.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.daltavio.base.entity.base.WXPayResultEvent;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.SharedPrefsHelper;
import com.daltavio.base.utils.ToastHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The placeholder id is used both when the stored preference is empty and when reading it
        // throws, because the catch leaves this value in place.
        String appId = "YOUR_WX_APP_ID";
        try {
            appId = SharedPrefsHelper.getAppPrefString("APPID");
            if (TextUtils.isEmpty(appId)){
                appId = "YOUR_WX_APP_ID";
            }
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        // Built from the context held by AppManager rather than from this activity.
        api = WXAPIFactory.createWXAPI(AppManager.getAppManager().getContext(), appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("pay", "WXPayEntryActivity___onResp errCode:" + resp.errCode);
        // Responses of other types skip this block, so the activity stays open for them.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            EventBus.getDefault().post(new WXPayResultEvent(resp.errCode));
            switch (resp.errCode) {
                case -1:case -2://支付错误
                    ToastHelper.getInstance().showShortToast("支付失败，请重新尝试");
                    LogUtils.d("pay", "WXPayEntryActivity___onResp: 支付失败");
                    //APP通知H5支付结果
                    JavaScriptInterface.callBackH5("ERROR", "支付失败，请重新尝试", "do_type_paysdk");
                    break;
                case 0://支付成功
                    ToastHelper.getInstance().showShortToast("支付成功");
                    LogUtils.d("pay", "WXPayEntryActivity___onResp: 支付成功");
                    //APP通知H5支付结果
                    JavaScriptInterface.callBackH5("SUCCESS", "支付成功", "do_type_paysdk");
                    break;
                default:
                    break;
            }

            // Reached for every pay response. Codes other than 0, -1 and -2 still post the event
            // and close the activity, but they show no toast and send no H5 callback.
            this.finish();
        }
    }
}
