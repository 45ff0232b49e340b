/*
 * Bundles four values into one object. The constructor takes all of them at once, and the setters
 * replace any single one afterwards. The map and lists are stored as the same references that were
 * passed in, so later changes made through those references show through the getters.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;
import java.util.Map;

/**
 * The details of several products fetched together: the details by product id, all their skus, the
 * order number of the category and the coupon queries to make.
 */
public class MultiGoodsDetailResult {

    private Map<String, GoodsDetail> goodsDetailResultMap;
    private List<Skus> allSkus;
    /**
     * A primitive int, so it can never be null; zero is an ordinary value here.
     */
    private int categoryOrderNo;
    private List<GetMultiCouponParam> couponList;

    /**
     * The parameters go in the order detail map, skus, category order number, coupon list. None of
     * the three references is checked, so any of them may be null.
     */
    public MultiGoodsDetailResult(Map<String, GoodsDetail> goodsDetailResultMap, List<Skus> allSkus, int categoryOrderNo, List<GetMultiCouponParam> couponList) {
        this.goodsDetailResultMap = goodsDetailResultMap;
        this.allSkus = allSkus;
        this.categoryOrderNo = categoryOrderNo;
        this.couponList = couponList;
    }

    public Map<String, GoodsDetail> getGoodsDetailResultMap() {
        return goodsDetailResultMap;
    }

    public List<Skus> getAllSkus() {
        return allSkus;
    }

    public int getCategoryOrderNo() {
        return categoryOrderNo;
    }

    public List<GetMultiCouponParam> getCouponList() {
        return couponList;
    }

    public void setGoodsDetailResultMap(Map<String, GoodsDetail> goodsDetailResultMap) {
        this.goodsDetailResultMap = goodsDetailResultMap;
    }

    public void setAllSkus(List<Skus> allSkus) {
        this.allSkus = allSkus;
    }

    public void setCategoryOrderNo(int categoryOrderNo) {
        this.categoryOrderNo = categoryOrderNo;
    }

    public void setCouponList(List<GetMultiCouponParam> couponList) {
        this.couponList = couponList;
    }
}
