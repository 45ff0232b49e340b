/*
 * Lets a Kotlin function serve as an RxJava Action1, and its return value is dropped.
 */
package com.daltavio.appMarket.presenter

import rx.functions.Action1

/**
 * 将Kotlin函数适配为Action1
 */
internal class ActionFunctionAdapter(private val function: (Any?) -> Any?) : Action1<Any?> {

    override fun call(o: Any?) {
        function.invoke(o)
    }
}
