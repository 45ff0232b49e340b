/*
 * Bundles one ordered item: appId, channelSkuId, skuId, a quantity, two pay method codes and two
 * return urls. The eight-argument constructor sets everything at once, and the values can be read
 * and changed through getters and setters.
 */
package com.daltavio.base.entity.box;

/**
 * The ordered item of a box order, sent as JSON inside the signed order request.
 */
public class BOrderItem {

    private String appId;
    /**
     * channelSkuId and skuId are separate fields; the constructor takes channelSkuId second and
     * skuId last, so keep them apart.
     */
    private String channelSkuId;
    /**
     * Quantity is a primitive int, and the constructor stores zero or negative values as given,
     * with no check.
     */
    private int num;
    private String payMethodCode;
    private String payMethodSubCode;
    /**
     * payReturnUrl and unpayReturnUrl are stored as given; nothing here builds or checks them.
     */
    private String payReturnUrl;
    private String unpayReturnUrl;
    private String skuId;

    /**
     * Seven of the eight arguments are strings, so swapping, say, payReturnUrl and unpayReturnUrl
     * still compiles but stores each url in the other's field.
     */
    public BOrderItem(String appId, String channelSkuId, int num, String payMethodCode, String payMethodSubCode, String payReturnUrl, String unpayReturnUrl, String skuId) {
        this.appId = appId;
        this.channelSkuId = channelSkuId;
        this.num = num;
        this.payMethodCode = payMethodCode;
        this.payMethodSubCode = payMethodSubCode;
        this.payReturnUrl = payReturnUrl;
        this.unpayReturnUrl = unpayReturnUrl;
        this.skuId = skuId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelSkuId() {
        return channelSkuId;
    }

    public int getNum() {
        return num;
    }

    public String getPayMethodCode() {
        return payMethodCode;
    }

    public String getPayMethodSubCode() {
        return payMethodSubCode;
    }

    public String getPayReturnUrl() {
        return payReturnUrl;
    }

    public String getUnpayReturnUrl() {
        return unpayReturnUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelSkuId(String channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayMethodCode(String payMethodCode) {
        this.payMethodCode = payMethodCode;
    }

    public void setPayMethodSubCode(String payMethodSubCode) {
        this.payMethodSubCode = payMethodSubCode;
    }

    public void setPayReturnUrl(String payReturnUrl) {
        this.payReturnUrl = payReturnUrl;
    }

    public void setUnpayReturnUrl(String unpayReturnUrl) {
        this.unpayReturnUrl = unpayReturnUrl;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
