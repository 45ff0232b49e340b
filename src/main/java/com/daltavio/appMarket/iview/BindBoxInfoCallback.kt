/*
 * Declares box info hooks: four take a distinct result entity, while onEmptyResult,
 * onBindBoxStart, onBindBoxStop and onBindBoxFinished take no argument, so an implementer learns
 * those states only from which method is called.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.ListBindBoxResultEntity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.entity.box.QueryNowFlowResultEntity
import com.daltavio.base.entity.box.QueryNowPackageResultEntity

interface BindBoxInfoCallback {
    fun onBindBoxListLoaded(bean: ListBindBoxResultEntity)
    fun onBoxMyInfoLoaded(bean: QueryMyInfoResultEntity)
    fun onEmptyResult()
    fun onNowFlowLoaded(bean: QueryNowFlowResultEntity)
    fun onNowPackageLoaded(bean: QueryNowPackageResultEntity)
    fun onBindBoxStop()
    fun onBindBoxFinished()
    fun onBindBoxStart()
}
