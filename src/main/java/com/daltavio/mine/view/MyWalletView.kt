/*
 * Callbacks that MyWalletPresenter drives, with one success and one error method per wallet
 * request. The presenter calls them only while the view is attached. It does not order them, so
 * each answer must be handled on its own.
 */
package com.daltavio.mine.view

import com.daltavio.base.entity.appMarket.PlusTaskListResultEntity
import com.daltavio.base.entity.base.CommissionAccountResult
import com.daltavio.base.entity.base.GoldTotalCountEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.entity.base.UserGoldEntity
import com.daltavio.base.entity.mine.GetMycardCountsResult
import com.daltavio.base.entity.mine.MyCouponResult
import com.daltavio.base.network.ResponseException

/**
 * description：我的钱包的view
 */
interface MyWalletView{

    //获取蜜币
    fun onHoneyCountSuccess(entity: UserGoldEntity)

    fun onMycardCountSuccess(result: GetMycardCountsResult)

    /**
     * type is the value the caller passed to loadMyCoupon, echoed back unchanged.
     */
    fun onMyCouponSuccess(result: MyCouponResult, type: Int)

    fun onCommissionSuccess(result: CommissionAccountResult)

    //获取金币
    fun onTotalGoldCountSuccess(entity: GoldTotalCountEntity)

    /**
     * Declared nullable, though MyWalletPresenter always passes a non-null result.
     */
    fun onPlusTaskListSuccess(result: PlusTaskListResultEntity?)

    fun onNaviBarListSuccess(entity: NaviBarListEntity)



    //获取蜜币的回调
    fun onHoneyCountError(e: Throwable)

    //获取我的卡券出错
    fun onMycardCountError(e: Throwable)

    //获取我的卡券出错
    fun onMyCouponError(e: Throwable, type: Int)

    //获取佣金出错
    fun onCommissionAccountError(e: Throwable)

    //金币出错
    fun onTotalGoldCountError(e: ResponseException)

    fun onNaviBarListError(e: Throwable)

    /**
     * MyWalletPresenter passes a ResponseException here, received as a Throwable.
     */
    fun onPlusTaskListError(e: Throwable)

}
