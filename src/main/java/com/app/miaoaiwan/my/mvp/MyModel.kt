/*
 * Every method builds an empty map, wraps it with BaseModel's getRequestBody, calls the matching
 * rxApi endpoint, applies the RxSchedulers.io_main transformer and subscribes the caller's
 * observer. The request therefore starts at once, and results arrive only through that observer.
 * Nothing is returned or cached, and each call fires a new request.
 */
package com.app.miaoaiwan.my.mvp

import cn.woochen.common_config.net.helper.RxSchedulers
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.bean.UserHomeBean
import io.reactivex.Observer

/**
 * "我的"、推广、拼手气的请求：每个请求都带一个(可为空的)map 作为请求体
 */
class MyModel : BaseModel() {

    /** "我的"页数据 */
    fun userHome(observer: Observer<BaseBean<UserHomeBean>>) {
        // The map stays empty, yet getRequestBody still builds a body from it. Every method here
        // follows this pattern.
        val data: MutableMap<String, Any> = mutableMapOf()
        // subscribe(observer) returns nothing, so only the observer, through the Disposable it
        // gets in onSubscribe, can cancel the call.
        rxApi.userHome(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 推广页数据 */
    fun inviteHome(observer: Observer<BaseBean<InviteHomeBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.inviteHome(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 领取一位好友的邀请奖励 */
    fun inviteReward(observer: Observer<BaseBean<InviteRewardBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.inviteReward(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 拼手气(瓜分)页数据 */
    fun carveUp(observer: Observer<BaseBean<CarveUpBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.carveUp(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 完成任务后领取一张财神券 */
    fun lotteryReceive(observer: Observer<BaseBean<Any?>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // The payload is typed Any? and is not modelled, so callers learn only whether the call
        // succeeded.
        rxApi.lotteryReceive(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 领取上期瓜分所得 */
    fun lotteryRewardReceive(observer: Observer<BaseBean<LotteryRewardReceiveBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.lotteryRewardReceive(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 用一张财神券瓜分现金 */
    fun useTicket(observer: Observer<BaseBean<UseTicketBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.useTicket(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }
}
