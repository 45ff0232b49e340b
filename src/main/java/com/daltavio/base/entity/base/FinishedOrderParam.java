/*
 * Holds the filter and paging values for an order list request: action number, scheme number,
 * order state, page number and page size.
 */
package com.daltavio.base.entity.base;

public class FinishedOrderParam {

    private String actionNo;
    /**
     * pageNo and pageSize are ints that default to 0 when never set; nothing here checks their
     * range, so zero or negative values are sent as given.
     */
    private int pageNo;
    private int pageSize;
    private String orderState;
    private String schemeNo;

    public String getActionNo() {
        return actionNo;
    }

    public void setActionNo(String actionNo) {
        this.actionNo = actionNo;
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

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getSchemeNo() {
        return schemeNo;
    }

    public void setSchemeNo(String schemeNo) {
        this.schemeNo = schemeNo;
    }
}
