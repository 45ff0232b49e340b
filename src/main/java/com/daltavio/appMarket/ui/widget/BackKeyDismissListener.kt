/*
 * Dismisses the dialog when a back-key event arrives and consumes it; other keys return false so
 * default handling continues.
 */
package com.daltavio.appMarket.ui.widget

import android.content.DialogInterface
import android.view.KeyEvent

object BackKeyDismissListener: DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if(keyCode == KeyEvent.KEYCODE_BACK) {
            di!!.dismiss()
            true
        } else false
    }

}
