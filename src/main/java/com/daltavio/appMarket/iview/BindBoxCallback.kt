package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.BindBoxResultEntity

/**
 * 绑定盒子的回调
 */
interface BindBoxCallback {
    /**
     * 绑定失败
     */
    fun onBindBoxFailed(e: Throwable)

    /**
     * 绑定成功
     */
    fun onBoxBound(bean: BindBoxResultEntity)
}
