/*
 * Declares the send file task success hook and its ResponseException failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.mine.SendFileTaskResult
import com.daltavio.base.network.ResponseException

/**
 * 发放下载文件的回调
 */
interface SendFileCallback {

    fun onSendFileFailed(it: ResponseException)

    /**
     * 发放下载文件成功
     */
    fun onSendFileSucceeded(bean: SendFileTaskResult)
}
