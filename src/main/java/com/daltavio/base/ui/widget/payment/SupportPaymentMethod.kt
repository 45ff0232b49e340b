/*
 * Lists the payment methods the client recognises and maps each one to a logo resource, a display
 * name and the sub-method code used to match server sub-method entries. fromName turns a server id
 * into a constant without regard to case and returns null for unknown ids, which callers use to
 * hide rows or fall back to defaults.
 */
package com.daltavio.base.ui.widget.payment

import com.daltavio.base.R

import java.util.Locale

enum class SupportPaymentMethod {
    WXPAY,
    ALIPAY,
    CBCPAY,
    ABCPAY,
    CMBPAY,
    BOCPAY,
    DIGITAL_RMB,
    SPDB_MINI,
    UMPAY,
    HWPAY,
    CBCPAY_APP;

    // 获取指定支付方式的 Logo
    fun getLogoRes() = when (this) {
        WXPAY ->       R.mipmap.icon_weixin
        ALIPAY ->      R.mipmap.icon_zhifubao
        CBCPAY ->      R.mipmap.icon_cbc_pay
        ABCPAY ->      R.mipmap.icon_abc
        CMBPAY ->      R.mipmap.icon_cmb
        BOCPAY ->      R.mipmap.ic_boc_pay
        DIGITAL_RMB -> R.mipmap.ic_digital_currency
        SPDB_MINI ->   R.mipmap.xiaopu_icon
        UMPAY ->      R.mipmap.umpay_icon
        HWPAY -> R.mipmap.huawei_pay_icon
        CBCPAY_APP -> R.mipmap.ic_plus_buy_ccb
    }

    // 获取指定支付方式的支付名称
    fun getPayMethodName() = when(this) {
        WXPAY -> "微信"
        ALIPAY -> "支付宝"
        CBCPAY -> "青松钱包"
        ABCPAY -> "农行支付"
        CMBPAY -> "招行一网通支付"
        BOCPAY -> "中国银行支付"
        DIGITAL_RMB -> "数字人民币支付"
        SPDB_MINI -> "小浦支付"
        UMPAY -> "云闪付"
        HWPAY -> "华为支付"
        CBCPAY_APP -> "建行龙支付"
    }

    // 获取指定支付方式的支付子编码
    fun getPayMethodSubCode() = when(this) {
        WXPAY -> "WXPAY_SDK"
        ALIPAY -> "ALIPAY_SDK"
        CBCPAY -> "CBCPAY_WALLET"
        ABCPAY -> "ABCPAY_SDK"
        CMBPAY -> "CMBPAY_APP_JH"
        BOCPAY -> "BOC_EXTERNAL"
        DIGITAL_RMB -> "DIGITAL_RMB_H5_GATEWAY"
        SPDB_MINI -> "MINI_SPDB_PAY"
        UMPAY -> "UNION_YSF_PAY"
        HWPAY -> "HWPAY_JH_PAY"
        CBCPAY_APP -> "CBCPAY_APP_SDK"
    }

    companion object {
        // 未知的支付方式名称返回 null
        fun fromName(name: String): SupportPaymentMethod? = try {
            // Locale.ROOT keeps uppercasing independent of the device locale, so "digital_rmb"
            // becomes DIGITAL_RMB on every device.
            valueOf(name.toUpperCase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
