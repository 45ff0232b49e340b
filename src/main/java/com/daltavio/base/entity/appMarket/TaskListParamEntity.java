/*
 * Bundles the String values of a task list request: the same authType, clientId, schemeNo and
 * userId as PromotionsRequestParam plus getReConfig; unset fields stay null.
 */
package com.daltavio.base.entity.appMarket;

public class TaskListParamEntity {

    private String authType;
    private String clientId;
    /**
     * Because the field name itself starts with get, its accessors come out as getGetReConfig and
     * setGetReConfig.
     */
    private String getReConfig;
    private String schemeNo;
    private String userId;

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getGetReConfig() {
        return getReConfig;
    }

    public String getSchemeNo() {
        return schemeNo;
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

    public void setGetReConfig(String getReConfig) {
        this.getReConfig = getReConfig;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
