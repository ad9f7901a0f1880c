/*
 * Each method builds a map body, passes it through getRequestBody to the matching rxApi call,
 * composes RxSchedulers.io_main() and subscribes the caller's observer, so results reach the
 * caller only through that observer. The calls on a task record post one recordId field; the
 * give-up calls add the typed content and the chosen giveUpId; distribute and start post their own
 * fields; and the three reason lists post an empty map. Every method returns nothing and fires its
 * request at once, so callers decide the order of steps and which record id to pass.
 */
package com.app.miaoaiwan.cpa.mvp

import cn.woochen.common_config.net.helper.RxSchedulers
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import io.reactivex.Observer

/**
 * 任务分配与任务流程：开始 → 下载 → 安装 → 打开 → 提交，放弃与结果处理
 */
class CpaModel : BaseModel() {

    /**
     * 分配任务（有进行中的任务时返回该任务）
     */
    fun cpaDistribute(type: String, isSign: String, isVideo: String, observer: Observer<BaseBean<CpaDistributeBean>>) {
        // The three flags are sent as the strings given; nothing here checks or converts them.
        val data: MutableMap<String, Any> = mutableMapOf()
        data.put("type", type)
        data.put("isSign", isSign)
        data.put("isVideo", isVideo)
        rxApi.cpaDistribute(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 上报任务开始
     */
    fun cpaStart(provideId: String, activityRecordId: String, observer: Observer<BaseBean<CpaStartBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        data.put("provideId", provideId)
        data.put("activityRecordId", activityRecordId)
        rxApi.cpaStart(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /** 任务详情：provideId（DPA为taskId）所指任务及其进行中的记录 */
    fun cpaDetail(provideId: String, observer: Observer<BaseBean<CpaDetailBean>>) {
        // Built inline with one key, the same shape as recordBody but keyed provideId.
        rxApi.cpaDetail(getRequestBody(mutableMapOf<String, Any>("provideId" to provideId))).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 上报下载
     */
    fun cpaDownload(taskRecordId: String, observer: Observer<BaseBean<Any?>>) {
        // The argument is named taskRecordId here but recordBody sends it under the key recordId.
        rxApi.cpaDownload(recordBody(taskRecordId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 上报安装完成
     */
    fun cpaInstall(taskRecordId: String, observer: Observer<BaseBean<Any?>>) {
        rxApi.cpaInstall(recordBody(taskRecordId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 上报打开
     */
    fun cpaOpen(taskRecordId: String, observer: Observer<BaseBean<Any?>>) {
        rxApi.cpaOpen(recordBody(taskRecordId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 提交试玩
     */
    fun cpaTryCommit(taskRecordId: String, observer: Observer<BaseBean<TaskRewardResultBean>>) {
        rxApi.cpaTryCommit(recordBody(taskRecordId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 领取审核通过的任务奖励
     */
    fun cpaShotReward(recordId: String, observer: Observer<BaseBean<TaskRewardResultBean>>) {
        // Same one-field body as the commit call; only the endpoint and the meaning of the id
        // differ.
        rxApi.cpaShotReward(recordBody(recordId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 确认审核未通过的任务
     */
    fun cpaResultFail(recordId: String, observer: Observer<BaseBean<Any?>>) {
        rxApi.cpaResultFail(recordBody(recordId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 放弃任务，content 为自填原因
     */
    fun cpaGiveUp(recordId: String, content: String, giveUpId: String, observer: Observer<BaseBean<Any?>>) {
        // cpaGiveUp and dpaGiveUp send identical bodies and differ only in endpoint, so the caller
        // must choose the one matching the task kind.
        rxApi.cpaGiveUp(giveUpBody(recordId, content, giveUpId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 放弃SDK(DPA)任务
     */
    fun dpaGiveUp(recordId: String, content: String, giveUpId: String, observer: Observer<BaseBean<Any?>>) {
        rxApi.dpaGiveUp(giveUpBody(recordId, content, giveUpId)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 放弃原因：CPA任务
     */
    fun giveUpReason(observer: Observer<BaseBean<GiveUpReasonBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // No parameters: the endpoint alone selects which reason list comes back.
        rxApi.giveUpReason(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 放弃原因：CPL任务
     */
    fun giveUpReasonCpl(observer: Observer<BaseBean<GiveUpReasonBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.giveUpReasonCpl(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * 放弃原因：SDK(DPA)任务
     */
    fun giveUpSdkReason(observer: Observer<BaseBean<GiveUpReasonBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.giveUpSdkReason(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observer)
    }

    /**
     * Shared one-field body for the per-record calls; for example recordBody("42") posts a map
     * from recordId to "42".
     */
    private fun recordBody(recordId: String) = getRequestBody(mutableMapOf<String, Any>("recordId" to recordId))

    /**
     * All three keys are always present, so an empty content string is still sent.
     */
    private fun giveUpBody(recordId: String, content: String, giveUpId: String) =
        getRequestBody(mutableMapOf<String, Any>("recordId" to recordId, "content" to content, "giveUpId" to giveUpId))
}
