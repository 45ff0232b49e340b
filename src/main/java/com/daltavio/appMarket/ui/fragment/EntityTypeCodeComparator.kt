/*
 * Orders items by the sortedByEntityTypeCode() value, with a null value first; any element that is
 * not a Skus throws ClassCastException.
 */
package com.daltavio.appMarket.ui.fragment

import com.daltavio.base.entity.appMarket.Skus
import java.util.Comparator

class EntityTypeCodeComparator<T> : Comparator<T> {
    override fun  compare(o: T, o1: T): Int {
        return compareValues((o as Skus).sortedByEntityTypeCode(), (o1 as Skus).sortedByEntityTypeCode())
    }

}
