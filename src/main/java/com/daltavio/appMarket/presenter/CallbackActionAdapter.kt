/*
 * Adapts a Kotlin one-argument function into an RxJava Action1 by invoking it with whatever object
 * call receives.
 */
package com.daltavio.appMarket.presenter

import kotlin.jvm.functions.Function1
import rx.functions.Action1

/**
 * 把 Kotlin 函数包装成 Action1
 */
internal class CallbackActionAdapter(private val callback: Function1<Any?, Unit>) : Action1<Any> {
    override fun call(obj: Any?) {
        callback.invoke(obj)
    }
}
