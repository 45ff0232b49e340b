/*
 * Request object for placing an order: signature data, callback and return URLs, a session id and
 * the nested MercOrder. The static fromJson and toJson convert the whole tree, MercOrder down to
 * its GoodsInfo and sub-orders, through Gson field reflection, so JSON keys match the field names
 * as written. Setters only store values; sign and signType are carried here, not computed or
 * verified.
 */
package com.huawei.entities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 开发者服务端向华为支付平台请求下单接口的输入对象。
 */
public class MercOrderApply{
    private static final String TAG = "MercOrderApply";
    /**
     * 二级商户分账类型
     */
    private String allocationType;
    /**
     * 交易会话ID
     */
    private String authId;
    /**
     * 交易结果通知URL
     */
    private String callbackUrl;
    /**
     * 商户订单信息
     */
    private MercOrder mercOrder;
    /**
     * 预留payload使用
     */
    private String payload;
    /**
     * 交易完成之后跳转的URL
     */
    private String returnUrl;
    /**
     * 请求数据签名后的Base64编码
     */
    private String sign;
    /**
     * 请求数据签名算法
     */
    private String signType;

    /**
     * 从JSON反序列化，解析失败时返回null
     */
    public static MercOrderApply fromJson(String json){
        // A fresh Gson with default settings is built on each call, so nothing is shared between
        // calls.
        Gson gson = new GsonBuilder().create();
        MercOrderApply mercOrderApply = null;
        try {
            // The token resolves to plain MercOrderApply; nested lists such as subMercOrders get
            // their element types from the declared field types.
            Type type = new TypeToken<MercOrderApply>(){}.getType();
            mercOrderApply = gson.fromJson(json, type);
        } catch (Exception e) {
            // Any exception, such as malformed JSON, returns the still-null result; null or empty
            // input makes Gson return null without throwing.
            return mercOrderApply;
        }
        return mercOrderApply;
    }

    /**
     * 序列化对象为JSON
     */
    public static String toJson(MercOrderApply mercOrderApply){
        // By default Gson leaves null fields out, so unset members are absent from the output; a
        // null argument yields the text null.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(mercOrderApply);
    }

    public String getAllocationType() {
        return allocationType;
    }

    public String getAuthId() {
        return authId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public MercOrder getMercOrder() {
        return mercOrder;
    }

    public String getPayload() {
        return payload;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setAllocationType(String allocationType) {
        this.allocationType = allocationType;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setMercOrder(MercOrder mercOrder) {
        this.mercOrder = mercOrder;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
