/*
 * Flat holder for one banner slot: text fields such as detailUrl, imgUrl, title, tag and tagClr,
 * plus a reference to a BannerEntity ItemsBean. Getters and setters store and return values as
 * given.
 */
package com.daltavio.base.entity.base;

public class BannerItemEntity {
    private String detailUrl;
    private String imgUrl;
    private String title;
    private String tagClr;
    private String objType;
    private String tag;
    private String otherInfo;
    private String locationOrigin; //本页面banner位置
    /**
     * Kept as a separate reference; detailUrl, title, objType and otherInfo here are their own
     * fields, so changing the ItemsBean does not update them, or the reverse.
     */
    private BannerEntity.ValueObjectBean.ItemsBean itemsBean;

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public BannerEntity.ValueObjectBean.ItemsBean getItemsBean() {
        return itemsBean;
    }

    public String getLocationOrigin() {
        return locationOrigin;
    }

    public String getObjType() {
        return objType;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getTag() {
        return tag;
    }

    public String getTagClr() {
        return tagClr;
    }

    public String getTitle() {
        return title;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemsBean(BannerEntity.ValueObjectBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public void setLocationOrigin(String locationOrigin) {
        this.locationOrigin = locationOrigin;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagClr(String tagClr) {
        this.tagClr = tagClr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
