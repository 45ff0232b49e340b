/*
 * Gathers an entered number, coupon and red-paper descriptions with their discounts, an amount,
 * payment methods and skus into one object. The constructor fills everything in a single step, and
 * setters change it afterwards. Being Serializable lets Java serialization write it out whole, and
 * that includes both lists, so their elements must be serializable as well.
 */
package com.daltavio.base.entity.base;

import com.daltavio.base.entity.appMarket.PayMethodList;
import com.daltavio.base.entity.appMarket.Skus;

import java.io.Serializable;
import java.util.List;

/**
 * What the mobile data page hands on to order submission.
 */
public class SubmitOrderParam implements Serializable {

    private String inputNumber;
    private String couponDes;
    /**
     * Discounts are doubles and amount is an int; no arithmetic happens here, so any total after
     * discounts is worked out by the caller.
     */
    private double couponDiscount;
    private String redPaperDes;
    private double redPaperDiscount;
    private int amount;
    private List<PayMethodList> paymentList;
    private List<Skus> skus;

    /**
     * Stores every argument as given, with no null or range checks; both lists are kept by
     * reference, so later edits to the caller's lists show up here too.
     */
    public SubmitOrderParam(String inputNumber, String couponDes, double couponDiscount, String redPaperDes, double redPaperDiscount, int amount, List<PayMethodList> paymentList, List<Skus> skus) {
        this.inputNumber = inputNumber;
        this.couponDes = couponDes;
        this.couponDiscount = couponDiscount;
        this.redPaperDes = redPaperDes;
        this.redPaperDiscount = redPaperDiscount;
        this.amount = amount;
        this.paymentList = paymentList;
        this.skus = skus;
    }

    public String getInputNumber() {
        return inputNumber;
    }

    public void setInputNumber(String inputNumber) {
        this.inputNumber = inputNumber;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getRedPaperDes() {
        return redPaperDes;
    }

    public void setRedPaperDes(String redPaperDes) {
        this.redPaperDes = redPaperDes;
    }

    public double getRedPaperDiscount() {
        return redPaperDiscount;
    }

    public void setRedPaperDiscount(double redPaperDiscount) {
        this.redPaperDiscount = redPaperDiscount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<PayMethodList> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PayMethodList> paymentList) {
        this.paymentList = paymentList;
    }

    public List<Skus> getSkus() {
        return skus;
    }

    public void setSkus(List<Skus> skus) {
        this.skus = skus;
    }
}
