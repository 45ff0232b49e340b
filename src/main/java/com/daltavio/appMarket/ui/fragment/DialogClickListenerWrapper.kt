/*
 * Adapts a Kotlin lambda into a DialogInterface.OnClickListener, passing the dialog and the
 * clicked index through unchanged.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.DialogInterface

internal class DialogClickListenerWrapper(private val action: (DialogInterface?, Int) -> Unit) :
        DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        action.invoke(di, i)
    }

}
