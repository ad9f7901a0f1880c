package com.app.miaoaiwan.common.ad.server

/**
 * Codes are strings, not numbers, so compare them as text.
 */
object AdType {
    val REWARD_VIDEO = "1"  // 激励视频
    val FULL_VIDEO = "2"  // 全屏视频
    val SPLASH_VIDEO = "3"  // 开屏广告
    val INTERSTITIAL = "4"  // 插屏广告
    val BANNER = "5"  // banner广告
}
