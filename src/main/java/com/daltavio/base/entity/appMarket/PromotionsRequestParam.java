/*
 * Carries the four String values of a promotion scheme request, authType, clientId, schemeNo and
 * userId, with no defaults, so any field not set stays null.
 */
package com.daltavio.base.entity.appMarket;

public class PromotionsRequestParam {

    private String authType;
    private String clientId;
    /**
     * Has a counterpart field of the same name in PromotionsResult.DatasBean; nothing here checks
     * that the two agree.
     */
    private String schemeNo;
    private String userId;

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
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

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
