/*
 * Every request has a success method with its result and a failure method. Most failures carry a
 * ResponseException, while the category and navigation failures carry a plain Throwable. The
 * navigation pair also hands back the type it was requested with, so one implementation can serve
 * several navigation requests.
 */
package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.appMarket.BlackPhoneResultEntity
import com.daltavio.base.entity.appMarket.GoodsListCategoryResult
import com.daltavio.base.entity.appMarket.PhoneAttribution
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.box.BaseDataResponse
import com.daltavio.base.network.ResponseException

/**
 * 手机服务页：号码归属地、黑号预警、PLUS 会员信息、商品分类与导航（type 区分导航请求）。
 */
interface IMobileServiceView {
    /**
     * This result arrives still wrapped in BaseDataResponse, unlike the other results, which come
     * unwrapped.
     */
    fun onPhoneAttributionLoaded(data: BaseDataResponse<PhoneAttribution>)

    fun onPhoneAttributionError(e: ResponseException)

    fun onPlusMemberLoaded(data: PlusMemberResultEntity)

    fun onPlusMemberFailed(e: ResponseException)

    fun onGoodsCategoriesLoaded(result: GoodsListCategoryResult)

    fun onGoodsCategoriesFailed(throwable: Throwable)

    /**
     * Success and failure both carry the same type, so the implementer can tell which navigation
     * request answered.
     */
    fun onNaviBarWithIndexLoaded(entity: NaviBarListEntity, type: Int)

    fun onNaviBarWithIndexFailed(throwable: Throwable, type: Int)

    fun onBlackPhoneLoaded(data: BlackPhoneResultEntity)

    fun onBlackPhoneFailed(e: ResponseException)
}
