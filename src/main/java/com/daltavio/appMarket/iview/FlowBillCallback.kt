/*
 * Declares flow bill hooks: history bill, today bill and my info each get a typed result, history
 * and today bills each have a Throwable failure hook, and the empty state takes no argument.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.QueryHistoryFlowBillResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryTodayFlowBillResultEntity

interface FlowBillCallback {
    fun onHistoryFlowBillLoaded(bean: QueryHistoryFlowBillResultEntity)
    fun onMyInfoLoaded(bean: QueryMyInfoResultEntity)
    fun onTodayFlowBillLoaded(bean: QueryTodayFlowBillResultEntity)

    fun onFlowBillEmpty()
    fun onHistoryFlowBillFailed(error: Throwable)
    fun onTodayFlowBillFailed(error: Throwable)
}
