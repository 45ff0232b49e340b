/*
 * Object exposed to a WebView page, whose annotated methods forward page requests to the
 * FlowPayActivity given at construction. The page can open contacts, start either of two payment
 * flows, or cache and read phone numbers. Every method returns early when no activity was given,
 * so a bridge built with null does nothing, and its getter returns null.
 */
package com.daltavio.cn.model;

import android.webkit.JavascriptInterface;

import com.daltavio.cn.ui.activity.FlowPayActivity;

public class FlowsPayJs {

    private FlowPayActivity flowPayActivity;

    public FlowsPayJs(FlowPayActivity flowPayActivity) {
        // With null the field stays null, and each method below becomes a no-op.
        if (flowPayActivity == null) {
            return;
        }
        this.flowPayActivity = flowPayActivity;
    }

    /**
     * 打开通讯录
     */
    @JavascriptInterface
    public void openContacts() {
        if (flowPayActivity == null) {
            return;
        }
        // JavaScript calls these methods on a WebView background thread, not the UI thread, and
        // the activity method runs on that thread.
        flowPayActivity.pickContact();
    }

    /**
     * 打开微信支付
     *
     * @param orderInfo 订单信息
     */
    @JavascriptInterface
    public void openWechatPay(String orderInfo) {
        if (flowPayActivity == null) {
            return;
        }
        flowPayActivity.payWechatOrder(orderInfo);
    }

    /**
     * 打开支付宝支付
     *
     * @param orderInfo 订单信息
     */
    @JavascriptInterface
    public void openAliPay(String orderInfo) {
        if (flowPayActivity == null) {
            return;
        }
        flowPayActivity.payAlipay(orderInfo);
    }

    /**
     * 缓存手机号码
     */
    @JavascriptInterface
    public void cachePhoneNum(String phoneNum) {
        if (flowPayActivity == null) {
            return;
        }
        flowPayActivity.savePhoneNum(phoneNum);
    }

    /**
     * 获取缓存的手机号码
     */
    @JavascriptInterface
    public String GetCachePhoneNum() {
        if (flowPayActivity == null) {
            return null;
        }
        // Returns the activity's JSON text unchanged; the page receives it as a string and must
        // parse it itself.
        return flowPayActivity.getCachePhoneNumsJson();
    }


}
