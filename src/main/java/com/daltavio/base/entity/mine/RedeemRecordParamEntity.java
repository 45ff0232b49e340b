/*
 * Groups six request strings in one mutable object: login user id, client version id, product
 * type, ver, offset and page size.
 */
package com.daltavio.base.entity.mine;

public class RedeemRecordParamEntity {

    private String loginUserId;
    private String clientVersionId;
    /**
     * productType is free text, and no fixed set of values is enforced.
     */
    private String productType;
    private String ver;
    /**
     * offset and pageSize are strings, so a value such as "20" is never parsed, bounded or checked
     * against the other here; either reads null when unset.
     */
    private String offset;
    private String pageSize;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getClientVersionId() {
        return clientVersionId;
    }

    public void setClientVersionId(String clientVersionId) {
        this.clientVersionId = clientVersionId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
