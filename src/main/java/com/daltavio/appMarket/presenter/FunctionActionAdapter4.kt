package com.daltavio.appMarket.presenter

import rx.functions.Action1

private final class FunctionActionAdapter4 : Action1<Any?> {
    private val function: Function1<Any?, Any>

    override fun call(it: Any?) {
        this.function.invoke(it)
    }

    constructor(function: Function1<Any?, Any>) {
        this.function = function
    }
}
