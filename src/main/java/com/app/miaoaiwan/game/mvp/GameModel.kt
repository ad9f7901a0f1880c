/*
 * Builds ad request bodies and sends them through rxApi. Each call applies the io_main schedulers
 * transform and subscribes the caller's observer. getAdNew and getAdFull share one three-field
 * body from adBody, and recordAd sends a flat map of eight fields. The model keeps no state, so
 * the calls may come in any order.
 */
package com.app.miaoaiwan.game.mvp

import cn.woochen.common_config.net.helper.RxSchedulers
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import io.reactivex.Observer

/**
 * 广告位配置与广告记录
 */
class GameModel : BaseModel() {

    /**
     * 广告位的广告：adPlatform 为上次使用的平台，服务端据此轮换
     */
    fun getAdNew(type: String, location: String, adPlatform: String, observer: Observer<BaseBean<AdvertInfo>>) {
        rxApi.getAdNew(adBody(type, location, adPlatform)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 全屏广告
     */
    fun getAdFull(type: String, location: String, adPlatform: String, observer: Observer<BaseBean<AdvertInfo>>) {
        rxApi.getAdFull(adBody(type, location, adPlatform)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 广告事件记录：99 加载失败、1 开始播放、2 展示/播放完成、3 点击、4 奖励、5 关闭、6 曝光、7 下载中、8 下载完成、10 安装完成
     */
    fun recordAd(type: String, adId: String, recordId: String, location: String, needLogin: Boolean, fullState: Boolean,
                 msgError: String, ruleId: String, observer: Observer<BaseBean<RecordSucBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        data.put("type", type)
        data.put("adId", adId)
        data.put("recordId", recordId)
        data.put("location", location)
        // Booleans are sent as "1" or "0" strings, so needLogin true with fullState false gives
        // needLogin=1 and fullState=0.
        data.put("needLogin", if (needLogin) "1" else "0")
        data.put("fullState", if (fullState) "1" else "0")
        data.put("msgError", msgError)
        data.put("ruleId", ruleId)
        rxApi.recordAd(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * Shared by getAdNew and getAdFull, so both endpoints receive the same type, location and
     * adPlatform fields.
     */
    private fun adBody(type: String, location: String, adPlatform: String) =
        getRequestBody(mutableMapOf<String, Any>("type" to type, "location" to location, "adPlatform" to adPlatform))
}
