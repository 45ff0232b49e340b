/*
 * Adapts a lambda to a dialog click listener and passes it the dialog and the clicked button index
 * unchanged.
 */
package com.daltavio.appMarket.ui.activity

import android.content.DialogInterface

internal class DialogClickListener(private val handler: (dialog: DialogInterface, which: Int) -> Unit) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler(dialog, which)
    }
}
