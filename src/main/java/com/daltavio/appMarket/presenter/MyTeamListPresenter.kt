/*
 * Fetches one page of team members using the inherited authToken. The result or the throwable goes
 * to the attached TeamListCallback, and any answer arriving after the view detaches is ignored.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.iview.TeamListCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.QueryApplyDrawParamEntity
import com.daltavio.base.network.ApiCallHelper
import rx.functions.Action1

/**
 * 我的团队: one page of the members of the user's team.
 */
class MyTeamListPresenter : BasePresenter<TeamListCallback>() {

    fun loadTeamList(pageIndex: Int, pageSize: Int) {
        // pageIndex and pageSize are sent as given; no range check is made here.
        val param = QueryApplyDrawParamEntity()
        param.pageIndex = pageIndex
        param.pageSize = pageSize
        ApiCallHelper.fetchTeamList(authToken, param, Action1 { result ->
            if (isViewAttached) {
                view?.onTeamListLoaded(result)
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                view?.onTeamListFailed(throwable)
            }
        })
    }
}
