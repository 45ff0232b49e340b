/*
 * Carries pageIndex and pageSize as ints, both 0 until set; neither is range-checked, and nothing
 * here fixes whether indexing starts at 0 or 1.
 */
package com.daltavio.base.entity.base;

public class CommissionInviteesRequestBody {

    private int pageIndex;
    private int pageSize;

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
