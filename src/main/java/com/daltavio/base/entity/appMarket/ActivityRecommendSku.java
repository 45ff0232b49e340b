package com.daltavio.base.entity.appMarket;

import java.util.List;

/**
 * Answer of the nav-tree activity recommendation request: for each entry the recommended sku codes
 * and the current sku codes, comma separated.
 */
public class ActivityRecommendSku {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String currentSku;
        private String recommendSku;

        public String getCurrentSku() {
            return currentSku;
        }

        public String getRecommendSku() {
            return recommendSku;
        }

        public void setCurrentSku(String currentSku) {
            this.currentSku = currentSku;
        }

        public void setRecommendSku(String recommendSku) {
            this.recommendSku = recommendSku;
        }
    }
}
