package com.daltavio.base.utils;

import com.daltavio.base.entity.appMarket.Skus;
import com.daltavio.base.entity.box.BoxGoodsListResultEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List helpers.
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * The rows in their order, each sku once: a later row with the sku code (or id) of an earlier
     * one is dropped. Rows without a sku are kept.
     */
    public static ArrayList<BoxGoodsListResultEntity.Data> removeDuplicateProduct(List<BoxGoodsListResultEntity.Data> list) {
        ArrayList<BoxGoodsListResultEntity.Data> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (BoxGoodsListResultEntity.Data data : list) {
            Skus sku = data.getSku();
            if (sku == null) {
                result.add(data);
                continue;
            }
            String key = StringUtils.isNotEmpty(sku.getSkuCode()) ? sku.getSkuCode() : sku.getSkuId();
            if (seen.add(key)) {
                result.add(data);
            }
        }
        return result;
    }
}
