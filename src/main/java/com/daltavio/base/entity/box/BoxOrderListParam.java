/*
 * Holds the criteria for an order query: orderNo, invoiceState, orderState, paging, a list of
 * ssids and an snCode, all set by one seven-argument constructor.
 */
package com.daltavio.base.entity.box;

import java.util.List;

/**
 * Query of the orders of the bound boxes; unused criteria stay null.
 */
public class BoxOrderListParam {

    private String orderNo;
    private String invoiceState;
    /**
     * pageNo and pageSize are primitive ints, so unlike the other criteria they cannot be left
     * null; zero or negative values are stored as given.
     */
    private int pageNo;
    private int pageSize;
    private String orderState;
    /**
     * Kept by reference, so later edits to the caller's list show up here.
     */
    private List<String> ssids;
    private String snCode;

    /**
     * For example, new BoxOrderListParam(null, null, 1, 20, null, ssids, null) asks for pageNo 1
     * and pageSize 20 with only ssids set. Strings and ints are mixed in the argument list, so
     * keep the order orderNo, invoiceState, pageNo, pageSize, orderState, ssids, snCode.
     */
    public BoxOrderListParam(String orderNo, String invoiceState, int pageNo, int pageSize, String orderState, List<String> ssids, String snCode) {
        this.orderNo = orderNo;
        this.invoiceState = invoiceState;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.orderState = orderState;
        this.ssids = ssids;
        this.snCode = snCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getInvoiceState() {
        return invoiceState;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getOrderState() {
        return orderState;
    }

    public List<String> getSsids() {
        return ssids;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setInvoiceState(String invoiceState) {
        this.invoiceState = invoiceState;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setSsids(List<String> ssids) {
        this.ssids = ssids;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
