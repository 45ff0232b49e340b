/*
 * Turns any throwable raised by a network call into a ResponseException carrying one of four
 * numeric codes plus a message, a title and a description for display. HTTP failures, parse
 * failures and connectivity failures each get their own code and texts, and everything else falls
 * into the data-error code. ResponseCallback passes every onError through it.
 */
package com.daltavio.base.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.adapter.rxjava.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

class ExceptionHandle {

    companion object {
        /**
         * 网络错误
         */
        const val NETWORK_ERROR = 1000
        /**
         * 请求异常
         */
        const val HTTP_ERROR = 1001
        /**
         * 解析异常
         */
        const val PARSE_ERROR = 1002
        /**
         * 数据返回错误
         */
        const val DATA_ERROR = 1003

        /**
         * Branches are tried top to bottom, so an HttpException is classified by its status before
         * the other checks; a null throwable matches no is-check and ends in the else branch with
         * DATA_ERROR.
         */
        fun handleException(e: Throwable?): ResponseException {
            return when (e) {
                is HttpException -> {
                    var responseException = ResponseException(e, HTTP_ERROR)
                    responseException.setErrorTitle("服务器异常")
                    responseException.setErrorDes("紧急抢修中，请稍后")

                    val httpException = e
                    httpException.response()?.errorBody()

                    // Only the message depends on the status code; the title and description set
                    // above are the same for every HTTP failure, and unlisted codes such as 400
                    // get the generic fallback message.
                    when (httpException.code()) {
                        401 -> responseException.setMessage("未验证")
                        403 -> responseException.setMessage("服务禁止访问")
                        404 -> responseException.setMessage("服务不存在")
                        408 -> responseException.setMessage("请求超时")
                        500 -> responseException.setMessage("服务器内部错误")
                        502 -> responseException.setMessage("错误网关")
                        503 -> responseException.setMessage("服务不可用")
                        504 -> responseException.setMessage("网关超时")
                        else -> responseException.setMessage("服务异常")
                    }
                    return responseException
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    var responseException = ResponseException(e, PARSE_ERROR)
                    responseException.setMessage("数据异常")
                    responseException.setErrorTitle("数据异常")
                    responseException.setErrorDes("开小差了，请稍后重试")
                    return responseException
                }

                is ConnectException, is UnknownHostException, is SocketTimeoutException -> {
                    var responseException = ResponseException(e, NETWORK_ERROR)
                    responseException.setMessage("网络异常")
                    responseException.setErrorTitle("网络未连接")
                    responseException.setErrorDes("没网的日子，好空虚")
                    return responseException
                }

                else -> {
                    // Uses the same texts as the parse branch but a separate code, so callers can
                    // tell an unclassified failure from a parsing one only by the code.
                    var responseException = ResponseException(e, DATA_ERROR)
                    responseException.setMessage("数据异常")
                    responseException.setErrorTitle("数据异常")
                    responseException.setErrorDes("开小差了，请稍后重试")
                    return responseException
                }
            }
        }
    }

}
