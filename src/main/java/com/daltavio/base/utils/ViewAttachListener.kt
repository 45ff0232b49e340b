/*
 * Adapts View.OnAttachStateChangeListener to two optional lambdas; an event with no lambda set
 * does nothing, and setting a lambda again replaces the earlier one.
 */
package com.daltavio.base.utils

import android.view.View

class ViewAttachListener : View.OnAttachStateChangeListener {

    private var onAttachAction: ((v: View?) -> Unit)? = null
    private var onDetachAction: ((v: View?) -> Unit)? = null

    fun setOnAttach(func: (v: View?) -> Unit) {
        onAttachAction = func
    }

    fun setOnDetach(func: (v: View?) -> Unit) {
        onDetachAction = func
    }

    override fun onViewAttachedToWindow(v: View?) {
        onAttachAction?.invoke(v)
    }

    override fun onViewDetachedFromWindow(v: View?) {
        onDetachAction?.invoke(v)
    }
}
