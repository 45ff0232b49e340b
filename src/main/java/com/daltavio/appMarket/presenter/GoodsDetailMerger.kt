/*
 * Zips the per-product GoodsDetailResult responses from onSuccessByCategory into one
 * MultiGoodsDetailResult. Each product with a non-empty productId is indexed by that id and adds
 * one coupon request parameter, and its skus are stamped with the constructor's categoryOrderNo.
 * All skus are gathered into one list, which is then de-duplicated by skuId, keeping the first
 * occurrence.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.base.entity.appMarket.GetMultiCouponParam
import com.daltavio.base.entity.appMarket.GoodsDetail
import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.MultiGoodsDetailResult
import com.daltavio.base.entity.appMarket.Skus
import rx.functions.FuncN

class GoodsDetailMerger(private val categoryOrderNo: Int) : FuncN<MultiGoodsDetailResult> {

    override fun call(vararg args: Any?): MultiGoodsDetailResult {
        val goodsDetailResultMap = HashMap<String, GoodsDetail>()
        val allSkus = ArrayList<Skus>()
        val couponList = ArrayList<GetMultiCouponParam>()
        val goodsDetailResult = MultiGoodsDetailResult(goodsDetailResultMap, allSkus, categoryOrderNo, couponList)

        args.forEach {
            if (it is GoodsDetailResult) {

                it.datas?.run {
                    if (this.productId != null && this.productId.isNotEmpty()) {
                        couponList.add(GetMultiCouponParam(this.productId,
                                this.entityTypeCode))
                        goodsDetailResultMap[this.productId] = this

                        if (this.skus != null && this.skus.isEmpty().not()) {
                            this.skus.forEach {
                                it.categoryOrderNo = categoryOrderNo
                            }


                            // Skus of businessType "2" are appended, while all others are inserted
                            // at the front, so a later product goes before an earlier one.
                            // Example: A ("2": s1,s2), B (s3,s1) and C (s4) give s4,s3,s1,s1,s2.
                            // The pass below cuts this to s4,s3,s1,s2, keeping B's s1.
                            if (this.businessType == "2") {
                                allSkus.addAll(this.skus.toList())

                            } else {
                                allSkus.addAll(0, this.skus.toList())

                            }
                        }
                    }
                }

            }
        }

        val set = HashSet<String>()
        val uniqueSkus = ArrayList<Skus>()

        allSkus.forEach {
            if (set.add(it.skuId)) {
                uniqueSkus.add(it)
            }
        }

        goodsDetailResult.allSkus = uniqueSkus

        return goodsDetailResult
    }
}
