/*
 * A dialog dismiss listener that does nothing, shared as a single object.
 */
package com.daltavio.appMarket.ui.activity

import android.content.DialogInterface

internal object EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
    }
}
