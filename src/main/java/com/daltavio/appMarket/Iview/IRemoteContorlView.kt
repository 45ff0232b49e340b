package com.daltavio.appMarket.Iview

interface IRemoteContorlView {
    /**
     * The box answered the key with this code ("0" means it took the key).
     */
    fun actionKeySuc(code: String)

    fun actionKeyFail(code: String, msg: String)
}
