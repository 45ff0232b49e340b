package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.ActivityRecommendSku
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.box.BoxGoodsListResultEntity

interface IBoxCShopView {
    fun getCommissionSuccess(entity: CommissionAccountResult)

    fun getCommissionError(throwable: Throwable)

    fun getNavSuc(entity: ActivityRecommendSku, isRefresh: Boolean)

    fun getNavFail(throwable: Throwable)

    /**
     * isRecommend tells the recommended list from the ordinary one; isRefresh starts the list
     * afresh.
     */
    fun getProductListSuc(entity: BoxGoodsListResultEntity, isRecommend: Boolean, isRefresh: Boolean)

    fun getProductListError(throwable: Throwable, isRecommend: Boolean)
}
