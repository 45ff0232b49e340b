/*
 * Holds four text values for one coupon: card number, card password, coupon number and coupon
 * type. All are set by the only constructor and can be changed through setters.
 */
package com.daltavio.base.entity.box;

/**
 * A coupon used on a box order.
 */
public class OrderCouponList {

    private String cardNo;
    private String cardPwd;
    private String couponNo;
    private String couponType;

    /**
     * No no-argument constructor exists, so each instance needs all four values; null is accepted
     * for any of them.
     */
    public OrderCouponList(String cardNo, String cardPwd, String couponNo, String couponType) {
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
        this.couponNo = couponNo;
        this.couponType = couponType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
}
