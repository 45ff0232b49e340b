/*
 * Declares team list hooks: the list, a Throwable failure, a Boolean loading flag, and no-argument
 * empty, refreshed and start hooks.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.TeamListResultEntity

interface TeamListCallback {
    fun onTeamListLoaded(bean: TeamListResultEntity)
    fun onTeamEmpty()
    fun onTeamRefreshed()
    fun onTeamListFailed(error: Throwable)
    fun onTeamLoadingChanged(loading: Boolean)
    fun onTeamStart()
}
