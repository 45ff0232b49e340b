/*
 * Carries the page index and page size of a draw record query; both int fields start at 0 and take
 * any value set.
 */
package com.daltavio.base.entity.appMarket;

public class QueryApplyDrawParamEntity {

    private int pageIndex;
    private int pageSize;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
