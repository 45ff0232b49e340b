/*
 * Collects query values for a product list: five text fields plus two ints for offset and page
 * size. All are filled through setters on a default-constructed object.
 */
package com.daltavio.base.entity.box;

public class ProductListParamEntity {

    private String categoryId;
    private String channelId;
    private String clientId;
    /**
     * Free text stored as given, with no format applied here.
     */
    private String ext;
    /**
     * Defaults to 0, like pageSize. Neither is checked for sign or range, so any int is stored.
     */
    private int offset;
    private int pageSize;
    private String userId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExt() {
        return ext;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
