/*
 * Sends the sign, red-packet, Alipay-binding and interaction requests. Each method copies its
 * arguments into a LinkedHashMap and turns that map into a request body with getRequestBody. It
 * then calls the matching getRxApi() endpoint, applies RxSchedulers.io_main() and subscribes the
 * caller's Observer. Nothing is returned: the response or error reaches the caller only through
 * that Observer. No state is kept between calls, so the methods can be called in any order.
 */
package com.app.miaoaiwan.sign.mvp

import android.os.Build

import cn.woochen.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.sign.bean.CheckSignStatus
import com.app.miaoaiwan.sign.bean.CheckSignStatusNew
import com.app.miaoaiwan.sign.bean.InteractMainBean
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.bean.SignHomeBean
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.bean.SignPopInfo
import com.app.miaoaiwan.sign.bean.SignRewardBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.bean.ThirdGameReceiveBean

import io.reactivex.Observer

import java.util.LinkedHashMap

class SignModel : BaseModel() {
    /**
     * apiLevel is the device SDK version as a string, so an API 30 device sends apiLevel "30".
     */
    fun signTask(observable: Observer<BaseBean<SignHomeBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        val apiLevel = Build.VERSION.SDK_INT.toString()
        map["apiLevel"] = apiLevel
        // The !! throws NullPointerException before any request is built if getRxApi() returns
        // null. This holds for every method here.
        getRxApi()!!.signTask(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * Builds the same body as signTask, with apiLevel as its only key. Only the endpoint called
     * differs.
     */
    fun signTaskOther(observable: Observer<BaseBean<SignHomeBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        val apiLevel = Build.VERSION.SDK_INT.toString()
        map["apiLevel"] = apiLevel
        getRxApi()!!.signTaskOther(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(
                observable
            )
    }

    /**
     * The map stays empty, so the body is built from no fields. The same holds for redPacket,
     * signMain, signNewReward, signInfo, startTomorrowSign, checkSign, thirdGameReceive and
     * carveUpPop.
     */
    fun signPopInfo(observable: Observer<BaseBean<SignPopInfo>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.signPopInfo(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(
                observable
            )
    }

    fun signReward(recordId: String?, observable: Observer<BaseBean<SignRewardBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // A null recordId is sent as an empty string rather than left out, so the recordId key is
        // always present.
        map["recordId"] = recordId ?: ""
        getRxApi()!!.signReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(
                observable
            )
    }

    fun redPacket(observable: Observer<BaseBean<RedPackBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.redPacket(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(
                observable
            )
    }

    fun redPacketReward(recordId: String?, observable: Observer<BaseBean<RedPackReceiveBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // Same null-to-empty rule as signReward: a null recordId still sends the key, with "" as
        // its value.
        map["recordId"] = recordId ?: ""
        getRxApi()!!.redPacketReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(
                observable
            )
    }

    /**
     * Both keys are always sent, each defaulting to "" when null. The LinkedHashMap keeps them in
     * insertion order, alipay before name.
     */
    fun bindAlipayAccount(account: String?, name: String?, observable: Observer<BaseBean<Any>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["alipay"] = account ?: ""
        map["name"] = name ?: ""
        getRxApi()!!.bindAlipayAccount(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(
                observable
            )
    }

    fun signMain(observable: Observer<BaseBean<SignMainBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.signMain(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signNewReward(observable: Observer<BaseBean<SignNewRewardBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.signNewReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signInfo(observable: Observer<BaseBean<TaskPopupBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.signInfo(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun startTomorrowSign(observable: Observer<BaseBean<StartTomorrowBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.startTomorrowSign(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun checkSign(observable: Observer<BaseBean<CheckSignStatus>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.checkSign(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * clickType is non-null and goes into the body unchanged, so it is the only parameter here
     * with no empty-string default.
     */
    fun checkSignNew(
        clickType: String,
        observable: Observer<BaseBean<CheckSignStatusNew>>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["clickType"] = clickType
        getRxApi()!!.checkSignNew(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun thirdGameReceive(observable: Observer<BaseBean<ThirdGameReceiveBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.thirdGameReceive(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun carveUpPop(observable: Observer<BaseBean<ReadPacketData>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        getRxApi()!!.carveUpPop(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * location, sourceId and adId are each replaced by "" when null. All three keys are always
     * present, in that insertion order.
     */
    fun interactMain(
        location: String?,
        sourceId: String?,
        adId: String?,
        observable: Observer<BaseBean<InteractMainBean>>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["location"] = location ?: ""
        map["sourceId"] = sourceId ?: ""
        map["adId"] = adId ?: ""
        getRxApi()!!.interactMain(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }
}
