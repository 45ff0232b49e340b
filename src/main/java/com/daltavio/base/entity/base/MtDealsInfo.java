/*
 * Wraps one DealBaseInfo holding a deal's id, title, picture, type, prices and URL. Only
 * defaultPic and dealType have setters; the other fields have getters alone, so through this class
 * they can only be read.
 */
package com.daltavio.base.entity.base;

public class MtDealsInfo {

    private DealBaseInfo dealBaseInfo;

    public DealBaseInfo getDealBaseInfo() {
        return dealBaseInfo;
    }

    public void setDealBaseInfo(DealBaseInfo dealBaseInfo) {
        this.dealBaseInfo = dealBaseInfo;
    }

    public static class DealBaseInfo {

        private String dealId;
        private String title;
        private String defaultPic;
        /**
         * Boxed Integer, so it is null when unset, and unboxing it to int then throws
         * NullPointerException.
         */
        private Integer dealType;
        /**
         * Both prices are strings, so parse them before comparing them or computing a difference.
         */
        private String price;
        private String marketPrice;
        private String dealUrl;

        public String getDealId() {
            return dealId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getDealUrl() {
            return dealUrl;
        }

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public Integer getDealType() {
            return dealType;
        }

        public void setDealType(Integer dealType) {
            this.dealType = dealType;
        }
    }
}
