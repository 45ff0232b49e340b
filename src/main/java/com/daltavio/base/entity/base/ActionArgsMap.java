/*
 * Holds the arguments of an action as one flat Serializable object whose fields are almost all
 * strings plus one boolean, each with a plain getter and setter. Under Gson's default naming the
 * JSON keys match the field names exactly, case included, except nativeX, which the imported
 * SerializedName annotation maps to the key native. Flags such as isLogin and noClose are strings,
 * so callers compare text. No method checks or converts a value.
 */
package com.daltavio.base.entity.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and adding,
 * removing or renaming a field changes it; every field is a String or boolean, so instances
 * serialize with no extra handling.
 */
public class ActionArgsMap  implements Serializable {

    private String IDS;
    /**
     * NavId and navId are two distinct fields and, under name-based mapping, two distinct keys;
     * the getNavId and setNavId accessors read and write only navId.
     */
    private String NavId;
    private String navId;
    private String categoryId;
    private String sharingActivities;
    private String browsingActivities;
    private String thirdChannel;
    private String thirdUrl;
    private String web_view_extendFlag;
    private String adNavID;
    private String origin;
    /**
     * H5NavId, IdentityCheckStatusData and InviteesNum start with capitals, so their keys must
     * too; their setters assign without this because the parameter names differ from the fields in
     * case.
     */
    private String H5NavId;
    private String plusAdNavId;

    private String tag;
    private String productId;
    private String blacklistNavId;
    private String cateCode;
    private String positionCode;
    private String detailsUrl;
    /**
     * isLogin is a String read through getIsLogin, unlike isIntelligentSorting, which is a boolean
     * read through isIntelligentSorting; a login flag here is held as text.
     */
    private String isLogin;
    private String erpurl;
    private String browseToast;
    private String tabId;
    /**
     * jumpTag and jumptag differ only in case and are separate fields with separate accessor
     * pairs; setting one leaves the other unchanged.
     */
    private String jumpTag;
    private String jumptag;
    private String noClose;
    private String androidClass;
    private String InviteesNum;
    private String navName;

    /**
     * native is a Java keyword, so the field is named nativeX and this annotation maps it to the
     * JSON key native; getNativeX and setNativeX keep the Java name.
     */
    @SerializedName("native")
    private String nativeX;

    private String IdentityCheckStatusData;
    /**
     * A primitive boolean, so it reads false when never set and cannot be null, unlike the String
     * fields.
     */
    private boolean isIntelligentSorting;

    private String boxInfo;
    private String szDaifu;
    private String schemeNo;

    public String getAdNavID() {
        return adNavID;
    }

    public String getAndroidClass() {
        return androidClass;
    }

    public String getBlacklistNavId() {
        return blacklistNavId;
    }

    public String getBoxInfo() {
        return boxInfo;
    }

    public String getBrowseToast() {
        return browseToast;
    }

    public String getBrowsingActivities() {
        return browsingActivities;
    }

    public String getCateCode() {
        return cateCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getErpurl() {
        return erpurl;
    }

    public String getH5NavId() {
        return H5NavId;
    }

    public String getIDS() {
        return IDS;
    }

    public String getIdentityCheckStatusData() {
        return IdentityCheckStatusData;
    }

    public String getInviteesNum() {
        return InviteesNum;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getJumpTag() {
        return jumpTag;
    }

    public String getJumptag() {
        return jumptag;
    }

    public String getNativeX() {
        return nativeX;
    }

    /**
     * Reads the lowercase navId only; a value held in NavId is not returned here.
     */
    public String getNavId() {
        return navId;
    }

    public String getNavName() {
        return navName;
    }

    public String getNoClose() {
        return noClose;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPlusAdNavId() {
        return plusAdNavId;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public String getSharingActivities() {
        return sharingActivities;
    }

    public String getSzDaifu() {
        return szDaifu;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTag() {
        return tag;
    }

    public String getThirdChannel() {
        return thirdChannel;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public String getWeb_view_extendFlag() {
        return web_view_extendFlag;
    }

    public boolean isIntelligentSorting() {
        return isIntelligentSorting;
    }

    public void setAdNavID(String adNavID) {
        this.adNavID = adNavID;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public void setBlacklistNavId(String blacklistNavId) {
        this.blacklistNavId = blacklistNavId;
    }

    public void setBoxInfo(String boxInfo) {
        this.boxInfo = boxInfo;
    }

    public void setBrowseToast(String browseToast) {
        this.browseToast = browseToast;
    }

    public void setBrowsingActivities(String browsingActivities) {
        this.browsingActivities = browsingActivities;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setErpurl(String erpurl) {
        this.erpurl = erpurl;
    }

    public void setH5NavId(String h5NavId) {
        H5NavId = h5NavId;
    }

    public void setIDS(String IDS) {
        this.IDS = IDS;
    }

    public void setIdentityCheckStatusData(String identityCheckStatusData) {
        IdentityCheckStatusData = identityCheckStatusData;
    }

    public void setIntelligentSorting(boolean intelligentSorting) {
        isIntelligentSorting = intelligentSorting;
    }

    public void setInviteesNum(String inviteesNum) {
        InviteesNum = inviteesNum;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setJumpTag(String jumpTag) {
        this.jumpTag = jumpTag;
    }

    public void setJumptag(String jumptag) {
        this.jumptag = jumptag;
    }

    public void setNativeX(String nativeX) {
        this.nativeX = nativeX;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setNoClose(String noClose) {
        this.noClose = noClose;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPlusAdNavId(String plusAdNavId) {
        this.plusAdNavId = plusAdNavId;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setSharingActivities(String sharingActivities) {
        this.sharingActivities = sharingActivities;
    }

    public void setSzDaifu(String szDaifu) {
        this.szDaifu = szDaifu;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThirdChannel(String thirdChannel) {
        this.thirdChannel = thirdChannel;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public void setWeb_view_extendFlag(String web_view_extendFlag) {
        this.web_view_extendFlag = web_view_extendFlag;
    }
}
