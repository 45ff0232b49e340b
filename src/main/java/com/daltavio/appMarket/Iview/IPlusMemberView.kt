package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.GoodsDetailResult
import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.appMarket.TaskListResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.WelfareListResultBean
import com.daltavio.base.network.ResponseException

/**
 * The PLUS page of the gold membership: its navigation, goods, tasks, promotions, welfare and the
 * PLUS card's skus. The type passed with a list is the one the request was made with.
 */
interface IPlusMemberView {
    fun getNaviBarListSuccess(entity: NaviBarListEntity)

    fun getNaviBarListError(throwable: Throwable)

    fun onGoodListSuccess(entity: GoodsListResult)

    fun onGoodListError(throwable: Throwable)

    fun onTaskListSuccess(entity: TaskListResultEntity, type: Int)

    fun onTaskListError(throwable: ResponseException, type: Int)

    fun onPlusTaskListSuccess(entity: PlusTaskListResultEntity, type: Int)

    fun onPlusTaskListError(throwable: ResponseException, type: Int)

    fun onPromotionsSuccess(entity: PromotionsResult, type: Int)

    fun onPromotionsError(throwable: Throwable, type: Int)

    fun onMobilePromotionSuccess(bean: WelfareListResultBean?)

    fun onMobilePromotionError(throwable: ResponseException)

    fun onPlusSkuListSuccess(entity: GoodsDetailResult, isHasSkuId: Boolean, skuId: String?)

    fun onPlusSkuListError(throwable: ResponseException)
}
