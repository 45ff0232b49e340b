/*
 * Collects six String request values: authType, clientId, ext, promotionSchemeNo, taskSchemeNo and
 * userId. They are set through setters with no checks, and any field not set stays null.
 */
package com.daltavio.base.entity.appMarket;

public class WelfareListParamBean {

    private String authType;
    private String clientId;
    /**
     * A single String with no structure imposed here; any richer content must be encoded into it
     * by the caller and decoded by whoever reads it.
     */
    private String ext;
    private String promotionSchemeNo;
    private String taskSchemeNo;
    private String userId;

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExt() {
        return ext;
    }

    public String getPromotionSchemeNo() {
        return promotionSchemeNo;
    }

    public String getTaskSchemeNo() {
        return taskSchemeNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setPromotionSchemeNo(String promotionSchemeNo) {
        this.promotionSchemeNo = promotionSchemeNo;
    }

    public void setTaskSchemeNo(String taskSchemeNo) {
        this.taskSchemeNo = taskSchemeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
