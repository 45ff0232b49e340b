/*
 * Holds the request for estimating the commission of several skus at once: a client id and a list
 * of RewardPrarmBean.SkuListBean entries.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class BatchEstimateCommissionParamEntity {

    private String clientId;
    /**
     * The element type is reused from RewardPrarmBean, so any change to that class also changes
     * this request.
     */
    private List<RewardPrarmBean.SkuListBean> skuList;

    public String getClientId() {
        return clientId;
    }

    public List<RewardPrarmBean.SkuListBean> getSkuList() {
        return skuList;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSkuList(List<RewardPrarmBean.SkuListBean> skuList) {
        this.skuList = skuList;
    }
}
