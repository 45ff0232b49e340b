/*
 * Holds short lowercase code strings as compile-time constants, read without an instance.
 */
package com.daltavio.appMarket.common

/**
 * kotlin 桃客常量
 */
class TaokeType {

    companion object {
        const val PDD_CODE = "pdd"
        const val FZS_CODE = "fzs"
        const val TBTM_CODE = "tbtm"
        const val JD_CODE = "jd"
        const val WPH_CODE = "wph"
    }
}
