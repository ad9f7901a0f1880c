/*
 * Holds the open-red-packet popup response as Gson parses it. Every constructor parameter has a
 * default, so Kotlin adds a no-argument constructor and keys missing from the JSON keep those
 * defaults.
 */
package com.app.miaoaiwan.sign.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 拆红包弹窗：红包列表（isCurrent 为 "1" 的是当前可拆的），expireTime 为剩余秒数
 */
data class ReadPacketData(
    val title: String = "",
    val expireTime: Long = 0,
    val list: MutableList<RedPacketList> = mutableListOf(),
    val rewardData: RewardData = RewardData()
) : Serializable {
    /** type "1" 拆红包，"2" 瓜分现金红包；change 标记刚切换的两项；current（服务端的 isCurrent）为 "1" 的是当前红包 */
    data class RedPacketList(
        var title: String = "",
        var rewardMoney: String = "",
        var type: String = "",
        var status: String = "",
        var statusText: String = "",
        @SerializedName("isCurrent") var current: String = "",
        var change: String = ""
    ) : Serializable {
        /**
         * Read-only view of current under the server's own key name.
         */
        val isCurrent: String
            get() = current
    }

    data class RewardData(
        val title: String = "",
        val markWords: String = "",
        val btnText: String = ""
    ) : Serializable
}
