/*
 * Callbacks for a screen showing an apply-draw query result or its failure, with progress,
 * empty-state and enable toggles.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.QueryApplyDrawResultEntity

interface ApplyDrawView {
    fun showApplyDraw(result: QueryApplyDrawResultEntity)

    fun onApplyDrawError(e: Throwable)

    fun showProgress()

    fun hideProgress()

    fun showEmpty()

    fun setApplyDrawEnabled(isEnable: Boolean)
}
