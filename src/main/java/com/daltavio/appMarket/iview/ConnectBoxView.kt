/*
 * Callbacks for a box-connection result and a boolean connection-error flag.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.ConnectBoxEntity

interface ConnectBoxView {
    fun showConnectBox(result: ConnectBoxEntity)

    fun setConnectState(isError: Boolean)
}
