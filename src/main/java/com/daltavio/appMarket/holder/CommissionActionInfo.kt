/*
 * Bundles a nullable commission list entry with two optional action numbers; all three fields are
 * mutable, and both numbers default to null.
 */
package com.daltavio.appMarket.holder

import com.daltavio.base.entity.appMarket.BatchEstimateCommissionResultEntity

class CommissionActionInfo(
    var commissionListBean: BatchEstimateCommissionResultEntity.DatasBean.CommissionListBean?, var shareActionNO: String? = null
    , var browsingActionNO: String? = null
) {
}
