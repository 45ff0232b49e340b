/*
 * Holds the request values for an order list query as Strings, each set and read back unchanged
 * through its own accessor pair. The paging values pageSize and offset are text too, so a caller
 * holding numbers must convert them: String.valueOf(20) gives "20". Any field left unset stays
 * null. Nothing here supplies defaults or checks that startTime comes before endTime.
 */
package com.daltavio.base.entity.mine;

public class OrderListParamEntity {


    private String statusCode;
    private String pageSize;
    private String productType;
    private String skuId;
    private String orderBusinessType;
    private String clientVersionId;
    private String offset;
    private String loginUserId;
    private String ver;
    private String startTime;
    private String endTime;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Accepts any text; the value is not parsed or range-checked, so "0" or "-1" is stored as
     * given.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getOrderBusinessType() {
        return orderBusinessType;
    }

    public void setOrderBusinessType(String orderBusinessType) {
        this.orderBusinessType = orderBusinessType;
    }

    public String getClientVersionId() {
        return clientVersionId;
    }

    public void setClientVersionId(String clientVersionId) {
        this.clientVersionId = clientVersionId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * startTime and endTime are plain text, and no format is enforced here.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
