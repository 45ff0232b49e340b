/*
 * Zips the navigation-bar responses from getRecommendNav into one NaviBarListEntity. The datas
 * lists are joined in argument order, recordCount is summed, and errorCode and result come from
 * the last response.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import rx.functions.FuncN

object NaviBarMerger : FuncN<NaviBarListEntity> {

    override fun call(vararg args: Any?): NaviBarListEntity {
        val entity = NaviBarListEntity()

        // Starting from an empty list lets addAll run without a null check.
        val datas = ArrayList<NavChildsEntity>()
        entity.datas = datas


        args.forEach {
            if (it is NaviBarListEntity) {
                entity.errorCode = it.errorCode
                entity.result = it.result
                entity.recordCount = entity.recordCount + it.recordCount
                it.datas?.run {
                    if (this.isEmpty().not()) {
                        entity.datas.addAll(it.datas)
                    }
                }
            }
        }

        return entity
    }
}
