/*
 * Holds the four fields of the goods list request. The constructor fills them once and setters can
 * change them later; no value is checked or converted, so null or non-numeric text is kept as
 * given.
 */
package com.daltavio.base.entity.appMarket;

/**
 * Request body of the own-channel (fzs) goods list; page number and size go as text.
 */
public class FzsListParam {

    private String channelId;
    private String categoryId;
    private String pageNo;
    private String pageSize;

    /**
     * All four parameters are Strings taken in the order channel, category, page number, page
     * size, so swapping two of them still compiles.
     */
    public FzsListParam(String channelId, String categoryId, String pageNo, String pageSize) {
        this.channelId = channelId;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
