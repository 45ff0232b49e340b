package com.daltavio.appMarket.ui.activity

import android.view.MotionEvent
import android.view.View

// Touch listener that never consumes the event.
internal class TouchConsumer : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * One shared instance is enough because the listener keeps no state.
     */
    companion object {
        @JvmField
        val instance = TouchConsumer()
    }
}
