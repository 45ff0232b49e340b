/*
 * Callbacks for four third-party goods lists, each with its own result entity and its own
 * ResponseException error callback, so each list reports success or failure independently.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.GetTaobaoListResultBean
import com.daltavio.base.entity.base.JdListResultBean
import com.daltavio.base.entity.base.PddListResultBean
import com.daltavio.base.entity.base.WphListResultBean
import com.daltavio.base.network.ResponseException

interface ThirdPartyGoodsView {
    fun showTaobaoList(result: GetTaobaoListResultBean)
    fun showJdList(result: JdListResultBean)
    fun showPddList(result: PddListResultBean)
    fun showWphList(result: WphListResultBean)
    fun onTaobaoError(error: ResponseException)
    fun onJdError(error: ResponseException)
    fun onWphError(error: ResponseException)
    fun onPddError(error: ResponseException)
}
