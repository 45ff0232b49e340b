/*
 * Turns zipped coupon-list responses into the list of coupons to claim. Receivable items from each
 * response are kept only once per couponCode, skipping codes already kept from earlier lists and
 * codes in that same response's used coupons. Kept items that are marked receivable and whose
 * receive rate parses below 100 become CouponNew requests, which the presenter sends in its claim
 * call.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.appMarket.NewCouponEntity
import com.daltavio.base.entity.mine.CouponNew
import com.daltavio.base.log.LogUtils
import rx.functions.FuncN

internal object CouponMergeFunc:FuncN<List<CouponNew?>> {
    override fun call(vararg args: Any?): List<CouponNew?> {
        val pendingCouponList = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()

        val mergeList = ArrayList<CouponNew?>()

        for(data in args){

            // The nullable type check also matches null, and the safe calls below then skip that
            // argument.
            if (data is NewCouponEntity?) {

                val newCouponEntity = data

                val datasBean = newCouponEntity?.datas

                val receiveDatas = datasBean?.receiveDatas

                if (null != receiveDatas) {
                    for (receiveData in receiveDatas!!) {

                        val dataList = receiveData!!.dataList

                        if (null != dataList) {
                            val filterDataList = ArrayList<NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean>()

                            for (couponEntity in dataList!!) {

                                if (couponEntity is NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean) {

                                    val item = couponEntity as NewCouponEntity.DatasBean.ReceiveDatasBean.DataListBean?

                                    var isCouponExist = false

                                    // Drop the item if an earlier list already supplied the same
                                    // couponCode.
                                    for (pending in pendingCouponList) {
                                        if (pending.couponCode == item?.couponCode) {
                                            isCouponExist = true
                                            break
                                        }
                                    }

                                    if (!isCouponExist) {

                                        // Used coupons are compared only within the same response
                                        // as the item, not across responses.
                                        if (null != datasBean && null != datasBean.useDatas) {
                                            for (usedItem in datasBean.useDatas) {
                                                if (usedItem.couponCode == item?.couponCode) {
                                                    isCouponExist = true
                                                    break
                                                }
                                            }
                                        }
                                    }

                                    if (!isCouponExist) {
                                        filterDataList.add(item!!)
                                    }
                                }
                            }
                            // Items join the pending list only after their whole list is scanned,
                            // so they are compared against earlier lists but not against each
                            // other.
                            pendingCouponList.addAll(filterDataList)
                        }
                    }
                }
            }
        }
        for (coupon in pendingCouponList) {
            try {
                // Example: canReceive "1" with rate "40" is kept; rate "100" is dropped by the
                // check, and a non-numeric rate is dropped through the catch.
                if (coupon.canReceive == "1" && coupon.reveiveRate.toFloat()< 100f) {
                    mergeList.add(CouponNew("", "2", coupon.couponCode))
                }
            } catch (e: Exception) {
                LogUtils.logError("reveiveRate parse Float fail.")
            }

        }
        return mergeList
    }
}
