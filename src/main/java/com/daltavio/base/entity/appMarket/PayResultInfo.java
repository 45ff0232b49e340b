/*
 * Collects twenty-seven values of an order behind plain getters and setters. These are ids and
 * text for the product and order, several money amounts as double, two int fields, a long creation
 * time and two boolean flags. No method derives one field from another, so totals and discounts
 * hold only what the filler set.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

/**
 * What the pay result screens show of a finished (or pending) order; the submit screens fill it and
 * hand it over as an intent extra.
 */
public class PayResultInfo implements Serializable {

    private String account;
    /**
     * Stored as an int while the prices are double, so it cannot hold a fraction.
     */
    private int amount;
    private String awardTip;
    /**
     * Money amounts are doubles, so sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round before display.
     */
    private double baseCouponDiscount;
    private double commissionBalance;
    /**
     * The pay type and the coupon mode are text codes; no set of allowed values is defined here.
     */
    private String commissionPayType;
    /**
     * The discount fields are stored separately; nothing here adds them up or checks them against
     * totalPrice or proPrice.
     */
    private double couponDiscount;
    private String couponMode;
    private double discount;
    private String endTime;
    private double marketPrice;
    private String orderConnecter;
    /**
     * A number, while startTime and endTime are Strings, so the two kinds of time need different
     * handling when shown or compared.
     */
    private long orderCreateTime;
    private String orderDetailAddress;
    private String orderId;
    /**
     * The getter and setter use the same spelling. Java serialization matches fields by name, so
     * renaming this field changes the serialized form.
     */
    private boolean payResut;
    private double proPrice;
    private String productName;
    private String productPic;
    private int productType;
    private double schDiscFee;
    /**
     * The only boxed Double among the prices, so it can be null, while every double field defaults
     * to 0.0.
     */
    private Double sellingPrice;
    private String skuName;
    private String startTime;
    /**
     * A second flag beside payResut; nothing ties the two together, so any combination can be set.
     */
    private boolean toBePay;
    private double totalPrice;
    /**
     * Starts with capitals. The accessors are getZFJDiscount and setZFJDiscount, and
     * java.beans.Introspector keeps the property name as ZFJDiscount because its first two letters
     * are capitals.
     */
    private double ZFJDiscount;

    public String getAccount() {
        return account;
    }

    public int getAmount() {
        return amount;
    }

    public String getAwardTip() {
        return awardTip;
    }

    public double getBaseCouponDiscount() {
        return baseCouponDiscount;
    }

    public double getCommissionBalance() {
        return commissionBalance;
    }

    public String getCommissionPayType() {
        return commissionPayType;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponMode() {
        return couponMode;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getOrderConnecter() {
        return orderConnecter;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderDetailAddress() {
        return orderDetailAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Uses the get prefix for a primitive boolean, unlike isToBePay below; the bean convention
     * accepts both forms.
     */
    public boolean getPayResut() {
        return payResut;
    }

    public double getProPrice() {
        return proPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public int getProductType() {
        return productType;
    }

    public double getSchDiscFee() {
        return schDiscFee;
    }

    /**
     * Returns the boxed value, so assigning it to a double throws NullPointerException when it was
     * never set.
     */
    public Double getSellingPrice() {
        return sellingPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isToBePay() {
        return toBePay;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getZFJDiscount() {
        return ZFJDiscount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAwardTip(String awardTip) {
        this.awardTip = awardTip;
    }

    public void setBaseCouponDiscount(double baseCouponDiscount) {
        this.baseCouponDiscount = baseCouponDiscount;
    }

    public void setCommissionBalance(double commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public void setCommissionPayType(String commissionPayType) {
        this.commissionPayType = commissionPayType;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponMode(String couponMode) {
        this.couponMode = couponMode;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setOrderConnecter(String orderConnecter) {
        this.orderConnecter = orderConnecter;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderDetailAddress(String orderDetailAddress) {
        this.orderDetailAddress = orderDetailAddress;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayResut(boolean payResut) {
        this.payResut = payResut;
    }

    public void setProPrice(double proPrice) {
        this.proPrice = proPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSchDiscFee(double schDiscFee) {
        this.schDiscFee = schDiscFee;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToBePay(boolean toBePay) {
        this.toBePay = toBePay;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setZFJDiscount(double ZFJDiscount) {
        this.ZFJDiscount = ZFJDiscount;
    }
}
