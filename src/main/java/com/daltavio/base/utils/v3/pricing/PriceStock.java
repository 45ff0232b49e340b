/*
 * Mutable holder pairing a floating-point price with a long stock count; the constructor sets
 * both, and the setters overwrite either one with no range checks.
 */
package com.daltavio.base.utils.v3.pricing;

/**
 * 价格和库存
 * */
public class PriceStock {

    private double price;
    private long stock;

    public PriceStock(double price, long stock) {
        this.price = price;
        this.stock = stock;
    }

    public double getPrice() {
        return price;
    }

    public long getStock() {
        return stock;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }
}
