/*
 * Declares a pay logs success hook and a Throwable failure hook.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.box.BoxQueryPayLogsResultParam

interface PayLogsCallback {
    fun onPayLogsLoaded(bean: BoxQueryPayLogsResultParam)
    fun onPayLogsFailed(error: Throwable)
}
