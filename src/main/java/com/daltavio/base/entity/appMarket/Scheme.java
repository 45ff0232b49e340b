/*
 * Holds one scheme's display and pricing fields as plain properties: names, logo and link URLs,
 * fee values, a scheme number, an int task scheme id, and tag and coupon text. Each setter stores
 * its argument unchanged and each getter returns it; no field is derived from another. SchemeList
 * declares most of the same fields but has no schemeType and types schDiscFee as Double instead of
 * String, so copying between the two is not a plain field-for-field match.
 */
package com.daltavio.base.entity.appMarket;

public class Scheme {

    private String schemeType;
    /**
     * cmList is typed as a single String, not a java.util.List.
     */
    private String cmList;
    private String skuName;
    private String logoUrl;
    private String url;
    private String schSkuDiscFee;
    private String schemeNo;
    /**
     * The only primitive field: it reads 0 until set, while every other field reads null.
     */
    private int taskSchemeId;
    private String defaultSellingNum;
    private String skuTag;
    private String useCopupon;
    /**
     * Fees are Strings here, so arithmetic needs parsing; the same field in SchemeList is a
     * Double.
     */
    private String schDiscFee;
    private String rewardName;

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    public String getCmList() {
        return cmList;
    }

    public void setCmList(String cmList) {
        this.cmList = cmList;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSchSkuDiscFee() {
        return schSkuDiscFee;
    }

    public void setSchSkuDiscFee(String schSkuDiscFee) {
        this.schSkuDiscFee = schSkuDiscFee;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public int getTaskSchemeId() {
        return taskSchemeId;
    }

    public void setTaskSchemeId(int taskSchemeId) {
        this.taskSchemeId = taskSchemeId;
    }

    public String getDefaultSellingNum() {
        return defaultSellingNum;
    }

    public void setDefaultSellingNum(String defaultSellingNum) {
        this.defaultSellingNum = defaultSellingNum;
    }

    public String getSkuTag() {
        return skuTag;
    }

    public void setSkuTag(String skuTag) {
        this.skuTag = skuTag;
    }

    public String getUseCopupon() {
        return useCopupon;
    }

    public void setUseCopupon(String useCopupon) {
        this.useCopupon = useCopupon;
    }

    public String getSchDiscFee() {
        return schDiscFee;
    }

    public void setSchDiscFee(String schDiscFee) {
        this.schDiscFee = schDiscFee;
    }
}
