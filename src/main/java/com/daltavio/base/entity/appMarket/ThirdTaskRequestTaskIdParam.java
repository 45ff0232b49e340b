/*
 * Carries three String request values, actionNo, authType and clientId, each set through its own
 * setter; none is validated, and any left unset stays null.
 */
package com.daltavio.base.entity.appMarket;

public class ThirdTaskRequestTaskIdParam {

    private String actionNo;
    private String authType;
    private String clientId;

    public String getActionNo() {
        return actionNo;
    }

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setActionNo(String actionNo) {
        this.actionNo = actionNo;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
