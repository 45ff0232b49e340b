/*
 * Coupon values held mostly as String, with four getters that normalize numeric text for display.
 * getAmountMax and getAmountMin return empty text for null, getLimitMax and getLimitMin return
 * "0", and each of the four adds a leading zero to text starting with ".", parses it and drops a
 * zero fraction. The other accessors pass values through unchanged. The class implements
 * Serializable so instances can go through Java serialization.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class CouponItem implements Serializable{
    private String amountMax;
    private String amountMin;
    private String amountName;
    private String couponCode;
    private String couponMode;
    private String couponName;
    private String couponType;
    private String discountFee;
    private String expiryDate;
    private String isUsable;
    private String limitMax;
    private String limitMin;
    private String typeCode;
    private String typeName;
    private int selectIndex; // 选中的位置
    private String couponNo;

    /**
     * No-argument constructor; every String field starts null and selectIndex starts at 0 until
     * setters run.
     */
    public CouponItem(){
    }

    public String getAmountMax() {
        if (amountMax==null){
            return "";
        }
        // Text starting with "." gets a "0" prefix, and the result is written back to the field,
        // so this getter changes state and later reads see the prefixed text.
        if (amountMax.startsWith(".")){
            amountMax= "0"+amountMax;
        }
        // Double.valueOf throws NumberFormatException for non-numeric text, and that exception
        // propagates out of this getter.
        double d = Double.valueOf(amountMax);
        // A zero remainder means a whole number, shown without a fraction: "12.00" parses to 12.0
        // and returns "12", "12.50" returns "12.5", and ".5" becomes "0.5".
        if (d%1==0){
            return String.valueOf((long) d);
        }else{
            return String.valueOf(d);
        }
    }

    public String getAmountMin() {
        if (amountMin==null){
            return "";
        }
        if (amountMin.startsWith(".")){
            amountMin= "0"+amountMin;
        }
        double d = Double.valueOf(amountMin);
        if (d%1==0){
            return String.valueOf((long) d);
        }else{
            return String.valueOf(d);
        }
    }

    public String getAmountName() {
        return amountName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponMode() {
        return couponMode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIsUsable() {
        return isUsable;
    }

    public String getLimitMax() {
        // Unlike the amount getters, a null limit reads as "0" rather than empty text; the rest
        // follows getAmountMax, so "100.0" returns "100".
        if (limitMax==null){
            return "0";
        }
        if (limitMax.startsWith(".")){
            limitMax= "0"+limitMax;
        }
        double d = Double.valueOf(limitMax);
        if (d%1==0){
            return String.valueOf((long) d);
        }else{
            return String.valueOf(d);
        }
    }

    public String getLimitMin() {
        // Same null default of "0" and same normalizing as getLimitMax.
        if (limitMin==null){
            return "0";
        }
        if (limitMin.startsWith(".")){
            limitMin= "0"+limitMin;
        }
        double d = Double.valueOf(limitMin);
        if (d%1==0){
            return String.valueOf((long) d);
        }else{
            return String.valueOf(d);
        }
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setAmountMax(String amountMax) {
        this.amountMax = amountMax;
    }

    public void setAmountMin(String amountMin) {
        this.amountMin = amountMin;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponMode(String couponMode) {
        this.couponMode = couponMode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIsUsable(String isUsable) {
        this.isUsable = isUsable;
    }

    public void setLimitMax(String limitMax) {
        this.limitMax = limitMax;
    }

    public void setLimitMin(String limitMin) {
        this.limitMin = limitMin;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }
}
