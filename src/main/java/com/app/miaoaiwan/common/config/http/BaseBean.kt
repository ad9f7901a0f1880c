package com.app.miaoaiwan.common.config.http

/** Every server answer: {"code": 200, "message": "...", "data": ...}; code 200 means success. */
class BaseBean<T>(
    var code: Int? = null,
    var message: String? = null,
    var data: T? = null
) {
    companion object {
        const val SUCCESS_CODE = 200
        /** the login has expired or was never made */
        const val NOT_LOGIN_CODE = 401
    }
}
