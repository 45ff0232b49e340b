package com.daltavio.appMarket.event

import com.daltavio.base.entity.appMarket.GoodsDetail

/**
 * The goods shown by the product detail changed.
 */
class GoodsDetailsEvent(val goodsDetail: GoodsDetail?)
