package com.app.miaoaiwan.home.bean

/**
 * 热修复信息；url为空表示没有新补丁。callers read url, isHotStart and isForce through Java-style getters.
 */
class HotPatchBean(
    private val url: String? = null,
    private val isHotStart: String = "0",
    private val isForce: String = "0",
    val content: String? = null,
    val patchVersion: String? = null
) {
    fun getUrl(): String? = url

    fun isHotStart(): String = isHotStart

    fun isForce(): String = isForce
}
