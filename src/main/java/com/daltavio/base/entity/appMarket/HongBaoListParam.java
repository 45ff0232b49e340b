/*
 * Gathers a scheme number, paging as ints, a date range as text, a detail type and an auth token.
 * Every field starts as null or zero and is set one at a time through setters, with nothing
 * checked or defaulted.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Request body of the red-packet list.
 */
public class HongBaoListParam {
    private String schemeNo;

    /**
     * Unlike FzsListParam and PlusPrivilegeExchangeParamEntity, which keep paging as text, page
     * number and size here are int, so an unset one reads as 0 rather than null.
     */
    private int pageNo;

    private int pageSize;

    /**
     * Begin and end are free text; neither format nor order is checked, so a begin later than the
     * end passes through unchanged.
     */
    private String dateBegin;

    private String dateEnd;

    private String rdetailType;

    private String authToken;

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getRdetailType() {
        return rdetailType;
    }

    public void setRdetailType(String rdetailType) {
        this.rdetailType = rdetailType;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

}
