package com.daltavio.base.entity.base;

import java.util.List;

public class TaokeRecommendResultBean {

    private List<TaokeRecommendBean> data;

    public List<TaokeRecommendBean> getData() {
        return data;
    }

    public void setData(List<TaokeRecommendBean> data) {
        this.data = data;
    }

    public static class TaokeRecommendBean {

        private String platform;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
