/*
 * Callback pair for a navigation bar list request; errors arrive as ResponseException.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.network.ResponseException

interface NaviBarListListener {


    fun onNaviBarListSuccess(entity: NaviBarListEntity)


    fun onNaviBarListError(e: ResponseException)
}
