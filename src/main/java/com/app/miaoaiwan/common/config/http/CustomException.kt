package com.app.miaoaiwan.common.config.http

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

/** A failed request: the server's error code and message, or a local code for a transport failure. */
class CustomException(val code: Int?, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        const val NETWORK_ERROR = -1
        const val PARSE_ERROR = -2
        const val UNKNOWN_ERROR = -3

        fun from(e: Throwable): CustomException = when (e) {
            is CustomException -> e
            is HttpException -> CustomException(e.code(), "服务器错误(${e.code()})", e)
            is IOException -> CustomException(NETWORK_ERROR, "网络连接失败，请检查网络", e)
            is JsonParseException -> CustomException(PARSE_ERROR, "数据解析错误", e)
            else -> CustomException(UNKNOWN_ERROR, e.message ?: e.toString(), e)
        }
    }
}
