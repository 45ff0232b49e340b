/*
 * A function object that builds a new MixProductAdapter on every invoke, usable as a () ->
 * MixProductAdapter.
 */
package com.daltavio.appMarket.ui.fragment

import com.daltavio.appMarket.ui.adapter.MixProductAdapter

/**
 * 创建混合商品列表适配器
 */
internal object MixProductAdapterInitializer : () -> MixProductAdapter {
    override fun invoke(): MixProductAdapter {
        return MixProductAdapter()
    }

}
