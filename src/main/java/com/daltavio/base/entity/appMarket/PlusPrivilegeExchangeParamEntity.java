/*
 * Carries an auth token, a scheme number and paging, all as text set through setters with no
 * defaults, so any unset field stays null.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Request body of the PLUS privilege exchange.
 */
public class PlusPrivilegeExchangeParamEntity {
    private String authToken;

    private String schemeNo;

    /**
     * Page number and size are Strings here, while HongBaoListParam uses int; for example, page 1
     * is passed as "1" here and as 1 there.
     */
    private String pageNo;

    private String pageSize;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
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

}
