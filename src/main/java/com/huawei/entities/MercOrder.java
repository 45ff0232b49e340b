/*
 * Carries the merchant-side order: identifiers, currency, total, expiry and summary, plus a
 * GoodsInfo for the order's own items and a list of SubMercOrder entries that each carry their own
 * GoodsInfo. It is the mercOrder field of MercOrderApply, so Gson writes and reads it as a nested
 * object when that class's toJson or fromJson runs. Fields hold only what the setters receive; no
 * amount is derived or cross-checked here.
 */
package com.huawei.entities;

import java.util.List;

/**
 * 商户订单基本信息
 */
public class MercOrder{
    /**
     * 商户AppId
     */
    private String appId;
    /**
     * 商户业务类型
     */
    private String bizType;
    /**
     * 交易币种
     */
    private String currency;
    /**
     *  商户订单上的商品信息
     */
    private GoodsInfo goodsInfo;
    /**
     * 商户编号
     */
    private String mercNo;
    /**
     * 商户订单号
     */
    private String mercOrderNo;
    /**
     * 子商户订单
     */
    private List<SubMercOrder> subMercOrders;
    /**
     * 商品总金额
     */
    private long totalAmount;
    /**
     * 订单失效时间
     */
    private String tradeExpireTime;
    /**
     * 交易小结
     */
    private String tradeSummary;

    public String getAppId() {
        return appId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCurrency() {
        return currency;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getMercNo() {
        return mercNo;
    }

    public String getMercOrderNo() {
        return mercOrderNo;
    }

    /**
     * Returns the stored list itself, not a copy; null if setSubMercOrders was never called.
     */
    public List<SubMercOrder> getSubMercOrders() {
        return subMercOrders;
    }

    /**
     * The amount is a long, like GoodsDetail's price and SubMercOrder's price; no sum over the
     * sub-orders or goods is made here.
     */
    public long getTotalAmount() {
        return totalAmount;
    }

    /**
     * Kept as a raw string; no date format is parsed or enforced.
     */
    public String getTradeExpireTime() {
        return tradeExpireTime;
    }

    public String getTradeSummary() {
        return tradeSummary;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setMercNo(String mercNo) {
        this.mercNo = mercNo;
    }

    public void setMercOrderNo(String mercOrderNo) {
        this.mercOrderNo = mercOrderNo;
    }

    public void setSubMercOrders(List<SubMercOrder> subMercOrders) {
        this.subMercOrders = subMercOrders;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeExpireTime(String tradeExpireTime) {
        this.tradeExpireTime = tradeExpireTime;
    }

    public void setTradeSummary(String tradeSummary) {
        this.tradeSummary = tradeSummary;
    }
}
