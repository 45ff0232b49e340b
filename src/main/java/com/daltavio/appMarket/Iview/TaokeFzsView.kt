/*
 * Receives the Fzs product list, or the ResponseException its request failed with.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.base.FzsListResultBean
import com.daltavio.base.network.ResponseException

interface TaokeFzsView {
    fun getFzsProductListSuccess(entity: FzsListResultBean)

    fun getFzsProductListError(e: ResponseException)
}
