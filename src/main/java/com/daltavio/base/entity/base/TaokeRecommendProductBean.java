package com.daltavio.base.entity.base;

public class TaokeRecommendProductBean {

    private String platform;
    /**
     * The goods of that platform, in the platform's own shape (TaobaoListEntity, JdListEntity,
     * PddListEntity, WphListEntity, a GoodsDetail for "fzs", or a TaokeAdEntity for "ad").
     */
    private Object data;

    public TaokeRecommendProductBean() {
    }

    public TaokeRecommendProductBean(String platform, Object data) {
        this.platform = platform;
        this.data = data;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
