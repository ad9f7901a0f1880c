package com.app.miaoaiwan.common.config.http.intercerpt

import cn.woochen.common_config.util.UserPref
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in user's token ("token" header) to every request; none before sign-in. */
class UrlInterceptor : Interceptor {
    private val token by UserPref("pref_token", "")

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (token.isNotEmpty()) builder.header("token", token)
        return chain.proceed(builder.build())
    }
}
