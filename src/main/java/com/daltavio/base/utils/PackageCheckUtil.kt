/*
 * Decides whether the chosen pay method can be used on this device before an order is paid. Only
 * WXPAY and UMPAY are checked, through PayManager. Any other code, null included, counts as
 * available. When the check fails, a tip dialog is shown and false is returned so the caller can
 * stop.
 */
package com.daltavio.base.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.daltavio.base.ui.widget.SmallTipDialog

/**
 * 提交订单前检查所选支付方式在本机能否使用（微信、云闪付需装有客户端），不能用时弹出提示。
 */
object PackageCheckUtil {

    fun checkPayAvailable(context: Context, payMethodCode: String?, fragmentManager: FragmentManager): Boolean {
        val available = when (payMethodCode) {
            "WXPAY" -> PayManager.getInstance().isWechatAvailable(context)
            "UMPAY" -> PayManager.isUnionPayAvailable(context)
            else -> true
        }
        if (!available) {
            // Only WXPAY and UMPAY can be unavailable here, so the else branch names the UMPAY
            // client.
            val name = if (payMethodCode == "WXPAY") "微信" else "云闪付"
            SmallTipDialog.newInstance("提示", "未检测到${name}客户端，请安装后再支付或选择其他支付方式", "知道了")
                .show(fragmentManager, "payUnavailable")
        }
        return available
    }
}
