/*
 * Holds the date range and paging for one request of commission records, set through plain
 * setters.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Request body of the all-commissions query.
 */
public class AllCommissionsParamEntity {
    private String startDate;
    private String endDate;
    /**
     * The int paging fields read as 0 until they are set, so an unset page index or page size
     * shows up as 0.
     */
    private int pageIndex;
    private int pageSize;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
