package com.daltavio.base.ui.widget

import android.content.Context
import android.content.res.Configuration

internal object ContextConfigHelper2 {

    fun wrapContext(context: Context): Context {
        return applyLollipopConfig(context)
    }

    private fun applyLollipopConfig(context: Context): Context {
        var context = context
        // Same rule as ContextConfigHelper: on API 21 and 22 only, the context is replaced by one
        // created from an empty Configuration.
        if (android.os.Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT && android.os.Build.VERSION_CODES.LOLLIPOP_MR1 >= android.os.Build.VERSION.SDK_INT) {
            context = context.createConfigurationContext(Configuration())
        }
        return context
    }
}
