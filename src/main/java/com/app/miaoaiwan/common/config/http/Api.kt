/*
 * Declares the server calls for Retrofit: each takes a JSON RequestBody that BaseModel builds from
 * a map and returns an Observable of one wrapped answer. The interface gets an implementation only
 * from DefaultRetrofitUtil.init, and the Observable return type needs an RxJava call adapter
 * factory added there first. The answer's code, checked in BaseObserver, decides between success
 * and fail; when CustomizeGsonConverterFactory reads the answer, a code other than 200 has its
 * data removed first, so fail never depends on the data type. Regions group the calls under home,
 * sign, cpa and my.
 */
package com.app.miaoaiwan.common.config.http

import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.dialog.NewPopBean
import com.app.miaoaiwan.home.dialog.PopResultBean
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.bean.UserHomeBean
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
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.home.mention.page.MentionPageBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The app server: every call POSTs a JSON body to api/<method name> and answers a BaseBean. */
interface Api {
    /**
     * LoginBean's token and user id are typed String?, so even on success either can be null if
     * the JSON holds null.
     */
    @POST("api/login")
    fun login(@Body body: RequestBody): Observable<BaseBean<LoginBean>>

    // region home
    @POST("api/ongoingTask")
    fun ongoingTask(@Body body: RequestBody): Observable<BaseBean<NowGoingBean>>

    @POST("api/channelPop")
    fun channelPop(@Body body: RequestBody): Observable<BaseBean<NewPopBean>>

    /**
     * Shares PopResultBean with mainReceive, so one handler type serves both results.
     */
    @POST("api/receivePop")
    fun receivePop(@Body body: RequestBody): Observable<BaseBean<PopResultBean>>

    @POST("api/mainReceive")
    fun mainReceive(@Body body: RequestBody): Observable<BaseBean<PopResultBean>>

    /**
     * The QuickMenu type nested in MainPageBean is what CommonIndicatorNavigator6 turns into tabs.
     */
    @POST("api/mainPage")
    fun mainPage(@Body body: RequestBody): Observable<BaseBean<MainPageBean>>

    /**
     * Any? leaves data untyped: Gson reads whatever it holds as maps, lists, strings, doubles or
     * null, so only code and message carry a typed result.
     */
    @POST("api/closePop")
    fun closePop(@Body body: RequestBody): Observable<BaseBean<Any?>>

    /**
     * Shares TaskHomeBean with homeOtherData, so both parse into the same structure.
     */
    @POST("api/taskHome")
    fun taskHome(@Body body: RequestBody): Observable<BaseBean<TaskHomeBean>>

    /**
     * TaskPopupBean is also the answer type of signInfo in the sign region.
     */
    @POST("api/taskPopup")
    fun taskPopup(@Body body: RequestBody): Observable<BaseBean<TaskPopupBean>>

    @POST("api/mainActivity")
    fun mainActivity(@Body body: RequestBody): Observable<BaseBean<MentionPageBean>>

    @POST("api/hotPatch")
    fun hotPatch(@Body body: RequestBody): Observable<BaseBean<HotPatchBean>>

    @POST("api/homeOtherData")
    fun homeOtherData(@Body body: RequestBody): Observable<BaseBean<TaskHomeBean>>

    /**
     * The data array becomes a MutableList; a missing or null data gives null, not an empty list,
     * so callers must check for it.
     */
    @POST("api/recommendGame")
    fun recommendGame(@Body body: RequestBody): Observable<BaseBean<MutableList<RecommendGameBean>>>

    @POST("api/historyTask")
    fun historyTask(@Body body: RequestBody): Observable<BaseBean<MyHistoryTask>>

    /**
     * h5GameList and currentH5GameList share the WebCplTask list type.
     */
    @POST("api/h5GameList")
    fun h5GameList(@Body body: RequestBody): Observable<BaseBean<MutableList<WebCplTask>>>

    @POST("api/currentH5GameList")
    fun currentH5GameList(@Body body: RequestBody): Observable<BaseBean<MutableList<WebCplTask>>>

    @POST("api/cpaDevice")
    fun cpaDevice(@Body body: RequestBody): Observable<BaseBean<Any?>>
    // endregion

    // region sign
    @POST("api/signTask")
    fun signTask(@Body body: RequestBody): Observable<BaseBean<SignHomeBean>>

    /**
     * Same SignHomeBean as signTask.
     */
    @POST("api/signTaskOther")
    fun signTaskOther(@Body body: RequestBody): Observable<BaseBean<SignHomeBean>>

    @POST("api/signPopInfo")
    fun signPopInfo(@Body body: RequestBody): Observable<BaseBean<SignPopInfo>>

    @POST("api/signReward")
    fun signReward(@Body body: RequestBody): Observable<BaseBean<SignRewardBean>>

    /**
     * redPacket and redPacketReward answer separate types, RedPackBean and RedPackReceiveBean.
     */
    @POST("api/redPacket")
    fun redPacket(@Body body: RequestBody): Observable<BaseBean<RedPackBean>>

    @POST("api/redPacketReward")
    fun redPacketReward(@Body body: RequestBody): Observable<BaseBean<RedPackReceiveBean>>

    /**
     * Typed Any rather than Any?, yet BaseBean.data is nullable, so success can still receive
     * null.
     */
    @POST("api/bindAlipayAccount")
    fun bindAlipayAccount(@Body body: RequestBody): Observable<BaseBean<Any>>

    @POST("api/signMain")
    fun signMain(@Body body: RequestBody): Observable<BaseBean<SignMainBean>>

    /**
     * Answers its own SignNewRewardBean, not the SignRewardBean of signReward.
     */
    @POST("api/signNewReward")
    fun signNewReward(@Body body: RequestBody): Observable<BaseBean<SignNewRewardBean>>

