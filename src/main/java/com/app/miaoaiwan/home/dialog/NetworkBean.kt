/*
 * Only two public constructors exist, so callers choose between a result with a flag and data, and
 * a failure with a code and message.
 */
package com.app.miaoaiwan.home.dialog

/**
 * 请求结果：成功时带data，失败时带code和message
 */
class NetworkBean<T> private constructor(
    val success: Boolean,
    val data: T?,
    val code: Int?,
    val message: String?
) {
    /**
     * Code and message stay null here even when success is passed as false.
     */
    constructor(success: Boolean, data: T?) : this(success, data, null, null)

    constructor(code: Int, message: String) : this(false, null, code, message)
}
