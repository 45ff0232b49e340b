/*
 * Fetches the user's Plus membership info and a page of finished Plus orders. Each result or error
 * goes to IMyPlusMemberView through a private helper that skips delivery when no view is attached.
 * The order query is signed before it is sent: the serialized parameters, an app key and a
 * timestamp are joined and hashed, and the same timestamp string goes out with the request.
 */
package com.daltavio.appMarket.presenter

import com.daltavio.appMarket.Iview.IMyPlusMemberView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.PlusMemberResultEntity
import com.daltavio.base.entity.mine.OrderListParamEntity
import com.daltavio.base.entity.mine.OrderListResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.StringUtils

class MyPlusMemberPresenter : BasePresenter<IMyPlusMemberView>() {

    // 会员信息
    fun getPlusMemberInfo(isRenewalQuery: Boolean = false) {
        ApiCallHelper.fetchMyPlusMemberInfo(authToken, object : ResponseCallback<PlusMemberResultEntity>() {
            override fun onSuccess(result: PlusMemberResultEntity) {

                getPlusMemberInfoSuccess(result, isRenewalQuery)
            }

            override fun onFailure(e: ResponseException) {
                getPlusMemberInfoError(e, isRenewalQuery)
            }
        })
    }

    /**
     * 获取Plus会员的订单记录
     */
    fun getPlusMemberRecord(offset: String, pageSize: String) {
        // The query asks for FINISH orders of business type ALL, dated from
        // DateUtils.formatLastYear up to today, with both dates as yyyy-MM-dd strings. offset and
        // pageSize are passed through as given.
        val param = OrderListParamEntity()
        // 登陆用户ID
        param.loginUserId = operatorId
        // 客户端版本ID
        param.clientVersionId = ""
        // 订单状态编码
        param.statusCode = "FINISH"
        // 交易开始时间
        param.startTime = DateUtils.formatLastYear("yyyy-MM-dd")
        // 交易结束时间
        param.endTime = DateUtils.formatNow("yyyy-MM-dd")
        // 查询起始位置
        param.offset = offset
        // 每页条数
        param.pageSize = pageSize
        // 版本标识
        param.ver = "3"
        //订单类型
        param.orderBusinessType = "ALL"
        //商品类型
        param.productType = ""


        //计算sign
        val signParams = HashMap<String, String>()
        // The signature input is the JSON of param, so every field must be filled in before this
        // line. Fields changed afterwards are not covered by sign.
        val jsonStr = JsonUtils.toJson(param)
        val timestamp = "" + System.currentTimeMillis()
        signParams["appKey"] = "APP_KEY_PLACEHOLDER"
        signParams["bizContent"] = jsonStr
        signParams["timestamp"] = timestamp
        // The three entries are combined by StringUtils.joinSortedParams with an empty separator,
        // and the result is then hashed with sha1Upper.
        val str = StringUtils.joinSortedParams(signParams, "")
        LogUtils.debug("order-str:$str")
        val sign = StringUtils.sha1Upper(str)
        LogUtils.debug("order-sign:$sign")

        // timestamp is passed here as the same string that went into the signature, and sign is
        // the hash computed just above.
        ApiCallHelper.fetchOrderListAsync(param, authToken, sign, "", timestamp, null, object : ResponseCallback<OrderListResultEntity>() {
            override fun onSuccess(result: OrderListResultEntity) {

                getPlusMemberRecordSuccess(result)
            }

            override fun onFailure(e: ResponseException) {

                getPlusMemberRecordError(e)
            }
        })
    }

    private fun getPlusMemberInfoSuccess(entity: PlusMemberResultEntity, isRenewalQuery: Boolean) {
        if (isViewAttached) {
            view.onPlusMemberInfoSuccess(entity, isRenewalQuery)
        }
    }

    private fun getPlusMemberInfoError(e: ResponseException, isRenewalQuery: Boolean) {
        if (isViewAttached) {
            view.onPlusMemberInfoError(e, isRenewalQuery)
        }
    }

    private fun getPlusMemberRecordSuccess(entity: OrderListResultEntity) {
        if (isViewAttached) {
            view.onPlusMemberRecordSuccess(entity)
        }
    }

    private fun getPlusMemberRecordError(e: ResponseException) {
        if (isViewAttached) {
            view.onPlusMemberRecordError(e)
        }
    }

}
