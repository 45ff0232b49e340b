/*
 * Turns several kinds of order and payment results into one CommPayParamEntity, which holds the
 * pay method code plus whatever that channel needs. There is one overload per source: a
 * CmbPayParam, a submitted order item, a flow order result, or a bare code and string. The
 * submitted-order overload picks its branch by pay method code; for CMBPAY and WXPAY it decodes a
 * Base64 payStr into JSON and parses it, while the other codes copy fields as they are. Errors
 * while building are logged and not rethrown.
 */
package com.daltavio.base.pay

import android.util.Base64
import android.util.Log
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.JsonUtils

object PayDataProcess {
    /**
     * Wraps an already parsed CmbPayParam and copies its method code onto the entity, so callers
     * can read payMethodCode without looking inside cmbPayParam.
     */
    fun makePayData(payInfo: CmbPayParam): CommPayParamEntity {
        return CommPayParamEntity().apply {
            this.cmbPayParam = payInfo
            this.payMethodCode = payInfo.getPAY_METHOD_CODE()
        }

    }


    fun makePayData(item: SubmitOrderResultEntity.DatasBean?, callbackID: String? = null): CommPayParamEntity? {
        // An entity created before a failure is still returned from the catch block
        var entity: CommPayParamEntity? = null
        return try {
            if (item == null)
                return null

            // Codes not listed here fall to else and give null, the same result as a null item.
            when (item.getPayMethodCode()) {
                "ALIPAY", "ALIPAY_HB" -> CommPayParamEntity().apply {
                    this.payMethodCode = item.payMethodCode
                    this.payStr = item.payStr
                }

                "BOCPAY", "ABCPAY", "CBCPAY_APP", "DIGITAL_RMB", "HWPAY", "UMPAY" -> CommPayParamEntity().apply {
                    this.payMethodCode = item.payMethodCode
                    this.payStr = item.payStr
                    this.callbackID = callbackID
                }

                "SPDB_MINI" -> CommPayParamEntity().apply {
                    this.payMethodCode = item.payMethodCode
                    this.payStr = item.payStr
                    this.callbackID = callbackID
                }

                "CMBPAY" -> {
                    // entity is set before decoding, so if the Base64 or JSON step throws, the
                    // caller gets this empty entity with no payMethodCode, not null.
                    entity = CommPayParamEntity()
                    val decode = Base64.decode(item.payStr, Base64.DEFAULT)//待解码的数据,如何编码
                    val str = String(decode)
                    val cmbPayParam = JsonUtils.fromJson(str, CmbPayParam::class.java)
                    entity.payMethodCode = item.payMethodCode
                    entity.cmbPayParam = cmbPayParam
                    entity
                }

                "WXPAY" -> {
                    // WXPAY payStr uses the URL-safe Base64 alphabet and decodes to JSON shaped
                    // like the entity itself, so it is parsed straight into CommPayParamEntity;
                    // callbackID is not set in this branch.
                    val decode = Base64.decode(item.payStr, Base64.URL_SAFE)
                    val str = String(decode)
                    val wechatPayParam = JsonUtils.fromJson(str, CommPayParamEntity::class.java)
                    wechatPayParam.payMethodCode = item.payMethodCode
                    return wechatPayParam
                }
                else -> null
            }
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
            entity
        }
    }

    /**
     * Copies WeChat-style app pay fields and the QR code string; entity is assigned before
     * copying, so a throw from a getter returns a partly filled entity.
     */
    fun makePayData(item: FlowOrderResultBean.OutparamBean?, callbackID: String? = null): CommPayParamEntity? {
        var entity: CommPayParamEntity? = null
        return try {
            if (item != null) {
                entity = CommPayParamEntity()
                entity.apply {
                    packageX = item.packageX
                    appid = item.appid
                    sign = item.sign
                    partnerid = item.partnerid
                    prepayid = item.prepayid
                    noncestr = item.noncestr
                    timestamp = item.timestamp
                    payStr = item.getPAY_QR_CODE()
                    payMethodCode = item.getPAY_METHOD_CODE()
                    this.callbackID = callbackID
                }
            } else null
        } catch (e: Throwable) {
            LogUtils.error(Log.getStackTraceString(e))
            entity
        }
    }

    /**
     * Does no parsing and never returns null; paystr is stored as given.
     */
    fun makePayData(payMethodCode: String, paystr: String, callbackID: String? = null): CommPayParamEntity {
        return CommPayParamEntity().apply {
            this.payMethodCode = payMethodCode
            this.payStr = paystr
            this.callbackID = callbackID
        }
    }


}
