/*
 * Callbacks for a hong bao list screen: the list and send-tasks results, their ResponseException
 * failures, and progress, empty-state and content-hiding controls.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.HongBaoListResultBean
import com.daltavio.base.entity.mine.SendTasksResult
import com.daltavio.base.network.ResponseException

interface HongBaoListView {
    fun showHongBaoList(result: HongBaoListResultBean)
    fun showSendTasks(result: SendTasksResult)
    fun onHongBaoListError(error: ResponseException)
    fun onSendTasksError(error: ResponseException)
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun hideContent()
}
