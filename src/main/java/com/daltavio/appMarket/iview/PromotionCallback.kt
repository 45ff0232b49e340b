/*
 * Declares promotion hooks: navigation bar, promotions, Pdd auth URL, Taobao proxy auth, JD share
 * URL, Pdd activity URL and taoke recommend successes each take their own bean. Failures take
 * Throwable except onServerError. The navigation bar has no failure hook, and onShareUrlError has
 * no matching success hook here.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.appMarket.PromotionsResult
import com.daltavio.base.entity.base.GetJdShareUrlResultBean
import com.daltavio.base.entity.base.GetTaobaoProxyAuthResultBean
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.PddActivityUrlUrlResultBean
import com.daltavio.base.entity.base.PddAuthUrlResultBean
import com.daltavio.base.entity.base.TaokeRecommendResultBean
import com.daltavio.base.network.ResponseException

/**
 * 包含推广系列的回调。
 */
interface PromotionCallback {

    /**
     * 更新导航按钮的
     */
    fun onNaviBarLoaded(bean: NaviBarListEntity)

    /**
     * 推广链接信息。
     */
    fun onPromotionsLoaded(bean: PromotionsResult)

    /**
     * 获取推广信息失败
     */
    fun onPromotionsError(error: Throwable)

    /**
     * 获取PDD授权信息
     */
    fun onPddAuthUrlLoaded(bean: PddAuthUrlResultBean)

    /**
     * 获取阿里代理地址
     */
    fun onTaobaoProxyAuthLoaded(bean: GetTaobaoProxyAuthResultBean)

    /**
     * 获取阿里代理地址失败
     */
    fun onTaobaoProxyError(error: Throwable)

    /**
     * 获取京东转链给后台
     */
    fun onJdShareUrlLoaded(bean: GetJdShareUrlResultBean)

    /**
     * 获取京东转链给后台错误
     */
    fun onJdShareError(error: Throwable)

    /**
     *获取拼多多活动url成功
     */
    fun onPddActivityUrlLoaded(bean: PddActivityUrlUrlResultBean)

    /**
     * 获取拼多多活动url失败
     */
    fun onPddError(error: Throwable)

    /**
     *推荐淘宝客
     */
    fun onTaokeRecommendLoaded(bean: TaokeRecommendResultBean)

    /**
     * 推荐淘宝客
     */
    fun onTaokeError(error: Throwable)

    /**
     * 分享接口获取推广链接
     */
    fun onShareUrlError(error: Throwable)

    /**
     * The only ResponseException hook in this interface; the other failures receive Throwable.
     */
    fun onServerError(it: ResponseException)
}
