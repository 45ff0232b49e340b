/*
 * Adapts an RxJava Observer to two callbacks: each onNext value goes to onSuccess, and any error
 * is converted by ExceptionHandle before reaching onFailure.
 */
package com.daltavio.base.network

import rx.Observer

abstract class ResponseCallback<T> : Observer<T> {

    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {
        val responseException = ExceptionHandle.handleException(e)
        onFailure(responseException)
    }

    override fun onNext(value: T) {
        this.onSuccess(value)
    }

    abstract fun onSuccess(value: T)
    abstract fun onFailure(e: ResponseException)
}
