/*
 * Declares result hooks for goods categories, black phone data, navigation bar, plus member and
 * phone attribution. Failures use ResponseException for the categories and plus member request
 * hooks and plain Throwable for the rest.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.BlackPhoneResultEntity
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.PhoneAttribution
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.network.ResponseException

interface BlackPhoneCallback {
    fun onGoodsCategoriesLoaded(bean: GoodsListCategoryResult)
    fun onBlackPhoneLoaded(bean: BlackPhoneResultEntity)
    fun onGoodsCategoriesFailed(t: ResponseException)
    fun onBlackPhoneFailed(error: Throwable)
    /**
     * Receives an Int id next to the navigation bar list; the interface itself gives the id no
     * meaning.
     */
    fun onNaviBarWithIndexLoaded(bean: NaviBarListEntity, id: Int)
    fun onPlusMemberLoaded(bean: PlusMemberResultEntity)
    /**
     * Plus member failure has two hooks: this one takes a Throwable and an Int id, while
     * onPlusMemberRequestFailed takes a ResponseException.
     */
    fun onPlusMemberFailed(error: Throwable, id: Int)
    fun onPlusMemberRequestFailed(t: ResponseException)
    fun onPhoneAttributionLoaded(bean: BaseDataResponse<PhoneAttribution>)
    fun onPhoneAttributionError(it: Throwable)
}
