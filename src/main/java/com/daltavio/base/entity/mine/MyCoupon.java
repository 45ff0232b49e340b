/*
 * Describes one coupon with every value held as a String, including amounts, limits, dates and
 * flags, so numeric and date handling is left to the caller. Each field starts as null until its
 * setter runs, and the class holds no logic beyond getting and setting.
 */
package com.daltavio.base.entity.mine;

/**
 * 我的优惠券信息
 */
public class MyCoupon {

    /**
     * The amount and limit bounds are text, so they must be parsed before they are compared; as
     * strings, "100" sorts before "20".
     */
    private String amountMax;
    private String amountMin;
    private String amountName;
    private String couponCode;
    private String couponDesc;
    private String couponMode;
    private String couponName;
    private String couponNo;
    private String couponPassword;
    private String couponType;
    private String expiryDate;
    private String isNew;
    private String limitMax;
    private String limitMin;
    private String logoUrl;
    private String receiveTime;
    private String source;
    private String useTime;
    /**
     * allowPromotion and allowMany are Strings rather than booleans, so callers must compare their
     * text.
     */
    private String allowPromotion;
    private String allowMany;
    /**
     * These two fields start with a capital letter while their accessors are getCouponDetail and
     * getCouponDefId, so field-based mapping sees CouponDetail and CouponDefId, but bean
     * introspection sees couponDetail and couponDefId.
     */
    private String CouponDetail;
    private String CouponDefId;

    public String getAllowMany() {
        return allowMany;
    }

    public String getAllowPromotion() {
        return allowPromotion;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public String getAmountName() {
        return amountName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDefId() {
        return CouponDefId;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponDetail() {
        return CouponDetail;
    }

    public String getCouponMode() {
        return couponMode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponPassword() {
        return couponPassword;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLimitMax() {
        return limitMax;
    }

    public String getLimitMin() {
        return limitMin;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSource() {
        return source;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setAllowMany(String allowMany) {
        this.allowMany = allowMany;
    }

    public void setAllowPromotion(String allowPromotion) {
        this.allowPromotion = allowPromotion;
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

    public void setCouponDefId(String couponDefId) {
        // This assignment needs no "this." only because the field's case differs from the
        // parameter couponDefId; if either is renamed to match, "this." must be added, or the line
        // assigns the parameter to itself.
        CouponDefId = couponDefId;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponDetail(String couponDetail) {
        // Works like setCouponDefId: the capital C is what separates the field from the parameter.
        CouponDetail = couponDetail;
    }

    public void setCouponMode(String couponMode) {
        this.couponMode = couponMode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponPassword(String couponPassword) {
        this.couponPassword = couponPassword;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLimitMax(String limitMax) {
        this.limitMax = limitMax;
    }

    public void setLimitMin(String limitMin) {
        this.limitMin = limitMin;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}
