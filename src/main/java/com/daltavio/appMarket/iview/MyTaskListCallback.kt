/*
 * Declares task list hooks: the loaded list, a ResponseException failure, and four no-argument
 * hooks for empty, refreshed, start and stop.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.MyTaskListResultEntity
import com.daltavio.base.network.ResponseException

interface MyTaskListCallback {
    fun onMyTaskListLoaded(bean: MyTaskListResultEntity)
    fun onMyTaskEmpty()
    fun onMyTaskRefreshed()
    fun onMyTaskFailed(exception: ResponseException)
    fun onMyTaskStart()
    fun onMyTaskStop()
}
