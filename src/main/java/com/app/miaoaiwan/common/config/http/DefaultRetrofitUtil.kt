/*
 * Gathers HTTP settings through chained setters on one lazily created instance; init then builds a
 * single OkHttpClient and Retrofit from them and keeps the resulting Api. Setters count only if
 * called before init, and a second init builds a new client and replaces the Api. getApi throws
 * until init has run, so no request may be made before setup.
 */
package com.app.miaoaiwan.common.config.http

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.net.Proxy
import java.util.concurrent.TimeUnit

/** Builds the one OkHttp client and Retrofit that serve [Api]: set the options, then [init]. */
class DefaultRetrofitUtil private constructor() {
    /**
     * One value, 10 s unless changed, serves as connect, read and write timeout.
     */
    private var timeoutSeconds = 10L
    private var debug = false
    private var canProxy = true
    private val interceptors = mutableListOf<Interceptor>()
    private val networkInterceptors = mutableListOf<Interceptor>()
    private var cookieJar: CookieJar = CookieJar.NO_COOKIES
    /**
     * Converter and call adapter factories are offered to Retrofit in the order added, and the
     * first that accepts a type wins; without an RxJava call adapter, the Observable methods of
     * Api cannot be created.
     */
    private val converterFactories = mutableListOf<Converter.Factory>()
    private val callAdapterFactories = mutableListOf<CallAdapter.Factory>()
    private var api: Api? = null

    fun timeout(seconds: Long) = apply { timeoutSeconds = seconds }

    /** In debug mode the Api's methods are checked when it is created, not at first use. */
    fun debugMode(debug: Boolean) = apply { this.debug = debug }

    /** false: connect directly, ignoring any proxy set on the device. */
    fun proxy(canProxy: Boolean) = apply { this.canProxy = canProxy }

    fun interceptor(interceptor: Interceptor) = apply { interceptors += interceptor }

    fun networkInterceptor(interceptor: Interceptor) = apply { networkInterceptors += interceptor }

    fun cookieJar(cookieJar: CookieJar) = apply { this.cookieJar = cookieJar }

    fun converterFactory(factory: Converter.Factory) = apply { converterFactories += factory }

    fun callAdapterFactory(factory: CallAdapter.Factory) = apply { callAdapterFactories += factory }

    fun init(baseUrl: String) {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
        if (!canProxy) client.proxy(Proxy.NO_PROXY)
        // Application interceptors see each call once; network interceptors run again for each
        // request that reaches the network, such as a redirect.
        interceptors.forEach { client.addInterceptor(it) }
        networkInterceptors.forEach { client.addNetworkInterceptor(it) }
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .validateEagerly(debug)
        converterFactories.forEach { retrofit.addConverterFactory(it) }
        callAdapterFactories.forEach { retrofit.addCallAdapterFactory(it) }
        api = retrofit.build().create(Api::class.java)
    }

    fun getApi(): Api = api ?: throw IllegalStateException("DefaultRetrofitUtil.init(baseUrl) has not run")

    companion object {
        val instance: DefaultRetrofitUtil by lazy { DefaultRetrofitUtil() }
    }
}
