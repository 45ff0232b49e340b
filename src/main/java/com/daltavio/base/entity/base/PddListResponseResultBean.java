/*
 * Nests a goods list one level down: goodsSearchResponse holds the list of PddListEntity items.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class PddListResponseResultBean {

    /**
     * Null until set, so reaching the list takes two null checks, first this field and then
     * goodsList.
     */
    private GoodsSearchResponse goodsSearchResponse;

    public GoodsSearchResponse getGoodsSearchResponse() {
        return goodsSearchResponse;
    }

    public void setGoodsSearchResponse(GoodsSearchResponse goodsSearchResponse) {
        this.goodsSearchResponse = goodsSearchResponse;
    }

    public static class GoodsSearchResponse {

        private List<PddListEntity> goodsList;

        public List<PddListEntity> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<PddListEntity> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
