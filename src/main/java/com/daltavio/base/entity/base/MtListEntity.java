/*
 * Groups one shop's ShopInfo with the list of MtDealsInfo entries offered there; plain accessors
 * read and replace each part.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class MtListEntity {

    private ShopInfo shopInfo;
    /**
     * Null until setDealsInfo runs, and each entry's DealBaseInfo may itself be null, so check
     * each step of the chain.
     */
    private List<MtDealsInfo> dealsInfo;

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<MtDealsInfo> getDealsInfo() {
        return dealsInfo;
    }

    public void setDealsInfo(List<MtDealsInfo> dealsInfo) {
        this.dealsInfo = dealsInfo;
    }

    public static class ShopInfo {

        private String shopUuid;
        private String shopName;
        private String address;
        /**
         * Integer rather than int, so it is null when unset, and unboxing it without a check
         * throws NullPointerException.
         */
        private Integer shopPower;

        public String getShopUuid() {
            return shopUuid;
        }

        public void setShopUuid(String shopUuid) {
            this.shopUuid = shopUuid;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getShopPower() {
            return shopPower;
        }

        public void setShopPower(Integer shopPower) {
            this.shopPower = shopPower;
        }
    }
}
