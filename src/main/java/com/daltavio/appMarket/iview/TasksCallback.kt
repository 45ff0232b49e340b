/*
 * Declares a tasks success hook and a Throwable failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.mine.GetTasksResult

interface TasksCallback {
    fun onTasksLoaded(bean: GetTasksResult)
    fun onTasksFailed(error: Throwable)
}
