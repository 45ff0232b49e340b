/*
 * Holds one draw amount as a primitive double, which reads 0.0 until set.
 */
package com.daltavio.base.entity.appMarket;

public class QueryTaxParamEntity {



    private double drawAmount;


    public double getDrawAmount() {
        return drawAmount;
    }

    public void setDrawAmount(double drawAmount) {
        this.drawAmount = drawAmount;
    }
}
