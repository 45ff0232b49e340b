/*
 * Mutable wrapper holding a number kept as a String rather than a numeric type.
 */
package com.daltavio.appMarket.holder;

public class NumHolder {
    private String num;

    public NumHolder(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
