/*
 * Returns the given context unchanged, except on API levels 21 and 22 (Lollipop and Lollipop MR1),
 * where it returns a new context created from a freshly constructed, default Configuration object.
 */
package com.daltavio.base.ui.widget

import android.content.Context
import android.content.res.Configuration

object ContextConfigHelper {

    fun wrapContext(context: Context): Context {
        return applyLollipopConfig(context)
    }

    private fun applyLollipopConfig(context: Context): Context {
        if (android.os.Build.VERSION_CODES.LOLLIPOP <= android.os.Build.VERSION.SDK_INT && android.os.Build.VERSION_CODES.LOLLIPOP_MR1 >= android.os.Build.VERSION.SDK_INT) {
            return context.createConfigurationContext(Configuration())
        }
        return context
    }
}
