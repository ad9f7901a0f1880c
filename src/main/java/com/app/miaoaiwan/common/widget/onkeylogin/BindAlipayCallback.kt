package com.app.miaoaiwan.common.widget.onkeylogin

/** An Alipay account was bound for a claim that asked for one. */
fun interface BindAlipayCallback {
    fun result(isSuccess: Boolean)
}
