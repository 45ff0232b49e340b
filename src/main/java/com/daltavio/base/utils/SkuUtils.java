package com.daltavio.base.utils;

import com.daltavio.base.entity.appMarket.Skus;

import java.util.List;

/**
 * SKU list helpers.
 */
public class SkuUtils {

    private SkuUtils() {
    }

    /**
     * The position of the first SKU marked as the default selection ("1"), or 0.
     */
    public static int findDefaultSkuIndex(List<Skus> skus) {
        if (skus == null) {
            return 0;
        }
        for (int i = 0; i < skus.size(); i++) {
            if ("1".equals(skus.get(i).getDefaultSelect())) {
                return i;
            }
        }
        return 0;
    }
}
