package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.HongBaoListResultBean
import com.daltavio.base.entity.mine.SendTasksResult
import com.daltavio.base.network.ResponseException

interface IHongBaoView {
    fun getHongBaoListSuc(result: HongBaoListResultBean)

    fun getHongBaoListFail(throwable: ResponseException)

    /**
     * The red packet task was sent; its result tells the amount received.
     */
    fun getHongBaoSuc(result: SendTasksResult)

    fun getHongBaoFail(throwable: ResponseException)

    fun showProgress()

    fun showContent()

    fun showNetworkError()

    fun showNomalError()
}
