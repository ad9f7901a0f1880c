package com.app.miaoaiwan.common.config.http

/**
 * Server settings. The server address is a setting of this machine: the system property
 * "app.baseUrl", else the local default; "app.showLog" and "app.canProxy" switch logging and proxies.
 */
object UrlConstainer {
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"

    val SHOW_LOG: Boolean = java.lang.Boolean.getBoolean("app.showLog")

    /** Whether requests may go through the system proxy; when false they connect directly. */
    val canProxy: Boolean = java.lang.Boolean.getBoolean("app.canProxy")

    val appBaseUrl: String
        get() = getServerAddress()

    val h5Url: String
        get() = appBaseUrl + "h5/"

    @get:JvmName("earnUrlProperty")
    val earnUrl: String
        get() = h5Url + "earn.html"

    /** The invite link shown and shared as a QR code; the home data sets it. */
    var inviteFriend: String = ""

    /** 请求的地址: the current server address, always ending in "/". */
    fun getServerAddress(): String {
        val url = System.getProperty("app.baseUrl")?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    fun getEarnUrl(): String = earnUrl
}
