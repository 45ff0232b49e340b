/*
 * Drives a gold-to-balance exchange screen. Each public method makes one ApiCallHelper request and
 * routes its success or failure callback to a private handler, which forwards the result to the
 * attached ExchangeBalanceView. getGoldCount also writes the fetched gold into the shared
 * GlobalVariables user and posts a GoldEvent before updating the view. No state is kept between
 * calls, so the requests can be made in any order.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.ExchangeBalanceView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.ExchangeBalanceParamEntity
import com.daltavio.base.entity.appMarket.ExchangeBalanceResultEntity
import com.daltavio.base.entity.appMarket.QueryExchangeBalanceResultEntity
import com.daltavio.base.entity.base.UserGoldEntity
import com.daltavio.base.event.GoldEvent
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.network.ApiCallHelper
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

class GoldApplyWithDrawPresenter(context: Context) : BasePresenter<ExchangeBalanceView>() {

    var context: Context = context

    /**
     * 获取用户当前的金币数
     */
    fun getGoldCount() {
        ApiCallHelper.fetchUserGold(authToken, object : Action1<UserGoldEntity> {
            override fun call(result: UserGoldEntity) {
                val userEntity = GlobalVariables.getInstance().userEntity
                // The global gold is updated and the GoldEvent posted only when a stored user
                // reports success; the view is updated either way.
                if (userEntity != null && userEntity.isSuccess) {
                    val currentUser = GlobalVariables.getInstance().userEntity
                    if (currentUser != null) {
                        val datas = result.datas
                        // A response without datas sets the cached gold to null instead of keeping
                        // the old value; a goldBalance of 120 is stored as the string 120.
                        currentUser.userGold = if (datas != null) datas.goldBalance.toString() else null
                    }
                    // The event carries the whole response, so subscribers get the same entity the
                    // view receives.
                    EventBus.getDefault().post(GoldEvent(result))
                }
                queryGoldCountSuc(result)
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                queryGoldCountError(throwable)
            }
        })
    }

    /**
     * 查询当前用户可兑换的余额
     */
    fun queryExchangeBalance(goldValue: String) {
        // goldValue is passed through unchanged, and this request is sent without authToken,
        // unlike the other two.
        ApiCallHelper.queryExchangeBalance(goldValue, object : Action1<QueryExchangeBalanceResultEntity> {
            override fun call(result: QueryExchangeBalanceResultEntity) {
                queryExchangeBalanceSuc(result)
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                queryExchangeBalanceError(throwable)
            }
        })
    }

    /**
     * 用户兑换余额
     */
    fun exchangeBalance(balance: String) {
        val entity = ExchangeBalanceParamEntity()
        // The amount stays the caller's string inside the request entity.
        entity.balance = (balance)
        ApiCallHelper.exchangeBalance(entity, authToken, object : Action1<ExchangeBalanceResultEntity> {
            override fun call(result: ExchangeBalanceResultEntity) {
                exchangeBalanceSuc(result)
            }
        }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                exchangeBalanceError(throwable)
            }
        })
    }

    private fun queryGoldCountSuc(entity: UserGoldEntity) {
        // Callbacks can arrive after the view detaches, so each handler checks isViewAttached
        // before using view.
        if (isViewAttached()) {
            view.showUserGold(entity)
        }
    }

    private fun queryGoldCountError(throwable: Throwable) {
        if (isViewAttached()) {
            view.onUserGoldError(throwable)
        }
    }

    private fun queryExchangeBalanceSuc(entity: QueryExchangeBalanceResultEntity) {
        if (isViewAttached()) {
            view.showQueryBalance(entity)
        }
    }

    private fun queryExchangeBalanceError(throwable: Throwable) {
        if (isViewAttached()) {
            view.onBalanceError(throwable)
        }
    }

    private fun exchangeBalanceSuc(entity: ExchangeBalanceResultEntity) {
        if (isViewAttached()) {
            view.showExchangeBalance(entity)
        }
    }

    private fun exchangeBalanceError(throwable: Throwable) {
        if (isViewAttached()) {
            view.onQueryBalanceError(throwable)
        }
    }

}
