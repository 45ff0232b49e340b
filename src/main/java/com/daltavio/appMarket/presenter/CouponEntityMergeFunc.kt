/*
 * Combines the responses of several coupon requests, zipped by RxJava, into one NewCouponEntity.
 * Status fields come from the last response, record counts are summed, and both coupon lists are
 * concatenated in argument order.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.appMarket.NewCouponEntity
import rx.functions.FuncN

// 单独请求各个接口，然后在这里进行合并
internal object CouponEntityMergeFunc:FuncN<NewCouponEntity> {

    override fun call(vararg args: Any?): NewCouponEntity {
        val mergeEntity = NewCouponEntity()
        val mergeDatas = NewCouponEntity.DatasBean()
        val useCouponList = ArrayList<NewCouponEntity.DatasBean.UseDatasBean?>()
        val receiveCouponList = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean?>()
        // The lists are attached before the loop so the addAll calls below always have a list to
        // append to.
        mergeDatas.useDatas = useCouponList
        mergeDatas.receiveDatas = receiveCouponList

        mergeEntity.datas = mergeDatas
        // Null arguments and arguments of other types fail the is check and are skipped.
        for (arg in args) {
            if (arg is NewCouponEntity) {
                val entity = arg as NewCouponEntity?

                mergeEntity.errorCode = entity?.errorCode
                mergeEntity.result = entity!!.result
                mergeEntity.resultDesc = entity.resultDesc
                mergeEntity.recordCount += entity.recordCount

                if (null != entity?.datas?.useDatas && !entity.datas.useDatas.isEmpty()) {
                    mergeEntity.datas.useDatas.addAll(entity.datas.useDatas)
                }

                if (null != entity?.datas?.receiveDatas && !entity.datas.receiveDatas.isEmpty()) {
                    mergeEntity.datas.receiveDatas.addAll(entity.datas.receiveDatas)
                }
            }
        }
        return mergeEntity
    }

}
