/*
 * Key listener that dismisses a dialog when the back key arrives and lets every other key pass
 * through.
 */
package com.daltavio.appMarket.ui.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * 处理返回键被按下时的事件
 */
internal class DismissOnBackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
            // Returning true marks the back key as consumed, while false leaves other keys to the
            // dialog's normal handling.
            return true
        }
        return false
    }

    /**
     * The listener has no fields, so one instance can be shared by every dialog.
     */
    companion object {
        /**
         * 共享实例：按下返回键时关闭对话框
         */
        val DISMISS_ON_BACK_LISTENER: DialogInterface.OnKeyListener = DismissOnBackKeyListener()
    }
}
