/*
 * Adapts Android's TextWatcher to optional Kotlin lambdas. Each of the three callbacks forwards
 * its arguments to the matching stored function and does nothing while that function is unset.
 * Callers register functions through the setters before or after attaching the watcher.
 */
package com.daltavio.base.utils

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher : TextWatcher {

    private var beforeTextChangedListener: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? =
        null

    private var onTextChangedListener: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? =
        null

    private var afterTextChangedListener: ((s: Editable?) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangedListener?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedListener?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChangedListener?.invoke(s)
    }

    /**
     * Each setter replaces any earlier function, so only one listener per callback is kept. No
     * setter accepts null, so a registered listener cannot be cleared.
     */
    fun setBeforeTextChangedListener(func: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
        this.beforeTextChangedListener = func
    }

    fun setOnTextChangedListener(func: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        this.onTextChangedListener = func
    }

    fun setAfterTextChangedListener(func: (s: Editable?) -> Unit) {
        this.afterTextChangedListener = func
    }
}
