/*
 * Lets a Kotlin Function1 serve as an RxJava Action1, discarding its result.
 */
package com.daltavio.appMarket.presenter

import rx.functions.Action1

class Function1ActionAdapter(private val function: Function1<Any?, Any?>) : Action1<Any?> {

    override fun call(p1: Any?) {
        function.invoke(p1)
    }
}
