/*
 * Receives four independent results: navigation list, Mt categories, Mt city ids and goods list.
 * Each comes as a success entity or a Throwable, so the implementer can handle whichever arrives
 * first.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCitysResultBean
import com.daltavio.base.entity.base.NaviBarListEntity

interface ITravelView {
    fun getNaviBarListSuccess(entity: NaviBarListEntity)

    fun getNaviBarListError(throwable: Throwable)

    fun getMtCategoriesSuccess(entity: MtCategoriesResultBean)

    fun getMtCategoriesError(throwable: Throwable)

    fun getMtCityIdSuccess(entity: MtCitysResultBean)

    fun getMtCityIdError(throwable: Throwable)

    fun getGoodsListDataSuccess(entity: GoodsListResult)

    fun getGoodsListDataError(throwable: Throwable)
}
