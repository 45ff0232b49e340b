/*
 * Models one promotion sku as plain fields: a checked flag plus eight String values for prices,
 * fees, name, logo, sort and tag. Getters return values as set and no method computes anything.
 */
package com.daltavio.base.entity.appMarket;

/**
 * One sku of a promotion scheme (flash sale, monthly package).
 */
public class Promotions {

    /**
     * The only non-String field; a primitive boolean, so a new instance starts unchecked and
     * setChecked can flip it in place, for example while the object is held in a list.
     */
    private boolean checked;
    /**
     * configSkuDiscFee and skuDiscFee are separate fields; no link is kept between them.
     */
    private String configSkuDiscFee;
    private String logoUrl;
    private String marketPrice;
    private String salePrice;
    private String skuDiscFee;
    private String skuName;
    /**
     * skuSort is text, so sorting by it compares strings unless parsed: "10" sorts before "9" as
     * text.
     */
    private String skuSort;
    private String skuTag;

    public boolean isChecked() {
        return checked;
    }

    public String getConfigSkuDiscFee() {
        return configSkuDiscFee;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSkuDiscFee() {
        return skuDiscFee;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuSort() {
        return skuSort;
    }

    public String getSkuTag() {
        return skuTag;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setConfigSkuDiscFee(String configSkuDiscFee) {
        this.configSkuDiscFee = configSkuDiscFee;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSkuDiscFee(String skuDiscFee) {
        this.skuDiscFee = skuDiscFee;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuSort(String skuSort) {
        this.skuSort = skuSort;
    }

    public void setSkuTag(String skuTag) {
        this.skuTag = skuTag;
    }
}
