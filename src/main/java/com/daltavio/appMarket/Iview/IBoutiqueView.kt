/*
 * Receives the navigation list and a countdown time entity, each as a success result or a
 * Throwable.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.CountDownTimeEntity
import com.daltavio.base.entity.base.NaviBarListEntity

interface IBoutiqueView {
    fun onSuccess(entity: NaviBarListEntity)

    fun onError(throwable: Throwable)

    fun onCountDownTimeSuccess(entity: CountDownTimeEntity)

    fun onCountDownTimeError(throwable: Throwable)
}
