/*
 * Builds requests for the home and task-center endpoints. Each method fills a string-keyed map
 * with its arguments, turns it into a body with getRequestBody and calls the matching rxApi
 * method. It then applies RxSchedulers.io_main() and subscribes the caller's Observer. Nothing is
 * returned, so responses and errors reach only that Observer. hotPatchBean alone reads shared
 * state, picking its patch id from Constants.mHotPatchBean and the build's Tinker id.
 */
package com.app.miaoaiwan.home.mvp

import android.os.Build
import cn.woochen.common_config.base.BaseApplication
import cn.woochen.common_config.net.helper.RxSchedulers
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.home.dialog.NewPopBean
import com.app.miaoaiwan.home.dialog.PopResultBean
import com.app.miaoaiwan.home.mention.page.MentionPageBean
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean
import com.app.miaoaiwan.tinker.BuildInfo
import com.app.miaoaiwan.util.Constants
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import io.reactivex.Observer

class HomeModel : BaseModel() {

    /**
     * 获取任务中心首页部分的数据
     */
    fun taskHome(observable: Observer<BaseBean<TaskHomeBean>>) {
        val data: MutableMap<String, Any> =
            mutableMapOf()
        // The SDK level is sent as text, so 30 becomes "30".
        data.put("apiLevel", Build.VERSION.SDK_INT.toString());
        rxApi.taskHome(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 任务中心的弹窗数据
     */
    fun taskPopup(observable: Observer<BaseBean<TaskPopupBean>>) {
        // An empty map still goes through getRequestBody, so this request carries a body like the
        // others.
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.taskPopup(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 任务中心新的弹窗的数据
     */
    fun channelPop(observable: Observer<BaseBean<NewPopBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.channelPop(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 新福利弹窗领取的接口
     */
    fun receivePop(activityRecordId:String,ruleId: String,observable: Observer<BaseBean<PopResultBean>> ) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // Both ids are sent as given, with no check for empty values.
        data.put("activityRecordId",activityRecordId)
        data.put("ruleId",ruleId)
        rxApi.receivePop(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 任务中心活动列表数据
     */
    fun mainActivity(observable: Observer<BaseBean<MentionPageBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.mainActivity(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 活动领取
     */
    fun mainReceive(ruleId: String, observable: Observer<BaseBean<PopResultBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        data.put("ruleId", ruleId)
        // Sends only ruleId, while receivePop also needs activityRecordId; both answer with
        // PopResultBean.
        rxApi.mainReceive(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     *  热修复接口
     */
    fun hotPatchBean(observable: Observer<BaseBean<HotPatchBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // host_id is the Tinker id read from the app manifest through the application context.
        val hostId = ShareTinkerInternals.getManifestTinkerID(BaseApplication.context)
        data.put("host_id", hostId)
        // The build's own Tinker id is the default patch_id, and the block below may replace it.
        data.put("patch_id", BuildInfo.TINKER_ID)
        try {
            // A newer cached patch wins: with patchVersion "5" and TINKER_ID "3", patch_id becomes
            // "5". If mHotPatchBean or its patchVersion is null, or either value is not a number,
            // the exception is swallowed and the default stays.
            if (Constants.mHotPatchBean?.patchVersion!!.toInt() > BuildInfo.TINKER_ID.toInt()) {
                data.put("patch_id", Constants.mHotPatchBean?.patchVersion!!)
            }
        } catch (e: Exception) {
        }
        rxApi.hotPatch(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     *  休闲小游戏
     */
    fun homeOtherData( observable: Observer<BaseBean<TaskHomeBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // Answers with TaskHomeBean like taskHome, but sends no apiLevel.
        rxApi.homeOtherData(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 推荐浏览
     */
    fun recommendGame(size: Int,observable: Observer<BaseBean<MutableList<RecommendGameBean>>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        data.put("apiLevel", Build.VERSION.SDK_INT.toString());
        // size is sent as text, like apiLevel.
        data.put("size", size.toString())
        rxApi.recommendGame(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 历史奖励
     */
    fun historyTask(page: String,size: String,type: String,observable: Observer<BaseBean<MyHistoryTask>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // The paging arguments are already strings and pass through unchanged.
        data.put("page", page)
        data.put("size", size)
        data.put("type", type)
        rxApi.historyTask(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 个人中心数据
     */
    fun mainPage(observable: Observer<BaseBean<MainPageBean>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.mainPage(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     *  网页游戏
     */
    fun h5GameList( observable: Observer<BaseBean<MutableList<WebCplTask>>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // Has the same response type as currentH5GameList; only the rxApi endpoint differs.
        rxApi.h5GameList(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     *  当前类型网页游戏
     */
    fun currentH5GameList( observable: Observer<BaseBean<MutableList<WebCplTask>>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        rxApi.currentH5GameList(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     *  关闭特定弹窗
     */
    fun closePop(popType: String,observable: Observer<BaseBean<Any?>>) {
        val data: MutableMap<String, Any> = mutableMapOf()
        // Only popType is sent, and the response payload is typed Any?, so callers get no
        // structured result.
        data.put("popType",popType)
        rxApi.closePop(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /** 进行中的任务(分页) */
    fun ongoingTask(page: Int, size: Int, ruleId: String, observable: Observer<BaseBean<NowGoingBean>>) {
        // Unlike recommendGame, page and size go into the map as Int rather than text; ruleId is
        // sent as given.
        val data: MutableMap<String, Any> = mutableMapOf("page" to page, "size" to size, "ruleId" to ruleId)
        rxApi.ongoingTask(getRequestBody(data)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
}
