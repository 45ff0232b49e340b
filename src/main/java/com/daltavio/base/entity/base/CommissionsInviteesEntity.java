/*
 * Holds one entry's values: headPicPath, orderPaySum, registerTime, staffCode and two amounts, all
 * stored and returned through plain accessors.
 */
package com.daltavio.base.entity.base;

/**
 * 我的店铺--佣金账户-我的下级实体类
 */
public class CommissionsInviteesEntity {

    private String headPicPath;
    private String orderPaySum;
    /**
     * registerTime is held as text and is not parsed into a date here.
     */
    private String registerTime;
    private String staffCode;
    /**
     * sumEnterMoney is a double and reads 0.0 when unset, while waitEnterMoney and orderPaySum are
     * String, so comparing or adding them requires converting the text first.
     */
    private double sumEnterMoney;
    private String waitEnterMoney;

    public String getHeadPicPath() {
        return headPicPath;
    }

    public String getOrderPaySum() {
        return orderPaySum;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public double getSumEnterMoney() {
        return sumEnterMoney;
    }

    public String getWaitEnterMoney() {
        return waitEnterMoney;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public void setOrderPaySum(String orderPaySum) {
        this.orderPaySum = orderPaySum;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public void setSumEnterMoney(double sumEnterMoney) {
        this.sumEnterMoney = sumEnterMoney;
    }

    public void setWaitEnterMoney(String waitEnterMoney) {
        this.waitEnterMoney = waitEnterMoney;
    }
}
