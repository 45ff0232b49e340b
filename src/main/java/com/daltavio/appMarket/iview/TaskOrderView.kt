/*
 * Callbacks for a task-and-order screen: goods detail, plus task list, promotions, task list,
 * navigation bar, order list and goods list. Task-list callbacks and their errors carry
 * taskListType to identify the list. Order and task lists each split errors into a
 * ResponseException form and a Throwable failure form.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.network.ResponseException

interface TaskOrderView {
    /**
     * taskListKey may be null, while taskListMethod is always supplied.
     */
    fun showGoodsDetail(result: GoodsDetailResult, taskListMethod: Boolean, taskListKey: String?)
    fun showPlusTaskList(result: PlusTaskListResultEntity, taskListType: Int)
    fun showPromotions(result: PromotionsResult, taskListType: Int)
    fun showTaskList(result: TaskListResultEntity, taskListType: Int)
    fun showNaviBar(result: NaviBarListEntity)
    fun showOrderList(result: OrderListResultEntity)
    fun onPlusListError(error: ResponseException, taskListType: Int)
    fun onTaskListError(error: ResponseException, taskListType: Int)
    fun onTaskListFailure(e: Throwable, taskListType: Int)
    fun showGoodsList(result: GoodsListResult)
    fun showGoodsListError(e: Throwable)
    fun onDetailError(error: ResponseException)
    fun onOrderError(error: ResponseException)
    fun onOrderFailure(e: Throwable)
}
