/*
 * Declares one hook for the loaded list and one for a ResponseException failure.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.network.ResponseException

interface FzsListCallback {
    fun onFzsListLoaded(bean: FzsListResultBean)
    fun onFzsListFailed(e: ResponseException)
}
