/*
 * Declares APK info hooks: a nullable typed list response, a nullable untyped response with a
 * String tag, and two Throwable failure hooks.
 */
package com.daltavio.appMarket.iview

import com.daltavio.base.entity.base.ApkInfo
import com.daltavio.base.entity.box.BaseDataResponse

interface ApkInfoCallback {
    fun onApkInfoLoaded(bean: BaseDataResponse<List<ApkInfo>>?)
    fun onApkInfoFailed(error: Throwable)
    fun onApkInfoWithTagLoaded(bean: BaseDataResponse<*>?, tag: String)
    fun onApkInfoError(error: Throwable)
}
