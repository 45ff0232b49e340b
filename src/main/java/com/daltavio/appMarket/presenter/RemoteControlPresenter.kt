/*
 * Sends one remote-control key press to a box's control server, built as a single URL, and reports
 * success or failure to IRemoteContorlView as plain strings.
 */
package com.daltavio.appMarket.presenter

import android.net.Uri
import com.daltavio.appMarket.Iview.IRemoteContorlView
import com.daltavio.base.BasePresenter
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ExceptionHandle
import rx.functions.Action1

class RemoteControlPresenter : BasePresenter<IRemoteContorlView>() {
    /**
     * 遥控器按键：发给盒子的控制服务
     */
    fun actionKey(serverUrl: String, key: Int, ssid: String, snCode: String?) {
        // ssid and snCode are URL-encoded so that spaces or reserved characters cannot break the
        // query; for example, "My Box" becomes My%20Box. A null snCode is sent as an empty value.
        ApiCallHelper.actionKey("$serverUrl/key?keyCode=$key&ssid=${Uri.encode(ssid)}&snCode=${Uri.encode(snCode ?: "")}", Action1 { result ->
            if (isViewAttached) {
                view.actionKeySuc(result.code ?: "")
            }
        }, Action1 { throwable ->
            if (isViewAttached) {
                // ExceptionHandle turns the raw error into a code and a message, so the view
                // always receives two strings. A null message becomes empty.
                val responseException = ExceptionHandle.handleException(throwable)
                view.actionKeyFail(responseException.code.toString(), responseException.message ?: "")
            }
        })
    }
}
