/*
 * Drives the red packet shopping page: getNav loads its navigation, getHongbaoInfo the user's
 * scheme, getProductList one category of goods per call, and openReward opens a packet. Replies
 * reach the HongBaoView only while a view is attached. Every failure goes through onHongBaoError:
 * a goods list passes its tag, the scheme passes the server message, and the other calls pass
 * empty text.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.iview.HongBaoView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.base.GetHongBaoResultBean
import com.daltavio.base.entity.base.GetHongbaoPrarm
import com.daltavio.base.entity.box.ProductListParamEntity
import com.daltavio.base.entity.mine.OpenRewardRequestParam
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DeviceInfo
import com.daltavio.base.utils.DeviceUtil
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 购物红包: the page's navigation, the red packet scheme of the user, the goods of each category
 * the page lists, and the opening of a red packet.
 */
class HongbaoShoppingPresenter(var context: Context) : BasePresenter<HongBaoView>() {

    /**
     * Holds the last non-empty navId given to getNav. Until one is given it stays empty, and
     * getNav("") then sends an empty id.
     */
    private var pageNavId = ""

    /**
     * An empty navId loads the page asked for last again (the page reloads so after a red packet is opened).
     */
    fun getNav(navId: String) {
        if (navId.isNotEmpty()) pageNavId = navId
        var version: String? = null
        var channel: String? = null
        var deviceId: String? = null
        try {
            // A failure while reading the device values leaves the rest null, and the navigation
            // is still requested.
            version = DeviceUtil.getVersionCode(context).toString()
            channel = DeviceUtil.getChannel(context)
            deviceId = DeviceInfo.getInstance().deviceId
        } catch (e: Exception) {
        }
        ApiCallHelper.fetchNaviBarList(pageNavId, "2", version, "4", deviceId, authToken, channel, { }, {
            if (isViewAttached) {
                view?.showNaviBar(it)
            }
        }, {
            if (isViewAttached) {
                view?.onHongBaoError("")
            }
        })
    }

    fun getHongbaoInfo(schemeNo: String?) {
        val param = GetHongbaoPrarm()
        param.schemeNo = schemeNo
        param.userId = operatorId
        param.authToken = authToken
        ApiCallHelper.fetchHongbaoInfo(param, object : ResponseCallback<GetHongBaoResultBean>() {
            override fun onSuccess(result: GetHongBaoResultBean) {
                if (isViewAttached) {
                    view?.showHongBao(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onHongBaoError(e.message ?: "")
                }
            }
        })
    }

    /**
     * The goods of one category; remark tells the view which group of the page they fill.
     */
    fun getProductList(categoryId: String, remark: String, tag: String) {
        val param = ProductListParamEntity()
        param.categoryId = categoryId
        param.channelId = ""
        param.clientId = "2"
        param.userId = operatorId
        // This is always the first page of 20 goods at offset 0; this method never asks for later
        // pages.
        param.offset = 0
        param.pageSize = 20
        // This call returns an Observable, so the threads are set here: the request runs on io and
        // the result arrives on the main thread, where the view is touched. Several categories can
        // load at once and finish in any order, which is why remark travels with each result.
        ApiCallHelper.productListV2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (isViewAttached) {
                        // A reply without datas is shown as an empty list rather than skipped.
                        view?.showGoodsList(result.datas ?: ArrayList(), remark)
                    }
                }, {
                    if (isViewAttached) {
                        view?.onHongBaoError(tag)
                    }
                })
    }

    fun openReward(rVoucherNo: String) {
        val param = OpenRewardRequestParam()
        param.clientId = "2"
        param.userId = operatorId
        param.authType = "FZS"
        param.setrVoucherNo(rVoucherNo)
        ApiCallHelper.openReward(param, Action1 { result ->
            if (isViewAttached) {
                view?.showOpenReward(result)
            }
        }, Action1 {
            if (isViewAttached) {
                view?.onHongBaoError("")
            }
        })
    }
}
