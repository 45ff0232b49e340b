package com.daltavio.appMarket.Iview

import com.daltavio.base.entity.box.ConnectBoxEntity

interface IControlBoxListView {
    /**
     * Whether the search datagram could be sent and a box answered it in time.
     */
    fun checkServerResult(isConnect: Boolean)

    /**
     * A box answered the search: its control server address and its ssid.
     */
    fun UDPResult(result: ConnectBoxEntity)
}
