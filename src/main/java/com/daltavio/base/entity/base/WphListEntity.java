/*
 * Describes one goods item by goodsId, name, main picture, commission, vipPrice, total_final_price
 * and an optional CouponInfo. It is Serializable, so Java serialization can write it out whole.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class WphListEntity implements Serializable {
    /**
     * No setter and no assignment in the class, so goodsId stays null unless the field is set
     * directly, for example by a reflection-based JSON mapper.
     */
    private String goodsId;

    private String goodsName;
    private String goodsMainPicture;
    private String commission;
    private String vipPrice;
    private String total_final_price;
    /**
     * Stays null unless set; check it before reading fav.
     */
    private CouponInfo couponInfo;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsMainPicture() {
        return goodsMainPicture;
    }

    public void setGoodsMainPicture(String goodsMainPicture) {
        this.goodsMainPicture = goodsMainPicture;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getTotal_final_price() {
        return total_final_price;
    }

    public void setTotal_final_price(String total_final_price) {
        this.total_final_price = total_final_price;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Must be Serializable itself, because the outer class is; otherwise serializing an item whose
     * couponInfo is set would throw NotSerializableException.
     */
    public static class CouponInfo implements Serializable {

        private String fav;

        public String getFav() {
            return fav;
        }

        public void setFav(String fav) {
            this.fav = fav;
        }
    }
}
