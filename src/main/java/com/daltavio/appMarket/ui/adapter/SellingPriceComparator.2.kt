package com.daltavio.appMarket.ui.adapter

import com.daltavio.base.entity.appMarket.Skus

/**
 * Every element must be a Skus, or the cast throws ClassCastException.
 */
class SellingPriceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Skus).sellingPrice, (o2 as Skus).sellingPrice)
    }
}
