package com.daltavio.base.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Click and text listeners that ignore repeats: a click within [CLICK_INTERVAL] ms of the
 * previous one on the same view is dropped, and a text action runs once typing pauses.
 */
object ViewClickUtils {

    const val CLICK_INTERVAL = 500L

    fun setOnClick(view: View?, action: (View) -> Unit) {
        view?.clickWithTrigger(CLICK_INTERVAL, action)
    }

    /**
     * Runs action once the text has not changed for delayMillis.
     */
    fun onTextChanged(editText: EditText?, delayMillis: Long, action: (String) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        editText?.addTextChangedListener(object : TextWatcher {
            private var pending: Runnable? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                pending?.let { handler.removeCallbacks(it) }
                val text = s?.toString() ?: ""
                pending = Runnable { action(text) }.also { handler.postDelayed(it, delayMillis) }
            }
        })
    }
}

/**
 * Sets a click listener that drops a click coming within time ms of the previous one.
 */
fun <T : View> T.clickWithTrigger(time: Long = ViewClickUtils.CLICK_INTERVAL, block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= time) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/**
 * The intent extra key of the activity; null when it is missing, so a non-null property needs the
 * extra.
 */
fun <T> Activity.bindExtra(key: String): ReadOnlyProperty<Any, T> = bindExtra(this, key)

@JvmName("bindActivityExtra")
fun <T> bindExtra(activity: Activity, key: String): ReadOnlyProperty<Any, T> = object : ReadOnlyProperty<Any, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = activity.intent.extras?.get(key) as T
}

/**
 * The intent extra key of the activity, or defaultValue when it is missing.
 */
fun <T> bindExtraOptional(activity: Activity, key: String, defaultValue: T): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            val extras = activity.intent.extras
            return if (extras != null && extras.containsKey(key)) extras.get(key) as T else defaultValue
        }
    }

/**
 * The fragment argument key, or null when it is missing.
 */
fun <T> Fragment.bindArgument(key: String): ReadOnlyProperty<Any, T?> = object : ReadOnlyProperty<Any, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T? = arguments?.get(key) as T?
}
