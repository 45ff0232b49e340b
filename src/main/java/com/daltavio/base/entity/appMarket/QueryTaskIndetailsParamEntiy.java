/*
 * Carries a status filter with page index and page size for a task detail query; all three are
 * ints that start at 0 and take any value without checks.
 */
package com.daltavio.base.entity.appMarket;

public class QueryTaskIndetailsParamEntiy {

    private int status;
    private int pageIndex;
    private int pageSize;

    public int getStatus() {
        return status;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
