/*
 * Uploads the media files picked for a task as one multipart request, together with text fields
 * describing the task and user, and reports the outcome to the attached SendFileCallback.
 * sendFileTask builds the text parts with toRequestBody and turns each LocalMedia into a
 * RateLimitingRequestBody file part. It then hands both to ApiCallHelper.sendFileTask with a
 * ResponseCallback that logs the result and forwards success or failure.
 */
package com.daltavio.appMarket.presenter

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.daltavio.appMarket.iview.SendFileCallback
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.mine.GetTasksResult
import com.daltavio.base.entity.mine.SendFileTaskResult
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.RateLimitingRequestBody
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

class SubmitTaskPresent : BasePresenter<SendFileCallback>() {

    /**
     * Requires task.actionList to be non-null with at least one entry. Otherwise the !! or the
     * index throws before any request is made, and the catch block rethrows that exception to the
     * caller.
     */
    fun sendFileTask(task: GetTasksResult.DatasBean.TaskListBean, files: MutableList<LocalMedia>) {
        try {
            // ext carries the auth token as a JSON string, for example {"myAuthToken":"abc"}.
            val jsonExt = JSONObject().apply {
                put("myAuthToken", authToken)
            }

            val map = HashMap<String, RequestBody>().apply {
                put("authType", toRequestBody("FZS"))
                put("clientId", toRequestBody("2"))
                put("userId", toRequestBody(operatorId))
                put("actionParams.actionNo", toRequestBody(task.actionList!![0].actionNo))
                put("ext", toRequestBody(jsonExt.toString()))
            }

            // Builds one part per file, in list order, all under the field name uploadFile. An
            // empty list sends only the text fields.
            val parts = Array(files.size) {
                // The compressed path is used only when the media is marked compressed and that
                // path is non-empty. Otherwise a content path falls back to realPath, and any
                // other path is used as is.
                val filePath: String =
                        if (files[it].isCompressed && !files[it].compressPath.isNullOrEmpty()) {
                            // 已压缩的
                            files[it].compressPath
                        } else {
                            // 原图地址依次是 path -> realPath
                            if (PictureMimeType.isContent(files[it].path)) {
                                files[it].realPath
                            } else files[it].path
                        }
                val file = File(filePath)
                val body = RateLimitingRequestBody.create(MediaType.parse("multipart/form-data"), file, 7340032)
                MultipartBody.Part.createFormData("uploadFile", file.name, body)
            }

            ApiCallHelper.sendFileTask(map, parts, object : ResponseCallback<SendFileTaskResult>(){
                override fun onSuccess(it: SendFileTaskResult) {
                    LogUtils.debug(TAG, "it:" + JsonUtils.toJson(it))
                    // Both handlers check isViewAttached, so a response that arrives after
                    // detachment is only logged.
                    if (isViewAttached) {
                        view.onSendFileSucceeded(it)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    LogUtils.debug(TAG, "e:" + e.message)
                    if (isViewAttached) {
                        view.onSendFileFailed(e)
                    }
                }

            })

        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Wraps a single form value as a text/plain part.
     */
    private fun toRequestBody(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)
    }

    companion object {
        const val TAG = "SubmitTaskPresent"
    }
}
