/*
 * Holds one scheme entry's fields as plain properties, stored and returned unchanged with no
 * checks. It shares most fields with Scheme, but it has no schemeType, adds targetLimit, and types
 * schDiscFee as a boxed Double where Scheme uses a String.
 */
package com.daltavio.base.entity.appMarket;

public class SchemeList {

    private String cmList;
    private String skuName;
    private String logoUrl;
    private String url;
    /**
     * schSkuDiscFee stays a String here even though schDiscFee is a Double, so the two fees need
     * different handling.
     */
    private String schSkuDiscFee;
    private String rewardName;
    private String schemeNo;
    /**
     * Primitive int, so it is 0 until set; every other field, schDiscFee included, is null until
     * set.
     */
    private int taskSchemeId;
    private String defaultSellingNum;
    private String skuTag;
    private String useCopupon;
    /**
     * Boxed Double, so it can be null. Unboxing it into a double, for example in arithmetic,
     * throws NullPointerException if it was never set.
     */
    private Double schDiscFee;
    /**
     * targetLimit is a String, so a numeric limit needs parsing before any comparison.
     */
    private String targetLimit;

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

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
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

    public Double getSchDiscFee() {
        return schDiscFee;
    }

    public void setSchDiscFee(Double schDiscFee) {
        this.schDiscFee = schDiscFee;
    }

    public String getTargetLimit() {
        return targetLimit;
    }

    public void setTargetLimit(String targetLimit) {
        this.targetLimit = targetLimit;
    }
}
