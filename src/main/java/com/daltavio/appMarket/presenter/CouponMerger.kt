/*
 * Combines the NewCouponEntity responses zipped by autoReceiveCoupon into one entity. The use and
 * receive lists are joined in argument order and recordCount is summed. errorCode, result and
 * resultDesc end up as those of the last NewCouponEntity argument. Arguments of any other type are
 * ignored.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.appMarket.NewCouponEntity
import rx.functions.FuncN

object CouponMerger : FuncN<NewCouponEntity> {

    override fun call(vararg args: Any?): NewCouponEntity {
        // A fresh entity with empty lists is built on every call, so nothing carries over between
        // zips and the merged entity never has null lists.
        val entity = NewCouponEntity()

        val datasBean = NewCouponEntity.DatasBean()
        val useDatasList = ArrayList<NewCouponEntity.DatasBean.UseDatasBean>()
        val receiveDataList = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean>()
        datasBean.useDatas = useDatasList
        datasBean.receiveDatas = receiveDataList
        entity.datas = datasBean


        args.forEach {
            if (it is NewCouponEntity) {
                entity.errorCode = it.errorCode
                entity.result = it.result
                entity.resultDesc = it.resultDesc
                entity.recordCount = entity.recordCount + it.recordCount
                it.datas?.useDatas?.run {
                    if (this.isEmpty().not()) {
                        entity.datas.useDatas.addAll(it.datas.useDatas)
                    }
                }

                it.datas?.receiveDatas?.run {
                    if (this.isEmpty().not()) {
                        entity.datas.receiveDatas.addAll(it.datas.receiveDatas)
                    }
                }

            }
        }



        return entity
    }
}
