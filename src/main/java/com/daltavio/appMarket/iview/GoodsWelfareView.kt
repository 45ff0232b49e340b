/*
 * Callbacks for a goods-and-welfare screen that receives goods detail, navigation bar, task lists,
 * promotions, goods list and welfare list results. Task-list callbacks carry a taskListType
 * integer so the implementer can tell which list a result or error belongs to. Most errors arrive
 * typed as ResponseException, but onTaskListFailure, showGoodsListError and onPromotionError take
 * any Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.WelfareListResultBean
import com.daltavio.base.network.ResponseException

interface GoodsWelfareView {
    /**
     * taskListMethod and taskListKey travel with the detail result, and taskListKey may be null.
     */
    fun showGoodsDetail(result: GoodsDetailResult, taskListMethod: Boolean, taskListKey: String?)
    fun showNaviBar(result: NaviBarListEntity)
    fun showPlusTaskList(result: PlusTaskListResultEntity, taskListType: Int)
    fun showPromotions(result: PromotionsResult, taskListType: Int)
    fun onPlusListError(error: ResponseException, taskListType: Int)
    fun showTaskList(result: TaskListResultEntity, taskListType: Int)
    /**
     * The welfare list result is nullable, so implementers must handle null.
     */
    fun showWelfareList(result: WelfareListResultBean?)
    fun onTaskListError(error: ResponseException, taskListType: Int)
    fun onTaskListFailure(e: Throwable, taskListType: Int)
    fun showGoodsList(result: GoodsListResult)
    fun showGoodsListError(e: Throwable)
    fun onWelfareError(error: ResponseException)
    fun onPromotionError(error: Throwable)
    fun onWelfareListError(error: ResponseException)
}
