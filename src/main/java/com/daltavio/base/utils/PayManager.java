/*
 * Routes a payment request from the app's web layer to a payment SDK or to an in-app browser,
 * chosen by the request's method code. pay2 stores the calling activity and an optional CMB API
 * object in the shared singleton, maps the code to an internal number, then calls the matching
 * channel method. The Alipay and Huawei SDK calls run on new threads. Outcomes reach the page
 * through JavaScriptInterface.callBackH5 with status SUCCESS, WAIT or ERROR, and the Alipay,
 * Huawei and CCB channels also post an EventBus event. The CMB channel registers this object as
 * its response handler, so onResp toasts through whichever activity the latest pay2 stored.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import abc.wallet.api.AbcWalletApi;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.huawei.petalpaysdk.api.Pay;
import com.huawei.petalpaysdk.api.PayApi;
import com.huawei.petalpaysdk.entity.pay.PayResult;
import com.daltavio.base.entity.base.AliPayResultEvent;
import com.daltavio.base.entity.base.HuaWeiPayResult;
import com.daltavio.base.entity.base.HuaweiPayResultEvent;
import com.daltavio.base.entity.base.LongPayResultEvent;
import com.daltavio.base.entity.mine.AlipaySdkPayresultParam;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.pay.CommPayParamEntity;
import com.daltavio.base.pay.WechatPay;
import com.daltavio.base.ui.activity.CMDJumpWebView;
import com.daltavio.base.ui.activity.X5BrowserActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 支付管理中心
 */
public class PayManager implements CMBEventHandler {

    private static PayManager instance;
    /**
     * Message code that marks an Alipay result string sent from the worker thread to PayHandler.
     */
    private static final int payResultWhat = 0x01;
    private Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton.
     * Alipay results are handled on that thread rather than on the worker thread that produced
     * them.
     */
    private PayHandler handler = new PayHandler();
    /**
     * Replaced on every pay2 call. When pay2 receives null, payCmb creates an instance lazily and
     * keeps it for later calls.
     */
    private CMBApi cmbApi;

    /**
     * 初始化
     */
    private PayManager() {
    }

