/*
 * Declares hooks for navigation bar, task list, promotions and phone attribution results, each
 * paired with a failure hook. Navigation bar success and promotions failure carry an Int id. Phone
 * attribution arrives wrapped in BaseDataResponse and fails with ResponseException, the others
 * with Throwable.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PhoneAttribution
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.network.ResponseException

interface PhoneAttributionCallback {
    fun onNaviBarWithIndexLoaded(bean: NaviBarListEntity, id: Int)
    fun onNaviBarFailed(error: Throwable)
    fun onTaskListLoaded(bean: TaskListResultEntity)
    fun onPromotionsLoaded(bean: PromotionsResult)
    fun onTaskListFailed(error: Throwable)
    fun onPromotionsFailed(error: Throwable, id: Int)
    fun onPhoneAttributionLoaded(bean: BaseDataResponse<PhoneAttribution>)
    fun onPhoneAttributionFailed(it: ResponseException)
}