    @POST("api/signInfo")
    fun signInfo(@Body body: RequestBody): Observable<BaseBean<TaskPopupBean>>

    @POST("api/startTomorrowSign")
    fun startTomorrowSign(@Body body: RequestBody): Observable<BaseBean<StartTomorrowBean>>

    @POST("api/checkSign")
    fun checkSign(@Body body: RequestBody): Observable<BaseBean<CheckSignStatus>>

    /**
     * Answers CheckSignStatusNew, a different type from checkSign's CheckSignStatus, so the two
     * results are not interchangeable.
     */
    @POST("api/checkSignNew")
    fun checkSignNew(@Body body: RequestBody): Observable<BaseBean<CheckSignStatusNew>>

    @POST("api/thirdGameReceive")
    fun thirdGameReceive(@Body body: RequestBody): Observable<BaseBean<ThirdGameReceiveBean>>

    /**
     * carveUpPop answers ReadPacketData, while carveUp in the my region answers CarveUpBean.
     */
    @POST("api/carveUpPop")
    fun carveUpPop(@Body body: RequestBody): Observable<BaseBean<ReadPacketData>>

    @POST("api/interactMain")
    fun interactMain(@Body body: RequestBody): Observable<BaseBean<InteractMainBean>>
    // endregion

    // region cpa
    @POST("api/cpaDistribute")
    fun cpaDistribute(@Body body: RequestBody): Observable<BaseBean<CpaDistributeBean>>

    /**
     * cpaStart answers CpaStartBean, separate from the CpaDistributeBean of cpaDistribute and the
     * CpaDetailBean of cpaDetail.
     */
    @POST("api/cpaStart")
    fun cpaStart(@Body body: RequestBody): Observable<BaseBean<CpaStartBean>>

    /**
     * cpaDownload, cpaInstall, cpaOpen, cpaResultFail, cpaGiveUp and dpaGiveUp are all untyped
     * (Any?), so their answers report back only through code and message.
     */
    @POST("api/cpaDownload")
    fun cpaDownload(@Body body: RequestBody): Observable<BaseBean<Any?>>

    @POST("api/cpaInstall")
    fun cpaInstall(@Body body: RequestBody): Observable<BaseBean<Any?>>

    @POST("api/cpaDetail")
    fun cpaDetail(@Body body: RequestBody): Observable<BaseBean<CpaDetailBean>>

    @POST("api/cpaOpen")
    fun cpaOpen(@Body body: RequestBody): Observable<BaseBean<Any?>>

    /**
     * cpaTryCommit and cpaShotReward share TaskRewardResultBean.
     */
    @POST("api/cpaTryCommit")
    fun cpaTryCommit(@Body body: RequestBody): Observable<BaseBean<TaskRewardResultBean>>

    @POST("api/cpaShotReward")
    fun cpaShotReward(@Body body: RequestBody): Observable<BaseBean<TaskRewardResultBean>>

    @POST("api/cpaResultFail")
    fun cpaResultFail(@Body body: RequestBody): Observable<BaseBean<Any?>>

    @POST("api/cpaGiveUp")
    fun cpaGiveUp(@Body body: RequestBody): Observable<BaseBean<Any?>>

    @POST("api/dpaGiveUp")
    fun dpaGiveUp(@Body body: RequestBody): Observable<BaseBean<Any?>>

    /**
     * The three give-up reason calls share GiveUpReasonBean, whose Reason entries
     * GiveUpCauseAdapter shows as a single-choice list.
     */
    @POST("api/giveUpReason")
    fun giveUpReason(@Body body: RequestBody): Observable<BaseBean<GiveUpReasonBean>>

    @POST("api/giveUpReasonCpl")
    fun giveUpReasonCpl(@Body body: RequestBody): Observable<BaseBean<GiveUpReasonBean>>

    @POST("api/giveUpSdkReason")
    fun giveUpSdkReason(@Body body: RequestBody): Observable<BaseBean<GiveUpReasonBean>>

    /**
     * getAdNew and getAdFull both answer AdvertInfo; Gson leaves a field that is missing from the
     * JSON at its default empty string.
     */
    @POST("api/getAdNew")
    fun getAdNew(@Body body: RequestBody): Observable<BaseBean<AdvertInfo>>

    @POST("api/getAdFull")
    fun getAdFull(@Body body: RequestBody): Observable<BaseBean<AdvertInfo>>

    /**
     * recordAd answers RecordSucBean, whose strings likewise stay empty when absent.
     */
    @POST("api/recordAd")
    fun recordAd(@Body body: RequestBody): Observable<BaseBean<RecordSucBean>>
    // endregion

    // region my
    @POST("api/userHome")
    fun userHome(@Body body: RequestBody): Observable<BaseBean<UserHomeBean>>

    @POST("api/inviteHome")
    fun inviteHome(@Body body: RequestBody): Observable<BaseBean<InviteHomeBean>>

    @POST("api/inviteReward")
    fun inviteReward(@Body body: RequestBody): Observable<BaseBean<InviteRewardBean>>

    @POST("api/carveUp")
    fun carveUp(@Body body: RequestBody): Observable<BaseBean<CarveUpBean>>

    /**
     * Untyped, unlike lotteryRewardReceive below, which answers LotteryRewardReceiveBean.
     */
    @POST("api/lotteryReceive")
    fun lotteryReceive(@Body body: RequestBody): Observable<BaseBean<Any?>>

    @POST("api/lotteryRewardReceive")
    fun lotteryRewardReceive(@Body body: RequestBody): Observable<BaseBean<LotteryRewardReceiveBean>>

    @POST("api/useTicket")
    fun useTicket(@Body body: RequestBody): Observable<BaseBean<UseTicketBean>>
    // endregion
}
