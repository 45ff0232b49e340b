/*
 * Callbacks for a screen fed four independent loads (categories, cities, navigation bar and goods
 * list), each paired with its own error method taking a Throwable, so the implementer can tell
 * which load failed.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.GoodsListResult
import com.daltavio.base.entity.base.MtCategoriesResultBean
import com.daltavio.base.entity.base.MtCitysResultBean
import com.daltavio.base.entity.base.NaviBarListEntity

/** 分類 区县view*/
interface CategoryCityView {
    fun showCategories(result: MtCategoriesResultBean)


    fun showCitys(result: MtCitysResultBean)


    fun showNaviBar(result: NaviBarListEntity)


    fun showGoodsList(result: GoodsListResult)


    fun showCategoryError(e: Throwable)


    fun showCityError(e: Throwable)


    fun showNaviBarError(e: Throwable)


    fun showGoodsListError(e: Throwable)

}
