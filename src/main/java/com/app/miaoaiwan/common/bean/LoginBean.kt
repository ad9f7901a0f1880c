package com.app.miaoaiwan.common.bean

/** The server's answer to a login: the token sent with every request (its login time in ms) and the user's id. */
data class LoginBean(var token: String? = "", var userId: String? = "")
