/*
 * Groups two price types: PriceResult holds a list of SaleInfos, each a date with its price and
 * stock. The outer class has no state, and both nested classes are static, so they serialize
 * without it.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

public class GetPriceDateResult {

    public static class PriceResult implements Serializable {

        private List<SaleInfos> saleInfos;

        public List<SaleInfos> getSaleInfos() {
            return saleInfos;
        }

        public void setSaleInfos(List<SaleInfos> saleInfos) {
            this.saleInfos = saleInfos;
        }
    }

    public static class SaleInfos implements Serializable {

        private String date;
        /**
         * price is a boxed Double that may be null, and unboxing it then throws
         * NullPointerException.
         */
        private Double price;
        private int stock;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
