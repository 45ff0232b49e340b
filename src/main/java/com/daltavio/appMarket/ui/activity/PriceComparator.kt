/*
 * Sorts SKUs by selling price, lowest first; prices 5 and 2 put 2 first.
 */
package com.daltavio.appMarket.ui.activity

import com.daltavio.base.entity.appMarket.Skus
import java.util.Comparator

class PriceComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = compareValues((p0 as Skus).sellingPrice, (p1 as Skus).sellingPrice)
}
