/*
 * The same guard for the platform android.webkit.WebView: the context goes through
 * ContextConfigHelper.wrapContext, and any Throwable from the base setOverScrollMode is printed
 * and dropped.
 */
package com.daltavio.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 修复 5.0 及以上系统的 setOverScrollMode 异常的 bug
 */
class LollipopFixedWebView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : WebView(ContextConfigHelper.wrapContext(context), attrs, defStyleAttr) {

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
