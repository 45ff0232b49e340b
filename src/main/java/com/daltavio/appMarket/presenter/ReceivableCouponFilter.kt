/*
 * Turns the coupon-list responses zipped by getReceiveCoupon into the CouponNew list sent in one
 * batch receive request. Coupons from every response's receive groups are collected, skipping
 * codes already gathered or listed in that response's useDatas. A collected coupon is then kept
 * only when canReceive is "1" and reveiveRate parses to a float below 100.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.mine.CouponNew
import com.daltavio.base.log.LogUtils
import rx.functions.FuncN

object ReceivableCouponFilter : FuncN<List<CouponNew>> {
    override fun call(vararg args: Any?): List<CouponNew> {


        val existCouponList = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()

        val receivableList = ArrayList<CouponNew>()


        args.forEach { result ->
            if (result is NewCouponEntity) {
                val receiveDatas = result.datas?.receiveDatas
                receiveDatas?.forEach {

                    val couponList = it.dataList

                    if (couponList != null) {
                        // skip coupons already collected or already present in the use list
                        val toList = couponList.filter {


                            // existCouponList only grows after a whole dataList is filtered, so it
                            // blocks codes seen in earlier groups or responses, not repeats inside
                            // the same dataList.
                            val index = existCouponList.firstOrNull {
                                currentObject ->
                                currentObject.couponCode == it.couponCode
                            }

                            val couponInReceive = index != null

                            if (couponInReceive) {
                                return@filter false
                            }

                            val useDatas: List<NewCouponEntity.DatasBean.UseDatasBean>? = result.datas.useDatas
                            val firstOrNull = useDatas?.firstOrNull {
                                currentObject ->
                                currentObject?.couponCode == it.couponCode
                            }

                            return@filter firstOrNull == null
                        }

                        existCouponList.addAll(toList.toList())
                    }
                }

            }
        }

        existCouponList.forEach {
            // The try sits inside the loop, so a rate that fails to parse, say "abc", only drops
            // that one coupon; "40" is kept and "100" is not.
            try {
                if (it.canReceive == "1") {

                    val reveiveRate = it.reveiveRate

                    if (reveiveRate.toFloat() < 100) {
                        val bean = CouponNew("", "2", it.couponCode)
                        receivableList.add(bean)
                    }

                }

            } catch (e: Exception) {
                LogUtils.info("reveiveRate parse Float fail.")
            }

        }


        return receivableList
    }
}
