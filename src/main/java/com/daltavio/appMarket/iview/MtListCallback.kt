/*
 * Declares a list success hook and a Throwable failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.MtListResultBean

interface MtListCallback {
    fun onMtListLoaded(bean: MtListResultBean)
    fun onLoadFailed(e: Throwable)
}
