/*
 * Ranks Skus by ascending sellingPrice, with any null price first; every element must be a Skus at
 * runtime.
 */
package com.daltavio.appMarket.ui.fragment

import com.daltavio.base.entity.appMarket.Skus
import java.util.Comparator

class SellingPriceThirdComparator<T> : Comparator<T> {
    override fun  compare(o: T, o1: T): Int {
        return compareValues((o as Skus).sellingPrice, (o1 as Skus).sellingPrice)
    }

}
