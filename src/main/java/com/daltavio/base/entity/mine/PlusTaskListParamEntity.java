/*
 * Bundles six string fields into one mutable object: auth type, client id, page number, page size,
 * scheme number and user id.
 */
package com.daltavio.base.entity.mine;

public class PlusTaskListParamEntity {

    private String authType;
    private String clientId;
    /**
     * Page number and page size are strings, so a value like "2" is stored as text and never
     * parsed or range-checked here; an unset one reads null.
     */
    private String pageNo;
    private String pageSize;
    /**
     * schemeNo is a free string, and its value is not checked.
     */
    private String schemeNo;
    private String userId;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
