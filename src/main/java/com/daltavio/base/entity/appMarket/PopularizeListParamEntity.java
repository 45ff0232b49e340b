/*
 * Carries the commission status filter and the paging values for a list request; the int fields
 * start at 0 and no setter checks its range, so a zero or negative pageSize passes through
 * unchanged.
 */
package com.daltavio.base.entity.appMarket;

public class PopularizeListParamEntity {

    private int commissionStatus;
    private int pageIndex;
    private int pageSize;

    public int getCommissionStatus() {
        return commissionStatus;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCommissionStatus(int commissionStatus) {
        this.commissionStatus = commissionStatus;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
