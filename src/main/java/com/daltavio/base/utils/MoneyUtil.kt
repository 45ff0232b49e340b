/*
 * Does two-decimal arithmetic on doubles and shortens large amounts into units of ten thousand.
 * Each operand goes through BigDecimal.valueOf, which uses the double's shortest decimal string
 * rather than its exact binary value. Each result is then rounded to SCALE places with
 * RoundingMode.UP.
 */
package com.daltavio.base.utils

import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic

object MoneyUtil {
    const val SCALE = 2

    @JvmStatic
    fun add2(d1: Double, d2: Double): Double {
        val bigDecimal = BigDecimal.valueOf(d1).add(BigDecimal.valueOf(d2))
        // UP rounds away from zero. For example, 0.001 + 0.002 = 0.003 becomes 0.01, and -0.003
        // becomes -0.01.
        return bigDecimal.setScale(SCALE, RoundingMode.UP).toDouble()
    }

    @JvmStatic
    fun subtract2(d1: Double, d2: Double): Double {
        val bigDecimal = BigDecimal.valueOf(d1).subtract(BigDecimal.valueOf(d2))
        return bigDecimal.setScale(SCALE, RoundingMode.UP).toDouble()
    }

    @JvmStatic
    fun multiply2(d1: Double, d2: Double): Double {
        val bigDecimal = BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2))
        return bigDecimal.setScale(SCALE, RoundingMode.UP).toDouble()
    }

    @JvmStatic
    fun divide2(d1: Double, d2: Double): Double {
        // 指定精度，避免除不尽时抛出异常
        val bigDecimal = BigDecimal.valueOf(d1).divide(BigDecimal.valueOf(d2), SCALE, RoundingMode.UP)
        return bigDecimal.setScale(SCALE, RoundingMode.UP).toDouble()
    }

    @JvmStatic
    fun formatWan(wanText: String?): String? {
        if (TextUtils.isEmpty(wanText)) {
            return wanText
        }
        try {
            val value = wanText!!.toDouble()
            // Smaller values go through Double.toString, so "500" comes back as "500.0".
            if (value < 10000){
                return value.toString()
            }
            // Divides the original text, not the parsed double. For example, "123456" gives
            // 12.3456, which DOWN truncates to "12.34万".
            return BigDecimal(wanText).divide(BigDecimal("10000")).setScale(SCALE, RoundingMode.DOWN).toString() + "万"
        } catch (e: Exception) {
            return wanText
        }
    }
}
