package com.daltavio.base.entity.base;

public class TaokeRecommendProductBean {

    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
