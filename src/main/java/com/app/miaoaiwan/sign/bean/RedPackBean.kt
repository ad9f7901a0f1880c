/*
 * Data of the extra red packet page; remainTask and video default to null, so absent sections stay
 * null.
 */
package com.app.miaoaiwan.sign.bean

/**
 * 额外红包页；remainTask、video 为空时不展示试玩和视频任务
 */
data class RedPackBean(
    val recordId: String = "",
    val title: String = "",
    val subtitle: String = "",
    val buttonName: String = "",
    val remainTask: RemainTask? = null,
    val video: Video? = null
) {
    data class RemainTask(
        val title: String = "",
        val list: MutableList<Item> = mutableListOf()
    ) {
        data class Item(val packageName: String = "")
    }

    /**
     * finish and need are kept as strings, as sent.
     */
    data class Video(
        val title: String = "",
        val subtitle: String = "",
        val finish: String = "",
        val need: String = ""
    )
}