    /**
     * Creates the single shared instance on the first call. Every later call returns that same
     * object, so context and cmbApi always hold the values from the most recent pay2.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * 接收并处理支付请求
     */
    public void pay2(Activity activity, CommPayParamEntity commPayParamEntity, CMBApi api) {
        // Kept for onResp and for the CMB fallback intent, which run after this call returns.
        this.context = activity;
        this.cmbApi = api;
        int payType = -1;//其他方式
        if (commPayParamEntity != null) {
            String payMethodCode = commPayParamEntity.getPayMethodCode();
            // A null code becomes "", which matches no case, so payType stays -1 and the second
            // switch does nothing. Example: "ALIPAY_HB" gives 2, which shares the Alipay branch
            // with 1.
            switch (payMethodCode == null ? "" : payMethodCode) {
                case "ALIPAY":
                    payType = 1;//支付宝支付
                    break;
                case "ALIPAY_HB":
                    payType = 2;//花呗支付
                    break;
                case "WXPAY":
                    payType = 0;//微信支付
                    break;
                case "ABCPAY":
                    payType = 4;//农行支付
                    break;
                case "CMBPAY":
                    payType = 3;//招行支付
                    break;
                case "BOCPAY":
                    payType = 5;//中行支付
                    break;
                case "SPDB_MINI":
                    payType = 8;//浦发银行mini支付
                    break;
                case "DIGITAL_RMB":
                    payType = 6;//数字人民币
                    break;
                case "UMPAY":
                    payType = 9;//银联支付
                    break;
                case "CBCPAY_APP":
                    payType = 10;//龙钱包
                    break;
                case "HWPAY":
                    payType = 7;//华为支付
                    break;
            }

            // The numbers are only internal keys linking the two switches. A new method code needs
            // a case in both.
            switch (payType) {
                case 0:
                    payWechat(activity, commPayParamEntity);
                    break;
                case 1:
                case 2:
                    payAlipay(activity, commPayParamEntity);
                    break;
                case 3:
                    payCmb(activity, commPayParamEntity);
                    break;
                case 4:
                    //农行掌银支付
                    payAbcWallet(activity, commPayParamEntity);
                    break;
                case 5:
                    //中行支付
                    openBocPayWebView(activity, commPayParamEntity);
                    break;
                case 6:
                    //数字人民币
                    openDigitalRmbWebView(activity, commPayParamEntity);
                    break;
                case 7:
                    //华为支付
                    payHuawei(activity, commPayParamEntity);
                    break;
                case 8:
                    //SPDB_MINI浦发银行支付
                    openSpdbMiniWebView(activity, commPayParamEntity);
                    break;
                case 9:
                    //银联在线支付
                    payUnionPay(activity, commPayParamEntity);
                    break;
                case 10:
                    // 龙存管
                    payCcb(activity, commPayParamEntity);
                    break;
                default:
                    break;
            }
        } else {
            // With no request entity, only a toast is shown; no SDK starts and the page gets no
            // callback.
            Toast.makeText(activity, "", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * 支付宝支付
     */
    private void payAlipay(Activity activity, final CommPayParamEntity commPayParamEntity) {
        if (commPayParamEntity != null) {
            String payStr = "";
            // If reading the pay string throws, payStr keeps its initial value and the decode and
            // SDK launch below still run.
            try {
                payStr = commPayParamEntity.getPayStr();
            } catch (Throwable e) {
                LogUtils.log(Log.getStackTraceString(e));
                // 获取支付参数失败
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
            try {
                // The pay string arrives as URL-safe Base64. If decoding throws, the undecoded
                // text is passed to the SDK unchanged.
                byte[] byteStr = Base64.decode(payStr, Base64.URL_SAFE);
                payStr = new String(byteStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startAlipaySdk(activity, payStr);
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动支付宝sdk
     */
    private void startAlipaySdk(Activity activity, String paramStr) {

        // PayTask.pay waits for the user to finish in the Alipay app and returns the result
        // string, so the whole sequence runs on a new thread started below.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(paramStr, true);
            Message msg = new Message();
            msg.what = payResultWhat;
            msg.obj = result;
            // The activity must be bound before sending, because handleMessage reads it to show
            // its toast.
            handler.bindActivity(activity);
            handler.sendMessage(msg);
            com.daltavio.base.pay.PayResult payResult = new com.daltavio.base.pay.PayResult(result);
            // Only resultStatus "9000" is reported to the server. PayCallback ignores that
            // request's outcome.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                // 上报支付宝支付结果
                AlipaySdkPayresultParam netUnionPayResult = new AlipaySdkPayresultParam();
                netUnionPayResult.setResult(payResult.getResult());
                ApiCallHelper.sendAlipaySdkPayResult(netUnionPayResult, new PayCallback(PayManager.this));
            }
            // Posted for every result, failed or pending ones included, after the handler message
            // is queued.
            EventBus.getDefault().post(new AliPayResultEvent(result));
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static, and holds the activity only weakly, so a queued message does not keep a finished
     * activity alive.
     */
    private static class PayHandler extends Handler {

        WeakReference<Activity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat: {
                    com.daltavio.base.pay.PayResult payResult = new com.daltavio.base.pay.PayResult((String) msg.obj);
                    // Maps the Alipay status to an H5 status: "9000" gives SUCCESS, "8000" gives
                    // WAIT, and any other value, a missing one included, gives ERROR.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 支付成功
                        Toast.makeText(activityRef.get(), "", Toast.LENGTH_SHORT).show();
                        JavaScriptInterface.callBackH5("SUCCESS", "", "do_type_paysdk");
                    } else {
                        if (TextUtils.equals(resultInfo, "8000")) {
                            // 支付结果确认中
                            Toast.makeText(activityRef.get(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                            JavaScriptInterface.callBackH5("WAIT", "支付结果确认中", "do_type_paysdk");

                        } else {
                            Toast.makeText(activityRef.get(), "", Toast.LENGTH_SHORT).show();
                            JavaScriptInterface.callBackH5("ERROR", "", "do_type_paysdk");
                            // 支付失败
                        }
                    }

                    break;
                }
            }
        }

        private void bindActivity(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * If WeChat is not usable, the page gets an ERROR callback. If it is usable but WechatPay.pay
     * returns false, only a toast is shown and no H5 callback is sent here.
     */
    private void payWechat(Context context, final CommPayParamEntity commPayParamEntity) {
        if (isWechatAvailable(context)) {
            LogUtils.debug("pay_debug", JsonUtils.toJson(commPayParamEntity));
            WechatPay wechatPay = new WechatPay(context, commPayParamEntity.getAppid());
            if (!wechatPay.pay(commPayParamEntity)) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            JavaScriptInterface.callBackH5("ERROR", "", "do_type_paysdk");
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        }
    }


    public boolean isWechatAvailable(Context context) {
        // 这里是新建的 IWXAPI
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "");
        // 判定用户是否安装了微信
        boolean isWechatExit = msgApi.isWXAppInstalled();
        // 判定用户是否支持Pay功能，若以上两项有一项判定为 false 则无法支付
        return isWechatExit && (msgApi.isWXAppSupportAPI() || msgApi.getWXAppSupportAPI() >= 570425345);
    }

    /**
     * 判断是否存在可用的银联支付渠道
     */
    public static boolean isUnionPayAvailable(Context context) {
        // Delegates the whole check to the UnionPay SDK's wallet-installed test.
        return UPPayAssistEx.checkWalletInstalled(context);
    }

    public static boolean isBankAppInstalled(Context context) {
        boolean isBankAppInstalled = false;
        // Scans every installed package and logs each name. It returns true at the first name that
        // matches one of the listed names, ignoring case. It returns false when nothing matches or
        // the list is null.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                LogUtils.log("" + packageName);
                if (packageName.equalsIgnoreCase("")
                        || packageName.equalsIgnoreCase("com.chinamworld.main")) {
                    return true;
                }
            }
        }
        return isBankAppInstalled;
    }

    private void payAbcWallet(Activity activity, final CommPayParamEntity commPayParamEntity) {
        //检测是否安装农行掌银
        boolean isAbcInstalled = AbcWalletApi.isWalletInstalled(activity);
        if (isAbcInstalled) {
            // The token passed to the wallet is the TOKEN URL parameter pulled from the pay string
            // by RegexUtil. The callback ID comes from the request.
            AbcWalletApi.startPay(activity, "", commPayParamEntity.getCallbackID(), "", RegexUtil.INSTANCE.getUrlParam("TOKEN", commPayParamEntity.getPayStr()));
        } else {
            Toast toast = Toast.makeText(activity, "没安装农行掌银，或已安装农行掌银版本不支持", Toast.LENGTH_LONG);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }

    /**
     * 中行
     */
    private void openBocPayWebView(Activity context, CommPayParamEntity commPayParamEntity) {
        // Opens the pay string as a URL in the in-app browser. NEW_TASK lets the launch work from
        // any context, and any launch failure is only printed.
        try {
            Intent it = new Intent(context, X5BrowserActivity.class);
            it.putExtra("title", "");
            it.putExtra("pushUrl", commPayParamEntity.getPayStr());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数字人民币
     */
    private void openDigitalRmbWebView(Activity context, CommPayParamEntity commPayParamEntity) {
        // Same browser launch as the BOC channel; only the method code that selects it differs.
        try {
            Intent it = new Intent(context, X5BrowserActivity.class);
            it.putExtra("title", "");
            it.putExtra("pushUrl", commPayParamEntity.getPayStr());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浦发
     */
    private void openSpdbMiniWebView(Activity context, CommPayParamEntity commPayParamEntity) {
        // Same browser launch as the BOC channel; only the method code that selects it differs.
        try {
            Intent it = new Intent(context, X5BrowserActivity.class);
            it.putExtra("title", "");
            it.putExtra("pushUrl", commPayParamEntity.getPayStr());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 华为支付
     */
    private void payHuawei(Activity activity, CommPayParamEntity commPayParamEntity) {
        PayApi payApi = Pay.initPay(activity);
        //Base64反向解码
        final String paySign = new String(android.util.Base64.decode(commPayParamEntity.getPayStr(), android.util.Base64.DEFAULT));
        Runnable runnable = () -> {
            // payApi.pay returns the result directly, so it runs on the new thread started at the
            // end of this method.
            PayResult payResult = payApi.pay(paySign);
            // Return code "3000" is treated as a user cancel: a toast and an ERROR callback, and
            // no EventBus event.
            if ("3000".equalsIgnoreCase(payResult.returnCode)) {
                ToastHelper.getInstance().showShortToast("用户取消支付");
                JavaScriptInterface.callBackH5("ERROR", "用户取消支付", "do_type_paysdk");
            } else {
                // Every other code posts the Huawei result event; only "0" counts as success for
                // the page.
                HuaWeiPayResult huaWeiPayResult = new HuaWeiPayResult(payResult.returnCode, payResult.returnMsg);
                EventBus.getDefault().post(new HuaweiPayResultEvent(huaWeiPayResult));
                if ("0".equalsIgnoreCase(payResult.returnCode)) {
                    JavaScriptInterface.callBackH5("SUCCESS", "", "do_type_paysdk");
                } else {
                    JavaScriptInterface.callBackH5("ERROR", payResult.returnMsg, "do_type_paysdk");
                }
            }
        };
        new Thread(runnable).start();

    }

    /**
     * 龙存管支付
     */
    private void payCcb(Activity activity, CommPayParamEntity commPayParamEntity) {
        CcbPayResultListener listener = new CcbPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Success requires the map's SUCCESS entry to be present and equal, ignoring case,
                // to the fixed value. A missing entry is reported as failure.
                String liquidSerial = map.get("SUCCESS");
                if (liquidSerial != null && liquidSerial.equalsIgnoreCase("")) {

                    EventBus.getDefault().post(new LongPayResultEvent(true, ""));
                    JavaScriptInterface.callBackH5("SUCCESS", "", "do_type_paysdk");
                } else {
                    EventBus.getDefault().post(new LongPayResultEvent(false, ""));
                    JavaScriptInterface.callBackH5("ERROR", "", "do_type_paysdk");
                }
            }

            @Override
            public void onFailed(String s) {
                // The failure text goes to the log, the event and the H5 callback unchanged.
                Log.e("ccb_pay_log", s + "");
                EventBus.getDefault().post(new LongPayResultEvent(false, s));
                JavaScriptInterface.callBackH5("ERROR", s, "do_type_paysdk");
            }
        };
        // The whole pay string goes to the CCB platform as its parameters, in app-pay mode;
        // results come back through the listener above.
        CcbPayPlatform platform = new CcbPayPlatform.Builder()
                .setActivity(activity)
                .setListener(listener)
                .setParams(commPayParamEntity.getPayStr())
                .setPayStyle(Platform.PayStyle.APP_PAY)
                .build();
        platform.pay();
    }

    /**
     * 银联在线
     */
    private void payUnionPay(Activity activity, CommPayParamEntity commPayParamEntity) {
        //银联在线实现
        UPPayAssistEx.startPay(activity, null, null, commPayParamEntity.getPayStr(), "");
    }
    /*===========================================招商移动支付==========================================*/

    /**
     * 招商银行移动支付
     */

    private void payCmb(Context context, final CommPayParamEntity commPayParamEntity) {
        // Created only when pay2 got no API object. handleIntent registers this manager as the
        // handler, which is how onResp receives results. The context must be an Activity, as pay2
        // always passes.
        if (cmbApi == null) {
            cmbApi = CMBApiFactory.createCMBAPI((Activity) context, commPayParamEntity.getAppid());
            cmbApi.handleIntent(((Activity) context).getIntent(), this);
        }
        boolean isCmbAppInstalled = cmbApi.isCMBAppInstalled();
        if (isCmbAppInstalled) {
            CMBRequest cmbPayReq = buildCmbRequest(commPayParamEntity);
            // A request needs at least one of the H5 URL and the app jump URL. With neither, a
            // toast is shown and nothing is sent.
            if (TextUtils.isEmpty(cmbPayReq.CMBH5Url) && TextUtils.isEmpty(cmbPayReq.CMBJumpAppUrl)) {
                ToastHelper.getInstance().showLongToast("");
            } else {
                try {
                    // sendReq can reject a malformed request with IllegalArgumentException; its
                    // message is shown instead of crashing.
                    cmbApi.sendReq(cmbPayReq);
                } catch (IllegalArgumentException e) {

                    ToastHelper.getInstance().showShortToast(e.getMessage());
                }
            }
        } else {
            // Without the CMB app installed, the same CMB parameters go to CMDJumpWebView. Its
            // result returns to the calling activity's onActivityResult with request code 9999.
            Intent intent = new Intent(this.context, CMDJumpWebView.class);
            intent.putExtra("appid", commPayParamEntity.getCmbPayParam().getAppid());
            intent.putExtra("requestdata", commPayParamEntity.getCmbPayParam().getApp_pay_info());
            intent.putExtra("h5_url", commPayParamEntity.getCmbPayParam().getH5_url());
            ((Activity) context).startActivityForResult(intent, 9999);
        }
    }

    /**
     * 封装CMBRequest
     */
    private CMBRequest buildCmbRequest(CommPayParamEntity commPayParamEntity) {

        // Copies the request data and both URLs from the nested CMB parameters; the method is
        // always "pay".
        CMBRequest cmbPayReq = new CMBRequest();
        cmbPayReq.requestData = commPayParamEntity.getCmbPayParam().getApp_pay_info();
        cmbPayReq.CMBJumpAppUrl = commPayParamEntity.getCmbPayParam().getCmb_jump_url();
        cmbPayReq.CMBH5Url = commPayParamEntity.getCmbPayParam().getH5_url();
        cmbPayReq.method = "pay";
        return cmbPayReq;
    }

    /**
     * 招行支付结果回调
     */
    @Override
    public void onResp(CMBResponse cmbPayResult) {
        // Response code 0 shows the SDK's message. Any other code shows a generic toast. Both
        // toasts use the activity saved by the latest pay2.
        if (cmbPayResult.respCode == 0) {
            Toast.makeText(this.context, "" + cmbPayResult.respMsg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, "", Toast.LENGTH_SHORT).show();
        }
    }

}
