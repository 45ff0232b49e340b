/*
 * Callback with a single OnFinish method, used to signal that work has finished.
 */
package com.daltavio.appMarket.holder

interface FinishCallback {
    fun OnFinish()
}
