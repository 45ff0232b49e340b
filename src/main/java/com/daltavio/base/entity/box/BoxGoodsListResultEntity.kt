package com.daltavio.base.entity.box

import com.daltavio.base.entity.appMarket.Skus

/**
 * The goods list of the box shop. Each goods lists its skus; the shop shows one row per sku, a copy
 * of the goods with [Data.sku] set to that sku.
 */
class BoxGoodsListResultEntity(
    val success: Boolean = false,
    val datas: List<Data>? = null
) {
    data class Data(
        val skus: List<Skus> = emptyList(),
        val sku: Skus? = null
    )
}
