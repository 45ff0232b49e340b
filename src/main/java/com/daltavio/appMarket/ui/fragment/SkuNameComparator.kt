/*
 * Orders Skus by ascending sortedSkuName, with any null value first; elements that are not Skus
 * cause ClassCastException.
 */
package com.daltavio.appMarket.ui.fragment

import com.daltavio.base.entity.appMarket.Skus
import java.util.Comparator

class SkuNameComparator<T> : Comparator<T> {
    override fun  compare(o: T, o1: T): Int {
        return compareValues((o as Skus).sortedSkuName, (o1 as Skus).sortedSkuName)
    }

}
