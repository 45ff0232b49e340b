/*
 * Carries one card-package entry and is Serializable, so it can be passed whole wherever Java
 * serialization is used. Apart from the one Boolean flag, every field is a String held as given,
 * including dates, prices and state codes, so any parsing or comparison is left to the caller. The
 * Boolean flag starts as false, while each String stays null until its setter runs.
 */
package com.daltavio.base.entity.mine;

import java.io.Serializable;

/**
 * 我的卡包
 */
public class MyCardPackage implements Serializable {

    /**
     * 是否需要自动生成卡密兑换码
     */
    private Boolean isNeedAutoCode = false;


    /**
     * This field and all the String fields after it default to null, so each getter returns null
     * until the matching setter has been called.
     */
    private String bannerUrl;
    private String accountTips;
    private String proTypeCode;
    private String amountName;
    private String cardNo;
    private String cardCode;
    private String marketPrice;
    private String useType;
    private String exchangeMode;
    private String cardPassword;
    /**
     * goldPrice, sellingPrice and marketPrice are text, so sorting or summing them needs an
     * explicit parse first; as strings, "10" sorts before "9".
     */
    private String goldPrice;
    private String sellingPrice;
    private String logoUrl;
    private String productName;
    private String productTypeCode;
    private String accountErrorTips;
    private String productTypeName;
    /**
     * expiryDate and effectiveDate are plain strings with no format enforced here, so comparing
     * them as text orders them correctly only if both use the same fixed-width layout.
     */
    private String expiryDate;
    private String accountRule;
    /**
     * isNew is a String rather than a boolean, so any check has to compare its text instead of
     * testing it directly.
     */
    private String isNew;
    private String typeCode;
    private String productCode;
    private String skuName;
    private String effectiveDate;
    private String phoneNum;
    private String useTime;
    private String contactPhone;
    private String useState;
    private String useDesc;
    private String typeName;
    private String receiveTime;
    private String receiveDesc;
    private String cardName;

    public String getAccountErrorTips() {
        return accountErrorTips;
    }

    public String getAccountRule() {
        return accountRule;
    }

    public String getAccountTips() {
        return accountTips;
    }

    public String getAmountName() {
        return amountName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExchangeMode() {
        return exchangeMode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getGoldPrice() {
        return goldPrice;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    /**
     * These accessors drop the "is" of the field name, so bean introspection reads them as a
     * property named needAutoCode, while tools that map by field name see isNeedAutoCode.
     */
    public Boolean getNeedAutoCode() {
        // Returns the wrapper Boolean, which starts as false; after setNeedAutoCode(null) it
        // returns null, and unboxing that in a condition throws NullPointerException.
        return isNeedAutoCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getProTypeCode() {
        return proTypeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getReceiveDesc() {
        return receiveDesc;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public String getUseState() {
        return useState;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUseType() {
        return useType;
    }

    public void setAccountErrorTips(String accountErrorTips) {
        this.accountErrorTips = accountErrorTips;
    }

    public void setAccountRule(String accountRule) {
        this.accountRule = accountRule;
    }

    public void setAccountTips(String accountTips) {
        this.accountTips = accountTips;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setExchangeMode(String exchangeMode) {
        this.exchangeMode = exchangeMode;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGoldPrice(String goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Accepts null as well as true or false; the note on the getter explains what storing null
     * leads to.
     */
    public void setNeedAutoCode(Boolean needAutoCode) {
        isNeedAutoCode = needAutoCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProTypeCode(String proTypeCode) {
        this.proTypeCode = proTypeCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setReceiveDesc(String receiveDesc) {
        this.receiveDesc = receiveDesc;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
