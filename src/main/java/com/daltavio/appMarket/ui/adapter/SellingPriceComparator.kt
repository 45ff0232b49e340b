/*
 * Orders Skus by sellingPrice ascending, with a null price sorting before any value.
 */
package com.daltavio.appMarket.ui.adapter

import com.daltavio.base.entity.appMarket.Skus
import java.util.Comparator

class SellingPriceComparator : Comparator<Skus> {
    override fun compare(p0: Skus, p1: Skus) = compareValues(p0.sellingPrice, p1.sellingPrice)
}
