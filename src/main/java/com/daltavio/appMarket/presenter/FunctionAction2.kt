package com.daltavio.appMarket.presenter

import rx.functions.Action1

/**
 * 将函数包装为 Action1
 */
internal class FunctionAction2(private val function: (Any?) -> Unit) : Action1<Any?> {
    override fun call(o: Any?) {
        function(o)
    }
}
