/*
 * Wraps a Kotlin lambda with a nullable receiver as an RxJava Action1, calling it with the
 * argument as receiver.
 */
package com.daltavio.appMarket.presenter

import rx.functions.Action1

/**
 * 将函数包装为 Action1
 */
internal class FunctionAction(function: Any?.() -> Unit) : Action1<Any?> {
    private val fn = function
    override fun call(obj: Any?) {
        fn(obj)
    }
}
