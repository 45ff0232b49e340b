/*
 * Sorts goods list categories by count, largest first; counts 3 and 7 put 7 first.
 */
package com.daltavio.appMarket.ui.activity

import com.daltavio.base.entity.appMarket.GoodsListCategory
import java.util.Comparator

class CountComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int = compareValues((p1 as GoodsListCategory).count, (p0 as GoodsListCategory).count)
}
