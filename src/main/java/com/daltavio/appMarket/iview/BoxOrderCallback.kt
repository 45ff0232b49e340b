/*
 * Declares box order list hooks: one carries the loaded list, one a ResponseException failure, and
 * four take no argument for empty, refresh, start and stop.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.BoxOrderListResultBean
import com.daltavio.base.network.ResponseException

interface BoxOrderCallback {
    fun onBoxOrderListLoaded(bean: BoxOrderListResultBean)
    fun onBoxOrderEmpty()
    fun onBoxOrderRefreshed()
    fun onBoxOrderFailed(exception: ResponseException)
    fun onBoxOrderStop()
    fun onBoxOrderStart()
}
