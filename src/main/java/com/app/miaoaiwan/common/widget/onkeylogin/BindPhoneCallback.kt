package com.app.miaoaiwan.common.widget.onkeylogin

/** A phone number was bound (one-key login) for a claim that asked for one. */
fun interface BindPhoneCallback {
    fun result(isRegister: Boolean)
}
