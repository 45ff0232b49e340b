/*
 * Declares detail, share link and authorization hooks for several goods sources, each success
 * taking its own result bean and each failure a ResponseException. The share and Taobao auth
 * successes also carry a Boolean, needStart or flag for the Pdd share URL, which the implementer
 * receives alongside the bean. Detail results are reported through hooks separate from the share
 * and auth links.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.GetJdShareUrlResultBean
import com.daltavio.base.entity.base.GetTaobaoProxyAuthResultBean
import com.daltavio.base.entity.base.JdDetailResultBean
import com.daltavio.base.entity.base.PddAuthUrlResultBean
import com.daltavio.base.entity.base.PddDetailResultBean
import com.daltavio.base.entity.base.PddShareUrlResultBean
import com.daltavio.base.entity.base.TaobaoGoodDetailResultBean
import com.daltavio.base.entity.base.WphShareResultBean
import com.daltavio.base.network.ResponseException

/**
 * 包含商品详情与分享的回调。
 */
interface GoodsDetailShareCallback {

    /**
     * 京东商品详情
     */
    fun onJdDetailLoaded(bean: JdDetailResultBean)

    /**
     * 拼多多商品详情获取失败
     */
    fun onPddDetailFailed(it: ResponseException)

    /**
     * 京东商品详情获取失败
     */
    fun onJdDetailFailed(it: ResponseException)

    /**
     * 唯品会淘宝客推广链接
     */
    fun onWphShareLoaded(bean: WphShareResultBean, needStart: Boolean)

    /**
     * 唯品会淘宝客推广链接获取失败
     */
    fun onWphShareFailed(it: ResponseException)

    /**
     * 拼多多推广链接
     */
    fun onPddShareUrlLoaded(bean: PddShareUrlResultBean, flag: Boolean)

    /**
     * 拼多多推广链接获取失败
     */
    fun onPddShareFailed(it: ResponseException)

    /**
     * 京东返利接口获取推广链接
     */
    fun onJdShareUrlLoaded(bean: GetJdShareUrlResultBean, needStart: Boolean)

    /**
     * 京东返利接口获取推广链接失败
     */
    fun onJdShareFailed(it: ResponseException)

    /**
     * 获取淘宝代理授权信息
     */
    fun onTaobaoAuthLoaded(bean: GetTaobaoProxyAuthResultBean, needStart: Boolean)

    /**
     * 获取淘宝代理授权信息失败
     */
    fun onTaobaoAuthFailed(it: ResponseException)

    /**
     * 淘宝商品详情
     */
    fun onTaobaoDetailLoaded(bean: TaobaoGoodDetailResultBean)


    /**
     * 获取淘宝详情失败
     */
    fun onTaobaoDetailFailed(it: ResponseException)

    /**
     * Pdd auth URL failure; its success counterpart onPddAuthLoaded takes no Boolean, unlike the
     * share hooks.
     */
    fun onPddAuthUrlFailed(error: ResponseException)
    /**
     * Pdd detail success; its failure counterpart is onPddDetailFailed, declared near the top.
     */
    fun onPddDetailLoaded(bean: PddDetailResultBean)
    fun onPddAuthLoaded(bean: PddAuthUrlResultBean)
}
