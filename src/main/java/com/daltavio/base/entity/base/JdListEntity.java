/*
 * Describes one listed goods item: its name, two link strings, boxed Double amounts, a nested
 * PriceInfo with one price and an ImageInfo with a list of image URLs. The class and its three
 * nested types all implement Serializable, because Java serialization of an instance needs every
 * non-null field it reaches to be serializable as well. materialUrl and couponUrl have getters but
 * no setters, so code outside this class can read them but cannot set them through it.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;
import java.util.List;

public class JdListEntity implements Serializable {
    private String materialUrl;
    private String couponUrl;

    private String skuName;
    /**
     * Boxed Double rather than double, so each amount may be null when unset, and unboxing a null
     * into a double throws NullPointerException.
     */
    private Double userCommission;
    private Double couponAmount;
    private Double couponFinalPrice;
    private Double totalFinalPrice;
    /**
     * Null until setPriceInfo runs; check this field, and then the price inside it, before calling
     * getPriceInfo().getPrice().
     */
    private PriceInfo priceInfo;
    private ImageInfo imageInfo;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public Double getUserCommission() {
        return userCommission;
    }

    public void setUserCommission(Double userCommission) {
        this.userCommission = userCommission;
    }

    public Double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public Double getCouponFinalPrice() {
        return couponFinalPrice;
    }

    public void setCouponFinalPrice(Double couponFinalPrice) {
        this.couponFinalPrice = couponFinalPrice;
    }

    public Double getTotalFinalPrice() {
        return totalFinalPrice;
    }

    public void setTotalFinalPrice(Double totalFinalPrice) {
        this.totalFinalPrice = totalFinalPrice;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    /**
     * Must stay Serializable, because serializing a JdListEntity with a non-null priceInfo would
     * otherwise fail with NotSerializableException.
     */
    public static class PriceInfo implements Serializable {

        private Double price;

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }

    public static class ImageInfo implements Serializable {

        /**
         * Null until set; check it and its size before picking an Image, for example get(0) on an
         * empty list throws IndexOutOfBoundsException.
         */
        private List<Image> imageList;

        public List<Image> getImageList() {
            return imageList;
        }

        public void setImageList(List<Image> imageList) {
            this.imageList = imageList;
        }

        public static class Image implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
