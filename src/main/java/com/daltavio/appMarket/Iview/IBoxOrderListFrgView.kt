/*
 * Receives a box order list or the ResponseException it failed with, and switches between loading,
 * content, network-error and error states.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.box.BoxOrderListResultBean
import com.daltavio.base.network.ResponseException

interface IBoxOrderListFrgView {
    fun getBoxOrderListSuc(result: BoxOrderListResultBean)

    fun getBoxOrderListFail(result: ResponseException)

    fun showProgress()

    fun showContent()

    fun showNetworkError()

    fun showNomalError()
}
