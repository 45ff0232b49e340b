/*
 * Holds one commission record of the promotion list, with the order, its sku, its times, and the
 * commission amount and status. It implements Serializable so that the detail screen can receive
 * it as an intent extra. Every field is a String and reads as null until it is set.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

/**
 * One taoke commission record of the promotion list; the detail screen receives it as an intent
 * extra.
 */
public class CommissionData implements Serializable {

    /**
     * Every field is a String. Because the object is passed as a Serializable extra, any field
     * added later must also be Serializable, or putting the extra fails.
     */
    private String commissionAmount;
    private String commissionStatus;
    /**
     * The spelling finnishTime is repeated in the getter and the setter, so callers must use
     * getFinnishTime and setFinnishTime exactly as written.
     */
    private String finnishTime;
    private String orderNo;
    /**
     * The order payment and the commission amount are kept as the text they arrived as. Nothing
     * here converts them to numbers or compares them.
     */
    private String orderPay;
    private String orderTime;
    private String payTime;
    private String skuName;
    /**
     * The sku count is a String as well, so code that needs a number has to parse it and decide
     * what to do with null or text that is not a number.
     */
    private String skuNum;
    private String skuUrl;
    /**
     * The typeCode holds the code and typeName holds the text for the same record type. They are
     * stored separately and never checked against each other.
     */
    private String typeCode;
    private String typeName;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCommissionStatus() {
        return commissionStatus;
    }

    public String getFinnishTime() {
        return finnishTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderPay() {
        return orderPay;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public String getSkuUrl() {
        return skuUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCommissionStatus(String commissionStatus) {
        this.commissionStatus = commissionStatus;
    }

    public void setFinnishTime(String finnishTime) {
        this.finnishTime = finnishTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPay(String orderPay) {
        this.orderPay = orderPay;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public void setSkuUrl(String skuUrl) {
        this.skuUrl = skuUrl;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
