/*
 * Holds the five strings of a product recommendation request: client id, channel id, area code,
 * position id and page id, set by the constructor and each changeable by its setter.
 */
package com.daltavio.base.entity.base;

public class GetRecommendProductParam {

    private String clientId;
    private String channelId;
    private String areaCode;
    private String positionId;
    private String pageId;

    /**
     * All five parameters are Strings, so passing them in the wrong order, say positionId before
     * areaCode, compiles and stores each value in the other's field. There is no no-argument
     * constructor.
     */
    public GetRecommendProductParam(String clientId, String channelId, String areaCode, String positionId, String pageId) {
        this.clientId = clientId;
        this.channelId = channelId;
        this.areaCode = areaCode;
        this.positionId = positionId;
        this.pageId = pageId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
