/*
 * Holds two price strings, fzsPrice and markPrice, filled either by the two-argument constructor
 * or by the setters after the empty one.
 */
package com.daltavio.base.entity.base;

public class PlusPriceEntity {

    private String fzsPrice;
    private String markPrice;

    /**
     * Lets an instance start with both prices null, to be filled in later through the setters.
     */
    public PlusPriceEntity() {
    }

    public PlusPriceEntity(String fzsPrice, String markPrice) {
        this.fzsPrice = fzsPrice;
        this.markPrice = markPrice;
    }

    public String getFzsPrice() {
        return fzsPrice;
    }

    public void setFzsPrice(String fzsPrice) {
        this.fzsPrice = fzsPrice;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(String markPrice) {
        this.markPrice = markPrice;
    }
}
