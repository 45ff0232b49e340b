package com.daltavio.appMarket.presenter

import android.text.TextUtils
import com.daltavio.appMarket.Iview.IControlBoxListView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.box.ConnectBoxEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.JsonUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets

/**
 * Finds the boxes on the local network: a search datagram goes to the given address, and a box
 * answers with its description (JSON with boxSsid and boxServer, its control server address).
 * The first answer is handed to the view; later ones are dropped, since the screen moves on.
 */
class ControlBoxListPresenter : BasePresenter<IControlBoxListView>() {

    @Volatile
    private var found = false

    /**
     * Sends [message] to [address]:[port] and waits up to [REPLY_TIMEOUT_MS] for the answer. The
     * setting [BOX_HOST_PROPERTY] ("host" or "host:port"), when set, sends it there instead.
     */
    fun sendUdpMessage(message: String, address: String, port: Int) {
        var host = address
        var toPort = port
        val setting = System.getProperty(BOX_HOST_PROPERTY)
        if (!TextUtils.isEmpty(setting)) {
            val parts = setting!!.trim().split(":")
            host = parts[0]
            if (parts.size > 1) {
                toPort = parts[1].toInt()
            }
        }
        Observable.fromCallable { exchange(message, host, toPort) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reply ->
                    onReply(reply)
                }, { throwable ->
                    LogUtils.info("box search to $host:$toPort failed: $throwable")
                    if (isViewAttached && !found) {
                        view.checkServerResult(false)
                    }
                })
    }

    private fun exchange(message: String, host: String, port: Int): String {
        val socket = DatagramSocket()
        try {
            socket.broadcast = true
            socket.soTimeout = REPLY_TIMEOUT_MS
            val data = message.toByteArray(StandardCharsets.UTF_8)
            socket.send(DatagramPacket(data, data.size, InetAddress.getByName(host), port))
            val buffer = ByteArray(2048)
            val packet = DatagramPacket(buffer, buffer.size)
            socket.receive(packet)
            return String(packet.data, 0, packet.length, StandardCharsets.UTF_8).trim()
        } finally {
            socket.close()
        }
    }

    private fun onReply(reply: String) {
        val box = JsonUtils.fromJson(reply, ConnectBoxEntity::class.java)
        if (!isViewAttached) {
            return
        }
        if (box == null || TextUtils.isEmpty(box.boxServer)) {
            if (!found) view.checkServerResult(false)
            return
        }
        if (found) {
            return
        }
        found = true
        view.checkServerResult(true)
        view.UDPResult(box)
    }

    companion object {
        /** The setting that points the search at one host ("host" or "host:port"). */
        const val BOX_HOST_PROPERTY = "fzs.box.host"

        private const val REPLY_TIMEOUT_MS = 15000
    }
}
