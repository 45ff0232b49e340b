package com.daltavio.base.entity.base;

/**
 * How often the home ad was shown on a given day.
 */
public class AppAdShowEntity {

    private String date;
    private int num;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
