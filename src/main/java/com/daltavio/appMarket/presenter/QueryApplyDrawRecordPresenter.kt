/*
 * Requests one page of withdrawal records with the inherited authToken. The result or the
 * throwable goes to the attached IQueryDrawRecordView.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.IQueryDrawRecordView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.QueryApplyDrawParamEntity
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

/**
 * 提现记录: one page of the user's withdrawals.
 */
class QueryApplyDrawRecordPresenter(context: Context) : BasePresenter<IQueryDrawRecordView>() {

    var context: Context = context

    fun queryDrawRecord(pageIndex: Int, pageSize: Int) {
        val entity = QueryApplyDrawParamEntity()
        entity.pageIndex = pageIndex
        entity.pageSize = pageSize
        ApiCallHelper.queryApplyDraw(authToken, entity, Action1 { result ->
            if (isViewAttached) {
                // view is used without a safe call, so the isViewAttached check above is what
                // stands between this line and a missing view.
                view.querySuccess(result)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view.queryError(throwable)
            }
        })
    }
}
