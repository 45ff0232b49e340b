/*
 * Callbacks to put an item number by guid key and remove it.
 */
package com.daltavio.appMarket.iview

interface KeyValueView {
    fun putValue(guidKey: String, itemNumber: String)
    fun removeValue(guidKey: String)
}
