package com.daltavio.mine.ui.activity

import android.view.MotionEvent
import android.view.View

internal object PassThroughTouchListener : View.OnTouchListener {

    /**
     * Returning false leaves the event unconsumed, so the popup's normal handling, including
     * outside-touch dismissal, still runs.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Does not consume the touch, the popup handles it as usual
        return false
    }
}
