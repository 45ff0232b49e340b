/*
 * A click listener whose click handler does nothing, shared through a single companion instance.
 */
package com.daltavio.appMarket.ui.activity

import android.view.View

private class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }

    companion object {

        /**
         * The listener holds no state, so this one object can serve every view.
         */
        val instance = NoOpClickListener()
    }
}
