/*
 * Holds request parameters: a clientId, an orderFee as text, and a list of ProductListitems that
 * each carry one skuId. Nothing has a default, so productList is null, and a caller must pass a
 * list to setProductList before adding items through getProductList.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class HuaBeiRuleParamsEntity {

    /**
     * clientId : 3005000
     * orderFee : 1
     * productList : [{"skuId":"111"},{"skuId":"222"}]
     */

    private String clientId;
    private String orderFee;
    private List<ProductListitems> productList;

    public String getClientId() {
        return clientId;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public List<ProductListitems> getProductList() {
        return productList;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setProductList(List<ProductListitems> productList) {
        this.productList = productList;
    }

    public static class ProductListitems {
        /**
         * skuId : 111
         */

        private String skuId;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }
}
