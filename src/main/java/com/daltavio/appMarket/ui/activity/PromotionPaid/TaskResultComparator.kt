/*
 * Sorts task list entries ascending by taskResult with nulls first; any element that is not a
 * TaskListBean throws ClassCastException.
 */
package com.daltavio.appMarket.ui.activity.PromotionPaid

import com.daltavio.base.entity.mine.GetTasksResult

import java.util.Comparator

class TaskResultComparator<T>:Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as GetTasksResult.DatasBean.TaskListBean).taskResult, (o2 as GetTasksResult.DatasBean.TaskListBean).taskResult)
    }
}
