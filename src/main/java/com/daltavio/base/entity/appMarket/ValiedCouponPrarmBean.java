/*
 * Carries the request fields for a paged coupon query: client id, order fee, product list, target,
 * ver, and the page number and size.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class ValiedCouponPrarmBean {

    private String clientId;
    private String orderFee;
    /**
     * pageNo and pageSize are primitive ints that read 0 when unset, and no range check happens
     * here, so callers must set both before use.
     */
    private int pageNo;
    private int pageSize;
    /**
     * The list reference is stored as given, not copied, so later changes to that list show
     * through getProductList.
     */
    private List<ProductListEntity> productList;
    private String target;
    private String ver;

    public String getClientId() {
        return clientId;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ProductListEntity> getProductList() {
        return productList;
    }

    public String getTarget() {
        return target;
    }

    public String getVer() {
        return ver;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductList(List<ProductListEntity> productList) {
        this.productList = productList;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }


}
