/*
 * Callbacks for a welfare record result, tagged with loadMethod, or its failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.WelfareRecordResultEntity

interface WelfareRecordView {
    fun showWelfareRecord(result: WelfareRecordResultEntity, loadMethod: Boolean)

    fun onWelfareRecordError(error: Throwable)

}
