/*
 * Callbacks for a hong bao screen showing the hong bao result, open reward, navigation bar and
 * goods list, with progress, empty, content and network-error states.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.GetHongBaoResultBean
import com.daltavio.base.entity.base.GoodsListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.mine.OpenRewardResult

interface HongBaoView {
    /**
     * Both this result and the navigation bar result may be null.
     */
    fun showHongBao(result: GetHongBaoResultBean?)
    fun showOpenReward(result: OpenRewardResult)
    fun showNaviBar(result: NaviBarListEntity?)
    fun showGoodsList(result: MutableList<GoodsListResultEntity.DatasDTO>, categoryId: String)
    /**
     * The error arrives as a plain message string rather than a Throwable.
     */
    fun onHongBaoError(e: String)
    fun showNetworkError()
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun hideContent()
    fun showContent()
    fun showRewardDone()
}
