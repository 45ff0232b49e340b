package com.daltavio.appMarket.ui.adapter

import com.daltavio.base.entity.appMarket.Skus

/**
 * 售价排序比较器
 */
class SellingPriceComparator<T> : Comparator<T> {
    /**
     * Every element must be a Skus, or the cast throws. compareValues puts a null sellingPrice
     * before any non-null one, so a sort with this comparator lists null prices first, then
     * ascending.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as Skus).sellingPrice, (o2 as Skus).sellingPrice)
}
